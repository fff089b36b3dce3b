/*
 * Shows a blocking screen that says the app must be updated or has reached its end of life, chosen
 * by a boolean intent extra. Title, text and whether the exit action shows are written into the
 * view model's titleState, which the layout binds as its view state. exitApp opens the store page.
 * Launcher builds the intent with new-task and clear-task flags, so this screen replaces the task
 * that was running.
 */
package com.galvemex.sennheiser.tvclear.ui.killswitch

import android.content.Intent
import android.os.Bundle

import app.killswitch.openStorePage
import app.ui.base.BaseActivity

import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.BaseApp

import app.databinding.ToolbarTextStateBinding

import killswitch.KillswitchViewModel
import title.TitleState

class KillswitchActivity : BaseActivity<KillswitchViewModel, ToolbarTextStateBinding>(), TitleState {

    override val layoutId = R.layout.activity_killswitch

    override val viewModelClass = KillswitchViewModel::class.java

    override val screenId = 0

    // Out of the Bluetooth guard: the Bluetooth screen's start runs the kill-switch checks, which
    // would open this screen again, and it the Bluetooth screen, without end.
    override val isActivePhoneCall = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.eventHandler = this
        binding.viewState = viewModel.titleState

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Show the content matching the type of message
        val endLife = intent.getBooleanExtra(Launcher.EXTRA_END_LIFE, false)
        // A missing extra reads as false, so the update-required message is the default.
        if (endLife) {
            viewModel.titleState.title.set(getString(R.string.killswitch_end_of_life_title))
            viewModel.titleState.text.set(
                getString(R.string.killswitch_end_of_life_text, getString(com.karumi.dexter.R.string.app_name))
            )
            // End of life hides the exit action; the update case below shows it, so the user can
            // reach the store.
            viewModel.titleState.showExit.set(false)
        } else {
            viewModel.titleState.title.set(getString(R.string.killswitch_update_required_title))
            viewModel.titleState.text.set(
                getString(R.string.killswitch_update_required_text, getString(com.karumi.dexter.R.string.app_name))
            )
            viewModel.titleState.showExit.set(true)
        }
    }

    val isBackEnabled = true

    override fun exitApp() {
        openStorePage()
    }

    object Launcher {
        const val EXTRA_END_LIFE = "end_of_life"

        @JvmStatic
        fun createIntent(app: BaseApp, endOfLife: Boolean): Intent =
            Intent(app, KillswitchActivity::class.java).apply {
                putExtra(EXTRA_END_LIFE, endOfLife)
                // NEW_TASK is needed because the intent is started from the application context,
                // not from an activity; CLEAR_TASK drops the earlier screens, so back cannot
                // return to them.
                flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
    }
}
