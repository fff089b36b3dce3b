/*
 * Runs the ambient awareness settings screen for the connected earbuds, binding itself as the
 * slider state and closing when the earbuds become null. applyChanges writes a snapshot of the
 * audio mode and transparency level into a bundle. hasUnsavedChanges compares the earbuds against
 * that snapshot, and revertChanges pushes it back through the view model. Both of those cast the
 * stored values to non-null types, so the bundle must already hold the snapshot. On back, the
 * current transparency is compared with the stored level to decide whether to log the change and
 * whether to go through a rating request before closing.
 */
package com.galvemex.sennheiser.tvclear.ui.ambientawareness

import ambient.AmbientLevelObserver
import ambient.AmbientViewModel
import ambient.SliderState
import app.analytics.AnalyticsLogger
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import app.ui.review.RatingRequest
import com.sennheiser.tvclear.R
import app.databinding.ButtonSliderToolbarBinding
import app.ui.review.TransparencyLabels
import nl.cynevo.t4.device.CynevoEarbuds
import app.ui.extensions.observeField
import settings.BaseSettingsActivity
import app.setup.TransitionAnimation

class AmbientAwarenessActivity : BaseSettingsActivity<AmbientViewModel, ButtonSliderToolbarBinding>(), SliderState {
    override val layoutId: Int = R.layout.activity_ambient_awareness
    override val viewModelClass: Class<AmbientViewModel> = AmbientViewModel::class.java

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    override val screenId: Int
        get() = 32

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.sliderState = this
        binding.toolbarState = viewModel.stateModel

        binding.toolbarView.setNavigationOnClickListener { onBackRequested() }

        viewModel.connectedEarbuds.observe(this) { earbuds ->
            if (earbuds == null) {
                finish()
            }
        }

        viewModel.stateModel.transparency.observeField(AmbientLevelObserver(this))
    }

    override fun onBackRequested() {
        val animation = TransitionAnimation.SlideBackward

        // Log the chosen level if it differs from the one the screen started with
        val originLevel = state.get("override_level") as CynevoEarbuds.TransparencyLevel?

        if (originLevel != viewModel.stateModel.transparency.get()) {
            // The current level is asserted non-null here, so reaching this branch while it is
            // null would throw.
            val newTransparency = viewModel.stateModel.transparency.get()!!
            AnalyticsLogger.logEvent(
                27,
                bundleOf(
                    Pair("new_setting", TransparencyLabels.audioModeKey(CynevoEarbuds.AudioMode.Profile1)),
                    Pair("gain", TransparencyLabels.levelKey(viewModel.stateModel.transparency.get()))
                )
            )
            // For levels of 5 and above, closing is left to the callback
            if(newTransparency.value >= 5){
                // Example: a level whose value is 5 takes this path, while a value of 4 takes the
                // direct close below.
                RatingRequest.request(this, 4) {
                    finishWithTransition(TransitionAnimation.SlideBackward)
                }
            }else{
                finishWithTransition(animation)
            }
        } else {
            finishWithTransition(animation)
        }
    }

    override fun applyChanges(earbuds: CynevoEarbuds, state: Bundle) {
        with(state) {
            // Both values are stored as Serializable under the same keys that onBackRequested,
            // hasUnsavedChanges and revertChanges read back.
            putSerializable("active_profile", earbuds.audioMode)
            putSerializable("override_level", earbuds.transparencyLevel)
        }
    }

    override fun hasUnsavedChanges(earbuds: CynevoEarbuds, state: Bundle): Boolean {
        // Both casts are to non-null types, so a bundle without these keys makes them throw.
        val originProfile = state.getSerializable("active_profile") as CynevoEarbuds.AudioMode
        val originLevel = state.getSerializable("override_level") as CynevoEarbuds.TransparencyLevel

        if (originProfile != earbuds.audioMode) {
            // Chooses the earbud level field that belongs to the original profile: the current
            // level for Profile1, the last level for Profile2 and the pending level for Profile3.
            val originLevelInt = when (originProfile) {
                CynevoEarbuds.AudioMode.Profile1 -> earbuds.transparencyLevel
                CynevoEarbuds.AudioMode.Profile2 -> earbuds.lastTransparencyLevel
                CynevoEarbuds.AudioMode.Profile3 -> earbuds.pendingTransparencyLevel
            }
            // Profile changed but its stored level matches: restore it and report no changes
            if (originLevel == originLevelInt) {
                viewModel.setTransparency(originLevel)
                viewModel.setAudioMode(originProfile)
                return false
            }
        }

        // Example: with the mode unchanged and the level moved away from the stored one, this
        // gives true. If both still match, it gives false.
        return (originProfile != earbuds.audioMode) || (originLevel != earbuds.transparencyLevel)
    }

    override fun revertChanges(earbuds: CynevoEarbuds, state: Bundle) {
        val originProfile = state.getSerializable("active_profile") as CynevoEarbuds.AudioMode
        val originLevel = state.getSerializable("override_level") as CynevoEarbuds.TransparencyLevel

        // The level is set before the mode, the same order used when restoring inside
        // hasUnsavedChanges.
        viewModel.setTransparency(originLevel)
        viewModel.setAudioMode(originProfile)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
