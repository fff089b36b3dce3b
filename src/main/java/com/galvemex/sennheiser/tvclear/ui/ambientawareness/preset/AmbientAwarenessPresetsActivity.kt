/*
 * Edits two ambient-awareness transparency presets, with preset 1 tied to Profile2 and preset 2 to
 * Profile3, on top of the settings base class. applyChanges snapshots the active profile and both
 * levels into a Bundle, hasUnsavedChanges compares that snapshot with the earbuds, and
 * revertChanges pushes the snapshot back through the view model. Slider selections in the bound
 * view data are forwarded to the view model as coroutines. trackPresetChanges logs each preset
 * that differs from the stored state and then closes the screen. When the earbuds disconnect, the
 * controls are disabled one second later.
 */
package com.galvemex.sennheiser.tvclear.ui.ambientawareness.preset

import app.analytics.AnalyticsLogger
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.sennheiser.tvclear.R
import app.databinding.SliderBinding
import app.ui.extensions.observeField
import app.ui.review.TransparencyLabels
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds
import ambient.AmbientAwarenessPresetsView
import presets.AmbientAwarenessPresetsViewModel
import settings.BaseSettingsActivity
import app.setup.TransitionAnimation

/**
 * Activity for controlling the ambient awareness transparency presets
 */
class AmbientAwarenessPresetsActivity :
    BaseSettingsActivity<AmbientAwarenessPresetsViewModel, SliderBinding>(),
    AmbientAwarenessPresetsView {
    override val layoutId: Int = R.layout.activity_ambient_awareness_presets

    override val screenId: Int = 26

    override val viewModelClass: Class<AmbientAwarenessPresetsViewModel> =
        AmbientAwarenessPresetsViewModel::class.java

    /**
     * Main-looper handler, so the delayed disable toggles posted from the connection observer run
     * on the UI thread, in the order they were posted, one second after each emission.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Only the two preset levels count as unsaved changes, so a different active_profile alone
     * returns false. A missing key reads as null and so differs from any non-null level.
     */
    override fun hasUnsavedChanges(earbuds: CynevoEarbuds, backup: Bundle): Boolean {
        return backup.getSerializable("preset1_level") != earbuds.lastTransparencyLevel ||
                backup.getSerializable("preset2_level") != earbuds.pendingTransparencyLevel
    }

    /**
     * Snapshot read back by hasUnsavedChanges and revertChanges: active_profile from audioMode,
     * preset1_level from lastTransparencyLevel and preset2_level from pendingTransparencyLevel.
     */
    override fun applyChanges(earbuds: CynevoEarbuds, bundleToStoreBackupTo: Bundle) {
        bundleToStoreBackupTo.run {
            putSerializable("active_profile", earbuds.audioMode)
            putSerializable("preset1_level", earbuds.lastTransparencyLevel)
            putSerializable("preset2_level", earbuds.pendingTransparencyLevel)
        }
    }

    override fun revertChanges(earbuds: CynevoEarbuds, restoreChangesFromBundle: Bundle) {
        // Precondition: applyChanges has filled this bundle, because the casts expect a level
        // under both keys and a profile under active_profile.
        val presetIndex1State = restoreChangesFromBundle.getSerializable(
                "preset1_level"
        ) as CynevoEarbuds.TransparencyLevel
        val presetIndex2State = restoreChangesFromBundle.getSerializable(
                "preset2_level"
        ) as CynevoEarbuds.TransparencyLevel

        // Both presets are restored first, so the write for the active profile below comes last,
        // after both presets hold their saved levels.
        viewModel.updateLevelForProfile(
                CynevoEarbuds.AudioMode.Profile2, presetIndex1State
        )
        viewModel.updateLevelForProfile(
                CynevoEarbuds.AudioMode.Profile3, presetIndex2State
        )

        val presetToRestore = restoreChangesFromBundle.getSerializable("active_profile") as CynevoEarbuds.AudioMode
        // Each listed branch overwrites this start value, and any other mode keeps preset 1's
        // level. Example: active_profile Profile3 with preset2_level L ends in
        // updateLevelForProfile(Profile3, L), repeating the write above. Profile1 takes the
        // earbuds' current transparencyLevel, since the snapshot stores no level for it.
        var targetLevel: CynevoEarbuds.TransparencyLevel = presetIndex1State
        when (presetToRestore) {
            CynevoEarbuds.AudioMode.Profile1 -> targetLevel = earbuds.transparencyLevel
            CynevoEarbuds.AudioMode.Profile2 -> targetLevel = presetIndex1State
            CynevoEarbuds.AudioMode.Profile3 -> targetLevel = presetIndex2State
        }
        viewModel.updateLevelForProfile(
                presetToRestore,
                targetLevel
        )
    }

    /**
     * Logs event 27 once for each preset whose current selection differs from its stored value,
     * tagged with the profile key and the level key. It then finishes with ModalOut whether or not
     * anything was logged.
     */
    override fun trackPresetChanges() {
        val defaultNewTvPresetValue = null
        // The elvis binds tighter than !=, so this compares the stored value (or null when absent)
        // with the latest selection.
        if (state.get("preset1_level") ?: defaultNewTvPresetValue
            != viewModel.ambientAwarenessPresetsViewData.ambientAwarenessPresets1Selection.latestValue
            ) {
            AnalyticsLogger.logEvent(27, bundleOf(
                "new_setting" to TransparencyLabels.audioModeKey(
                    CynevoEarbuds.AudioMode.Profile2
                ),
                "gain" to TransparencyLabels.levelKey(
                    viewModel.ambientAwarenessPresetsViewData.ambientAwarenessPresets1Selection.latestValue
                )
            ))
        }
        if (state.get("preset2_level") ?: defaultNewTvPresetValue
            != viewModel.ambientAwarenessPresetsViewData.ambientAwarenessPresets2Selection.latestValue
            ) {
            AnalyticsLogger.logEvent(27, bundleOf(
                "new_setting" to TransparencyLabels.audioModeKey(
                    CynevoEarbuds.AudioMode.Profile3
                ),
                "gain" to TransparencyLabels.levelKey(
                    viewModel.ambientAwarenessPresetsViewData.ambientAwarenessPresets2Selection.latestValue
                )
            ))
        }
        finishWithTransition(TransitionAnimation.ModalOut)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout sends its actions to this activity and reads the view model's view data, and
        // the toolbar's navigation icon takes the normal back path.
        binding.setActionHandler(this)
        binding.setViewModel(viewModel.ambientAwarenessPresetsViewData)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // in case user can take action on the screen when device is disconnected we should disable those.
        CynevoServices.connectedEarbuds.observe(
            this,
            { connectedEarbuds ->
                mainHandler.postDelayed(
                    { viewModel.ambientAwarenessPresetsViewData.disableUiComponents.set(connectedEarbuds == null) },
                    1000
                )
            }
        )

        // Each change to either selection launches the matching view-model handler in
        // lifecycleScope, so any pending work is cancelled when the activity is destroyed.
        viewModel.ambientAwarenessPresetsViewData.ambientAwarenessPresets1Selection.observeField {
            lifecycleScope.launch { viewModel.handleAmbientAwarenessPresets1SelectionChangeEvent() }
        }
        viewModel.ambientAwarenessPresetsViewData.ambientAwarenessPresets2Selection.observeField {
            lifecycleScope.launch { viewModel.handleAmbientAwarenessPresets2SelectionChangeEvent() }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
