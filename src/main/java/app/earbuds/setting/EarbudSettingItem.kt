/*
 * Base for list items that each stand for one earbud button function, paired with an
 * ObservableField holding the function currently chosen; getContent exposes that function as the
 * item's content. The static helpers are @JvmStatic so layout bindings can call them.
 * getCheckboxDrawable marks an item checked when its function equals the chosen one. getIcon and
 * getDescription map a function to its drawable and text, and fall back to the disabled entries
 * for any other value, null included.
 */
package app.earbuds.setting

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import app.list.delegate.DelegateItem
import com.galvemex.sennheiser.tvclear.BaseApp
import com.sennheiser.tvclear.R
import nl.cynevo.t4.device.CynevoEarbuds

abstract class EarbudSettingItem(
    @JvmField val setting: CynevoEarbuds.ButtonFunction,
    @JvmField val selectedSetting: ObservableField<CynevoEarbuds.ButtonFunction>

) : DelegateItem {

    /**
     * Returns the button function, so two items for the same function report equal content.
     */
    override fun getContent(): Any {
        return setting
    }

    companion object {
        @JvmStatic fun getCheckboxDrawable(
            setting: CynevoEarbuds.ButtonFunction?,
            selectedSetting: CynevoEarbuds.ButtonFunction?
        ): Drawable? {
            val app = BaseApp.instance

            // Plain equality on two nullable values: two nulls count as a match and pick the on
            // box, while null on one side only picks off.
            val imageResource = if (setting == selectedSetting) {
                R.drawable.ic_checkbox_round_on
            } else {
                R.drawable.ic_checkbox_round_off
            }

            return ContextCompat.getDrawable(app, imageResource)
        }

        @JvmStatic fun  getIcon(setting: CynevoEarbuds.ButtonFunction?): Drawable {
            val app = BaseApp.instance
            val imageResource = when (setting) {
                CynevoEarbuds.ButtonFunction.PlayPause -> {
                    R.drawable.ic_button_play_pause
                }

                CynevoEarbuds.ButtonFunction.VoiceAssistant -> {
                    R.drawable.ic_button_voice_assistant
                }

                CynevoEarbuds.ButtonFunction.NextTrack -> {
                    R.drawable.ic_button_next
                }

                CynevoEarbuds.ButtonFunction.PreviousTrack -> {
                    R.drawable.ic_button_previous
                }

                CynevoEarbuds.ButtonFunction.BatteryStatus -> {
                    R.drawable.ic_button_battery_info
                }

                CynevoEarbuds.ButtonFunction.AudioPresetToggle -> {
                    R.drawable.ic_ambient_awareness
                }

                else -> {
                    R.drawable.ic_button_disabled
                }
            }
            // The !! turns a missing drawable into a NullPointerException, which keeps the
            // declared return type non-null.
            return ContextCompat.getDrawable(app, imageResource)!!
        }

        /**
         * Unlike the other two helpers, this one reads strings through the caller's Context, so
         * the text follows that context's locale and configuration.
         */
        @JvmStatic fun  getDescription(context: Context, setting: CynevoEarbuds.ButtonFunction?): String {
            return when (setting) {
                CynevoEarbuds.ButtonFunction.PlayPause -> {
                    context.getString(R.string.button_action_play_pause_description)
                }

                CynevoEarbuds.ButtonFunction.VoiceAssistant -> {
                    context.getString(R.string.button_action_voice_assistant_description)
                }

                CynevoEarbuds.ButtonFunction.NextTrack -> {
                    context.getString(R.string.button_action_next_track_description)
                }

                CynevoEarbuds.ButtonFunction.PreviousTrack -> {
                    context.getString(R.string.button_action_previous_track_description)
                }

                CynevoEarbuds.ButtonFunction.BatteryStatus -> {
                    context.getString(R.string.button_action_battery_status_description)
                }

                CynevoEarbuds.ButtonFunction.AudioPresetToggle -> {
                    context.getString(R.string.button_action_ambient_awareness_description)
                }

                else -> {
                    context.getString(R.string.button_action_disabled_description)
                }
            }
        }
    }
}
