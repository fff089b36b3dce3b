/*
 * Keeps the PairingState that the search screen's adapter and observers share.
 */
package app.ui.onboarding

import app.ui.base.ViewModelFactoryHelper
import pairing.PairingState

class PairingSearchViewModel : ViewModelFactoryHelper() {
    val context = PairingState()
}
