package settings

import android.Manifest
import android.content.ComponentName
import android.os.Looper
import app.ble.BleScanner
import callback.InitCallback
import characteristic.CommandType
import com.sennheiser.tvclear.R
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.service.CynevoService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.device.DeviceStandIn
import java.time.Duration

/** Test helper: the SDK started against the stand-in devices, in range. */
class StandInSdk(earbudsV2: Boolean = false) {
    private val app = RuntimeEnvironment.getApplication()
    val devices = DeviceStandIn(app, earbudsV2)

    init {
        DeviceStandIn.hostSdkService(app)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        CynevoServices.init(app, R.raw.config_clarity, object : InitCallback {
            override fun onInitialized() {}
            override fun onPermissionsRequired(vararg permissions: String) {}
        })
        run(1)
        devices.comeInRange()
        run()
    }

    /**
     * Ten seconds of main-looper time by default; every task due in that span runs.
     */
    fun run(seconds: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Active mode, then the levels of Profile1..3, as the stand-in earbuds hold them. */
    fun modeAndLevels() = devices.earbuds.settings.getValue(CommandType.AudioConfiguration).toList().subList(5, 9).map { it.toInt() }

    /**
     * Same resets as PairingTest.tearDown; call it after each test so the next one finds no
     * service, earbuds, cradle or scanner left over.
     */
    fun stop() {
        CynevoServices.onServiceDisconnected(ComponentName(app, CynevoService::class.java))
        CynevoServices.connectedEarbuds.value = null
        CynevoServices.connectedCradle.value = null
        BleScanner.instance = null
    }
}
