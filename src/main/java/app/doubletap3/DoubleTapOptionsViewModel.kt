/*
 * Holds one double-tap options view data, created with the view model.
 */
package app.doubletap3

import app.ui.base.ViewModelFactoryHelper

class DoubleTapOptionsViewModel: ViewModelFactoryHelper() {
    @JvmField val viewData: DoubleTapOptionsViewData = DoubleTapOptionsViewData()
}
