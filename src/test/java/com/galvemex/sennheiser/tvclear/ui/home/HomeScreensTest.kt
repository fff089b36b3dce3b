package com.galvemex.sennheiser.tvclear.ui.home

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DeviceStatusBinding
import app.devicestatus.DeviceStatusFragment
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.home.help.ConnectHelpActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.OnboardingPairingIntroActivity
import com.galvemex.sennheiser.tvclear.ui.qualatia.QualaTiaActivity
import app.databinding.DetailsBinding
import com.sennheiser.tvclear.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.SettingsFragment
import settings.StandInSdk

/**
 * J17-J19: Home with the stand-in earbuds and cradle, its settings page and the connection help.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class HomeScreensTest {
    private val sdk: StandInSdk

    init {
        sdk = StandInSdk()
    }

    @After
    fun tearDown() = sdk.stop()

    @Test
    fun homeShowsTheConnectedDevicesAndTheSettingsPageOpensAnEntry() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        sdk.run(2)
        val status = home.supportFragmentManager.fragments.single() as DeviceStatusFragment
        val binding: DeviceStatusBinding = status.binding
        binding.executePendingBindings()
        assertTrue(binding.subtitleText.text.toString().startsWith("Cradle battery"))
        assertTrue(binding.ambientAwarenessSlider.isEnabled)

        home.binding.bottomNav.selectedItemId = R.id.home_settings
        sdk.run(1)
        val settings = home.supportFragmentManager.fragments.single() as SettingsFragment
        val list = settings.binding.root.findViewById<RecyclerView>(R.id.recycler)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        sdk.run(1)
        // Padding, then the first entry (hearing profile).
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(QualaTiaActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun connectionHelpRerunsPairing() {
        val help = Robolectric.buildActivity(ConnectHelpActivity::class.java).setup().get()
        (help.binding as DetailsBinding).primaryButton.performClick()
        assertEquals(OnboardingPairingIntroActivity::class.java.name, shadowOf(help).nextStartedActivity.component!!.className)
    }
}
