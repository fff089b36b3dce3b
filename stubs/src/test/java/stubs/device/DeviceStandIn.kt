/*
 * Stand-in for the devices the app talks to: a pair of earbuds and their charging cradle, placed
 * at the Android Bluetooth boundary under Robolectric (adapter, bonded and scanned devices, GATT
 * services and characteristics through Robolectric's Bluetooth shadows). Each device advertises
 * while it is in range and not connected, serves the GATT services that the SDK reads, writes and
 * listens to, and keeps a state (battery, docking, earbud addresses, statistics, event log, the
 * settings the SDK writes, find my device, reboots) that the SDK's writes change and that reads and
 * notifications report. The earbuds come in two generations: V1 (audio configuration and status,
 * device and button configuration) or V2 (the V2 device and button configuration). It is not the devices'
 * firmware: it answers the SDK's protocol from that state, written from the SDK's own code.
 * Each device also answers the phone's classic discovery while it advertises and takes firmware
 * updates on its upgrade control point ([Upgrade]; after a reboot it runs the version of the
 * firmware image it took); [ShadowBondingDevice] stands in for the phone's bonding (the system's
 * bond dialog).
 */
package stubs.device

import android.app.Application
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import characteristic.CharacteristicGroup
import characteristic.CommandType
import nl.cynevo.t4.ota.UpdateService
import nl.cynevo.t4.service.CynevoService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowBluetoothDevice
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.zip.CRC32
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The earbuds and the cradle of one household, installed on the Robolectric Bluetooth adapter. */
class DeviceStandIn(val context: Context, val earbudsV2: Boolean = false) {
    val adapter: BluetoothAdapter =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    val earbuds = EarbudsStandIn(this)
    val cradle = CradleStandIn(this)

    init {
        shadowOf(adapter).setEnabled(true)
        // The earbuds were paired with the phone before.
        shadowOf(adapter).setBondedDevices(setOf(earbuds.device))
    }

    /** Both devices come into range: the cradle advertises; the earbuds once they leave it. */
    fun comeInRange() {
        cradle.inRange = true
        earbuds.inRange = true
        cradle.advertise()
        earbuds.advertise()
    }

    /** The phone's Bluetooth went off: the open connections drop; the devices stay in range, unheard until it is on. */
    fun bluetoothOff() {
        earbuds.linkLost()
        cradle.linkLost()
    }

    /** The user forgets the earbuds in the phone's Bluetooth settings: the system removes their bond (and broadcasts it). */
    fun forgetEarbuds() {
        shadowOf(adapter).setBondedDevices(adapter.bondedDevices - earbuds.device)
        earbuds.device.removeBond()
    }

    internal fun scanCallbacks(): Set<ScanCallback> =
        adapter.bluetoothLeScanner?.let { shadowOf(it).scanCallbacks } ?: emptySet()

    companion object {
        const val EARBUDS_MODEL = "DP002E"
        const val CRADLE_MODEL = "DP002C"
        // The company id that both devices' advertising data starts with
        val COMPANY_ID = byteArrayOf(0xFF.toByte(), 0xFF.toByte())
        const val EARBUDS_KEY = "c7f60cd866cb542f5c5db08f259e9cfaa6ef4261d3793549ebcc3deb5d3e67f5"
        const val CRADLE_KEY = "a7eaa2f15a31de67b375d04f535de30c2375d0603cb050c64a8a372c6bccf057"

        /**
         * Robolectric binds a service only to a binder it is handed: this hosts the SDK's service
         * (created as the system would) for CynevoServices.init's bindService.
         */
        fun hostSdkService(application: Application): CynevoService = host(application, CynevoService::class.java)

        /** The SDK's firmware update service, hosted as its main service is, for SdkManager.startUpdate's bindService. */
        fun hostUpdateService(application: Application): UpdateService = host(application, UpdateService::class.java)

        private fun <S : Service> host(application: Application, cls: Class<S>): S {
            val service = Robolectric.buildService(cls).create().get()
            val intent = Intent(application, cls)
            shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                intent, ComponentName(application, cls), service.onBind(intent)
            )
            return service
        }
    }
}

/**
 * One GATT peripheral: advertising, the connection (its answers arrive later on the main looper,
 * as over the air), authentication and the characteristics with their values.
 */
abstract class PeripheralStandIn(
    protected val home: DeviceStandIn,
    address: String,
    val model: String,
    val serial: String,
    firmware: String,
    private val keyHex: String,
    /** The class of device that a classic discovery reports. */
    deviceClass: Int = BluetoothClass.Device.Major.UNCATEGORIZED
) {
    val device: BluetoothDevice = home.adapter.getRemoteDevice(address)
    /** The firmware version it runs: a whole firmware image taken is run from the next reboot on. */
    var firmware = firmware
        private set
    var inRange = false
    var gatt: BluetoothGatt? = null
        private set
    private var link: BluetoothGattCallback? = null
    var authenticated = false
        private set
    val upgrade = Upgrade()
    /** Every value the SDK wrote, in order, with its characteristic. */
    val writes = mutableListOf<Pair<CommandType, ByteArray>>()
    /** The value each settings characteristic holds: what the SDK wrote last, else the factory value. */
    val settings = HashMap<CommandType, ByteArray>()
    var reboots = 0
        private set
    /** While set, the device refuses every write (GATT_WRITE_NOT_PERMITTED) and keeps its state. */
    var refusingWrites = false

    protected val handler = Handler(Looper.getMainLooper())
    private val characteristics = HashMap<CommandType, Characteristic>()
    private val services: List<BluetoothGattService>

    init {
        val layout = serviceLayout() + (CharacteristicGroup.Upgrade to listOf(CommandType.UpgradeControlPoint))
        services = layout.map { (group, types) ->
            BluetoothGattService(group.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).also { service ->
                types.forEach { type ->
                    val characteristic = Characteristic(type)
                    characteristics[type] = characteristic
                    service.addCharacteristic(characteristic)
                }
            }
        }
        shadowOf(device).setGattConnectionInterceptor { newGatt -> accept(newGatt) }
        shadowOf(device).setName(model)
        val parcel = Parcel.obtain().apply { writeInt(deviceClass); setDataPosition(0) }
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel))
    }

    /** The services and characteristics this device serves. */
    protected abstract fun serviceLayout(): Map<CharacteristicGroup, List<CommandType>>

    /** The value of a read of [type], from the current state. */
    protected abstract fun read(type: CommandType): ByteArray

    /** A value the SDK wrote to [type]; changes the state. */
    protected abstract fun write(type: CommandType, value: ByteArray)

    /** Whether the device advertises now (besides being in range and unconnected). */
    protected open fun advertising(): Boolean = true

    /** Manufacturer specific data of the advertising: company id, model name, then extra bytes. */
    protected open fun manufacturerData(): ByteArray = DeviceStandIn.COMPANY_ID + model.toByteArray()

    /** Sends one advertising packet to the running scans, and again every second after it. */
    fun advertise() {
        handler.removeCallbacks(advertiser)
        if (inRange && !handler.hasCallbacks(inquiry)) handler.postDelayed(inquiry, 1000)
        if (!inRange || gatt != null || !advertising()) return
        val data = manufacturerData()
        val record = byteArrayOf(2, 0x01, 0x06, (data.size + 1).toByte(), 0xFF.toByte()) + data
        val result = ScanResult(device, ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos())
        // (a phone whose Bluetooth is off hears none)
        if (home.adapter.isEnabled) home.scanCallbacks().toList().forEach { it.onScanResult(ScanSettingsCallbackType, result) }
        handler.postDelayed(advertiser, 1000)
    }

    private val advertiser = Runnable { advertise() }

    /** Answers the phone's classic discovery once a second while in range, if it advertises. */
    private val inquiry: Runnable = Runnable {
        if (home.adapter.isDiscovering && advertising()) home.context.sendBroadcast(
            Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_CLASS, device.bluetoothClass)
        )
        if (inRange) handler.postDelayed(inquiry, 1000)
    }

    /** Restarts after answering the write: the connection drops and the device advertises again. */
    protected fun reboot() {
        reboots++
        upgrade.installed?.let { firmware = it }
        handler.postDelayed({ gatt?.let { link?.onConnectionStateChange(it, 19, BluetoothProfile.STATE_DISCONNECTED) } }, 50)
    }

    /** The device leaves range: an open connection drops. */
    fun goOutOfRange() {
        inRange = false
        handler.removeCallbacks(advertiser)
        linkLost()
    }

    /** An open connection drops (status 8, the link's timeout). */
    fun linkLost() {
        gatt?.let { dropped -> link?.onConnectionStateChange(dropped, 8, BluetoothProfile.STATE_DISCONNECTED) }
    }

    private fun accept(newGatt: BluetoothGatt) {
        if (!inRange) return
        val shadow = shadowOf(newGatt)
        val sdkCallback = shadow.gattCallback
        val async = AsyncLink(sdkCallback)
        shadow.setGattCallback(async)
        services.forEach { shadow.addDiscoverableService(it) }
        gatt = newGatt
        link = async
        authenticated = false
        characteristics.values.forEach { it.notifying = false }
        handler.removeCallbacks(advertiser)
        handler.post { newGatt.connect() }
    }

    private fun connectionEnded() {
        gatt = null
        link = null
        authenticated = false
        handler.postDelayed(advertiser, 1000)
    }

    /** Notifies [type]'s current value (or [value]) when the SDK turned its notifications on. */
    protected fun notify(type: CommandType, value: ByteArray = read(type)) {
        val characteristic = characteristics[type] ?: return
        val connected = gatt ?: return
        if (!characteristic.notifying) return
        // Sent after the answer to the write that caused it
        handler.postDelayed({
            val callback = link ?: return@postDelayed
            characteristic.outgoing = value
            callback.onCharacteristicChanged(connected, characteristic, value)
            characteristic.outgoing = null
        }, 20)
    }

    private fun authenticate(value: ByteArray) {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(keyHex.chunked(2).map { it.toInt(16).toByte() }.toByteArray(), "HmacSHA256"))
        authenticated = mac.doFinal(serial.toByteArray()).contentEquals(value)
        if (!authenticated) {
            // A wrong access code ends the session.
            gatt?.let { handler.post { it.disconnect() } }
        }
    }

    private inner class Characteristic(val type: CommandType) : BluetoothGattCharacteristic(
        type.uuid,
        PROPERTY_READ or PROPERTY_WRITE or PROPERTY_NOTIFY,
        PERMISSION_READ or PERMISSION_WRITE
    ) {
        var outgoing: ByteArray? = null
        var notifying = false

        init {
            addDescriptor(object : BluetoothGattDescriptor(CCCD, PERMISSION_READ or PERMISSION_WRITE) {
                override fun setValue(value: ByteArray?): Boolean {
                    notifying = value != null && value.contentEquals(ENABLE_NOTIFICATION_VALUE)
                    return super.setValue(value)
                }
            })
        }

        override fun getValue(): ByteArray = outgoing ?: when {
            // Before authentication only the device information answers.
            !authenticated && type !in DEVICE_INFORMATION -> ByteArray(0)
            else -> read(type)
        }

        override fun setValue(value: ByteArray?): Boolean {
            if (value == null) return false
            writes += type to value
            if (refusingWrites) return true
            if (type == CommandType.Authentication) authenticate(value)
            else if (authenticated && !upgrade.take(type, value)) write(type, value)
            return true
        }
    }

    /** Hands the SDK each answer later on the main looper, as a radio link does. */
    private inner class AsyncLink(private val sdk: BluetoothGattCallback) : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && this@PeripheralStandIn.gatt == gatt) connectionEnded()
            handler.post { sdk.onConnectionStateChange(gatt, status, newState) }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            handler.post { sdk.onServicesDiscovered(gatt, status) }
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            handler.post { sdk.onCharacteristicRead(gatt, c, value, status) }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            handler.post { @Suppress("DEPRECATION") sdk.onCharacteristicRead(gatt, c, status) }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
            val answer = if (refusingWrites) BluetoothGatt.GATT_WRITE_NOT_PERMITTED else status
            handler.post { sdk.onCharacteristicWrite(gatt, c, answer) }
        }

        @Deprecated("Deprecated in Java")
        override fun onDescriptorWrite(gatt: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
            handler.post { sdk.onDescriptorWrite(gatt, d, status) }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            handler.post { sdk.onMtuChanged(gatt, mtu, status) }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray) {
            sdk.onCharacteristicChanged(gatt, c, value)
        }
    }

    companion object {
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        const val ScanSettingsCallbackType = 1
        val DEVICE_INFORMATION = setOf(CommandType.ModelName, CommandType.FirmwareRevision, CommandType.PrimarySerialNumber)

        fun text(value: String) = value.toByteArray()

        /** Little-endian 4-byte values. */
        fun ints(values: List<Int>) = values.flatMap { v -> (0 until 4).map { (v shr (8 * it)).toByte() } }.toByteArray()

        /** An address's bytes, least significant first, as the devices send them. */
        fun addressBytes(address: String) = address.split(':').map { it.toInt(16).toByte() }.reversed().toByteArray()
    }
}

/**
 * The upgrade control point: the image being written (opcode 1 marker with the file type, 2 header
 * with size and board model id, 3 data packets, 4 the CRC-32 of the image) and the images taken
 * whole (size and CRC right).
 */
class Upgrade {
    var fileType = 0
        private set
    var model = ""
        private set
    private var size = 0
    private val image = ByteArrayOutputStream()
    val taken = mutableListOf<ByteArray>()
    /** The version (its header's "FW:") of the last whole firmware image (file type 1) taken. */
    var installed: String? = null
        private set

    /** Takes a write of an update; false for the other characteristics. */
    fun take(type: CommandType, value: ByteArray): Boolean {
        if (type != CommandType.UpgradeControlPoint) return false
        when (value[0].toInt()) {
            1 -> {
                fileType = value[1].toInt()
                image.reset()
            }
            2 -> {
                size = int(value, 2)
                model = String(value, 6, value.size - 6)
            }
            3 -> image.write(value, 1, value.size - 1)
            4 -> {
                val bytes = image.toByteArray()
                if (bytes.size == size && CRC32().apply { update(bytes) }.value.toInt() == int(value, 1)) {
                    taken += bytes
                    if (fileType == 1) Regex("FW:(\\S+)").find(String(bytes, Charsets.US_ASCII))?.let { installed = it.groupValues[1] }
                }
            }
        }
        return true
    }

    private fun int(value: ByteArray, at: Int) = (0 until 4).sumOf { (value[at + it].toInt() and 0xFF) shl (8 * it) }
}

/** Statistics pages and the event log, kept as the diagnostics service reports them. */
class Diagnostics(pageCount: Int) {
    val pages = List(pageCount) { MutableList(4) { 0 } }
    val eventLog = mapOf(1 to mutableListOf<Int>(), 2 to mutableListOf())

    /** Counts [counter] on every page and logs [event] for both earbuds. */
    fun record(counter: Int, event: Int) {
        pages.forEach { it[counter] = it[counter] + 1 }
        eventLog.values.forEach { it += event }
    }

    fun clear() = pages.forEach { page -> page.indices.forEach { page[it] = 0 } }

    /** Chunk 1 or 2 of a page: its first or its second half. */
    fun chunk(page: Int, chunk: Int): List<Int> {
        val values = pages[page - 1]
        return if (chunk == 1) values.take(values.size / 2) else values.drop(values.size / 2)
    }
}

class CradleStandIn(home: DeviceStandIn) : PeripheralStandIn(
    home, "C0:11:22:33:44:55", DeviceStandIn.CRADLE_MODEL, "CR0001234567", "2.1.0", DeviceStandIn.CRADLE_KEY
) {
    var batteryLevel = 80
    var wired = true
    val diagnostics = Diagnostics(1)

    /** Battery or docking changed; a connected SDK that listens is told. */
    fun statusChanged() = notify(CommandType.BatteryLevel)

    override fun serviceLayout() = mapOf(
        CharacteristicGroup.DeviceInformation to listOf(CommandType.ModelName, CommandType.FirmwareRevision, CommandType.PrimarySerialNumber),
        CharacteristicGroup.Authentication to listOf(CommandType.Authentication),
        CharacteristicGroup.AppCommunication to listOf(
            CommandType.BatteryLevel, CommandType.LeftEarbudBda, CommandType.RightEarbudBda, CommandType.EjectEarbuds,
            CommandType.FindMyDevice, CommandType.Reboot
        ),
        CharacteristicGroup.Diagnostics to listOf(CommandType.DiagnosticsControlPoint)
    )

    override fun read(type: CommandType): ByteArray = when (type) {
        CommandType.ModelName -> text(model)
        CommandType.FirmwareRevision -> text(firmware)
        CommandType.PrimarySerialNumber -> text(serial)
        CommandType.BatteryLevel -> byteArrayOf(
            home.earbuds.leftBattery.toByte(), home.earbuds.rightBattery.toByte(), batteryLevel.toByte(),
            (home.earbuds.docking or (if (wired) 4 else 8)).toByte()
        )
        CommandType.LeftEarbudBda -> addressBytes(home.earbuds.leftAddress)
        CommandType.RightEarbudBda -> addressBytes(home.earbuds.rightAddress)
        else -> settings[type] ?: ByteArray(0)
    }

    override fun write(type: CommandType, value: ByteArray) {
        when (type) {
            CommandType.EjectEarbuds -> {
                diagnostics.record(0, 1)
                home.earbuds.leaveCradle()
            }
            CommandType.DiagnosticsControlPoint -> when (value[0].toInt()) {
                1 -> notify(type, ints(diagnostics.chunk(1, value[1].toInt())))
                2 -> diagnostics.clear()
            }
            CommandType.Reboot -> reboot()
            else -> settings[type] = value
        }
    }
}

class EarbudsStandIn(home: DeviceStandIn) : PeripheralStandIn(
    home, "E0:AA:BB:CC:DD:01", DeviceStandIn.EARBUDS_MODEL, "EB0005678", "1.4.2", DeviceStandIn.EARBUDS_KEY,
    BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET
) {
    val leftAddress: String get() = device.address
    val rightAddress = "E0:AA:BB:CC:DD:02"
    var leftBattery = 90
    var rightBattery = 85
    /** Docking bits: 1 left, 2 right in the cradle. */
    var docking = 3
    val diagnostics = Diagnostics(2)

    /** The phones the earbuds are paired with (six slots), and whether each is connected. */
    val pairedPhones = arrayOfNulls<Pair<String, Boolean>>(6).also {
        it[0] = "Phone" to true
        it[1] = "Tablet" to false
    }

    /** Six slots of a 20-byte name and a mode byte: 1 connected, 0 not, 0xFF empty. */
    private fun pairingInfo() = pairedPhones.flatMap { phone ->
        (phone?.first ?: "").toByteArray().copyOf(20).toList() + (phone?.let { if (it.second) 1 else 0 } ?: -1).toByte()
    }.toByteArray()

    /**
     * Product code, firmware of both sides, then the serials of the left and right earbud and of
     * their cradle, each in its fixed-width field.
     */
    private fun info() = ByteArray(93).also { info ->
        fun field(offset: Int, value: String) = text(value).copyInto(info, offset)
        field(0, model + "_1")
        // Versions fill their seven-character fields with blanks.
        field(23, firmware.padEnd(7))
        field(30, firmware.padEnd(7))
        field(52, serial + "L")
        field(64, serial + "R")
        field(81, home.cradle.serial)
    }

    /** Index value[0]; operation value[1]: 0 connect, 1 disconnect, 2 forget. */
    private fun pairingOperation(value: ByteArray) {
        val phone = pairedPhones[value[0].toInt()] ?: return
        pairedPhones[value[0].toInt()] = if (value[1].toInt() == 2) null else phone.first to (value[1].toInt() == 0)
    }

    /** The cradle opened: the earbuds leave it and start advertising; both devices tell a connected SDK. */
    fun leaveCradle() {
        docking = 0
        diagnostics.record(1, 2)
        notify(CommandType.BatteryLevel)
        home.cradle.statusChanged()
        advertise()
    }

    /** The earbuds are put back into the cradle; both devices tell a connected SDK. */
    fun dock() {
        docking = 3
        notify(CommandType.BatteryLevel)
        home.cradle.statusChanged()
    }

    /** Battery levels change; connected SDKs that listen are told. */
    fun setBattery(left: Int, right: Int) {
        leftBattery = left
        rightBattery = right
        notify(CommandType.BatteryLevel)
    }

    override fun advertising() = docking == 0

    /** Company id, model name, then the last byte of the earbud's address. */
    override fun manufacturerData() = super.manufacturerData() + addressBytes(leftAddress).first()

    init {
        // Factory settings: V1 ANC off, in-ear detection on, the audio modes' transparency levels
        // 2, 4 and 6, hearing profile G1; volumes; voice prompts on, auto-off after 300, 600 and
        // 1800 s; play/pause on single taps, next and previous track on double taps.
        settings[CommandType.AudioConfiguration] = byteArrayOf(0, 0, 0, 1, 0, 0, 2, 4, 6, 1)
        settings[CommandType.AudioStatus] = byteArrayOf(1, 16, 8, 16, 50)
        settings[CommandType.DeviceConfiguration] = byteArrayOf(1, 0x2C, 1, 0x58, 2, 0x08, 0x07)
        settings[CommandType.ButtonConfiguration] = byteArrayOf(0, 0, 0, 0, 4, 5, 0, 0, 1, 1)
        settings[CommandType.DeviceConfigurationV2] = byteArrayOf(1, 0, 0, 1, 8, -6)
        settings[CommandType.ButtonConfigurationV2] = byteArrayOf(0, 0, 0, 0, 4, 5, 0, 0, 1, 1)
        settings[CommandType.DeviceName] = text("Earbuds")
    }

    override fun serviceLayout() = mapOf(
        CharacteristicGroup.DeviceInformation to listOf(CommandType.ModelName, CommandType.FirmwareRevision, CommandType.PrimarySerialNumber),
        CharacteristicGroup.Authentication to listOf(CommandType.Authentication),
        CharacteristicGroup.AppCommunication to listOf(CommandType.BatteryLevel) + (
            if (home.earbudsV2) listOf(CommandType.DeviceConfigurationV2, CommandType.ButtonConfigurationV2)
            else listOf(CommandType.AudioConfiguration, CommandType.AudioStatus, CommandType.DeviceConfiguration, CommandType.ButtonConfiguration)
        ) + listOf(
            CommandType.DeviceName, CommandType.EqSettings, CommandType.PairingInfoV2, CommandType.FindMyDevice,
            CommandType.Reboot, CommandType.PlayTone, CommandType.AudioProfile, CommandType.DeviceInformation
        ),
        CharacteristicGroup.Diagnostics to listOf(CommandType.DiagnosticsControlPoint)
    )

    override fun read(type: CommandType): ByteArray = when (type) {
        CommandType.ModelName -> text(model)
        CommandType.FirmwareRevision -> text(firmware)
        CommandType.PrimarySerialNumber -> text(serial)
        CommandType.BatteryLevel -> byteArrayOf(
            leftBattery.toByte(), rightBattery.toByte(), home.cradle.batteryLevel.toByte(), docking.toByte()
        )
        CommandType.PairingInfoV2 -> pairingInfo()
        CommandType.DeviceInformation -> info()
        else -> settings[type] ?: ByteArray(0)
    }

    override fun write(type: CommandType, value: ByteArray) {
        when (type) {
            CommandType.DiagnosticsControlPoint -> when (value[0].toInt()) {
                // Event log of earbud value[2] (1 primary, 2 secondary)
                0 -> notify(type, ints(diagnostics.eventLog.getValue(value[2].toInt())))
                // Chunk value[1] of page value[2]
                1 -> notify(type, ints(diagnostics.chunk(value[2].toInt(), value[1].toInt())))
                2 -> diagnostics.clear()
            }
            CommandType.Reboot -> reboot()
            CommandType.PairingInfoV2 -> pairingOperation(value)
            else -> settings[type] = value
        }
    }
}

/**
 * The phone's bonding under Robolectric (the system's bond dialog, which the user accepts):
 * createBond and removeBond change the bond state and broadcast each change, as the system does.
 * Tests that pair name it in @Config(shadows = ...).
 */
@Implements(BluetoothDevice::class)
class ShadowBondingDevice : ShadowBluetoothDevice() {
    @RealObject
    private lateinit var device: BluetoothDevice

    @Implementation
    override fun createBond(): Boolean {
        bondChanged(BluetoothDevice.BOND_BONDING)
        bondChanged(BluetoothDevice.BOND_BONDED)
        return true
    }

    @Implementation
    override fun removeBond(): Boolean {
        bondChanged(BluetoothDevice.BOND_NONE)
        return true
    }

    private fun bondChanged(state: Int) {
        setBondState(state)
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
        )
    }
}
