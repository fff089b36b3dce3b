/*
 * Exercises the features of the connected earbuds and cradle through StandInSdk, which brings both
 * devices up connected. Each write leaves its bytes in the device's settings map, keyed by
 * CommandType, and the tests read them back. Calls are issued first; run() then passes simulated
 * time so the queued writes complete and their ResultCallback outcomes land in results. Assertions
 * compare whole byte lists, so the position of every value in a command matters. Several tests
 * then reboot or disconnect a device and check what the SDK reads back or refuses.
 */
package nl.cynevo.t4.device

import android.bluetooth.BluetoothAdapter
import app.gatt.characteristics.EqSettingsReader
import callback.ResultCallback
import characteristic.CommandType
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoEarbuds.AudioMode
import nl.cynevo.t4.device.CynevoEarbuds.ButtonFunction
import nl.cynevo.t4.device.CynevoEarbuds.TransparencyLevel
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import nl.cynevo.t4.device.feature.PlayToneFeature
import nl.cynevo.t4.platform.DeviceUpdater
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBluetoothGatt
import settings.StandInSdk

/** S6-S8, S11: the devices' features write their settings to the stand-in devices. */
@RunWith(RobolectricTestRunner::class)
class CynevoDeviceFeaturesTest {
    private lateinit var sdk: StandInSdk
    private val devices get() = sdk.devices
    /**
     * Outcome of every write in completion order. Tests compare the whole list, so its length also
     * counts the callbacks.
     */
    private val results = mutableListOf<Boolean>()
    private val result = object : ResultCallback {
        override fun onResult(success: Boolean) {
            results += success
        }
    }

    /**
     * Every test calls this first. tearDown reads the lateinit sdk, so a test that never connects
     * would fail there.
     */
    private fun connect(earbudsV2: Boolean = false) {
        sdk = StandInSdk(earbudsV2)
    }

    @After
    fun tearDown() = sdk.stop()

    private fun run(seconds: Long = 10) = sdk.run(seconds)

    private fun earbuds() = CynevoServices.connectedEarbuds.value!!

    /**
     * The last bytes the earbuds hold for a command; getValue throws if that command was never
     * stored.
     */
    private fun setting(type: CommandType) = devices.earbuds.settings.getValue(type).toList()

    /**
     * toByte keeps the low eight bits, so 0xE8 becomes -24, which matches the signed byte the
     * device stores.
     */
    private fun bytes(vararg values: Int) = values.map { it.toByte() }

    @Test
    fun earbudSettingsAreWrittenAndReadBackAfterARestart() {
        connect()
        val earbuds = earbuds()
        // Read on connecting: the levels of the three audio modes, the hearing profile, the buttons
        assertEquals(listOf(TransparencyLevel.Level2, TransparencyLevel.Level4, TransparencyLevel.Level6),
            listOf(earbuds.transparencyLevel, earbuds.lastTransparencyLevel, earbuds.pendingTransparencyLevel))
        assertEquals(CynevoEarbuds.QualaTia.G1, earbuds.qualaTia)
        assertEquals(CynevoEarbuds.Earbud.Left, earbuds.getEarbudSide())

        earbuds.setTransparencyLevel(AudioMode.Profile2, TransparencyLevel.Level7, result)
        run(1)
        // The level bytes 2, 4, 6 follow the three audio modes. Setting Profile2 to Level7 changes
        // only the middle one, to 7.
        assertEquals(bytes(0, 0, 0, 1, 0, 0, 2, 7, 6, 1), setting(CommandType.AudioConfiguration))
        earbuds.setVoicePromptPreference(CynevoEarbuds.VoicePromptPreference.Off, result)
        earbuds.setOutInEarDetectPreference(CynevoEarbuds.OutInEarDetectPreference.Disabled, result)
        run(1)
        earbuds.setQualaTia(CynevoEarbuds.QualaTia.G3, result)
        val buttons = earbuds.copyButtonConfiguration()
        buttons.doubleTapLeft = ButtonFunction.VoiceAssistant
        // copyButtonConfiguration hands out a copy: editing it leaves the earbuds' configuration
        // unchanged until setButtonConfiguration is called.
        assertEquals(ButtonFunction.NextTrack, earbuds.buttonConfiguration.doubleTapLeft)
        earbuds.setButtonConfiguration(buttons, result)
        run(1)

        // Five writes succeeded: transparency, voice prompt, in-ear detection, QualaTia and
        // buttons.
        assertEquals(List(5) { true }, results)
        // The last byte follows QualaTia, 1 for G1 and now 3 for G3. The fourth byte went from 1
        // to 0 with the preference changes.
        assertEquals(bytes(0, 0, 0, 0, 0, 0, 2, 7, 6, 3), setting(CommandType.AudioConfiguration))
        // The auto-off timers read on connecting (300, 600, 1800 s) are sent back unchanged.
        assertEquals(bytes(0, 0x2C, 1, 0x58, 2, 0x08, 0x07), setting(CommandType.DeviceConfiguration))
        assertEquals(bytes(0, 0, 0, 0, 2, 5, 0, 0, 1, 1), setting(CommandType.ButtonConfiguration))

        // The reboot drops the connection. On reconnecting, the SDK builds a new earbuds object
        // from what it reads, so the values below show what the device kept.
        earbuds.reboot()
        run()
        val restarted = earbuds()
        assertNotSame(earbuds, restarted)
        assertEquals(TransparencyLevel.Level7, restarted.lastTransparencyLevel)
        assertEquals(CynevoEarbuds.VoicePromptPreference.Off, restarted.voicePromptPreference)
        assertEquals(CynevoEarbuds.OutInEarDetectPreference.Disabled, restarted.outInEarDetectPreference)
        assertEquals(CynevoEarbuds.QualaTia.G3, restarted.qualaTia)
        assertEquals(buttons, restarted.buttonConfiguration)
        // The timers are not taken for battery levels.
        assertEquals(90, restarted.leftBatteryLevel)
    }

    @Test
    fun findMyDeviceIsSetOnTheEarbudsAndTheCradle() {
        connect()
        val cradle = CynevoServices.connectedCradle.value!!
        earbuds().setFindMyDeviceState(CynevoDevice.FindMyDeviceState.LeftEnabled, result)
        cradle.setFindMyDeviceState(CynevoDevice.FindMyDeviceState.RightEnabled, result)
        run(1)

        // Both commands hold the single byte 1 here, while the two objects report different
        // states.
        assertEquals(listOf(true, true), results)
        assertEquals(bytes(1), setting(CommandType.FindMyDevice))
        assertEquals(bytes(1), devices.cradle.settings.getValue(CommandType.FindMyDevice).toList())
        assertEquals(CynevoDevice.FindMyDeviceState.LeftEnabled, earbuds().findMyDeviceState)
        assertEquals(CynevoDevice.FindMyDeviceState.RightEnabled, cradle.findMyDeviceState)
        // Stored, not sent again
        assertEquals(1, devices.earbuds.writes.count { it.first == CommandType.FindMyDevice })
    }

    @Test
    fun devicesRebootAndComeBackAndTheCradleEjectsDockedEarbuds() {
        connect()
        val earbuds = earbuds()
        earbuds.reboot()
        CynevoServices.connectedCradle.value!!.reboot()
        run()
        // Each device counted one reboot, and the earbuds object is replaced once they are back.
        assertEquals(listOf(1, 1), listOf(devices.earbuds.reboots, devices.cradle.reboots))
        assertNotSame(earbuds, earbuds())

        // Docking the earbuds shows on the cradle as BothDocked. Ejecting brings
        // devices.earbuds.docking to 0 and the cradle status to None.
        devices.earbuds.dock()
        run(1)
        val cradle = CynevoServices.connectedCradle.value!!
        assertEquals(CynevoDevice.DockingStatus.BothDocked, cradle.dockingStatus)
        cradle.ejectEarbuds(result)
        run(1)
        assertEquals(listOf(true), results)
        assertEquals(0, devices.earbuds.docking)
        assertEquals(CynevoDevice.DockingStatus.None, cradle.dockingStatus)
    }

    @Test
    fun featuresComeFromTheCharacteristicsTheDevicesServe() {
        connect()
        val earbuds = earbuds()
        // The earbuds get every feature type except EjectEarbuds, and the cradle gets only three.
        assertEquals(
            FeatureType.values().toSet() - FeatureType.EjectEarbuds,
            earbuds.deviceFeatureMap.keys
        )
        assertEquals(
            setOf(FeatureType.EjectEarbuds, FeatureType.SetFindMyDeviceState, FeatureType.Reboot),
            CynevoServices.connectedCradle.value!!.deviceFeatureMap.keys
        )

        // Features without a public call, through the registry
        @Suppress("UNCHECKED_CAST")
        fun <T> feature(type: FeatureType) = earbuds.deviceFeatureMap.getValue(type) as BaseFeature<T, *>
        assertEquals("Earbuds", earbuds.deviceName)
        // Three writes go out, the looper runs, then six more follow; the nine callbacks are
        // checked together below.
        feature<String>(FeatureType.SetDeviceName)("Den", result)
        feature<Int>(FeatureType.SetInactivityAutoOffTimer)(7200, result)
        feature<Int>(FeatureType.SetHfpVolume)(100, result)
        run(1)
        feature<CynevoEarbuds.PlayerStatus>(FeatureType.SetPlayerStatus)(CynevoEarbuds.PlayerStatus.Pause, result)
        feature<PlayToneFeature.PlayToneParams>(FeatureType.PlayTone)(PlayToneFeature.PlayToneParams(1000, 300), result)
        feature<CynevoEarbuds.AudioProfileConfiguration>(FeatureType.ConfigureAudioProfile)(
            CynevoEarbuds.AudioProfileConfiguration(AudioMode.Profile2, 0x1000000, arrayListOf(
                CynevoEarbuds.AudioProfileConfiguration.Biquad(1, 2, 3, 4, -5)
            )), result
        )
        // The paired-device list was read on connecting: the phone at index 0 and the tablet at
        // index 1.
        val tablet = CynevoEarbuds.PairedDevice(1, "Tablet", false)
        assertEquals(listOf(CynevoEarbuds.PairedDevice(0, "Phone", true), tablet), earbuds.pairedDevices)
        feature<Unit>(FeatureType.DisconnectPairedDevice)(Unit, result)
        feature<CynevoEarbuds.PairedDevice>(FeatureType.DeletePairedDevice)(tablet, result)
        val band = CynevoEarbuds.EqSettings.Band(1000, 8, -3)
        val eq = CynevoEarbuds.EqSettings(-6, band, band, band, band, band)
        feature<CynevoEarbuds.EqSettings>(FeatureType.EqSettings)(eq, result)
        run(1)

        assertEquals(List(9) { true }, results)
        // The equalizer is kept as sent, and read back from the earbuds as it was written.
        assertEquals(eq, earbuds.eqSettings)
        // A fresh EarbudsFactory and a Robolectric shadow GATT pass the stored EQ bytes through
        // EqSettingsReader, so the written bytes decode back to the same settings.
        val read = CynevoEarbuds.EarbudsFactory()
        val gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"))
        EqSettingsReader(gatt).apply(devices.earbuds.settings.getValue(CommandType.EqSettings), read)
        assertEquals(eq, read.earbuds.eqSettings)
        assertEquals("Den", String(devices.earbuds.settings.getValue(CommandType.DeviceName)))
        assertEquals("Den", earbuds.deviceName)
        // After the disconnect and the delete, the first slot holds the phone with false and the
        // second slot is empty.
        assertEquals(listOf("Phone" to false, null), devices.earbuds.pairedPhones.take(2))
        // The timer is sent within 0..3600 s.
        assertEquals(bytes(1, 0x2C, 1, 0x58, 2, 0x10, 0x0E), setting(CommandType.DeviceConfiguration))
        // Volume 100 of 0..100 is 15 of the earbuds' 0..15; the other values go back as read.
        assertEquals(bytes(0, 16, 15, 16, 50), setting(CommandType.AudioStatus))
        assertEquals(100, earbuds.rightFirmwareVersion)
        // 1000 goes out as 0x03E8, low byte first.
        assertEquals(bytes(0xE8, 3, 0, 1), setting(CommandType.PlayTone))
        // After the first byte, 0x1000000 does not fit in three bytes and goes out as 0xFF 0xFF
        // 0xFF. The biquad values follow at three bytes each, low byte first, and -5 goes out as
        // zeros.
        assertEquals(
            bytes(1, 0xFF, 0xFF, 0xFF, 1, 0, 0, 2, 0, 0, 3, 0, 0, 4, 0, 0, 0, 0, 0),
            setting(CommandType.AudioProfile)
        )
    }

    @Test
    fun v2EarbudsTakeTheSameSettingsThroughTheV2Configuration() {
        connect(earbudsV2 = true)
        val earbuds = earbuds()
        // Volume 8 of 0..15 and balance -6 of -12..12, in the app's ranges
        assertEquals(listOf(53, -50), listOf(earbuds.leftSignalLevel, earbuds.rightSignalLevel))

        earbuds.setVoicePromptPreference(CynevoEarbuds.VoicePromptPreference.Off, result)
        run(1)
        earbuds.setOutInEarDetectPreference(CynevoEarbuds.OutInEarDetectPreference.Disabled, result)
        val buttons = earbuds.copyButtonConfiguration()
        buttons.singleTapRight = ButtonFunction.MicMuteToggle
        earbuds.setButtonConfiguration(buttons, result)
        run(1)

        // Three writes succeeded: voice prompt, in-ear detection and buttons.
        assertEquals(listOf(true, true, true), results)
        // Volume and balance go back as they came.
        assertEquals(bytes(0, 0, 0, 0, 8, -6), setting(CommandType.DeviceConfigurationV2))
        assertEquals(bytes(0, 0, 0, 0, 4, 5, 0, 0, 1, 12), setting(CommandType.ButtonConfigurationV2))
    }

    @Test
    fun writesFailWhenRefusedWhileUpdatingAndOnceTheEarbudsAreGone() {
        connect()
        val earbuds = earbuds()
        // First failure: the device refuses the write, so the callback gets false and the kept
        // values stay as they were.
        devices.earbuds.refusingWrites = true
        earbuds.setQualaTia(CynevoEarbuds.QualaTia.G4, result)
        run(1)
        devices.earbuds.refusingWrites = false
        // The write count before the next two attempts. Neither the write blocked by the updater
        // nor the one after disconnection adds to it.
        val written = devices.earbuds.writes.size
        // While an update is reported for the earbuds, the write fails at once. The updater is
        // cleared right after, so it blocks no later call.
        earbuds.sdkManager.updateService = object : DeviceUpdater {
            override fun isUpdatingDevice(deviceType: CynevoDevice.Type?) = deviceType == CynevoDevice.Type.Earbuds
        }
        earbuds.setQualaTia(CynevoEarbuds.QualaTia.G4, result)
        earbuds.sdkManager.updateService = null

        // Third failure: the earbuds are gone, so the transparency write fails without reaching
        // the device.
        devices.earbuds.goOutOfRange()
        run(1)
        earbuds.setTransparencyLevel(AudioMode.Profile1, TransparencyLevel.Level5, result)
        run(1)

        assertEquals(listOf(false, false, false), results)
        assertEquals(written, devices.earbuds.writes.size)
        // The device still holds the bytes read on connecting, and the object keeps G1 and Level2,
        // so no failed write changed anything.
        assertEquals(bytes(0, 0, 0, 1, 0, 0, 2, 4, 6, 1), setting(CommandType.AudioConfiguration))
        assertEquals(CynevoEarbuds.QualaTia.G1, earbuds.qualaTia)
        assertEquals(TransparencyLevel.Level2, earbuds.transparencyLevel)
    }
}
