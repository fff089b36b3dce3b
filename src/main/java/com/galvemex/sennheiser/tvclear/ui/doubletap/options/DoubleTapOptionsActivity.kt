/*
 * Lets the user pick the button function that a double tap triggers on one side, with the side
 * fixed by the Mode extra from the launching screen. onCreate stores the mode in the view model,
 * attaches DoubleTapModeObserver to the connected earbuds and SetDoubleTapSettingAction to the
 * selected buttonFunction, then fills the list with a title and one item per function, all bound
 * to that same field. applyChanges snapshots both sides into a bundle; hasUnsavedChanges compares
 * the device against that snapshot and revertChanges writes it back. saveAndClose logs the choice
 * and closes with the modal-out transition.
 */
package com.galvemex.sennheiser.tvclear.ui.doubletap.options

import app.analytics.AnalyticsLogger
import android.os.Bundle
import androidx.core.os.bundleOf
import app.bramenia.EarbudCallback
import app.databinding.RecyclerToolbarBinding3
import com.sennheiser.tvclear.R
import app.setup.TransitionAnimation
import app.display.items.SmallTitleDisplayItem
import app.doubletap3.DoubleTapModeObserver
import app.doubletap3.DoubleTapOptionsList
import app.doubletap3.DoubleTapOptionsView
import app.doubletap3.DoubleTapOptionsViewModel
import app.doubletap3.SetDoubleTapSettingAction
import app.ui.extensions.observeField
import app.earbuds.setting.AudioPresetSettingItem
import app.earbuds.setting.GenericSettingItem
import app.earbuds.setting.PlayPauseSettingItem
import settings.BaseSettingsActivity
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.CynevoEarbuds.ButtonFunction
import nl.cynevo.t4.device.CynevoEarbuds.ButtonFunction.*

class DoubleTapOptionsActivity : BaseSettingsActivity<DoubleTapOptionsViewModel, RecyclerToolbarBinding3>(), DoubleTapOptionsView {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    enum class Mode {
        Left,
        Right
    }

    override val layoutId: Int = R.layout.activity_double_tap_options

    override val viewModelClass: Class<DoubleTapOptionsViewModel> = DoubleTapOptionsViewModel::class.java

    override val screenId: Int
        get() = when (intent.getSerializableExtra("mode") as Mode) {
            Mode.Left -> 24
            Mode.Right -> 25
        }

    override fun hasUnsavedChanges(earbuds: CynevoEarbuds, backup: Bundle): Boolean {
        // Requires a bundle filled by applyChanges, since absent keys make these non-null casts
        // throw. A change on either side counts as unsaved, even though this screen edits only one
        // side.
        val localLeft = backup.getSerializable("left") as ButtonFunction
        val localRight = backup.getSerializable("right") as ButtonFunction

        return localLeft != earbuds.buttonConfiguration.doubleTapLeft || localRight != earbuds.buttonConfiguration.doubleTapRight
    }

    override fun applyChanges(earbuds: CynevoEarbuds, bundle: Bundle) {
        // The snapshot holds the device's current values, not the on-screen selection, and it is
        // the baseline that revertChanges restores.
        bundle.putSerializable("left", earbuds.buttonConfiguration.doubleTapLeft)
        bundle.putSerializable("right", earbuds.buttonConfiguration.doubleTapRight)
    }

    override fun revertChanges(earbuds: CynevoEarbuds, bundle: Bundle) {
        val left = bundle.getSerializable("left") as ButtonFunction
        val right = bundle.getSerializable("right") as ButtonFunction

        // Both double-tap sides are set from the snapshot on the configuration before it is sent
        // back with setButtonConfiguration.
        val config = earbuds.copyButtonConfiguration()
        config.doubleTapLeft = left
        config.doubleTapRight = right
        earbuds.setButtonConfiguration(config, EarbudCallback(3))
    }

    override fun saveAndClose() {
        when(viewModel.viewData.mode.get()) {
            Mode.Left -> {
                // Maps the selected function to an analytics label. For example, AudioPresetToggle
                // logs "ambient_awareness", while any function not listed, or no selection, logs a
                // null new_setting.
                val actionValue = when (viewModel.viewData.buttonFunction.get()) {
                    Disabled -> "no_action"
                    NextTrack -> "next_track"
                    PreviousTrack -> "previous_track"
                    PlayPause -> "play_pause"
                    AudioPresetToggle -> "ambient_awareness"
                    VoiceAssistant -> "voice_assistant"
                    BatteryStatus -> "battery_status"
                    else -> null
                }
                AnalyticsLogger.logEvent(22, bundleOf("new_setting" to actionValue))
            }

            Mode.Right -> {
                val actionValue = when (viewModel.viewData.buttonFunction.get()) {
                    Disabled -> "no_action"
                    NextTrack -> "next_track"
                    PreviousTrack -> "previous_track"
                    PlayPause -> "play_pause"
                    AudioPresetToggle -> "ambient_awareness"
                    VoiceAssistant -> "voice_assistant"
                    BatteryStatus -> "battery_status"
                    else -> null
                }
                // The right side uses its own event id, so the two sides can be told apart in
                // analytics.
                AnalyticsLogger.logEvent(23, bundleOf("new_setting" to actionValue))
            }

            // With no mode set, nothing is logged, but the screen still closes.
            null -> {}
        }
        finishWithTransition(TransitionAnimation.ModalOut)
    }

    // Built on first access, which happens in onCreate after the binding exists.
    private val adapter by lazy { DoubleTapOptionsList(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.resetState()
        binding.viewModel = this
        // Back navigation skips saveAndClose, so leaving this way logs no analytics event.
        binding.toolbar.setNavigationOnClickListener { onBackPressedWithTransition(TransitionAnimation.ModalOut) }

        val mode = intent.getSerializableExtra("mode") as Mode
        // The mode must be stored before the list is built, because the title item reads it back.
        // If it were unset, the title would be empty.
        viewModel.viewData.mode.set(mode)

        CynevoServices.connectedEarbuds.observe(this, DoubleTapModeObserver(this, mode))

        // Each change to the selected function is handed to SetDoubleTapSettingAction together
        // with this screen's side.
        viewModel.viewData.buttonFunction.observeField(SetDoubleTapSettingAction(this, mode))

        binding.recyclerView.adapter = adapter

        adapter.setItems(
            arrayListOf(
                SmallTitleDisplayItem(
                    when(viewModel.viewData.mode.get()) {
                        Mode.Left -> getString(R.string.double_tap_left)
                        Mode.Right -> getString(R.string.double_tap_right)
                        null -> ""
                    }
                ),
                GenericSettingItem(Disabled, viewModel.viewData.buttonFunction),
                GenericSettingItem(NextTrack, viewModel.viewData.buttonFunction),
                GenericSettingItem(PreviousTrack, viewModel.viewData.buttonFunction),
                PlayPauseSettingItem(viewModel.viewData.buttonFunction),
                AudioPresetSettingItem(viewModel.viewData.buttonFunction, viewModel.viewData.activeTransparencyProfile, viewModel.viewData.preset1TransparencyLevel, viewModel.viewData.preset2TransparencyLevel),
                GenericSettingItem(VoiceAssistant, viewModel.viewData.buttonFunction),
                GenericSettingItem(BatteryStatus, viewModel.viewData.buttonFunction)
            )
        )
    }
}
