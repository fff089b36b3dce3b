/*
 * Shows a screen for choosing whether the earbuds' out/in-ear detect preference is Enabled or
 * Disabled, with a title and one row per option. The two rows and the change handler all work off
 * viewModel.viewData.selectedSetting, so a pick reaches the earbuds through
 * PreferenceChangeHandler. applyChanges saves the earbuds' current preference under
 * "streaming_pause". hasUnsavedChanges reads that same key to compare against it, and
 * revertChanges reads it to restore it. onStateChanged logs the chosen value and closes the screen
 * with a backward slide.
 */
package com.galvemex.sennheiser.tvclear.ui.obbetix

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsLogger
import app.databinding.ButtonRecyclerToolbarBinding
import app.display.items.TitleDisplayItem
import app.list.delegate.DelegateItem
import app.navigation.NavigationClickListener
import app.setup.TransitionAnimation
import app.ui.base.ActivityObserver
import app.ui.extensions.observeField
import app.bramenia.EarbudCallback
import com.sennheiser.tvclear.R
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds
import preferences.PreferenceItem
import settings.BaseSettingsActivity
import app.obbetix.PreferenceChangeHandler
import app.obbetix.ObbeTixListener
import app.obbetix.ObbeTixState
import app.obbetix.ObbeTixAdapter

class ObbeTixActivity :
    BaseSettingsActivity<ObbeTixState, ButtonRecyclerToolbarBinding>(),
    ObbeTixListener {

    override val layoutId = R.layout.activity_streaming_pause

    override val viewModelClass = ObbeTixState::class.java

    override val screenId = 29

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.viewModel = this

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 9))

        // This is the first read of the lazy adapter, so it is built here with this activity.
        binding.recyclerView.adapter = adapter
        // Both option rows receive the same selectedSetting field, so they share one selection.
        adapter.setItems(arrayListOf<DelegateItem>(
            TitleDisplayItem(getString(R.string.streaming_pause_title)),
            PreferenceItem(CynevoEarbuds.OutInEarDetectPreference.Disabled, viewModel.viewData.selectedSetting),
            PreferenceItem(CynevoEarbuds.OutInEarDetectPreference.Enabled, viewModel.viewData.selectedSetting),
        ))

        CynevoServices.connectedEarbuds.observe(this, ActivityObserver(10, this))

        // Every change to the field reaches PreferenceChangeHandler, which sends it to the earbuds.
        viewModel.viewData.selectedSetting.observeField(PreferenceChangeHandler(this))
    }

    override fun hasUnsavedChanges(earbuds: CynevoEarbuds, backup: Bundle): Boolean {
        // True when the earbuds' current value differs from the one applyChanges saved. The key
        // must already hold that value, because the cast is to a non-null type.
        return (backup.getSerializable("streaming_pause") as CynevoEarbuds.OutInEarDetectPreference) !=
            earbuds.outInEarDetectPreference
    }

    override fun applyChanges(earbuds: CynevoEarbuds, bundle: Bundle) {
        bundle.putSerializable("streaming_pause", earbuds.outInEarDetectPreference)
    }

    override fun revertChanges(earbuds: CynevoEarbuds, bundle: Bundle) {
        earbuds.setOutInEarDetectPreference(
            bundle.getSerializable("streaming_pause") as CynevoEarbuds.OutInEarDetectPreference,
            EarbudCallback(1)
        )
    }

    private val adapter: ObbeTixAdapter by lazy { ObbeTixAdapter(this) }

    override fun onStateChanged() {
        // Maps the selection to an analytics string, e.g. Enabled gives "enabled". With no
        // selection, new_setting is logged as null.
        val newSetting = when (viewModel.viewData.selectedSetting.get()) {
            CynevoEarbuds.OutInEarDetectPreference.Enabled -> "enabled"
            CynevoEarbuds.OutInEarDetectPreference.Disabled -> "disabled"
            null -> null
        }
        AnalyticsLogger.logEvent(26, bundleOf("new_setting" to newSetting))

        finishWithTransition(TransitionAnimation.SlideBackward)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
