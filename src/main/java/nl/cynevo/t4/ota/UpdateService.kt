/*
 * Runs a firmware, voice-prompt or generic-data update over GATT as an Android service. startOta
 * checks the image, then queues every command the device needs, and onCommandSent turns each
 * completed command into progress and a Finished status. startOta needs localUpdateListener to be
 * set first. It fills the shared otaSession, deviceType and updating fields that isUpdatingDevice
 * and onDeviceDisconnected read later. Before anything is sent, the image's hash, a type marker
 * inside the binary and, for firmware, a model-specific header are checked. Clients reach the
 * service through the binder made in onCreate, and buildNotification renders the foreground
 * notification for each UpdateState.
 */
package nl.cynevo.t4.ota

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import handlers.GattCallbackWrapper
import app.gatt.characteristics.EarbudsInfoReader
import device.command.RebootCommand
import device.command.WriteCrcCommand
import device.command.WriteDataCommand
import device.command.WriteHeaderCommand
import device.command.WriteMarkerCommand
import deviceinfo.DeviceInfoStore
import hash.OtaHashChecker
import logging.Logger2 as Logger
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.device.CynevoDevice.Type.Cradle
import nl.cynevo.t4.device.CynevoDevice.Type.Earbuds
import nl.cynevo.t4.platform.DeviceUpdater
import session.OtaSession
import app.update.DismissNotificationAction
import app.update.NotificationParams
import app.update.ServiceUpdateListener
import app.update.UpdateErrorCode
import app.update.UpdateErrorCode.GeneralError
import app.update.UpdateErrorCode.InvalidImage
import app.update.UpdateFile
import app.update.UpdateFile.FileType.Firmware
// The third file type (0x03, SNDS marker) is the one that UpdateFile names GenericData.
import app.update.UpdateFile.FileType.GenericData as Locale
import app.update.UpdateFile.FileType.VoicePrompt
import app.update.UpdateListener
import app.update.UpdateMonitor as UpdateManager
import app.update.UpdateState
import app.update.UpdateState.Connect
import app.update.UpdateState.Download
import app.update.UpdateState.Failed
import app.update.UpdateState.Finished
import app.update.UpdateState.Prepare
import app.update.UpdateState.Update
import app.update.UpdateState.Verify
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.CRC32
import kotlin.math.min

class UpdateService : Service(), DeviceUpdater {

    /**
     * Thread-safe queue that addUpdateListener fills without duplicates, so it can be read on
     * other threads while listeners are added.
     */
    @JvmField
    val updateListeners = ConcurrentLinkedQueue<UpdateListener>()
    /**
     * Must be assigned before startOta runs, because every status and error in startOta goes to it
     * and each new session reports through it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localUpdateListener: ServiceUpdateListener

    @JvmField
    val updateFiles = ConcurrentLinkedQueue<UpdateFile>()

    /**
     * Created in onCreate and returned from onBind, so it is null only before the service is
     * created.
     */
    var binder: UpdateBinder? = null
    @JvmField
    var otaSession: OtaSession? = null
    @JvmField
    var flags: Int = 0
    /**
     * Device targeted by the current update, copied from the update file in startOta and compared
     * in isUpdatingDevice.
     */
    var deviceType: CynevoDevice.Type? = null
    @JvmField
    var updating = false
    @JvmField
    var status: UpdateState = Download

    override fun onCreate() {
        super.onCreate()
        binder = UpdateBinder(this)
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, without
     * redelivering the intent.
     */
    override fun onStartCommand(
            intent: Intent?,
            flags: Int,
            startId: Int
    ): Int = START_STICKY

    /**
     * Builds the update notification; flags is passed as the progress value, measured against a
     * maximum of 100 while the update is active.
     */
    fun buildNotification(params: NotificationParams, state: UpdateState, flags: Int): Notification {
        return NotificationCompat.Builder(applicationContext, params.channelId)
                .setSmallIcon(params.iconRes)
                .setContentTitle(
                        when (state) {
                            // Every active state shares the progress title and an empty text,
                            // while the two end states use their own title and subtext.
                            Connect,
                            Download,
                            Verify,
                            Prepare,
                            Update -> params.progressTitle
                            Finished -> params.successTitle
                            Failed -> params.failureTitle
                        }
                )
                .setContentText(
                        when (state) {
                            Connect,
                            Download,
                            Verify,
                            Prepare,
                            Update -> ""
                            Finished -> params.successSubtext
                            Failed -> params.failureSubtext
                        }
                )
                .setContentIntent(params.pendingIntent)
                .setProgress(
                        when (state) {
                            Connect,
                            Download,
                            Prepare,
                            Update -> 100
                            // These states get a maximum of 0, which with no indeterminate flag
                            // hides the bar; only Prepare shows an indeterminate bar.
                            Verify,
                            Failed,
                            Finished -> 0
                        },
                        flags,
                        state in arrayOf(Prepare)
                )
                .setOngoing(true)
                .build()
    }

    /**
     * A null deviceType matches any device, so the call then only reports whether a verified
     * update has started; otherwise the stored type must match too.
     */
    override fun isUpdatingDevice(deviceType: CynevoDevice.Type?): Boolean =
            updating && (deviceType == null || this.deviceType == deviceType)

    /**
     * Reports the failure through the session listener only when the disconnected device is the
     * one being updated; it does not clear updating or the session.
     */
    fun onDeviceDisconnected(deviceType: CynevoDevice.Type) {
        Logger.debug("Disconnected $deviceType during ${this.deviceType} OTA (status: $status)")
        if (isUpdatingDevice(deviceType)) {
            otaSession?.apply {
                Logger.warn("Unexpected disconnect during OTA")
                updateListener.onStatusChanged(Failed)
                updateListener.onError(
                        UpdateErrorCode.UnexpectedDisconnect
                )
            }
        }
    }

    /**
     * Called once per completed command. Integer division makes the progress a whole percent, so 7
     * of 10 sent gives 70, and Finished is reported when the count reaches the end described
     * below.
     */
    fun onCommandSent() {
        otaSession?.apply {
            sentCommands++;
            updateListener.onProgress(sentCommands * 100 / totalCommands)
            Logger.debug("OTA command count: %s/%s", sentCommands, totalCommands)
            // When a reboot command was queued, the update counts as finished one command before the total
            if (
                (
                    !(updateFile.deviceType == Earbuds && updateFile.updateType == Firmware
                            || updateFile.updateType == VoicePrompt)
                    && sentCommands == totalCommands - 1
                ) ||
                (
                    (updateFile.deviceType == Earbuds && updateFile.updateType == Firmware
                            || updateFile.updateType == VoicePrompt)
                    && sentCommands == totalCommands
                )
            ) {
                updateListener.onStatusChanged(Finished)
            }
        }
    }

    /**
     * The dismiss action is reset on every call, even for a listener already queued; contains
     * compares with equals, so that listener is not added twice.
     */
    fun addUpdateListener(listener: UpdateManager.MainThreadListener) {
        listener.dismissAction = DismissNotificationAction(this)
        if (!updateListeners.contains(listener)) {
            updateListeners.add(listener)
        }
    }

    /**
     * Bound clients get an UpdateBinder, whose service field points back to this instance.
     */
    override fun onBind(intent: Intent?): IBinder? = binder

    companion object {

        const val DEFAULT_ID: Int = 0

        /**
         * Each caller decrements the shared counter, and only the call that brings it to zero
         * checks the files, so callback runs once after all counted work is done. An empty list
         * counts as verified, while a missing file or a hash mismatch stops the loop and reports
         * false. Every file is read fully into memory to hash it.
         */
        fun verifyFilesAndNotify(
                counter: AtomicInteger,
                files: ArrayList<UpdateFile>,
                callback: (Boolean) -> Unit
        ) {
            if (counter.decrementAndGet() == 0) {
                var verified = true
                if (files.isNotEmpty()) {
                    for (updateFile in files) {
                        val file = updateFile.file
                        if (file == null || !OtaHashChecker.verifyHash(file.readBytes(), updateFile.sha256)) {
                            verified = false
                            break
                        }
                    }
                }

                callback(verified)
            }
        }

        /**
         * Start an OTA session on the [UpdateService]. Service must be initialized first.
         */
        @JvmStatic
        fun startOta(service: UpdateService, params: NotificationParams, updateFile: UpdateFile) {
            // A missing file, GATT handle or status ends the call before any service field
            // changes, with Failed and InvalidImage on the local listener.
            if (updateFile.file == null
                    || updateFile.gatt == null
                    || updateFile.status == null) {
                service.localUpdateListener.onStatusChanged(Failed)
                service.localUpdateListener.onError(InvalidImage)
                return
            }
            // The type is stored before verification, but isUpdatingDevice only uses it once
            // updating is set.
            service.deviceType = updateFile.deviceType
            service.otaSession = OtaSession().apply {
                this.updateFile = updateFile
                this.updateListener = service.localUpdateListener
                this.updateListener.onStatusChanged(Prepare)

                // The whole image is read into memory, and the hash, the marker check, the packets
                // and the CRC all use this one array.
                data = updateFile.file!!.readBytes()
            }
            service.otaSession?.also {
                val sha256 = updateFile.sha256

                // A null data array counts as a failed hash check.
                var verified = it.data?.let { data -> OtaHashChecker.verifyHash(data, sha256) } ?: false

                // Because && short-circuits, the marker and header checks run only when the hash
                // matched.
                verified = verified && run {
                    var headerCheckResult = false
                    var markerCheckResult = false

                    val supportedBoardIds = updateFile.modelId
                    val fileTypes = updateFile.updateType
                    // Looks up the device entry for the file's model id; with no match both checks
                    // stay false and verification fails.
                    val supportedDevices = DeviceInfoStore.findByModelId(supportedBoardIds)
                    if (supportedDevices != null) {
                        val data = it.data
                        if (data != null) {
                            // The binary is decoded as US-ASCII so the marker and header can be
                            // found as substrings anywhere in the file, not only at its start.
                            val boardTypeString = String(data, Charsets.US_ASCII)
                            val expectedMarker = when (fileTypes) {
                                Firmware -> "DPPL"
                                VoicePrompt -> "SHNN"
                                Locale -> "SNDS"
                            }
                            markerCheckResult = boardTypeString.contains(expectedMarker)
                            if (markerCheckResult) {
                                Logger.debug("Expected OTA file marker found")
                            } else {
                                Logger.warn("Expected OTA file marker was not found in the update binary file")
                            }
                            if (markerCheckResult && fileTypes == Firmware) {
                                // The header is chosen by whether the file's model id equals the
                                // primary or the secondary id of the looked-up entry.
                                val expectedHeader = when (supportedBoardIds) {
                                    supportedDevices.primaryModelId() -> supportedDevices.primaryHeader()
                                    supportedDevices.secondaryModelId() -> supportedDevices.secondaryHeader()
                                    else -> ""
                                }
                                headerCheckResult = boardTypeString.contains(expectedHeader)
                                if (headerCheckResult) {
                                    Logger.debug("OTA file contains expected header")
                                } else {
                                    Logger.warn("Expected OTA file header was not found in the update binary file")
                                }
                            }
                        } else {
                            Logger.warn("File markers and headers can't be verified because the OTA flow is not initialized")
                        }
                    }
                    // Firmware needs both marker and header, while voice prompts and generic data
                    // need only the marker.
                    markerCheckResult && (fileTypes != Firmware || headerCheckResult)
                }

                if (verified) {
                    service.updating = true
                    // The first notification uses the service's current status, Download unless it
                    // was changed, with progress 0.
                    val notification = service.buildNotification(params, service.status, 0);
                    // The same id is used for notify and startForeground, so both calls post one
                    // notification rather than two.
                    service.getSystemService(NotificationManager::class.java)?.notify(
                            4919,
                            notification
                    )
                    service.startForeground(
                            4919,
                            notification
                    )
                    it.apply {
                        data?.let { data ->
                            updateListener.onStatusChanged(Update)
                            // The notification handler is queued first, then the marker and header
                            // writes; the header carries the full image size.
                            updateFile.status?.queueNotification(GattCallbackWrapper(updateFile.gatt!!))
                            updateFile.status?.queueWrite(WriteMarkerCommand(updateFile.gatt!!, updateFile.updateType))
                            updateFile.status?.queueWrite(WriteHeaderCommand(
                                    updateFile.gatt!!,
                                    updateFile.updateType,
                                    updateFile.modelId,
                                    data.size
                            ))
                            // Splits the image into packets of at most 117 bytes for earbuds or
                            // 508 for the cradle. For example, 250 bytes sent to earbuds give
                            // packets 0..117, 117..234 and 234..250, which are three data
                            // commands. Each packet adds one to totalCommands.
                            var index = 0
                            while (index < data.size) {
                                val length = data.size
                                val maxPacketSize = when (updateFile.deviceType) {
                                    Earbuds -> 117
                                    Cradle -> 508
                                }
                                // min keeps the last packet from running past the end of the
                                // array.
                                val packetSize = min(length, index + maxPacketSize)
                                val dataPacket = data.copyOfRange(index, packetSize)
                                updateFile.status?.queueWrite(
                                        WriteDataCommand(updateFile.gatt!!, dataPacket)
                                )
                                totalCommands++
                                index = packetSize
                            }
                            // The CRC32 of the whole image is queued after all data packets, with
                            // its 32-bit value cast to Int.
                            updateFile.status?.queueWrite(
                                    WriteCrcCommand(
                                            updateFile.gatt!!,
                                            CRC32().apply {
                                                update(data)
                                            }.value.toInt()
                                    )
                            )
                            // Marker, header and CRC writes, plus the reboot write where one is queued
                            totalCommands += if (
                                    (
                                        updateFile.deviceType == Earbuds && updateFile.updateType == Firmware
                                    )
                                    || updateFile.updateType == VoicePrompt
                            ) {
                                // Voice prompts also queue an info read, which is not added to
                                // totalCommands.
                                if (updateFile.updateType == VoicePrompt){
                                    updateFile.status?.queueRead(EarbudsInfoReader(updateFile.gatt!!))
                                }
                                // Earbuds firmware and voice prompts add 3, so 3 data packets give
                                // a total of 6; every other case also queues a reboot and adds 4.
                                3
                            } else {
                                updateFile.status?.queueWrite(
                                        RebootCommand(updateFile.gatt!!)
                                )
                                4
                            }

                        } ?: also {
                            // Reached when the session has no data, which is reported as a general
                            // error rather than an invalid image.
                            updateListener.onStatusChanged(Failed)
                            updateListener.onError(GeneralError)
                        }
                    }
                    // Returns here so the InvalidImage failure below runs only when verification
                    // failed.
                    return
                }
            }
            // Reached when the hash, marker or header check fails.
            service.localUpdateListener.onStatusChanged(Failed)
            service.localUpdateListener.onError(InvalidImage)
        }
    }

    /**
     * Lets bound clients in the same process reach the service instance directly.
     */
    class UpdateBinder(val service: UpdateService) : Binder()
}
