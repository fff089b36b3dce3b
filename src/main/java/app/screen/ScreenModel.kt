/*
 * Base model exposing the ScreenViewModel whose state ScreenFragment sets.
 */
package app.screen

import app.ui.base.ViewModelFactoryHelper

abstract class ScreenModel : ViewModelFactoryHelper() {

    abstract val viewModel: ScreenViewModel
}
