package com.galvemex.sennheiser.tvclear.ui.onboarding.configure

import com.galvemex.sennheiser.tvclear.connectedDevices
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import androidx.fragment.app.Fragment
import app.databinding.DoubleTapGesturesBinding
import app.doubletap.DoubleTapConfigurationFragment
import app.setup.ConfigurationStep
import characteristic.CommandType
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.home.HomeActivity
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds
import onboarding2.OnboardingStep
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import qualatia.QualaTiaFragment
import stubs.device.DeviceStandIn
import java.time.Duration

/**
 * The setup wizard against the stand-in earbuds: six steps with the progress bar, "next" moves
 * on, the hearing-profile step writes the chosen profile and plays its sample, the double-tap step
 * shows the earbuds' actions as they change, the last step goes on to Home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class OnboardingConfigureActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var devices: DeviceStandIn

    private fun run(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun start(): OnboardingConfigureActivity {
        val intent = Intent(app, OnboardingConfigureActivity::class.java)
            .putExtra("remaining_onboarding_steps", arrayListOf(OnboardingStep.GoToHome))
            .putExtra("is_fixed_flow", false)
        return Robolectric.buildActivity(OnboardingConfigureActivity::class.java, intent).setup().get()
    }

    @Before
    fun setUp() {
        // The hearing-profile step's player: the sample is a one-second sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /** The app (StandInApp) has started the SDK; the stand-in earbuds come in range and connect. */
    private fun connect() {
        devices = connectedDevices()
    }

    @Test
    fun showsTheSixStepsWithProgressAndNextMovesOn() {
        val activity = start()
        val steps = ConfigurationStep.values()
        assertEquals(6, steps.size)
        steps.forEachIndexed { index, step ->
            run()
            assertEquals(step, activity.viewModel.currentStep)
            assertEquals(index + 1, activity.viewModel.configureViewData.currentStep.get())
            assertEquals(6, activity.viewModel.configureViewData.totalSteps.get())
            assertTrue(step.screenClass.isInstance(activity.supportFragmentManager.findFragmentByTag(step.screenClass.name)))
            if (index < steps.size - 1) activity.onRefresh()
        }
        activity.onBackPressed()
        assertEquals(ConfigurationStep.DoubleTap, activity.viewModel.currentStep)
        assertEquals(5, activity.viewModel.configureViewData.currentStep.get())
    }

    /** With the devices connected, the wizard moved on [steps] steps: the fragment of the step it shows. */
    private inline fun <reified T : Fragment> connectedStep(steps: Int): T {
        connect()
        val activity = start()
        repeat(steps) { activity.onRefresh() }
        run()
        return activity.supportFragmentManager.findFragmentByTag(T::class.java.name) as T
    }

    @Test
    fun hearingProfileStepWritesTheChosenProfileAndPlaysItsSample() {
        val fragment = connectedStep<QualaTiaFragment>(5)
        // The earbuds' profile is taken over first.
        assertEquals(CynevoEarbuds.QualaTia.G1, fragment.viewModel.viewData.selectedSetting.get())

        fragment.viewModel.viewData.selectedSetting.set(CynevoEarbuds.QualaTia.G3)
        run()
        assertEquals(3, devices.earbuds.settings.getValue(CommandType.AudioConfiguration).last().toInt())

        fragment.binding.playerButton.togglePlayback()
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE, audio.lastAudioFocusRequest.durationHint)
    }

    @Test
    fun doubleTapStepShowsTheActionsChangedFromIt() {
        val binding = connectedStep<DoubleTapConfigurationFragment>(4).binding as DoubleTapGesturesBinding
        assertEquals("Previous track", binding.buttonFunctionRight.text.toString())

        // The double-tap screen that the step opens changes an action on the connected earbuds.
        val earbuds = CynevoServices.connectedEarbuds.value!!
        val config = earbuds.copyButtonConfiguration().apply { doubleTapRight = CynevoEarbuds.ButtonFunction.PlayPause }
        earbuds.setButtonConfiguration(config) {}
        run()
        assertEquals("Play / pause", binding.buttonFunctionRight.text.toString())
    }

    @Test
    fun lastStepFinishesOnboardingToHome() {
        val activity = start()
        repeat(5) { activity.onRefresh() }
        activity.onRefresh()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }
}
