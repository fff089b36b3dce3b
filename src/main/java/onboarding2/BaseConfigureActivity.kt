package onboarding2

import androidx.databinding.ViewDataBinding
import app.setup.TransitionAnimation
import app.ui.base.BaseActivity
import app.ui.base.ViewModelFactoryHelper

/**
 * Base of the onboarding screens. Each is started with the steps still ahead of it
 * ("remaining_onboarding_steps") and whether the flow is fixed ("is_fixed_flow"); when the screen
 * is done, the first of those steps that is needed after this one opens and this screen closes.
 */
abstract class BaseConfigureActivity<VM : ViewModelFactoryHelper, DB : ViewDataBinding> : BaseActivity<VM, DB>() {

    /**
     * The step this screen shows; the steps ahead are checked against it.
     */
    abstract fun getFlowType(): OnboardingStep

    fun getRemainingSteps(): ArrayList<OnboardingStep> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        return intent.getSerializableExtra("remaining_onboarding_steps") as ArrayList<OnboardingStep>
    }

    fun remainingSteps() = getRemainingSteps()

    fun isFixedFlow() = intent.getBooleanExtra("is_fixed_flow", false)

    /**
     * Opens the first remaining step that is needed and closes this screen. The opened step gets
     * the remaining list without itself; steps passed over stay in it and are checked again later.
     */
    open fun continueOnboarding() {
        val steps = getRemainingSteps()
        val fixedFlow = isFixedFlow()
        val next = steps.first { it.isRequired(getFlowType(), fixedFlow) }
        startActivityWithTransition(next.createIntent(this, steps, fixedFlow), TransitionAnimation.SlideForward)
        finishWithTransition(TransitionAnimation.SlideForward)
    }

    open fun goNext() = continueOnboarding()

    open fun saveConsentAndFinish() = continueOnboarding()

    open fun finishPermissionStep() = continueOnboarding()
}
