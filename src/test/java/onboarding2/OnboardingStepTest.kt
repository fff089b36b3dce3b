/*
 * Checks which screen the onboarding flow opens after the data-collection step, given the granted
 * permissions and the Bluetooth state. nextAfterConsent starts that step's activity with the full
 * list of later steps, clicks its button, and returns the intent it fired. The test calls it
 * twice, with Bluetooth on and then off. Each time it checks the next activity, and in the second
 * run also the steps handed on to it.
 */
package onboarding2

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Intent
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.home.HomeActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.bluetoothenable.OnboardingBluetoothEnableActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.datacollection.OnboardingDataCollectionActivity
import onboarding2.OnboardingStep.BluetoothEnable
import onboarding2.OnboardingStep.BluetoothPermission
import onboarding2.OnboardingStep.DataCollection
import onboarding2.OnboardingStep.GoToHome
import onboarding2.OnboardingStep.LocationPermission
import onboarding2.OnboardingStep.NotificationPermission
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A finished step opens the first remaining step still needed; the others are passed over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class OnboardingStepTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Handed whole to each run; the list checked at the end shows which of these the opened screen
     * still receives.
     */
    private val after = arrayListOf(DataCollection, BluetoothPermission, BluetoothEnable, LocationPermission, NotificationPermission, GoToHome)

    /** The step opened when the data-collection step (the user accepts) is done. */
    private fun nextAfterConsent(): Intent {
        val screen = Robolectric.buildActivity(OnboardingDataCollectionActivity::class.java,
            DataCollection.createIntent(app, after, false)).setup().get()
        screen.binding.button.isEnabled = true
        screen.binding.button.performClick()
        // nextStartedActivity takes the oldest start not yet read, so each call returns the intent
        // of its own run.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun withPermissionsGrantedAndBluetoothOnTheirStepsArePassedOver() {
        // Bluetooth permissions are granted in the stand-in app; location is not asked on this SDK
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // With notifications granted, location not asked and Bluetooth on, no step before GoToHome
        // is needed, so the home screen opens directly.
        val adapter = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(adapter).setEnabled(true)
        assertEquals(HomeActivity::class.java.name, nextAfterConsent().component!!.className)

        // With Bluetooth off the enable screen opens. Of its remaining steps only DataCollection
        // and BluetoothEnable are dropped, and the granted BluetoothPermission stays listed.
        shadowOf(adapter).setEnabled(false)
        val enable = nextAfterConsent()
        assertEquals(OnboardingBluetoothEnableActivity::class.java.name, enable.component!!.className)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(listOf(BluetoothPermission, LocationPermission, NotificationPermission, GoToHome),
            enable.getSerializableExtra("remaining_onboarding_steps") as ArrayList<OnboardingStep>)
    }
}
