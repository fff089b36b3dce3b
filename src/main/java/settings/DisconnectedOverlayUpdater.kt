/*
 * Observer callback that shows the disconnected overlay when passed true and hides it when passed
 * false.
 */
package settings

import app.databinding.OverlayBinding
import app.ui.extensions.setVisibleOrGone

internal class DisconnectedOverlayUpdater(private val dvBinding: OverlayBinding) : (Boolean) -> Unit {

    override fun invoke(disconnected: Boolean) {
        dvBinding.disconnectedOverlay.setVisibleOrGone(disconnected)
    }

}
