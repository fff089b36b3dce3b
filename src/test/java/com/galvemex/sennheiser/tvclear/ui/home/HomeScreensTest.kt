package com.galvemex.sennheiser.tvclear.ui.home

import androidx.recyclerview.widget.RecyclerView
import app.databinding.BatteryBinding
import app.databinding.DeviceStatusBinding
import androidx.databinding.DataBindingUtil
import app.devicestatus.DeviceStatusFragment
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.home.help.ConnectHelpActivity
import com.galvemex.sennheiser.tvclear.ui.onboarding.pairing.intro.OnboardingPairingIntroActivity
import com.galvemex.sennheiser.tvclear.ui.qualatia.QualaTiaActivity
import app.databinding.DetailsBinding
import com.sennheiser.tvclear.R
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.model.Firmware
import app.model.Product
import app.repository.FirmwareMapper
import app.repository.productDao
import app.update.UpdateFile.FileType
import com.galvemex.sennheiser.tvclear.ui.update.OtaActivity
import com.galvemex.sennheiser.tvclear.waitFor
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.device.CynevoEarbuds.ButtonFunction
import nl.cynevo.t4.device.FirmwareVersion
import org.junit.After
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.SettingsFragment
import onboarding2.OnboardingStep
import settings.SettingsScreen
import app.delegates2.DelegationAdapter
import app.settings.SettingsItem
import settings.StandInSdk

/**
 * Home with the stand-in earbuds and cradle, its settings page and the connection help.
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
    fun homeShowsTheConnectedDevicesAndTheSettingsPageListsItsEntriesAndOpensOne() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        sdk.run(2)
        // single() fails unless home hosts exactly one fragment.
        val status = home.supportFragmentManager.fragments.single() as DeviceStatusFragment
        val binding: DeviceStatusBinding = status.binding
        binding.executePendingBindings()
        assertEquals("Cradle battery 80%", binding.subtitleText.text.toString())
        // Both earbuds with their batteries, out of the cradle; charging once docked in it.
        val earbuds = listOf(binding.batteryLeft, binding.batteryRight)
            .map { DataBindingUtil.getBinding<BatteryBinding>(it.getChildAt(0))!!.batteryState!! }
        // Pairs of displayed percentage and charging flag, left then right, before docking.
        assertEquals(listOf(90 to false, 85 to false), earbuds.map { it.displayPercentage.get() to it.charging.get() })
        sdk.devices.earbuds.dock()
        sdk.run(1)
        binding.executePendingBindings()
        assertEquals(listOf(true, true), earbuds.map { it.charging.get() })
        assertTrue(binding.ambientAwarenessSlider.isEnabled)

        home.binding.bottomNav.selectedItemId = R.id.home_settings
        sdk.run(1)
        val settings = home.supportFragmentManager.fragments.single() as SettingsFragment
        val list = settings.binding.root.findViewById<RecyclerView>(R.id.recycler)!!
        // The list is measured and laid out by hand so view holders exist;
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        sdk.run(1)
        // Reads the differ's current list, the one already applied to the adapter, keeping only
        // SettingsItem rows.
        val entries = (list.adapter as DelegationAdapter<*>).differ.currentList.filterIsInstance<SettingsItem>().map { it.key }
        // Compared as sets, so order and padding rows do not matter, but every SettingsScreen
        // value must appear.
        assertEquals(SettingsScreen.values().toSet(), entries.toSet())
        // Padding, then the first entry (hearing profile).
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(QualaTiaActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // Back on the settings page shows the first page, and the bar marks it.
        home.onBackPressed()
        sdk.run(1)
        assertTrue(home.supportFragmentManager.fragments.single() is DeviceStatusFragment)
        assertEquals(R.id.home_device_status, home.binding.bottomNav.selectedItemId)
    }

    /**
     * Flushes pending bindings on each call so text read afterwards reflects the latest view-model
     * state.
     */
    private fun statusOf(home: HomeActivity): DeviceStatusBinding =
        (home.supportFragmentManager.fragments.single() as DeviceStatusFragment).binding.also { it.executePendingBindings() }

    @Test
    fun homeShowsTheEarbudsConnecting() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        sdk.run(2)
        sdk.devices.earbuds.goOutOfRange()
        sdk.devices.cradle.goOutOfRange()
        sdk.run(2)
        assertEquals(home.getString(R.string.home_status_not_connected), statusOf(home).subtitleText.text.toString())

        // Back in range, out of the cradle: the SDK finds the cradle, then the earbuds it names.
        sdk.devices.earbuds.leaveCradle()
        sdk.devices.comeInRange()
        val shown = mutableListOf<String>()
        // Runs main-looper tasks one at a time and records the subtitle after each, so a
        // connecting text that is soon replaced is still caught; 3000 tasks is the cap.
        repeat(3000) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            shown += statusOf(home).subtitleText.text.toString()
        }
        // The failure message lists the distinct texts seen, showing what appeared if connecting
        // never did.
        assertTrue(shown.distinct().toString(), home.getString(R.string.home_status_connecting) in shown)
        assertTrue(shown.last().startsWith("Cradle battery"))
    }

    @Test
    fun theSlidersLevelGoesToTheEarbudsAndTheMaximumFallsBackToOff() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        sdk.run(2)
        // A touch at the track's far end: the maximum level.
        val track = statusOf(home).ambientAwarenessSlider.binding.rightContainer
        // A touch at width - 1 lands on the track's last pixel.
        track.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, track.width - 1f, 0f, 0))
        sdk.run(1)
        // Only the second entry moves: 7 right after the touch, then 0 after three more seconds;
        // the other entries stay 0, 4 and 6.
        assertEquals(listOf(0, 7, 4, 6), sdk.modeAndLevels())
        sdk.run(3)
        assertEquals(listOf(0, 0, 4, 6), sdk.modeAndLevels())

        // Home opened again at Off, the earbuds' level as well: the first slide goes to them too.
        val again = statusOf(Robolectric.buildActivity(HomeActivity::class.java).setup().get()).ambientAwarenessSlider.binding.rightContainer
        sdk.run(2)
        // A touch at half the track width, which should send level 4.
        again.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, again.width / 2f, 0f, 0))
        sdk.run(1)
        assertEquals(listOf(0, 4, 4, 6), sdk.modeAndLevels())
    }

    @Test
    fun newerFirmwareShowsTheUpdateBannerWhichOpensTheUpdateOrAsksForTheCradle() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        sdk.run(2)
        val status = statusOf(home)
        // No banner while no product or firmware is stored.
        assertEquals(View.GONE, status.firmwareUpdateContainer.visibility)

        // The product of the connected earbuds (its cradle's firmware not known yet, so no cradle
        // update is offered), and a newer earbuds firmware found by the check.
        productDao.saveProduct(Product(CynevoServices.connectedEarbuds.value!!.leftSerialNumber, "R-1", "C-1",
            FirmwareVersion("1.0.0"), FirmwareVersion("1.0.0"), null,
            ButtonFunction.Disabled, ButtonFunction.Disabled, null, null, "DP002E", "DP002C", Date()))
        // The firmware's DP002E matches the product's earbuds model field, and its version 2.0.0
        // is above the stored 1.0.0.
        FirmwareMapper.firmwareDao.insertAll(arrayListOf(
            Firmware(FirmwareVersion("2.0.0"), FileType.Firmware, "DP002E", null, "http://localhost/fw", "sha")))
        // The banner appears only once the stored product and firmware are picked up, so the test
        // waits on its visibility.
        waitFor { status.firmwareUpdateContainer.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, status.firmwareUpdateContainer.visibility)

        status.firmwareUpdateContainer.performClick()
        val update = shadowOf(home).nextStartedActivity
        assertEquals(OtaActivity::class.java.name, update.component!!.className)
        assertEquals(listOf(CynevoDevice.Type.Earbuds), OtaActivity.DeviceTypeIntents.getDeviceTypes(update))

        // Without the cradle the update does not start: a dialog says to connect it.
        sdk.devices.cradle.goOutOfRange()
        sdk.run(2)
        status.firmwareUpdateContainer.performClick()
        // With the cradle gone the click starts nothing and shows a dialog instead.
        assertNull(shadowOf(home).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The expected message is the string resource formatted with 30.
        assertEquals(home.getString(R.string.home_cradle_not_connected_text, 30),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun connectionHelpFromHomeRerunsPairing() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        sdk.run(1)
        statusOf(home).connectionRow.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(ConnectHelpActivity::class.java.name, opened.component!!.className)
        // Built from the started intent so the help screen gets the extras home passed.
        val help = Robolectric.buildActivity(ConnectHelpActivity::class.java, opened).setup().get()
        (help.binding as DetailsBinding).primaryButton.performClick()
        val pairing = shadowOf(help).nextStartedActivity
        assertEquals(OnboardingPairingIntroActivity::class.java.name, pairing.component!!.className)
        // The whole pairing flow, whatever is stored, on to Home.
        assertTrue(pairing.getBooleanExtra("is_fixed_flow", false))
        // The remaining-steps extra is a serialized list that must end with GoToHome.
        assertEquals(OnboardingStep.GoToHome, (pairing.getSerializableExtra("remaining_onboarding_steps") as List<*>).last())
    }
}
