package nl.cynevo.t4.platform

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Handler
import android.os.Looper
import app.ble.BleScanner
import app.device.connect.CradleConnector
import app.device.connect.DeviceListListenerAdapter
import app.device.connect.EarbudScanCallback
import app.events.Listener
import app.earbuds.settings.AudioConfigurationV1Wrapper
import app.earbuds.settings.AudioStatusV1Wrapper
import app.earbuds.settings.DeviceConfigurationV1Wrapper
import app.earbuds.settings.DeviceConfigurationV2Wrapper
import app.gatt.characteristics.AudioConfigCommand
import app.gatt.characteristics.AudioStatusCommand
import app.gatt.characteristics.BatteryLevelCommand
import app.gatt.characteristics.ButtonConfigCommand as ButtonConfigReader
import app.gatt.characteristics.ButtonConfigV2Command as ButtonConfigV2Reader
import app.gatt.characteristics.DeviceConfigCommand as SettingsV1Reader
import app.gatt.characteristics.DeviceConfigV2Command as SettingsV2Reader
import app.gatt.characteristics.DeviceNameReader
import app.gatt.characteristics.EarbudsInfoReader
import app.gatt.characteristics.PairingInfoV2Reader
import app.gatt.characteristics.LeftEarbudBdaReader
import app.link.CradleConnectTask
import app.link.GattDropTask
import app.update.NotificationParams
import app.update.PollNextCallback
import app.update.ServiceUpdateListener
import app.update.UpdateFile
import app.update.UpdateMonitor
import app.update.UpdateState
import characteristic.CommandType
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import ble.gatt.GattDeviceManager
import callback.ResultCallback
import callback.StatisticsReadCallback
import descriptors.DescriptorOperation
import device.ble.DeviceGattCallback
import device.command.AudioConfigV1Command
import device.command.AudioStatusV1Command
import device.command.DeviceConfigCommand
import device.command.DeviceConfigV2Command
import device.command.DiagnosticsModeCommand
import device.command.DiagnosticsPageCommand
import device.command.DiagnosticsPageEarbudCommand
import device.command.GattCommand
import device.command.RebootCommand
import handlers.AppCommStatus
import handlers.DiagnosticsControl
import logging.Logger2
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.device.CynevoEarbuds
import nl.cynevo.t4.ota.UpdateService
import notifications.CharacteristicNotification
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs the Bluetooth side of the SDK once the service starts it: finds the cradle (and through it
 * the earbuds, or the earbuds connected for audio), keeps one GATT connection and one callback a
 * device, and reports connections to [listener].
 *
 * Cradle: scan for its advertising -> connect -> authenticate and read -> whitelist its serial ->
 * read the earbud addresses it holds (CradleConnector, CradleReadyCallback) -> eject the earbuds
 * and scan for them (EarbudScanCallback) -> connect the earbuds.
 */
@SuppressLint("MissingPermission")
class SdkManager(@JvmField val context: android.content.Context) {

    @JvmField
    var listener: CynevoDeviceCallback? = null

    /** The firmware update service while one is bound. */
    @JvmField
    var updateService: DeviceUpdater? = null

    /** Set when an earbuds reboot was sent, so their drop reconnects. */
    var reconnectRequested = false

    @JvmField
    internal val earbudsCallback = EarbudsCallback()

    @JvmField
    internal val cradleCallback = CradleCallback()

    private val gatts = HashMap<CynevoDevice.Type, BluetoothGatt>()

    private val handler = Handler(Looper.getMainLooper())

    /** The binding of the firmware update service, while one is held. */
    private var updateConnection: ServiceConnection? = null

    /** The scanner listener that [start] added. */
    private var scanListener: Listener? = null

    fun getGatt(type: CynevoDevice.Type): BluetoothGatt? = gatts[type]

    fun getCallback(type: CynevoDevice.Type): DeviceGattCallback = when (type) {
        CynevoDevice.Type.Earbuds -> earbudsCallback
        CynevoDevice.Type.Cradle -> cradleCallback
    }

    /** Connects the earbuds that are connected for audio, and looks for the cradle while none is connected. */
    fun start() {
        Logger2.info("Starting Bluetooth services")
        getConnectedA2dpDevice()?.let { connectGatt(this, it, CynevoDevice.Type.Earbuds) }
        // A scan stops after 10 s without results: without a cradle, it looks again (unless a
        // cradle's disconnection started a scan meanwhile).
        val rescan = object : Listener {
            override fun onStart() {}
            override fun onStop() {}
            override fun onRelease() {
                handler.postDelayed({
                    if (gatts[CynevoDevice.Type.Cradle] == null && !scanner().scanning) {
                        scanner().startScan(CradleScanCallback(this@SdkManager))
                    }
                }, RECONNECT_DELAY)
            }
        }
        scanListener = rescan
        scanner().listeners.add(rescan)
        scanner().startScan(CradleScanCallback(this))
    }

    /** Ends what [start] began: the scans, the delayed rescans and the devices' GATT links. */
    fun stop() {
        listener = null
        scanListener?.let { scanner().listeners.remove(it) }
        scanner().stopScan()
        handler.removeCallbacksAndMessages(null)
        gatts.values.forEach { it.disconnect(); it.close() }
        gatts.clear()
        updateConnection?.let { context.unbindService(it) }
        updateConnection = null
    }

    /** Drops the connected cradle when its serial number left the whitelist. */
    fun onWhitelistUpdated() {
        val cradle = cradleCallback.deviceBuilder?.getDevice() as? CynevoCradle ?: return
        val gatt = gatts[CynevoDevice.Type.Cradle] ?: return
        if (cradle.serialNumber !in SdkPreferences.whitelist()) {
            Logger2.info("Cradle %s left the whitelist, disconnect", cradle.serialNumber)
            gatt.disconnect()
        }
    }

    /** Reads the statistics pages of the device; the callback gets them or a failure. */
    fun readStatistics(type: CynevoDevice.Type, callback: StatisticsReadCallback) {
        val gatt = gatts[type]
        if (gatt == null) {
            callback.onFailure()
            return
        }
        val gattCallback = getCallback(type)
        GattDeviceManager.appListeners[type]?.add(DeviceListListenerAdapter(callback))
        GattDeviceManager.busyByType[type]?.set(true)
        (GattDeviceManager.stateByType[type] as gattstate.DiagnosticsState).apply {
            deviceType = type
            this.gatt = gatt
            this.gattCallback = gattCallback
            appListener = GattDeviceManager.DeviceTypeListener(type)
            isFirstPage = true
            isFirstChunk = true
            elements.clear()
            queuedElements.clear()
            isFinished = false
        }
        gattCallback.queueNotification(DiagnosticsControl(gatt))
        gattCallback.queueWrite(
            when (type) {
                CynevoDevice.Type.Cradle -> DiagnosticsPageCommand(gatt, 1)
                CynevoDevice.Type.Earbuds -> DiagnosticsPageEarbudCommand(gatt, 1, 1)
            }, null
        )
    }

    /** Clears the device's statistics; the callback tells whether the device took the command. */
    fun clearStatistics(type: CynevoDevice.Type, callback: ResultCallback) {
        val gatt = gatts[type]
        if (gatt == null) {
            callback.onResult(false)
            return
        }
        getCallback(type).queueWrite(DiagnosticsModeCommand(gatt), callback)
    }

    // region Firmware update

    /**
     * Updates the devices with [files] (OtaActivity): starts and binds UpdateService, which runs in
     * the foreground while it works, downloads every file, checks them and then writes them to
     * their devices one after the other. UpdateMonitor's listeners hear each state.
     */
    internal fun startUpdate(files: ArrayList<UpdateFile>, notificationParams: NotificationParams) {
        val intent = Intent(context, UpdateService::class.java)
        context.startService(intent)
        updateConnection?.let { context.unbindService(it) }
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                val service = (binder as UpdateService.UpdateBinder).service
                updateService = service
                service.updateFiles.clear()
                service.updateFiles.addAll(files)
                service.localUpdateListener = ServiceUpdateListener(service, notificationParams, files)
                service.addUpdateListener(UpdateMonitor.defaultListener)
                UpdateMonitor.updating.value = true
                downloadUpdate(service, files, notificationParams)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                updateService = null
            }
        }
        updateConnection = connection
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    /** Downloads each file into the cache; after the last one, checks them all and starts the first. */
    private fun downloadUpdate(service: UpdateService, files: ArrayList<UpdateFile>, params: NotificationParams) {
        service.localUpdateListener.onStatusChanged(UpdateState.Download)
        val remaining = AtomicInteger(files.size)
        val dir = File(context.cacheDir, "updates")
        files.forEachIndexed { i, updateFile ->
            updateFile.gatt = gatts[updateFile.deviceType]
            updateFile.status = getCallback(updateFile.deviceType)
            val name = "update$i.bin"
            PRDownloader.download(updateFile.fileUri.toString(), dir.path, name).build().start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    updateFile.file = File(dir, name)
                    downloaded()
                }

                // A file that failed keeps no local copy, so the check fails.
                override fun onError(error: Error) {
                    Logger2.warn("Download of %s failed: %s", updateFile.fileUri, error.serverErrorMessage)
                    downloaded()
                }

                private fun downloaded() {
                    if (remaining.get() == 1) service.localUpdateListener.onStatusChanged(UpdateState.Verify)
                    UpdateService.verifyFilesAndNotify(remaining, files, PollNextCallback(service, params))
                }
            })
        }
    }

    // endregion

    // The settings writes of the device features (nl.cynevo.t4.device.feature): each packs its
    // settings into the characteristic that holds them, and the callback hears whether the device
    // took the write. With no connection to the device nothing is sent and the callback hears false.

    /** Writes the audio configuration (ANC, in-ear detection, transparency, hearing profile). */
    fun sendAudioConfiguration(type: CynevoDevice.Type, config: AudioConfigurationV1Wrapper, callback: ResultCallback) =
        send(type, callback) { AudioConfigV1Command(it, config) }

    /** Writes the audio status (player status, volumes, balance). */
    fun sendAudioStatus(type: CynevoDevice.Type, status: AudioStatusV1Wrapper, callback: ResultCallback) =
        send(type, callback) { AudioStatusV1Command(it, status) }

    /** Writes the V2 device configuration (voice prompts, VPU, audio mode, in-ear detection, volume). */
    fun sendDeviceConfigurationV2(type: CynevoDevice.Type, config: DeviceConfigurationV2Wrapper, callback: ResultCallback) =
        send(type, callback) { DeviceConfigV2Command(it, config) }

    /** Writes the V1 device configuration (voice prompts, auto-off timers). */
    fun sendDeviceConfiguration(type: CynevoDevice.Type, config: DeviceConfigurationV1Wrapper, callback: ResultCallback) =
        send(type, callback) { DeviceConfigCommand(it, config) }

    private fun send(type: CynevoDevice.Type, callback: ResultCallback, command: (BluetoothGatt) -> GattCommand) {
        resetDeviceState(type)
        val gatt = gatts[type] ?: return callback.onResult(false)
        getCallback(type).queueWrite(command(gatt), callback)
    }

    /** Reads the settings the device holds, so that the features resend them unchanged. */
    private fun readSettings(callback: DeviceGattCallback, gatt: BluetoothGatt) = listOf(
        AudioConfigCommand(gatt), AudioStatusCommand(gatt), SettingsV1Reader(gatt), SettingsV2Reader(gatt),
        ButtonConfigReader(gatt), ButtonConfigV2Reader(gatt), DeviceNameReader(gatt), PairingInfoV2Reader(gatt),
        EarbudsInfoReader(gatt)
    ).forEach { callback.queueRead(it, null) }

    private fun scanner(): BleScanner {
        if (BleScanner.instance == null) {
            BleScanner.instance = BleScanner(context)
        }
        return BleScanner.instance!!
    }

    private fun connected(device: CynevoDevice) {
        device.sdkManager = this
        listener?.onCynevoDeviceConnecting(device.type, false)
        listener?.onCynevoDeviceConnected(device)
    }

    internal abstract inner class BaseCallback : DeviceGattCallback() {
        override fun reconnect(device: BluetoothDevice) {
            handler.postDelayed({ connectGatt(this@SdkManager, device, deviceType) }, RECONNECT_DELAY)
        }

        override fun onReady(device: CynevoDevice) {
            listener?.onCynevoDeviceUpdated(device)
        }

        override fun onNotificationMatched(match: CharacteristicNotification, data: ByteArray) {}

        override fun onWriteMatched(operation: GattCommand) {
            // The update's writes count towards its progress.
            if (operation.commandType == CommandType.UpgradeControlPoint || operation is RebootCommand) {
                (updateService as? UpdateService)?.takeIf { it.isUpdatingDevice(deviceType) }?.onCommandSent()
            }
        }

        override fun onDescriptorWritten(operation: DescriptorOperation) {}

        /** Reads the device's state, lists its features and listens to its status. */
        override fun readDeviceProperties(gatt: BluetoothGatt) {
            connectedDevice.getDevice().sdkManager = this@SdkManager
            connectedDevice.loadFeatures(collectKnownCharacteristics(gatt))
            queueRead(BatteryLevelCommand(gatt), null)
            readSettings(this, gatt)
            queueNotification(AppCommStatus(gatt))
        }

        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            super.onConnectionStateChange(gatt, status, newState)
            if (newState == BluetoothProfile.STATE_DISCONNECTED && gatts[deviceType] == gatt) {
                gatts.remove(deviceType)
                (updateService as? UpdateService)?.onDeviceDisconnected(deviceType)
                onDisconnected(gatt)
            }
        }

        abstract fun onDisconnected(gatt: BluetoothGatt)
    }

    internal inner class EarbudsCallback : BaseCallback() {
        @JvmField
        var deviceBuilder: CynevoEarbuds.EarbudsFactory? = null

        override fun getDeviceType() = CynevoDevice.Type.Earbuds

        override fun getConnectedDevice(): CynevoDevice.DeviceFactory<*> = deviceBuilder!!

        override fun getLogTag() = "Earbuds"

        override fun onConnected(device: CynevoDevice) = connected(device)

        override fun onDisconnected(gatt: BluetoothGatt) {
            if (reconnectRequested) {
                reconnectRequested = false
                reconnect(gatt.device)
                return
            }
            // Reconnects while the earbuds still play audio, else reports the drop.
            handler.post(GattDropTask(1, this@SdkManager, this, gatt))
        }
    }

    internal inner class CradleCallback : BaseCallback() {
        @JvmField
        var deviceBuilder: CynevoCradle.CradleFactory? = null

        override fun getDeviceType() = CynevoDevice.Type.Cradle

        override fun getConnectedDevice(): CynevoDevice.DeviceFactory<*> = deviceBuilder!!

        override fun getLogTag() = "Cradle"

        /** Whitelists the cradle, then reads the earbud addresses it holds. */
        override fun onConnected(device: CynevoDevice) {
            val cradle = device as CynevoCradle
            val whitelist = SdkPreferences.whitelist()
            if (cradle.serialNumber !in whitelist) {
                whitelist.add(cradle.serialNumber)
                SdkPreferences.saveWhitelist(whitelist)
            }
            connected(device)
            gatts[CynevoDevice.Type.Cradle]?.let {
                queueRead(LeftEarbudBdaReader(it), CradleConnector(this@SdkManager))
            }
        }

        override fun onDisconnected(gatt: BluetoothGatt) {
            listener?.onCynevoDeviceConnecting(CynevoDevice.Type.Cradle, false)
            listener?.onCynevoDeviceDisconnected(CynevoDevice.Type.Cradle)
            // Looks for the cradle again.
            handler.postDelayed({ scanner().startScan(CradleScanCallback(this@SdkManager)) }, RECONNECT_DELAY)
        }
    }

    companion object {
        const val RECONNECT_DELAY = 1000L

        /**
         * Clears what a finished statistics read of the device left behind, before other commands
         * go to it. A read that still runs is left to finish: the device's queue sends the other
         * commands in turn (the cradle's connection reads its earbud addresses while the read
         * started on its connection runs).
         */
        @JvmStatic
        fun resetDeviceState(type: CynevoDevice.Type) {
            if (!GattDeviceManager.isBusy(type)) GattDeviceManager.reset(type)
        }

        /** Opens a GATT connection to the device, with a fresh callback state and device. */
        @JvmStatic
        fun connectGatt(sdkManager: SdkManager, device: BluetoothDevice, type: CynevoDevice.Type) {
            Logger2.info("Connecting GATT of %s", type.name)
            val callback = sdkManager.getCallback(type)
            callback.reset()
            when (type) {
                CynevoDevice.Type.Earbuds -> sdkManager.earbudsCallback.deviceBuilder =
                    CynevoEarbuds.EarbudsFactory().also {
                        it.earbuds.address = device.address
                        // The cradle that ejected them knows both earbuds' addresses.
                        sdkManager.cradleCallback.deviceBuilder?.cradle?.let { cradle ->
                            it.earbuds.leftAddress = cradle.leftEarbudBda
                            it.earbuds.rightAddress = cradle.rightEarbudBda
                        }
                    }
                CynevoDevice.Type.Cradle -> sdkManager.cradleCallback.deviceBuilder = CynevoCradle.CradleFactory()
            }
            sdkManager.gatts.remove(type)?.close()
            device.connectGatt(sdkManager.context, false, callback, BluetoothDevice.TRANSPORT_LE)?.let {
                sdkManager.gatts[type] = it
            }
        }

        /** The device that the phone plays audio to over A2DP, if any. */
        @JvmStatic
        fun getConnectedA2dpDevice(): BluetoothDevice? =
            CynevoServices.a2dpProxy?.connectedDevices?.firstOrNull()

        /** Scans for the earbuds with these Bluetooth addresses. */
        @JvmStatic
        fun startEarbudScan(sdkManager: SdkManager, addresses: Array<String>) {
            sdkManager.scanner().startScan(EarbudScanCallback(sdkManager, addresses))
        }

        /** Connects a cradle found by CradleScanCallback. */
        @JvmStatic
        internal fun connectCradle(sdkManager: SdkManager, device: BluetoothDevice) {
            sdkManager.handler.post(CradleConnectTask(1, sdkManager, device, sdkManager.cradleCallback))
            if (sdkManager.updateService?.isUpdatingDevice(CynevoDevice.Type.Cradle) != true) {
                sdkManager.listener?.onCynevoDeviceConnecting(CynevoDevice.Type.Cradle, true)
            }
        }
    }
}
