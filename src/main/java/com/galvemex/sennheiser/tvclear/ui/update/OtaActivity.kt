/*
 * Runs the firmware or voice-prompt language update screen for the earbuds and/or cradle listed in
 * the launching intent. onCreate fills viewModel.viewData with the Bluetooth, battery, device-type
 * and target-language state and feeds firmware or progress LiveData into DeviceListObserver.
 * onResume registers stateListener with UpdateManager, a Bluetooth state receiver and a
 * connectivity callback, and onPause removes all three again. cancel builds the UpdateFile list
 * from viewModel.devices and starts the update on the connected device's sdkManager. The update
 * notification reopens this screen. At each stage, analytics events are chosen first by the
 * language flag and then by how many device types there are and which ones.
 */
package com.galvemex.sennheiser.tvclear.ui.update

import app.analytics.AnalyticsLogger
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.galvemex.sennheiser.tvclear.BaseApp
import app.ui.base.BaseActivity
import util.BluetoothUtils
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.home.HomeActivity
import app.databinding.LottiePairingBinding
import app.ui.review.DialogHelper
import app.ui.extensions.setValueNotifying
import app.network.ConnectivityState
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.device.CynevoEarbuds
import ota.DeviceListObserver
import app.ota.OtaCallbacks
import ota.OtaStateListener
import app.ota.OtaViewModel
import app.ota.VoicePromptCommand
import app.setup.Language
import app.setup.TransitionAnimation
import app.update.NotificationParams
import app.update.UpdateFile
import app.update.UpdateMonitor as UpdateManager
import app.update.UpdateState

class OtaActivity : BaseActivity<OtaViewModel, LottiePairingBinding>(), OtaCallbacks {
    override val layoutId = R.layout.activity_ota
    override val viewModelClass = OtaViewModel::class.java

    /**
     * A single instance for the activity's lifetime, so the membership check in onResume can
     * detect that it is already registered.
     */
    private val stateListener = OtaStateListener(this)
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra yields ERROR, which falls into the else branch like any state other
            // than STATE_ON.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_ON ->
                    viewModel.viewData.bluetoothEnabled.set(true)
                else ->
                    with(viewModel) {
                        // Any state other than STATE_ON marks Bluetooth as off and clears both
                        // device fields, notifying their observers.
                        viewData.bluetoothEnabled.set(false)
                        viewData.earbudsDevice.setValueNotifying(null)
                        viewData.cradleDevice.setValueNotifying(null)
                    }
            }
        }
    }

    /**
     * Picks a single analytics event from the intent. The language flag wins over the device list,
     * then more than one type wins over the single type. For example, [Earbuds, Cradle] with
     * language_update false logs 62, [Cradle] logs 53, and an empty list logs nothing.
     */
    object UpdateLauncher {
        fun notifyLanguageUpdate(intent: Intent) {
            val deviceTypes = DeviceTypeIntents.getDeviceTypes(intent)
            val languageUpdate = intent.getBooleanExtra("language_update", false)
            when {
                languageUpdate -> {
                    AnalyticsLogger.logEvent(
                        35,
                        bundleOf("language" to (intent.getSerializableExtra("target_language") as Language?)?.toString())
                    )
                }
                deviceTypes.size > 1 -> { // Earbuds & Cradle
                    AnalyticsLogger.logEvent(62, null)
                }
                else -> when (deviceTypes.firstOrNull()) {
                    CynevoDevice.Type.Earbuds -> { // Earbuds
                        AnalyticsLogger.logEvent(44, null)
                    }
                    CynevoDevice.Type.Cradle -> { // Cradle
                        AnalyticsLogger.logEvent(53, null)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * createIntent and getDeviceTypes share the "device_types", "language_update" and
     * "target_language" keys. createIntent stores the types as an ArrayList so the cast in
     * getDeviceTypes holds. Every intent that starts this activity must carry "device_types",
     * since a missing extra fails that non-null cast.
     */
    object DeviceTypeIntents {
        fun getDeviceTypes(intent: Intent): ArrayList<CynevoDevice.Type> =
            intent.getSerializableExtra("device_types") as ArrayList<CynevoDevice.Type>

        fun createIntent(
            context: Context,
            deviceTypes: Array<CynevoDevice.Type>,
            languageUpdate: Boolean,
            target: Language?,
        ): Intent = Intent(context, OtaActivity::class.java)
            .putExtra("device_types", ArrayList(deviceTypes.toList()))
            .putExtra("language_update", languageUpdate)
            .putExtra("target_language", target)
    }

    /**
     * The checks run in a different order from the analytics branches: device count and a lone
     * cradle come before the language flag. [Earbuds, Cradle] gives 46 even for a language update,
     * [Cradle] gives 44, [Earbuds] with language_update true gives 45, and [Earbuds] without it
     * gives 43.
     */
    override val screenId: Int get() {
        val deviceTypes = DeviceTypeIntents.getDeviceTypes(intent)
        return when {
            deviceTypes.size > 1 -> 46
            deviceTypes.firstOrNull() == CynevoDevice.Type.Cradle -> 44
            intent.getBooleanExtra("language_update", false) -> 45
            else -> 43
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding and viewmodel
        super.onCreate(savedInstanceState)

        // The layout reads the callbacks from this activity and the state from viewData.
        binding.stateA = this
        binding.stateB = viewModel.viewData
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.constraintContainer.apply {
            clipChildren = true
            clipToOutline = true
        }

        val deviceTypes = DeviceTypeIntents.getDeviceTypes(intent)
        val languageUpdate = intent.getBooleanExtra("language_update", false)

        // set ota state values
        with(viewModel.viewData) {
            // If there is no adapter, the comparison with true yields false instead of null.
            bluetoothEnabled.set(BluetoothUtils.getAdapter(this@OtaActivity)?.isEnabled == true)
            this.languageUpdate.set(languageUpdate)
            this.deviceTypes.set(deviceTypes)

            // set battery status
            val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            // With a null receiver, registerReceiver registers nothing and returns the sticky
            // ACTION_BATTERY_CHANGED intent, or null if there is none.
            val batteryStatus: Intent? = BaseApp.instance.registerReceiver(null, ifilter)

            // battery percent
            val batteryPct: Int? = batteryStatus?.let { intent ->
                val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                // The percentage is level / scale × 100, truncated; level 45 with scale 100 gives
                // 45. A null battery intent leaves batteryPct null, and the check below treats
                // that as 0, so batteryOk becomes false.
                val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                (level / scale.toFloat() * 100).toInt()
            }

            // Battery OK
            batteryOk.set((batteryPct ?: 0) >= 20)

            // Runs only when batteryOk is false, so 19% logs an event and 20% does not; with a
            // single Earbuds type that event is 43.
            if (!viewModel.viewData.batteryOk.get()) {
                when {
                    languageUpdate -> {
                        AnalyticsLogger.logEvent(
                            34,
                            bundleOf("language" to (intent.getSerializableExtra("target_language") as Language?)?.toString())
                        )
                    }
                    deviceTypes.size > 1 -> { // Earbuds & Cradle
                        AnalyticsLogger.logEvent(61, null)
                    }
                    else -> when (deviceTypes.firstOrNull()) {
                        CynevoDevice.Type.Earbuds -> { // Earbuds
                            AnalyticsLogger.logEvent(43, null)
                        }
                        CynevoDevice.Type.Cradle -> { // Cradle
                            AnalyticsLogger.logEvent(52, null)
                        }
                        else -> Unit
                    }
                }
            }
        }

        // listeners and observers
        with(viewModel) {
            // Mirrors the connected devices into viewData. The Bluetooth receiver clears these
            // same fields when the adapter turns off.
            connectedEarbuds.observe(this@OtaActivity) {
                viewData.earbudsDevice.setValueNotifying(it)
            }
            connectedCradle.observe(this@OtaActivity) {
                viewData.cradleDevice.setValueNotifying(it)
            }

            // cradle
            if (CynevoDevice.Type.Cradle in deviceTypes)
                // The cradle firmware list is observed only when Cradle is among the requested
                // types.
                cradleFirmware.observe(
                    this@OtaActivity,
                    DeviceListObserver(deviceTypes, this@OtaActivity)
                )

            // earbuds
            if (CynevoDevice.Type.Earbuds in deviceTypes) {
                // For a plain firmware update, each earbudsFirmware emission is passed to a new
                // DeviceListObserver.
                when (languageUpdate) {
                    // The files become those the update sends; cancel() (the start button) sends them.
                    false -> earbudsFirmware.observe(this@OtaActivity) {
                        DeviceListObserver(deviceTypes, this@OtaActivity).onChanged(it)
                    }
                    true -> {
                        // For a language update, the single progress value is observed instead;
                        // listOfNotNull turns a null value into an empty list.
                        progress.observe(this@OtaActivity) {
                            DeviceListObserver(deviceTypes, this@OtaActivity).onChanged(listOfNotNull(it))
                        }
                        // The target language is stored in viewData even when it is null, but the
                        // voice-prompt command is set up only for a non-null language.
                        val targetLanguage = intent.getSerializableExtra("target_language") as Language?
                        viewModel.viewData.targetLanguage.set(targetLanguage)
                        if (targetLanguage != null) {
                            // currentDevice is replaced by whatever switchLiveData returns for the
                            // current device, the progress LiveData and the voice-prompt command.
                            viewModel.currentDevice = viewModel.switchLiveData(
                                viewModel.currentDevice,
                                progress,
                                VoicePromptCommand(targetLanguage)
                            )
                        }
                    }
                }
            }
        }

        when {
            // Logs the screen-opened event with the same priority: language flag, then device
            // count, then the single type.
            languageUpdate -> {
                AnalyticsLogger.logEvent(
                    28,
                    bundleOf("language" to (intent.getSerializableExtra("target_language") as Language?)?.toString())
                )
            }
            deviceTypes.size > 1 -> { // Earbuds & Cradle
                AnalyticsLogger.logEvent(55, null)
            }
            else -> when (deviceTypes.firstOrNull()) {
                CynevoDevice.Type.Earbuds -> { // Earbuds
                    AnalyticsLogger.logEvent(37, null)
                }
                CynevoDevice.Type.Cradle -> { // Cradle
                    AnalyticsLogger.logEvent(46, null)
                }
                else -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()

        run {
            // The guard keeps stateListener from being added twice. The status and progress held
            // by the default listener are then pushed in at once, so the screen reflects updates
            // that happened while it was paused. This cast requires defaultListener to be a
            // BaseUpdateListener.
            if (stateListener !in UpdateManager.listeners) {
                UpdateManager.listeners.add(stateListener)
                val listener = UpdateManager.defaultListener as UpdateManager.BaseUpdateListener
                stateListener.onStatusUpdate(listener.status, listener.progress)
            }
        }
        // Registered on every resume and paired with the unregister call in onPause.
        registerReceiver(bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))

        val onConnectivityChanged: (Boolean) -> Unit = { isConnected ->
            viewModel.viewData.networkConnected.set(isConnected)
            if (!isConnected) {
                val deviceTypes = DeviceTypeIntents.getDeviceTypes(intent)
                val languageUpdate = intent.getBooleanExtra("language_update", false)
                when {
                    languageUpdate -> {
                        AnalyticsLogger.logEvent(
                            36,
                            bundleOf("language" to (intent.getSerializableExtra("target_language") as Language?)?.toString())
                        )
                    }
                    deviceTypes.size > 1 -> { // Earbuds & Cradle
                        AnalyticsLogger.logEvent(63, null)
                    }
                    else -> when (deviceTypes.firstOrNull()) {
                        CynevoDevice.Type.Earbuds -> { // Earbuds
                            AnalyticsLogger.logEvent(45, null)
                        }
                        CynevoDevice.Type.Cradle -> { // Cradle
                            AnalyticsLogger.logEvent(54, null)
                        }
                        else -> Unit
                    }
                }
            }
        }
        // Keyed by a fixed name, so a second resume replaces the callback instead of adding a new
        // one; onPause removes it by the same key.
        ConnectivityState.listeners["OtaActivity"] = onConnectivityChanged
        // The callback runs once with the current state so networkConnected is right before any change
        // arrives. Being offline at resume also logs the offline event.
        onConnectivityChanged(ConnectivityState.connected.get())
    }

    override fun onPause() {
        super.onPause()

        // onPause undoes all three registrations made in onResume.
        UpdateManager.listeners.remove(stateListener)

        // unregisterReceiver throws if the receiver is not registered; the exception is printed
        // and swallowed so the connectivity listener below is still removed.
        try {
            unregisterReceiver(bluetoothStateReceiver)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        ConnectivityState.listeners.remove("OtaActivity")
    }

    /**
     * Resets the shared default listener to status null and progress 0 before leaving, so the next
     * onResume pushes no stale state into stateListener. CLEAR_TOP with SINGLE_TOP brings an
     * existing HomeActivity forward and finishes the activities above it.
     */
    fun returnHome() {
        with(UpdateManager.defaultListener as UpdateManager.BaseUpdateListener) {
            status = null
            progress = 0
            dismissAction()
        }
        startActivityWithTransition(
            intent = Intent(this, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            transitionAnimation = TransitionAnimation.ModalOut
        )
    }

    /**
     * Both devices must be present; if either is null, the method returns without action.
     */
    fun rebootEarbuds() {
        val earbuds = viewModel.viewData.earbudsDevice.get() as CynevoEarbuds? ?: return
        val cradle = viewModel.viewData.cradleDevice.get() as CynevoCradle? ?: return

        val isEarbudsCorrectlyDocked =
            earbuds.dockingStatus == CynevoDevice.DockingStatus.BothDocked &&
                cradle.dockingStatus == CynevoDevice.DockingStatus.None

        // The reboot happens only when the earbuds report BothDocked and the cradle reports None;
        // any other combination does nothing, and the reboot callback ignores its result.
        when {
            isEarbudsCorrectlyDocked -> earbuds.reboot { }
        }
    }

    /**
     * A retry does not restart the update here; it resets the listener state and returns home.
     */
    override fun retry() {
        returnHome()
    }

    // the device's sdk manager is internal to the cynevo sdk
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun cancel() {
        // check device type
        val deviceTypes = DeviceTypeIntents.getDeviceTypes(intent)

        // build update files for the known device models
        val files = viewModel.devices.mapNotNull { firmware ->
            when (firmware.model) {
                "DP002E" -> CynevoDevice.Type.Earbuds
                "DP002C" -> CynevoDevice.Type.Cradle
                else -> null
            }?.let { type ->
                val uri = Uri.parse(firmware.url)
                // Only the models DP002E and DP002C map to a device type; mapNotNull drops any
                // other entry. Both sorts are stable, so the final order is by device-type
                // ordinal, with typeId order kept within each device type.
                UpdateFile(type, firmware.model, uri, firmware.sha256, firmware.type)
            }
        }.sortedWith { a, b ->
            // sort by update type
            compareValues(a.updateType.typeId, b.updateType.typeId)
        }.sortedWith { a, b ->
            // then by device type
            compareValues(a.deviceType.ordinal, b.deviceType.ordinal)
        }

        // get device
        val deviceToUpdate = when {
            // The target device depends only on the language flag: earbuds for a language update,
            // the cradle otherwise. If that device is not connected, the method returns before
            // logging or building the notification.
            viewModel.viewData.languageUpdate.get() -> CynevoServices.connectedEarbuds
            else -> CynevoServices.connectedCradle
        }.value

        if (deviceToUpdate == null) {
            return
        }

        val languageUpdate = intent.getBooleanExtra("language_update", false)
        // These are the same types read at the start of the method; they drive the update-started
        // analytics event.
        val updateTypes = DeviceTypeIntents.getDeviceTypes(intent)
        when {
            languageUpdate -> {
                AnalyticsLogger.logEvent(
                    29,
                    bundleOf("language" to (intent.getSerializableExtra("target_language") as Language?)?.toString())
                )
            }
            updateTypes.size > 1 -> { // Earbuds & Cradle
                AnalyticsLogger.logEvent(56, null)
            }
            else -> when (updateTypes.firstOrNull()) {
                CynevoDevice.Type.Earbuds -> { // Earbuds
                    AnalyticsLogger.logEvent(38, null)
                }
                CynevoDevice.Type.Cradle -> { // Cradle
                    AnalyticsLogger.logEvent(47, null)
                }
                else -> Unit
            }
        }

        // The sorted files are copied into an ArrayList, which is then passed to startUpdate.
        val updateFiles = ArrayList(files)
        val notificationTitleProgress = getString(R.string.update_notification_progress_title)
        val notificationTitleSuccess = getString(R.string.update_notification_success_title)
        val notificationTitleError = getString(R.string.update_notification_failure_title)
        val subtextSuccess = getString(R.string.update_notification_success_subtext)
        val subtextError = getString(R.string.update_notification_failure_subtext)
        // The notification id comes from a string resource and, like the titles and subtexts, is
        // resolved before the update starts.
        val notificationId = getString(R.string.notification_channel_foreground_service)

        // reopens this screen with its parent stack from the update notification
        val pendingIntent = TaskStackBuilder.create(this)
            .addNextIntentWithParentStack(
                DeviceTypeIntents.createIntent(
                    this,
                    deviceTypes.toTypedArray(),
                    intent.getBooleanExtra("language_update", false),
                    intent.getSerializableExtra("target_language") as Language?
                )
            )
            .getPendingIntent(
                4919,
                PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
            )!!

        // The pendingIntent above uses request code 4919 with FLAG_UPDATE_CURRENT, so a later
        // update replaces the extras of the same pending intent. FLAG_IMMUTABLE is added on
        // Android 12 and later, where a mutability flag must be given.
        val notificationParams = NotificationParams(
            R.drawable.ic_notification,
            notificationTitleProgress,
            notificationTitleSuccess,
            notificationTitleError,
            subtextSuccess,
            subtextError,
            notificationId,
            pendingIntent
        )
        // The update runs through the sdkManager of the device chosen above, with the file list
        // and notification settings.
        deviceToUpdate.sdkManager.startUpdate(updateFiles, notificationParams)
    }

    override fun onBackPressed() {
        when {
            // While an update is preparing, downloading or installing, back asks for confirmation
            // first; aborting (the dialog's positive button) goes home through returnHome.
            viewModel.viewData.updateStatus.get() in listOf(
                UpdateState.Prepare,
                UpdateState.Download,
                UpdateState.Update
            ) -> {
                // Texts and colours for the abort dialog; a false result leaves the screen and the
                // running update untouched.
                val message = getString(R.string.update_abort_message)
                val negative = getString(R.string.update_abort_cancel)
                val positive = getString(R.string.update_abort_continue)
                DialogHelper.showDialog(
                    context = this,
                    message,
                    negative,
                    positive,
                    ContextCompat.getColor(this, R.color.red_alert),
                    ContextCompat.getColor(this, R.color.graphite),
                    object : DialogHelper.ConfirmListener { override fun onResult(result: Boolean) { if (result) returnHome() } }
                )
            }
            // After a failed or finished update, back goes straight home and resets the listener;
            // any other status, including null, does a normal back with the ModalOut transition.
            viewModel.viewData.updateStatus.get() in listOf(UpdateState.Failed, UpdateState.Finished) -> {
                returnHome()
            }
            else -> onBackPressedWithTransition(TransitionAnimation.ModalOut)
        }
    }

    companion object {
        const val defaultFlags = 0
    }
}
