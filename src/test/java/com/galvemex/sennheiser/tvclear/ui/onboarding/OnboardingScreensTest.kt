/*
 * Robolectric tests that open each onboarding screen from the intent its own OnboardingStep
 * builds, press a button and check what comes next: the next started activity, its remaining-steps
 * extra, or what was stored in the preferences or sent to the SDK. Each screen is opened through a
 * local open helper. That helper passes the step followed by the later steps as the flow, then
 * launches whichever activity class the intent names. The permission tests also answer the system
 * dialog through answerPermissionDialog. Permission state set on the shadow application carries
 * over inside a test, so each test denies the permissions again before its second case.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.Manifest
import android.os.Looper
import android.content.ComponentName
import android.content.pm.PackageManager
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.service.CynevoService
import stubs.device.DeviceStandIn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.location.LocationManager
import app.databinding.AnimatedButtonBinding
import app.databinding.TextButtonsBinding
import com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothenable.OnboardingBluetoothEnableActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.locationpermission.OnboardingLocationPermissionActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.locationpermission.rationale.OnboardingLocationPermissionRationaleActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.notification.OnboardingNotificationPermissionActivity
import app.databinding.ButtonsToolbarBinding
import com.galvemex.sennheiser.tvclear.ui.home.HomeActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothpermission.OnboardingBluetoothPermissionActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothpermission.rationale.OnboardingBluetoothPermissionRationaleActivity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent
import app.model.LegalContent
import app.model.LegalContentLanguage
import app.repository.LegalRepositoryHolder
import app.setup.AccessState
import app.setup.LegalDocument
import app.ui.review.SettingsPrefs
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.OnboardingDataCollectionActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.legalcontent.LegalContentActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.intro.OnboardingIntroActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.finished.OnboardingPairingFinishedActivity
import legalcontent.LegalContentHasLanguages
import onboarding2.OnboardingStep
import onboarding2.OnboardingStep.ConfigureEarbuds
import onboarding2.OnboardingStep.GoToHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The onboarding screens, each opened from the intent that its step builds, as the step before
 * it opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class OnboardingScreensTest {
    /**
     * Intents, permissions and system services are all built and set against this application,
     * whose class comes from the Config annotation.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds the step's intent with the flow [step, *after], for example [DataCollection,
     * GoToHome]. It then launches the class named in the intent's component, so a test never has
     * to know which activity a step maps to. setup() takes the activity through create, start and
     * resume.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(step: OnboardingStep, vararg after: OnboardingStep, fixedFlow: Boolean = false): T {
        val intent = step.createIntent(app, arrayListOf(step, *after), fixedFlow)
        // The non-null assertion requires createIntent to return an explicit intent with a
        // component set.
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Reads back the step list that a started intent carries under "remaining_onboarding_steps",
     * to see which steps a choice kept or dropped.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun Intent.remainingSteps() = getSerializableExtra("remaining_onboarding_steps") as ArrayList<OnboardingStep>

    /**
     * Runs every task queued on the main looper, so that posted work such as the legal text load
     * can take effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun introSetsUpNowOrLeavesPairingForLater() {
        // Every step except the first declared one, so the flow holds the whole list and the test
        // can see which steps each button removes.
        val steps = OnboardingStep.values().drop(1).toTypedArray()
        // Primary button: pairing is done now, so PairingIntro must still be in the steps passed
        // on.
        val now = open<OnboardingIntroActivity>(OnboardingStep.Intro, *steps)
        (now.binding as app.databinding.ButtonPairBinding).primaryButton.performClick()
        // nextStartedActivity takes the intent off the shadow's queue, so each call returns a
        // different started activity.
        val next = shadowOf(now).nextStartedActivity
        assertTrue(OnboardingStep.PairingIntro in next.remainingSteps())
        assertTrue(now.isFinishing)

        // A second instance is opened, because the first one has already finished.
        val later = open<OnboardingIntroActivity>(OnboardingStep.Intro, *steps)
        (later.binding as app.databinding.ButtonPairBinding).secondaryButton.performClick()
        val rest = shadowOf(later).nextStartedActivity.remainingSteps()
        // The secondary button leaves pairing for later: neither pairing step nor ConfigureEarbuds
        // may remain, but GoToHome must.
        assertFalse(OnboardingStep.PairingIntro in rest || OnboardingStep.PairingSearch in rest || ConfigureEarbuds in rest)
        assertTrue(GoToHome in rest)
    }

    @Test
    fun dataCollectionStoresTheChoiceAndTheAcceptedLicence() {
        LegalRepositoryHolder.legalDao.saveBundle(LegalContentHasLanguages(LegalContent(LegalDocument.LicenseAgreement, 3), emptyList()))
        val screen = open<OnboardingDataCollectionActivity>(OnboardingStep.DataCollection, GoToHome)
        val binding = screen.binding

        // Each switch change is written to the preferences at once, with no button press needed,
        // and it maps false to Denied and true to Allowed.
        binding.switchView.isChecked = false
        assertEquals(AccessState.Denied, SettingsPrefs.getDataCollectionPreference())
        binding.switchView.isChecked = true
        assertEquals(AccessState.Allowed, SettingsPrefs.getDataCollectionPreference())

        // The button is enabled directly, not through whatever condition the screen itself uses to
        // enable it.
        binding.button.isEnabled = true
        binding.button.performClick()
        assertEquals(3, SettingsPrefs.getLicenseVersion())
        // With only GoToHome left after DataCollection, accepting must start HomeActivity.
        assertEquals(com.galvemex.sennheiser.tvclear.ui.home.HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun licenceAndPrivacyLinksOpenTheirTextsFromTheDatabase() {
        // Seeds the licence with an English text, which the legal screen must later show as-is.
        LegalRepositoryHolder.legalDao.saveBundle(LegalContentHasLanguages(LegalContent(LegalDocument.LicenseAgreement, 1),
            listOf(LegalContentLanguage("en", "<p>Licence text</p>", LegalDocument.LicenseAgreement))))
        val screen = open<OnboardingDataCollectionActivity>(OnboardingStep.DataCollection, GoToHome)
        val text = screen.binding.titleView.text as Spanned
        // The title's links, ordered by where they start in the text: the first must open the
        // licence and the last the privacy policy.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        links.first().onClick(screen.binding.titleView)
        // This intent is kept so that the legal screen can be launched from it afterwards.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(LegalDocument.LicenseAgreement, opened.getSerializableExtra("content_type"))
        links.last().onClick(screen.binding.titleView)
        // This second nextStartedActivity call returns the privacy intent, because the licence
        // intent was already taken off the queue.
        assertEquals(LegalDocument.PrivacyPolicy, shadowOf(screen).nextStartedActivity.getSerializableExtra("content_type"))

        val legal = Robolectric.buildActivity(LegalContentActivity::class.java, opened).setup().get()
        // The text loads asynchronously. The loop polls for up to 5 seconds, draining the main
        // looper and sleeping 20 ms between checks, until the web view shadow records a
        // loadDataWithBaseURL call.
        val deadline = System.currentTimeMillis() + 5000
        val web = shadowOf(legal.binding.webView as WebView)
        while (web.lastLoadDataWithBaseURL == null && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(20) }
        assertEquals("<p>Licence text</p>", web.lastLoadDataWithBaseURL.data)

        // A link in the text opens in a custom tab, not in the web view.
        val link = object : WebResourceRequest {
            // A minimal main-frame GET request with a user gesture, standing in for a tap on a
            // link inside the loaded text.
            override fun getUrl() = Uri.parse("https://example.org/terms")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // True means the client took the URL over itself, so the web view does not navigate to it.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(legal.binding.webView, link))
        val tab = shadowOf(legal).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://example.org/terms", tab.dataString)
        // Only a CustomTabsIntent adds EXTRA_SESSION, which is what tells this launch apart from a
        // plain ACTION_VIEW intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
    }

    @Test
    fun pairingFinishedSetsUpNowOrLater() {
        // The flow [PairingFinished, ConfigureEarbuds, GoToHome]: the primary button goes on to
        // configuration, while the secondary one skips it and goes to Home.
        val now = open<OnboardingPairingFinishedActivity>(OnboardingStep.PairingFinished, ConfigureEarbuds, GoToHome)
        (now.binding as app.databinding.ToolbarButtonsBinding).primaryButton.performClick()
        assertEquals("com.galvemex.sennheiser.tvclear.ui.onboarding.configure.OnboardingConfigureActivity",
            shadowOf(now).nextStartedActivity.component!!.className)

        val later = open<OnboardingPairingFinishedActivity>(OnboardingStep.PairingFinished, ConfigureEarbuds, GoToHome)
        (later.binding as app.databinding.ToolbarButtonsBinding).secondaryButton.performClick()
        assertEquals(com.galvemex.sennheiser.tvclear.ui.home.HomeActivity::class.java.name,
            shadowOf(later).nextStartedActivity.component!!.className)
    }
}

/**
 * Tests for the permission and Bluetooth steps. Each screen's request is answered through the
 * Dexter activity it starts, and the test then checks where the screen goes next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class OnboardingPermissionsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Same as the helper in OnboardingScreensTest, always with fixedFlow false.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(step: OnboardingStep, vararg after: OnboardingStep): T {
        val intent = step.createIntent(app, arrayListOf(step, *after), false)
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The system's permission dialog, as Dexter asks for it: the user answers [grant]. */
    private fun answerPermissionDialog(from: Activity, grant: Boolean) {
        // The screen's request starts an activity of its own, which is built here from the intent
        // the screen started.
        val dexterIntent = shadowOf(from).nextStartedActivity
        val dialog = Robolectric.buildActivity(Class.forName(dexterIntent.component!!.className) as Class<Activity>, dexterIntent).setup()
        val dexter = dialog.get()
        // Draining the looper lets that activity make its permission request, which the shadow
        // then records.
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(dexter).lastRequestedPermission
        // Granting on the shadow application first means later checkSelfPermission calls agree
        // with the result handed in.
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, one entry for each
        // requested permission.
        val result = IntArray(request.requestedPermissions.size) { if (grant) 0 else -1 }
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, result)
        shadowOf(Looper.getMainLooper()).idle()
        // Dexter takes the next request only once its screen is gone.
        dialog.pause().stop().destroy()
    }

    private val bluetooth = arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)

    @Test
    fun bluetoothPermissionGrantedTellsTheSdkAndDeniedOpensTheRationale() {
        // Both Bluetooth permissions start denied, so the screen has to ask for them.
        shadowOf(app).denyPermissions(*bluetooth)
        // The SDK's service as it connects while the permissions are missing: its Bluetooth
        // services wait for them.
        val name = ComponentName(app, CynevoService::class.java)
        CynevoServices.onServiceDisconnected(name)
        val sdk = DeviceStandIn.hostSdkService(app)
        CynevoServices.onServiceConnected(name, sdk.onBind(Intent(app, CynevoService::class.java)))
        assertNull(sdk.sdkManager)
        val granted = open<OnboardingBluetoothPermissionActivity>(OnboardingStep.BluetoothPermission, GoToHome)
        (granted.binding as ButtonsToolbarBinding).primaryButton.performClick()
        answerPermissionDialog(granted, grant = true)
        // Once the dialog grants the permissions, the SDK must have gone on to set up sdkManager.
        assertNotNull(sdk.sdkManager)
        // asked with them: the call guard's reading of the call state
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE))
        assertEquals(HomeActivity::class.java.name, shadowOf(granted).nextStartedActivity.component!!.className)

        shadowOf(app).denyPermissions(*bluetooth)
        // Denied again, and this time marked as needing a rationale, so a refusal must open the
        // rationale screen for a result.
        bluetooth.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        val denied = open<OnboardingBluetoothPermissionActivity>(OnboardingStep.BluetoothPermission, GoToHome)
        (denied.binding as ButtonsToolbarBinding).primaryButton.performClick()
        answerPermissionDialog(denied, grant = false)
        val rationale = shadowOf(denied).nextStartedActivityForResult
        assertEquals(OnboardingBluetoothPermissionRationaleActivity::class.java.name, rationale.intent.component!!.className)
    }

    @Test
    fun bluetoothEnableAsksTheSystemAndGoesOnOnceBluetoothIsOn() {
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        // Bluetooth starts off, so the button must ask the system to enable it.
        shadowOf(adapter).setEnabled(false)
        val screen = open<OnboardingBluetoothEnableActivity>(OnboardingStep.BluetoothEnable, GoToHome)
        (screen.binding as AnimatedButtonBinding).button.performClick()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(screen).nextStartedActivityForResult.intent.action)

        shadowOf(adapter).setEnabled(true)
        // The screen moves on only after this state-change broadcast reports STATE_ON and the
        // looper runs its receiver.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun locationPermissionFromItsStepGoesOnWhenGrantedAndOpensTheRationaleWhenDenied() {
        val location = app.getSystemService(LocationManager::class.java)!!
        // The GPS provider is switched on and fine location denied before opening, so the test
        // covers only the permission answer.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val granted = open<OnboardingLocationPermissionActivity>(OnboardingStep.LocationPermission, GoToHome)
        granted.binding.button.performClick()
        answerPermissionDialog(granted, grant = true)
        assertEquals(HomeActivity::class.java.name, shadowOf(granted).nextStartedActivity.component!!.className)

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val denied = open<OnboardingLocationPermissionActivity>(OnboardingStep.LocationPermission, GoToHome)
        denied.binding.button.performClick()
        answerPermissionDialog(denied, grant = false)
        assertEquals(OnboardingLocationPermissionRationaleActivity::class.java.name, shadowOf(denied).nextStartedActivity.component!!.className)
    }

    @Test
    fun notificationPermissionIsAskedOnceWhateverTheAnswer() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The step is required before it is shown. After one denied answer it is no longer
        // required, so it is asked only once.
        assertTrue(OnboardingStep.NotificationPermission.isRequired(OnboardingStep.Intro, false))
        val screen = open<OnboardingNotificationPermissionActivity>(OnboardingStep.NotificationPermission, GoToHome)
        (screen.binding as TextButtonsBinding).primaryButton.performClick()
        answerPermissionDialog(screen, grant = false)
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(OnboardingStep.NotificationPermission.isRequired(OnboardingStep.Intro, false))
    }
}
