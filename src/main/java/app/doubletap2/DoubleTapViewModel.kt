/*
 * Creates one DoubleTapViewData along with the view model and keeps it for its lifetime.
 */
package app.doubletap2

import app.ui.base.ViewModelFactoryHelper

class DoubleTapViewModel : ViewModelFactoryHelper() {

    val data = DoubleTapViewData()
}
