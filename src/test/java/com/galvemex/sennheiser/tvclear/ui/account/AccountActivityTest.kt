/*
 * Tests AccountActivity with a signed-in user made by hand: an account in AuthRepository's cache
 * and a token in SettingsPrefs. The screen shows the cached account. Pressing its third button
 * clears the token and the session, closes the screen and starts AccountBenefitsActivity. The test
 * then builds that activity from the same intent, to show that the flags it passed turn off
 * skipping.
 */
package com.galvemex.sennheiser.tvclear.ui.account

import app.databinding.CardButtonsBinding
import app.model.Account
import app.repository.AuthRepository
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.onboarding.login.AccountBenefitsActivity
import com.galvemex.sennheiser.tvclear.waitFor
import onboarding2.OnboardingStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account screen shows the account; "start" logs out and opens the login step, which can't be skipped then. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AccountActivityTest {
    @Test
    fun startLogsOutAndOpensTheLoginStepInAFixedFlow() {
        // The account is put straight into the cache, so the screen can show it without any
        // network call.
        AuthRepository.cacheStore.insert(Account("id-1", "ann.lee@example.org", null, "Ann Lee", "Ann", "Lee"))
        // commit() writes synchronously, so the token is stored before the screen reads it.
        SettingsPrefs.prefsEditor.putString("com.sennheiser.tvclear.prefs.AUTH_TOKEN", "t-account").commit()
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val binding = screen.binding as CardButtonsBinding
        // The account may arrive after setup, so each poll runs the pending bindings before it
        // reads the subtitle.
        waitFor { binding.executePendingBindings(); binding.subtitleView.text.toString() == "ann.lee@example.org" }
        assertEquals("Ann Lee", binding.titleView.text.toString())

        // The third button is the class comment's "start".
        binding.thirdButton.performClick()

        val login = shadowOf(screen).nextStartedActivity
        assertEquals(AccountBenefitsActivity::class.java.name, login.component!!.className)
        // is_fixed_flow is the flag the login step uses to disable skipping, as the final assert
        // shows.
        assertTrue(login.getBooleanExtra("is_fixed_flow", false))
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(listOf(OnboardingStep.GoToHome), login.getSerializableExtra("remaining_onboarding_steps") as ArrayList<OnboardingStep>)
        // Logging out removes the stored token rather than leaving it empty.
        assertNull(SettingsPrefs.prefs.getString("com.sennheiser.tvclear.prefs.AUTH_TOKEN", null))
        assertFalse(AuthRepository.session.isUserSignedIn())
        assertTrue(screen.isFinishing)

        // The login step is built from the very intent the account screen sent, so it gets that
        // screen's extras.
        val step = Robolectric.buildActivity(AccountBenefitsActivity::class.java, login).setup().get()
        assertTrue(step.isSkipDisabled())
    }
}
