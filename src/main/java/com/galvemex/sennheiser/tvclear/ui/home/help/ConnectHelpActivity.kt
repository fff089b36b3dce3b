/*
 * Shows a connection help screen whose toolbar navigation closes it. The layout is bound with this
 * activity as presenter, and openFirstRequiredStep starts the pairing onboarding flow at its first
 * step that reports itself as required.
 */
package com.galvemex.sennheiser.tvclear.ui.home.help

import android.os.Bundle

import app.ui.base.BaseActivity

import com.sennheiser.tvclear.R

import connecthelp.ConnectHelpView
import connecthelp.ConnectHelpViewModel

import app.databinding.ToolbarBinding3 as ConnectHelpToolbarBinding

import onboarding2.OnboardingStep

class ConnectHelpActivity : BaseActivity<ConnectHelpViewModel, ConnectHelpToolbarBinding>(),
    ConnectHelpView {

    override val layoutId: Int = R.layout.activity_connect_help

    override val viewModelClass = ConnectHelpViewModel::class.java

    override val screenId = 21

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.presenter = this
        binding.executePendingBindings()

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun openFirstRequiredStep() {
        // first throws NoSuchElementException if no step in the pairing flow is required from
        // Intro.
        val firstRequiredStep = OnboardingStep.OnboardingFlows.pairing.first {
            it.isRequired(OnboardingStep.Intro, true)
        }

        startActivity(
            firstRequiredStep.createIntent(
                this,
                OnboardingStep.OnboardingFlows.pairing,
                true
            )
        )
    }
}
