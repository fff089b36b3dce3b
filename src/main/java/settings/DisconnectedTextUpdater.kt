package settings

import app.databinding.OverlayBinding
import com.sennheiser.tvclear.R

internal class DisconnectedTextUpdater(
    private val binding: OverlayBinding,
    private val activity: BaseSettingsActivity<*, *>
) : (Boolean) -> Unit {

    /**
     * True picks the in-call text and false the disconnected text; either replaces the overlay
     * message.
     */
    override fun invoke(inCall: Boolean) {
        binding.message = activity.getString(
            if (inCall) R.string.settings_in_call_text
            else R.string.settings_disconnected_text
        )
    }

}
