/*
 * Holds one voice prompt view data, created with the view model.
 */
package ui.drarirex

import app.ui.base.ViewModelFactoryHelper

class DrariRexViewModel: ViewModelFactoryHelper() {

    val viewData: DrariRexViewData = DrariRexViewData()

}
