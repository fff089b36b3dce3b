/*
 * Maps an earbud button function to its localized title: a when expression picks the string
 * resource id, and the context then resolves it to text once.
 */
package app.ui.review

import android.content.Context
import com.sennheiser.tvclear.R
import nl.cynevo.t4.device.CynevoEarbuds

object ButtonActionLabels {
    /**
     * Returns string resource label of the given function assigned to a button.
     */
    fun label(context: Context, function: CynevoEarbuds.ButtonFunction?): String = context.getString(when (function) {
        CynevoEarbuds.ButtonFunction.PlayPause -> R.string.button_action_play_pause_title
        CynevoEarbuds.ButtonFunction.NextTrack -> R.string.button_action_next_track_title
        CynevoEarbuds.ButtonFunction.PreviousTrack -> R.string.button_action_previous_track_title
        CynevoEarbuds.ButtonFunction.AudioPresetToggle -> R.string.button_action_ambient_awareness_title
        CynevoEarbuds.ButtonFunction.VoiceAssistant -> R.string.button_action_voice_assistant_title
        // A null function and any function not listed above both reach the else branch and get the
        // disabled title.
        CynevoEarbuds.ButtonFunction.BatteryStatus -> R.string.button_action_battery_status_title
        else -> R.string.button_action_disabled_title
    })
}
