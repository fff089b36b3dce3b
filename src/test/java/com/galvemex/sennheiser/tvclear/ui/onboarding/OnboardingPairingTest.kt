/*
 * Runs the pairing screens with a fresh DeviceStandIn per test and the companion-device feature
 * turned on in the shadow package manager; any pairer search is stopped afterwards. Screens are
 * opened through open, which asks a step for its intent with that step first and the later steps
 * after it, so each screen sees a full remaining flow. The tests cover the intro's two buttons and
 * the intro moving on once the earbuds connect. They also cover the search listing the earbuds and
 * bonding them through the system chooser, and the no-results screen restarting the search.
 */
package com.galvemex.sennheiser.tvclear.ui.onboarding

import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.FrameLayout
import app.databinding.ButtonBarBinding
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.OnboardingPairingSearchActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.connect.noresults.OnboardingPairingNoResultsActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.OnboardingPairingIntroActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.help.OnboardingPairingHelpActivity
import nl.cynevo.t4.pairing.CynevoDevicePairer
import onboarding2.OnboardingStep
import onboarding2.OnboardingStep.GoToHome
import onboarding2.OnboardingStep.PairingFinished
import org.junit.After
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
import stubs.device.DeviceStandIn
import stubs.device.ShadowBondingDevice
import java.time.Duration

/** The pairing screens, opened from the intents that their steps build, with the stand-in earbuds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class, shadows = [ShadowBondingDevice::class])
class OnboardingPairingTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var devices: DeviceStandIn

    @Before
    fun setUp() {
        // Declares the companion-device-setup feature so any check for it finds it present.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP, true)
        devices = DeviceStandIn(app)
    }

    @After
    fun tearDown() = CynevoDevicePairer.stopSearching()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(step: OnboardingStep, vararg after: OnboardingStep): T {
        // The remaining-step list starts with the step itself, followed by the given later steps.
        val intent = step.createIntent(app, arrayListOf(step, *after), false)
        // The class comes from the intent's component, so a caller's T that does not match fails
        // with a ClassCastException.
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun run(seconds: Long = 3) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun pairingIntroOpensHelpAndGoesOnToTheSearch() {
        val intro = open<OnboardingPairingIntroActivity>(OnboardingStep.PairingIntro, OnboardingStep.PairingSearch, PairingFinished, GoToHome)
        val text = intro.binding.titleView.text as Spanned
        // Exactly one ImageSpan: an icon embedded in the title text.
        assertEquals(1, text.getSpans(0, text.length, ImageSpan::class.java).size)
        (intro.binding as ButtonBarBinding).secondaryButton.performClick()
        assertEquals(OnboardingPairingHelpActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
        (intro.binding as ButtonBarBinding).primaryButton.performClick()
        assertEquals(OnboardingPairingSearchActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)

        val help = Robolectric.buildActivity(OnboardingPairingHelpActivity::class.java).setup().get()
        val helpText = help.binding.titleView.text as Spanned
        assertEquals(1, helpText.getSpans(0, helpText.length, ImageSpan::class.java).size)
    }

    @Test
    fun pairingIntroGoesOnByItselfOnceTheEarbudsConnect() {
        val intro = open<OnboardingPairingIntroActivity>(OnboardingStep.PairingIntro, OnboardingStep.PairingSearch, PairingFinished, GoToHome)
        devices.comeInRange()
        run(10)
        assertTrue(intro.isFinishing)
        assertEquals(OnboardingPairingSearchActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    fun searchListsTheEarbudsAndChoosingThemPairsThem() {
        devices.comeInRange()
        devices.earbuds.leaveCradle()
        val search = open<OnboardingPairingSearchActivity>(OnboardingStep.PairingSearch, PairingFinished, GoToHome)
        // Waits up to 30 simulated seconds, running one second at a time only while the list is
        // still empty.
        repeat(30) { if (search.adapter.itemCount == 0) run(1) }
        assertEquals(1, search.adapter.itemCount)

        // Holder created and bound by hand under a plain parent, as the list is never laid out.
        val holder = search.adapter.onCreateViewHolder(FrameLayout(search), 0)
        search.adapter.onBindViewHolder(holder, 0)
        assertEquals("DP002E", holder.binding.name.text.toString())
        holder.binding.root.performClick()
        // The click alone puts the screen into pairing, before the chooser answers.
        assertTrue(search.viewModel.context.isPairing.get())

        // The system's chooser: the user picks the earbuds.
        val manager = shadowOf(app.getSystemService(CompanionDeviceManager::class.java))
        // Acts as the system asking for confirmation, handing a pending intent sender to the last
        // association callback.
        manager.lastAssociationCallback.onAssociationPending(PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender)
        val shown = shadowOf(search).lastIntentSenderRequest
        shadowOf(search).callOnActivityResult(shown.requestCode, Activity.RESULT_OK, Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, devices.earbuds.device))
        run()
        assertEquals(BluetoothDevice.BOND_BONDED, devices.earbuds.device.bondState)
    }

    @Test
    fun anEmptySearchOpensNoResultsWhichStartsTheSearchAgain() {
        val search = open<OnboardingPairingSearchActivity>(OnboardingStep.PairingSearch, PairingFinished, GoToHome)
        // Lets the search start before discovery is ended.
        run()
        // The phone's discovery period ends with nothing found.
        devices.adapter.cancelDiscovery()
        // Sent by hand so the app's receiver sees discovery finish with no device found.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        run()
        val noResults = shadowOf(search).nextStartedActivityForResult
        assertEquals(OnboardingPairingNoResultsActivity::class.java.name, noResults.intent.component!!.className)
        assertEquals(OnboardingPairingNoResultsActivity.Mode.NoResults, noResults.intent.getSerializableExtra("mode"))

        val screen = Robolectric.buildActivity(OnboardingPairingNoResultsActivity::class.java, noResults.intent).setup().get()
        screen.binding.button.performClick()
        assertTrue(screen.isFinishing)
        // Delivers the canceled result the closing no-results screen would give; the search must
        // then be running again.
        shadowOf(search).receiveResult(noResults.intent, Activity.RESULT_CANCELED, null)
        assertTrue(CynevoDevicePairer.isSearching())
    }
}
