/*
 * Robolectric tests that build SplashActivity, let its delay run out and read which activity it
 * starts. Before each test, serveTerms puts a JSON "terms" entry into the remote configuration
 * defaults and waits until they are set. Each test then calls routed, which first advances the
 * main looper and then polls on real time, because the route is chosen on another thread. The
 * first test expects the intro with the flow not fixed. The second stores a product first and
 * expects the sign-in step.
 */
package com.galvemex.sennheiser.tvclear.ui.splash

import android.content.Intent
import android.os.Looper
import app.model.Product
import app.repository.productDao
import com.galvemex.sennheiser.tvclear.StandInApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.galvemex.sennheiser.tvclear.ui.onboarding.intro.OnboardingIntroActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.login.AccountBenefitsActivity
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.FirmwareVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Date

/** After its delay the splash opens the intro, or with a stored product the first step needed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class SplashActivityTest {
    /** The remote configuration serves legal texts, as the real one does (the splash stores them). */
    @Before
    fun serveTerms() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Starts from the values the configuration already returns, as strings, so the defaults
        // set below carry them along with the added terms entry.
        val values = HashMap<String, Any>(remoteConfig.all.mapValues { it.value.asString() })
        values["terms"] = """{"privacy_policy":{"version":1,"languages":{"en":"Privacy"}},""" +
            """"license_agreement":{"version":1,"languages":{"en":"License"}}}"""
        val done = remoteConfig.setDefaultsAsync(values)
        // The loop idles the main looper and sleeps 10 ms until the task completes, so the splash
        // opens with the terms in place; it has no deadline, so a task that never completes hangs
        // the test.
        while (!done.isComplete) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun routed(splash: SplashActivity): Intent? {
        // At 2700 ms on the looper clock nothing may have started yet, and 200 ms more brings it
        // to 2900 ms, so the test passes only for a delay longer than 2700 ms whose route is ready
        // by about 2900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // the route is taken off the main thread
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms of real time for up to five seconds; peeking leaves the intent in
        // place for the call below to take.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        // Null when nothing started in time, so the callers' !! fails the test there.
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun withoutAProductTheSplashOpensTheIntroWithTheOtherSteps() {
        val intent = routed(Robolectric.buildActivity(SplashActivity::class.java).setup().get())!!
        assertEquals(OnboardingIntroActivity::class.java.name, intent.component!!.className)
        // The default is true, so a missing extra fails this check and only an explicit false
        // passes.
        assertEquals(false, intent.getBooleanExtra("is_fixed_flow", true))
    }

    @Test
    fun withAStoredProductTheSplashOpensTheFirstStepStillNeeded() {
        // Saved before the activity is built, so the splash finds it when it routes.
        productDao.saveProduct(Product(
            "L", "R", "C-SPLASH", FirmwareVersion("1.0.0"), FirmwareVersion("1.0.0"), null,
            CynevoEarbuds.ButtonFunction.Disabled, CynevoEarbuds.ButtonFunction.Disabled, null, null,
            "DP002E", null, Date()
        ))
        // nobody is signed in: the login flow's first step, the sign-in, is needed
        val intent = routed(Robolectric.buildActivity(SplashActivity::class.java).setup().get())!!
        // With a stored product the splash skips the intro and opens the sign-in screen.
        assertEquals(AccountBenefitsActivity::class.java.name, intent.component!!.className)
    }
}
