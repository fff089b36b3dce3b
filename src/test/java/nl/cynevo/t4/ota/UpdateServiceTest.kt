/*
 * Runs a firmware update of the connected cradle end to end. setUp hosts the SDK and the update
 * service and connects the DeviceStandIn devices with permissions granted. It also registers a
 * listener that records each state change once, every error code and the latest progress. The
 * firmware is downloaded from the test web API server over real HTTP, so update() alternates
 * simulated looper time with short real sleeps until the update finishes or fails. Tests then
 * compare the recorded sequence with what the cradle took, wrote and rebooted.
 */
package nl.cynevo.t4.ota

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.ble.BleScanner
import app.update.NotificationParams
import app.update.UpdateErrorCode
import app.update.UpdateFile
import app.update.UpdateListener
import app.update.UpdateState
import callback.InitCallback
import com.sennheiser.tvclear.R
import network.api.WebApiTestSupport
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.service.CynevoService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceStandIn
import java.net.URL
import java.security.MessageDigest
import java.time.Duration

/** S10: update files are downloaded from the web API stand-in, checked and written to the cradle. */
@RunWith(RobolectricTestRunner::class)
class UpdateServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var devices: DeviceStandIn
    private lateinit var service: UpdateService
    private val heard = mutableListOf<Any>()
    private var progress = 0
    /**
     * A hook that runs when the update reaches UpdateState.Update, so a test can act while the
     * file is being written.
     */
    private var whenWriting: () -> Unit = {}

    @Before
    fun setUp() {
        devices = DeviceStandIn(app)
        DeviceStandIn.hostSdkService(app)
        service = DeviceStandIn.hostUpdateService(app)
        service.updateListeners += object : UpdateListener {
            override fun onStatusChanged(status: UpdateState) {
                // Consecutive reports of the same state are kept once, so heard lists each step a
                // single time.
                if (heard.lastOrNull() != status) heard += status
                if (status == UpdateState.Update) whenWriting()
            }

            override fun onProgress(progress: Int) {
                this@UpdateServiceTest.progress = progress
            }

            override fun onError(errorCode: UpdateErrorCode) {
                heard += errorCode
            }
        }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        CynevoServices.init(app, R.raw.config_clarity, object : InitCallback {
            override fun onInitialized() {}
            override fun onPermissionsRequired(vararg permissions: String) {}
        })
        CynevoServices.handleAllPermissionsGranted()
        run(1)
        devices.comeInRange()
        run(10)
    }

    @After
    fun tearDown() {
        CynevoServices.onServiceDisconnected(ComponentName(app, CynevoService::class.java))
        CynevoServices.connectedEarbuds.value = null
        CynevoServices.connectedCradle.value = null
        BleScanner.instance = null
    }

    private fun run(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Starts the update as the update screen does and runs until it ends (the download is real HTTP). */
    private fun update(file: UpdateFile) {
        CynevoServices.connectedCradle.value!!.sdkManager.startUpdate(arrayListOf(file), params())
        // Up to 500 rounds of one simulated second plus 10 ms of real time let the download thread
        // progress. Once Finished or Failed is heard, five more seconds let the last tasks run.
        repeat(500) {
            if (heard.any { it == UpdateState.Finished || it == UpdateState.Failed }) return run(5)
            run(1)
            Thread.sleep(10)
        }
    }

    private fun params() = NotificationParams(
        android.R.drawable.stat_sys_download, "Updating", "Updated", "Update failed", "Done", "Try again", "updates",
        PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
    )

    private fun served(version: String): Pair<String, ByteArray> {
        // Registers the firmware on the server and downloads it once here, so the test knows its
        // exact bytes and their SHA-256.
        val url = WebApiTestSupport.server.addFirmware("DP002C", "cradle", version, "OTATEST", null, null)
        return url to URL(url).readBytes()
    }

    /**
     * Lower-case hex of the digest, two characters per byte.
     */
    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

    @Test
    fun aServedFirmwareReachesTheCradleWholeAndTheUpdateFinishes() {
        val (url, bytes) = served("9.0.0")
        update(UpdateFile(CynevoDevice.Type.Cradle, "DP002C", Uri.parse(url), sha256(bytes), UpdateFile.FileType.Firmware))

        assertEquals(
            listOf(UpdateState.Download, UpdateState.Verify, UpdateState.Prepare, UpdateState.Update, UpdateState.Finished),
            heard
        )
        // Progress ends at 100. The cradle took the file once, byte for byte, for model DP002C,
        // and then rebooted once.
        assertEquals(100, progress)
        assertEquals(1, devices.cradle.upgrade.taken.size)
        assertArrayEquals(bytes, devices.cradle.upgrade.taken.single())
        assertEquals("DP002C", devices.cradle.upgrade.model)
        assertEquals(1, devices.cradle.reboots)
        // The final notification carries the success title passed in params().
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(4919)
        assertEquals("Updated", notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun aFileWithAWrongHashFailsBeforeAnythingIsWritten() {
        val (url, _) = served("9.0.1")
        update(UpdateFile(CynevoDevice.Type.Cradle, "DP002C", Uri.parse(url), "00".repeat(32), UpdateFile.FileType.Firmware))

        // Verification fails after the download and is reported as DownloadError. No part of the
        // file reaches the cradle, and no UpgradeControlPoint write is made.
        assertEquals(listOf(UpdateState.Download, UpdateState.Verify, UpdateState.Failed, UpdateErrorCode.DownloadError), heard)
        assertEquals(0, devices.cradle.upgrade.taken.size)
        assertEquals(0, devices.cradle.writes.count { it.first == characteristic.CommandType.UpgradeControlPoint })
    }

    @Test
    fun theCradleLeavingDuringTheUpdateFailsIt() {
        val (url, bytes) = served("9.0.2")
        // The cradle leaves as soon as writing starts.
        whenWriting = { devices.cradle.goOutOfRange() }
        update(UpdateFile(CynevoDevice.Type.Cradle, "DP002C", Uri.parse(url), sha256(bytes), UpdateFile.FileType.Firmware))

        // The error code comes right after the Failed state, and the cradle kept none of the file.
        assertEquals(UpdateErrorCode.UnexpectedDisconnect, heard.last())
        assertEquals(UpdateState.Failed, heard[heard.size - 2])
        assertEquals(0, devices.cradle.upgrade.taken.size)
    }
}
