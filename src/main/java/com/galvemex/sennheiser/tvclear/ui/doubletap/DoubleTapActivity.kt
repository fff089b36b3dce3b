/*
 * Hosts a double-tap settings screen whose footer callbacks open other screens: one opens the
 * double-tap help topic, and two open DoubleTapOptionsActivity modally, one with Mode.Left and one
 * with Mode.Right. The view model's data backs the header binding and follows the connected
 * earbuds through an observer registered in onCreate. The change-tracking hooks required by
 * BaseSettingsActivity do nothing here.
 */
package com.galvemex.sennheiser.tvclear.ui.doubletap

import android.content.Intent
import android.os.Bundle
import app.databinding.LinearToolbarBinding
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.doubletap.options.DoubleTapOptionsActivity
import com.galvemex.sennheiser.tvclear.ui.helpcenter.HelpTopicActivity
import entity.ConfigurationTopic
import app.setup.TransitionAnimation
import app.doubletap2.DoubleTapListener
import app.doubletap2.DoubleTapViewModel
import app.navigation.NavigationClickListener
import app.ui.extensions.setValueNotifying
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds
import settings.BaseSettingsActivity

class DoubleTapActivity : BaseSettingsActivity<DoubleTapViewModel, LinearToolbarBinding>(), DoubleTapListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val layoutId: Int = R.layout.activity_double_tap

    override val viewModelClass: Class<DoubleTapViewModel> = DoubleTapViewModel::class.java

    override val screenId: Int
        get() = 23

    // This screen edits nothing itself, so there is never anything to back up or restore
    override fun hasUnsavedChanges(earbuds: CynevoEarbuds, backup: Bundle): Boolean {
        return false
    }

    override fun applyChanges(earbuds: CynevoEarbuds, bundle: Bundle) {
    }

    override fun revertChanges(earbuds: CynevoEarbuds, bundle: Bundle) {
    }

    override fun onEarbudsDoubleTap() {
        val intent = Intent(this, HelpTopicActivity::class.java)
        intent.putExtra("topic", ConfigurationTopic.DoubleTap)
        startActivity(intent)
    }

    /**
     * Opens the options screen for Mode.Left; that screen reads the mode extra to choose its
     * screen id, its title and the side passed to its observers.
     */
    override fun onStandaloneDoubleTap() {
        val intent = Intent(this, DoubleTapOptionsActivity::class.java)
        intent.putExtra("mode", DoubleTapOptionsActivity.Mode.Left)
        startActivityWithTransition(intent, TransitionAnimation.ModalIn)
    }

    /**
     * Opens the same options screen with Mode.Right.
     */
    override fun onDoubleTapCancel() {
        val intent = Intent(this, DoubleTapOptionsActivity::class.java)
        intent.putExtra("mode", DoubleTapOptionsActivity.Mode.Right)
        startActivityWithTransition(intent, TransitionAnimation.ModalIn)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity itself is bound as the footer model, so the layout can reach the
        // DoubleTapListener callbacks below.
        binding.footerViewModel = this
        binding.headerViewModel = viewModel.data

        // If the extra is missing, the default is true, so the screen is treated as standalone.
        viewModel.data.standalone.set(intent.getBooleanExtra("standalone", true))

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 4))

        // Each emission of the connected earbuds is pushed into the view model, so the bound
        // header tracks the current device.
        CynevoServices.connectedEarbuds.observe(this) { viewModel.data.earbuds.setValueNotifying(it) }
    }
}
