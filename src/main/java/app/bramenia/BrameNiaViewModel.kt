/*
 * View model that owns one BrameNiaViewData instance for binding.
 */
package app.bramenia

import app.ui.base.ViewModelFactoryHelper

class BrameNiaViewModel : ViewModelFactoryHelper() {
    @JvmField
    val viewData: BrameNiaViewData = BrameNiaViewData()
}
