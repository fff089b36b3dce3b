package com.galvemex.sennheiser.tvclear.ui.update

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.databinding.Observable
import com.galvemex.sennheiser.tvclear.ui.home.HomeActivity
import org.robolectric.shadows.ShadowDialog
import android.os.BatteryManager
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.databinding.FragmentUpdateBinding
import app.model.Product
import app.network.ConnectivityState
import app.repository.AuthState
import app.repository.AuthStateType
import app.repository.checkFirmware
import app.setup.Language
import app.update.UpdateFile
import app.update.UpdateState
import app.update.UpdateMonitor
import com.galvemex.sennheiser.tvclear.StandInApp
import com.sennheiser.tvclear.R
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.device.FirmwareVersion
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
import java.time.Duration
import java.util.Date

/**
 * The update screen checks the phone's battery, Bluetooth and network; its start sends the
 * files through the SDK and the screen follows the update to Finished.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class OtaActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var devices: DeviceStandIn

    @Before
    fun setUp() {
        DeviceStandIn.hostUpdateService(app)
        // the update monitor keeps the last update's status for the next screen
        UpdateMonitor.defaultListener.status = null
        // Cleared together with the status, so no test sees the progress of an update that an
        // earlier test ran.
        UpdateMonitor.defaultListener.progress = 0
        battery(80)
        devices = DeviceStandIn(app)
        devices.comeInRange()
        // Waits at most the default 20 s; if the devices do not connect in that time, setUp goes
        // on and later assertions fail instead.
        runUntil { CynevoServices.connectedCradle.value != null && CynevoServices.connectedEarbuds.value != null }
        // Starts as LOADING so that the wait below can tell when checkFirmware has set its result.
        val state = MutableLiveData(AuthState(AuthStateType.LOADING, null))
        checkFirmware(Product(
            "L-1", "R-1", "C-1", FirmwareVersion("1.0.0"), FirmwareVersion("1.0.0"), FirmwareVersion("1.0.0"),
            CynevoEarbuds.ButtonFunction.Disabled, CynevoEarbuds.ButtonFunction.Disabled, null, null,
            "DP002E", "DP002C", Date()
        ), state)
        // Reading value!! here is safe because the LiveData was created with a value.
        runUntil { state.value!!.status != AuthStateType.LOADING }
    }

    /**
     * Sticky, so a receiver registered later, such as the screen's when it opens, still gets the
     * last level; a level of 15 on a scale of 100 is 15%.
     */
    private fun battery(level: Int) = app.sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
    )

    /**
     * Each round advances the looper clock by 500 ms and sleeps 10 ms of real time for the
     * background threads. The wait is capped at seconds of wall time, so 60 gives 60,000 ms. It
     * returns without failing on a timeout, which leaves the callers' assertions to report what
     * state was reached.
     */
    private fun runUntil(seconds: Long = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(10)
        }
    }

    /**
     * The boolean passed is language != null, so opening with Language.German passes true and the
     * language, while opening without a language passes false and null.
     */
    private fun open(types: Array<CynevoDevice.Type>, language: Language? = null) = Robolectric.buildActivity(
        OtaActivity::class.java, OtaActivity.DeviceTypeIntents.createIntent(app, types, language != null, language)
    ).setup().get()

    @Test
    fun theScreenChecksPhoneBatteryBluetoothAndNetwork() {
        // Set before the screen opens, so its first reading already sees 15% and no network.
        battery(15)
        ConnectivityState.setConnected(false)
        val screen = open(arrayOf(CynevoDevice.Type.Cradle))
        val viewData = screen.viewModel.viewData
        assertEquals(false, viewData.batteryOk.get())
        assertEquals(true, viewData.bluetoothEnabled.get())
        assertEquals(false, viewData.networkConnected.get())

        ConnectivityState.setConnected(true)
        BluetoothAdapter.getDefaultAdapter().disable()
        // The adapter is turned off and the state change is broadcast as well; the idle below
        // delivers it to the screen.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewData.networkConnected.get())
        assertEquals(false, viewData.bluetoothEnabled.get())
        // With Bluetooth off, the screen no longer holds the cradle it was opened for.
        assertEquals(null, viewData.cradleDevice.get())
    }

    @Test
    fun aLanguageUpdateSendsOnlyThatLanguagesFileToTheEarbudsAndEndsFinished() {
        val screen = open(arrayOf(CynevoDevice.Type.Earbuds), Language.German)
        runUntil { screen.viewModel.devices.isNotEmpty() }
        assertEquals(listOf(Language.German), screen.viewModel.devices.map { it.language })
        // A language update lists exactly one item, the voice prompt file for German.
        assertEquals(UpdateFile.FileType.VoicePrompt, screen.viewModel.devices.single().type)

        // the start button
        (screen.binding as FragmentUpdateBinding).actionButton.performClick()
        // Waits for either end state, so a failed update shows up in the assertion below as Failed
        // instead of as a timeout.
        runUntil(60) { screen.viewModel.viewData.updateStatus.get() in listOf(UpdateState.Finished, UpdateState.Failed) }

        assertEquals(UpdateState.Finished, screen.viewModel.viewData.updateStatus.get())
        assertEquals(1, devices.earbuds.upgrade.taken.size)
        assertEquals(0, devices.cradle.upgrade.taken.size)
    }

    @Test
    fun backDuringTheUpdateAsksBeforeGoingHomeAndAfterAFailureGoesHomeAtOnce() {
        val screen = open(arrayOf(CynevoDevice.Type.Earbuds), Language.German)
        runUntil { screen.viewModel.devices.isNotEmpty() }
        val status = screen.viewModel.viewData.updateStatus
        // back is pressed while the files go to the earbuds, which then leave
        var startedOnBack: Intent? = Intent()
        status.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The callback fires on every status change. The guard lets it act only on the
                // first change to Update, before any dialog exists.
                if (status.get() == UpdateState.Update && startedOnBack != null && ShadowDialog.getLatestDialog() == null) {
                    screen.onBackPressed()
                    startedOnBack = shadowOf(screen).nextStartedActivity
                    devices.earbuds.goOutOfRange()
                }
            }
        })
        (screen.binding as FragmentUpdateBinding).actionButton.performClick()
        runUntil(60) { status.get() in listOf(UpdateState.Finished, UpdateState.Failed) }

        // The dialog that back opened during the update is still showing after the update has
        // failed.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(null, startedOnBack)
        assertEquals(UpdateState.Failed, status.get())
        // Confirming the dialog leaves for the home screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // once failed, back goes home without asking
        screen.onBackPressed()
        // No new dialog appears, so after the failure back goes home without asking.
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Masking with the flag checks that clear-top is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    @Test
    fun anUpdateOfBothDevicesSendsTheNewerFilesOfEachAndEndsFinishedThenGoesHome() {
        // as Home's update banner opens it for the stored product's earbuds and cradle
        val screen = open(arrayOf(CynevoDevice.Type.Earbuds, CynevoDevice.Type.Cradle))
        // The screen lists one item per model, so the wait ends once both the earbuds' and the
        // cradle's models appear.
        runUntil { screen.viewModel.devices.map { it.model }.toSet() == setOf("DP002E", "DP002C") }

        (screen.binding as FragmentUpdateBinding).actionButton.performClick()
        runUntil(60) { screen.viewModel.viewData.updateStatus.get() in listOf(UpdateState.Finished, UpdateState.Failed) }

        assertEquals(UpdateState.Finished, screen.viewModel.viewData.updateStatus.get())
        // the earbuds' host and baseband files, the cradle's firmware
        assertEquals(2, devices.earbuds.upgrade.taken.size)
        assertEquals(1, devices.cradle.upgrade.taken.size)
        (screen.binding as FragmentUpdateBinding).primaryButton.performClick()
        // After a finished update, the primary button goes to the home screen.
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
