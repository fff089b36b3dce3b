/*
 * View-model helper whose only state is one ObbeTixViewData instance.
 */
package app.obbetix

import app.ui.base.ViewModelFactoryHelper

class ObbeTixState : ViewModelFactoryHelper() {
    val viewData = ObbeTixViewData()
}
