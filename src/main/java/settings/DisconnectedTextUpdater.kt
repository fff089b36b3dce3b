package settings

import app.databinding.OverlayBinding
import com.sennheiser.tvclear.R

internal class DisconnectedTextUpdater(
    private val binding: OverlayBinding,
    private val activity: BaseSettingsActivity<*, *>
) : (Boolean) -> Unit {

    /**
     * Called with the screen's disconnected flag: true picks the disconnected text and false the
     * in-call text; either replaces the overlay message.
     */
    override fun invoke(disconnected: Boolean) {
        binding.message = activity.getString(
            if (disconnected) R.string.settings_disconnected_text
            else R.string.settings_in_call_text
        )
    }

}
