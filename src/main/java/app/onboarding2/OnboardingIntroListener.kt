/*
 * Callback pair an implementer uses to react when the intro is entered and exited.
 */
package app.onboarding2

interface OnboardingIntroListener {

    fun onEnter()

    fun onExit()
}
