/*
 * Robolectric tests for the login step of onboarding, run with the flow [Login, DataCollection,
 * GoToHome]. The sign-in test fills in and confirms the dialog the screen shows, waits for the
 * login-completed screen and the stored token and account, then feeds that screen's result back.
 * The skip test checks the stored skip flag and that a later flow passes over Login. Preferences
 * are cleared before each test, so a choice stored by one test cannot change the path taken in
 * another.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding.login

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.widget.EditText
import app.databinding.BulletListBinding
import app.model.Account
import app.repository.AuthRepository
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.home.HomeActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.OnboardingDataCollectionActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.login.completed.LoginCompletedActivity
import com.galvemex.sennheiser.tvclear.waitFor
import onboarding2.OnboardingStep
import onboarding2.OnboardingStep.DataCollection
import onboarding2.OnboardingStep.GoToHome
import onboarding2.OnboardingStep.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The login step signs the user in and goes on, or is skipped and not offered again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class AccountBenefitsActivityTest {
    /**
     * Intents are built against this application, whose class comes from the Config annotation.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The preferences are process-wide: each test starts with no choice stored. */
    @Before
    fun clearPreferences() {
        // commit() writes synchronously, so the cleared state is in place before the screen reads
        // it.
        SettingsPrefs.prefsEditor.clear().commit()
    }

    /**
     * Builds the step's intent with the flow [step, *after] and launches cls with it, taking the
     * activity through create, start and resume.
     */
    private fun <T : Activity> open(cls: Class<T>, step: OnboardingStep, vararg after: OnboardingStep): T =
        Robolectric.buildActivity(cls, step.createIntent(app, arrayListOf(step, *after), false)).setup().get()

    @Test
    fun signingInStoresTheTokenAndTheAccountAndGoesOn() {
        // Set to null before the screen opens; the primary button then shows a dialog page that
        // the test fills in.
        AuthRepository.msalApplication = null
        val screen = open(AccountBenefitsActivity::class.java, Login, DataCollection, GoToHome)
        (screen.binding as BulletListBinding).primaryButton.performClick()
        var page: AlertDialog? = null
        // waitFor polls until the latest dialog exists and is showing, since it appears
        // asynchronously.
        waitFor { page = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }; page != null }
        page!!.window!!.decorView.findViewWithTag<EditText>("email").setText("ann.lee@example.org")
        page!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        var completed: Intent? = null
        // The completed screen is started for a result, so it is read from the for-result queue.
        waitFor { completed = shadowOf(screen).nextStartedActivityForResult?.intent; completed != null }
        assertEquals(LoginCompletedActivity::class.java.name, completed!!.component!!.className)
        assertTrue(SettingsPrefs.prefs.getString("com.sennheiser.tvclear.prefs.AUTH_TOKEN", null)!!.isNotEmpty())
        var account: Account? = null
        AuthRepository.cacheStore.observeAccount().observeForever { account = it }
        waitFor { account != null }
        assertEquals("ann.lee@example.org", account!!.email)

        // the login-completed screen confirms it and hands its result back
        val confirmation = Robolectric.buildActivity(LoginCompletedActivity::class.java, completed).setup().get()
        confirmation.goNext()
        // The confirmation's result code is handed back to the login screen, which then starts the
        // next step, DataCollection.
        shadowOf(screen).receiveResult(completed, shadowOf(confirmation).resultCode, null)
        assertEquals(OnboardingDataCollectionActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun skippingIsRememberedAndTheStepIsNotOfferedAgain() {
        val screen = open(AccountBenefitsActivity::class.java, Login, DataCollection, GoToHome)
        (screen.binding as BulletListBinding).label.performClick()
        // Skipping stores a true flag under LOGIN_SKIPPED and moves on to DataCollection at once.
        assertTrue(SettingsPrefs.prefs.getBoolean("com.sennheiser.tvclear.prefs.LOGIN_SKIPPED", false))
        assertEquals(OnboardingDataCollectionActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // a later flow passes over the login step
        val consent = open(OnboardingDataCollectionActivity::class.java, DataCollection, Login, GoToHome)
        consent.binding.button.isEnabled = true
        consent.binding.button.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(consent).nextStartedActivity.component!!.className)
    }
}
