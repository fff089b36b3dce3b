/*
 * Keeps one PairingItem per view model, surviving configuration changes.
 */
package app.ui.pairing

import app.ui.base.ViewModelFactoryHelper
import pairing.PairingItem

class NoResultsViewModel : ViewModelFactoryHelper() {
    val context = PairingItem()
}
