/*
 * Runs the setup flow as a fixed sequence of ConfigurationStep entries, each shown as a fragment
 * of that step's screenClass. viewModel.currentStep is the single record of position, and the enum
 * order decides the previous and next steps. Fragments get this activity as callbacks and move the
 * flow forward through onRefresh. Back moves one step earlier, and the last step saves consent and
 * finishes.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.configure

import android.os.Bundle
import com.sennheiser.tvclear.R
import app.databinding.ProgressToolbarBinding
import app.onboarding.OnboardingViewModel
import app.onboarding.Resettable
import onboarding2.BaseConfigureActivity
import onboarding2.OnboardingStep
import app.screen.ScreenListener
import app.setup.ConfigurationStep

class OnboardingConfigureActivity :
    BaseConfigureActivity<OnboardingViewModel, ProgressToolbarBinding>(),
    Resettable, ScreenListener {

    companion object {
        const val defaultCode = 0
    }

    override val containerId: Int
        get() = R.id.fragment_container

    override val viewModelClass = OnboardingViewModel::class.java
    override val layoutId = R.layout.activity_onboarding_configure
    override val screenId = 0

    override fun getFlowType() = OnboardingStep.ConfigureEarbuds

    /**
     * The progress shown is 1-based. If currentStep is the third entry, indexOf gives 2 and the
     * footer shows 3.
     */
    fun updateProgress() {
        val index = ConfigurationStep.values().indexOf(viewModel.currentStep)
        viewModel.configureViewData.currentStep.set(index + 1)
    }

    override fun reset() {
        saveConsentAndFinish()
    }

    override fun onBackPressed() {
        // On the first step there is no earlier step to return to, so the default back handling
        // runs.
        if (viewModel.currentStep == ConfigurationStep.values().first()) {
            super.onBackPressed()
        } else {
            // The step index and the popped fragment move back together, which keeps currentStep
            // in line with the fragment on screen.
            val index = ConfigurationStep.values().indexOf(viewModel.currentStep)
            viewModel.currentStep = ConfigurationStep.values()[index - 1]
            updateProgress()
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.headerModel = this
        binding.footerModel = viewModel.configureViewData

        binding.toolbar.setNavigationOnClickListener(
            { onBackPressed() }
        )

        with(viewModel.configureViewData) {
            // totalSteps is the number of enum entries, so adding an entry lengthens the flow and
            // its progress count.
            totalSteps.set(ConfigurationStep.values().toList().size)
        }
        updateProgress()

        // The opening fragment is built from the step already held in the view model, with both
        // flags false, unlike the fragments that onRefresh adds.
        showFragment(
            viewModel.currentStep.screenClass.newInstance().apply {
                callbacks = this@OnboardingConfigureActivity
            },
            false,
            false
        )
    }

    override fun onRefresh() {
        // Reaching the final entry ends the flow instead of looking past the end of the array.
        if (viewModel.currentStep == ConfigurationStep.values().last()) {
            saveConsentAndFinish()
        } else {
            val index = ConfigurationStep.values().indexOf(viewModel.currentStep)
            viewModel.currentStep = ConfigurationStep.values()[index + 1]
            updateProgress()
            showFragment(
                viewModel.currentStep.screenClass.newInstance().apply {
                    callbacks = this@OnboardingConfigureActivity
                },
                true,
                true
            )
        }
    }
}
