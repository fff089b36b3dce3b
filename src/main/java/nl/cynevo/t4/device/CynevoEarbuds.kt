/*
 * Models a pair of earbuds as a CynevoDevice, holding per-side addresses, firmware versions,
 * serial numbers and preferences. Most preferences are enums that carry a wire code and have a
 * lookup that falls back to a default on unknown codes. The setter methods look up a feature in
 * deviceFeatureMap and invoke it with the requested value, or report false to the callback when no
 * matching feature is registered. connect checks the update monitor and the shared
 * PendingCallbacks busy flag, fills the shared PendingCallbacks.state and queues a diagnostics
 * notification and write. EarbudsFactory wraps one instance and lets builder code set a few
 * preferences on it.
 */
package nl.cynevo.t4.device

import androidx.annotation.Keep
import callback.EventLogReadCallback
import callback.ResultCallback
import device.command.DiagnosticsEventCommand
import app.device.connect.ScanResultListenerAdapter
import handlers.DiagnosticsControl
import nl.cynevo.t4.device.feature.BaseFeature
import nl.cynevo.t4.device.feature.FeatureType
import ble.gatt.GattDeviceManager
import ble.gatt.PendingCallbacks
import nl.cynevo.t4.device.feature.SetTransparencyLevelFeature
import app.update.UpdateMonitor

/**
 * The init block fixes type to Earbuds at construction, and connect later passes that type to
 * GattDeviceManager.reset and to sdkManager to choose the gatt and its callback.
 */
class CynevoEarbuds : CynevoDevice() {
    init {
        type = Type.Earbuds
    }

    /**
     * getEarbudSide compares this against leftAddress and rightAddress. A null address matches
     * neither because both default to empty strings, so the side is then null.
     */
    var address: String? = null
    var caseBatteryLevel = 0
    // The auto-off timers of the V1 device configuration (the third, the inactivity timer, is
    // caseBatteryLevel)
    var idleAndConnectedAutoOffTimer = 0
    var idleAndDisconnectedAutoOffTimer = 0
    var leftFirmwareVersion = 0
    var rightFirmwareVersion = 0
    var leftSignalLevel = 0
    var rightSignalLevel = 0

    var secondaryFirmwareVersion: FirmwareVersion = FirmwareVersion("")
    var leftAddress: String = ""
    var rightAddress: String = ""
    /**
     * Read through to the base class model on every access, so it has no separate storage.
     */
    val modelName: String get() = model
    var serialNumber: String = ""
    var leftSerialNumber: String = ""
    var rightSerialNumber: String = ""
    var cradleSerialNumber: String = ""
    var extraInfo: String = ""

    var qualaTia: QualaTia = QualaTia.G0
    var voicePromptPreference: VoicePromptPreference = VoicePromptPreference.On
    var ancMode: AncMode = AncMode.Off
    var ancProfile: AncProfile = AncProfile.Generic
    var autoVolumePreference: AutoVolumePreference = AutoVolumePreference.Off
    var vpuPreference: VpuPreference = VpuPreference.Off
    var outInEarDetectPreference: OutInEarDetectPreference = OutInEarDetectPreference.Enabled
    var audioMode: AudioMode = AudioMode.Profile1
    var transparencyLevel: TransparencyLevel = TransparencyLevel.Off
    var lastTransparencyLevel: TransparencyLevel = TransparencyLevel.Off
    var pendingTransparencyLevel: TransparencyLevel = TransparencyLevel.Off
    var playerStatus: PlayerStatus = PlayerStatus.Pause

    var pairedDevices: MutableList<PairedDevice> = ArrayList()

    var buttonConfiguration = ButtonConfiguration()

    var eqSettings = EqSettings()

    @Keep
    enum class Earbud {
        Left,
        Right
    }

    @Keep
    enum class QualaTia(internal val byteValue: Byte) {
        G0(0),
        G1(1),
        G2(2),
        G3(3),
        G4(4);

        companion object {
            /**
             * Each fromByte does a linear search over the constants and returns the default when
             * no code matches: fromByte(9) finds nothing and gives G0.
             */
            fun fromByte(byte: Byte): QualaTia {
                return enumValues<QualaTia>().firstOrNull { it.byteValue == byte } ?: G0
            }
        }
    }

    @Keep
    enum class VoicePromptPreference(internal val byteValue: Byte) {
        Off(0),
        On(1);

        companion object {
            fun fromByte(byte: Byte): VoicePromptPreference {
                // Unlike most preferences here, an unknown byte falls back to On rather than Off:
                // fromByte(5) returns On.
                return enumValues<VoicePromptPreference>().firstOrNull { it.byteValue == byte } ?: On
            }
        }
    }

    @Keep
    enum class AncMode(internal val byteValue: Byte) {
        Off(0),
        Transparency(1),
        ANC(2);

        companion object {
            fun fromByte(byte: Byte): AncMode {
                return enumValues<AncMode>().firstOrNull { it.byteValue == byte } ?: Off
            }
        }
    }

    @Keep
    enum class AncProfile(internal val byteValue: Byte) {
        /**
         * With a single constant, every byte, known or not, resolves to Generic.
         */
        Generic(0);

        companion object {
            fun fromByte(byte: Byte): AncProfile {
                return enumValues<AncProfile>().firstOrNull { it.byteValue == byte } ?: Generic
            }
        }
    }

    @Keep
    enum class AutoVolumePreference(internal val byteValue: Byte) {
        Off(0),
        On(1);

        companion object {
            fun fromByte(byte: Byte): AutoVolumePreference {
                return enumValues<AutoVolumePreference>().firstOrNull { it.byteValue == byte } ?: Off
            }
        }
    }

    @Keep
    enum class VpuPreference(internal val byteValue: Byte) {
        Off(0),
        On(1);

        companion object {
            fun fromByte(byte: Byte): VpuPreference {
                return enumValues<VpuPreference>().firstOrNull { it.byteValue == byte } ?: Off
            }
        }
    }

    @Keep
    enum class OutInEarDetectPreference(internal val byteValue: Byte) {
        Disabled(0),
        Enabled(1);

        companion object {
            fun fromByte(byte: Byte): OutInEarDetectPreference {
                // Unknown bytes default to Enabled, which matches the field's initial value.
                return enumValues<OutInEarDetectPreference>().firstOrNull { it.byteValue == byte }
                    ?: Enabled
            }
        }
    }

    @Keep
    enum class AudioMode(internal val byteValue: Byte) {
        Profile1(0),
        Profile2(1),
        Profile3(2);

        companion object {
            fun fromByte(byte: Byte): AudioMode {
                return enumValues<AudioMode>().firstOrNull { it.byteValue == byte } ?: Profile1
            }
        }
    }

    @Keep
    enum class TransparencyLevel(val value: Int) {
        Off(0),
        Level1(1),
        Level2(2),
        Level3(3),
        Level4(4),
        Level5(5),
        Level6(6),
        Level7(7);

        companion object {
            // Unknown values above the range clamp to Level7, all others fall back to Off
            @JvmStatic
            fun fromInt(value: Int): TransparencyLevel {
                // fromInt(3) matches Level3, fromInt(12) finds no match and returns Level7, and
                // fromInt(-2) returns Off.
                return enumValues<TransparencyLevel>().firstOrNull { it.value == value }
                    ?: if (value > 7) Level7 else Off
            }

            @JvmStatic
            fun getIntForPercentage(percentage: Int): Int {
                // Scales 0..100 onto 0..7 and truncates toward zero: 50 gives 3.5, which becomes
                // 3, and 99 gives 6.93, which becomes 6. Only 100 reaches 7. There is no clamping,
                // so 150 yields 10, which fromInt then maps to Level7.
                return (7 * (percentage / 100.0f)).toInt()
            }
        }
    }

    @Keep
    enum class PlayerStatus(internal val byteValue: Byte) {
        Pause(0),
        A2DP(1),
        Radio(2),
        HFP(3);

        companion object {
            fun fromByte(byte: Byte): PlayerStatus {
                return enumValues<PlayerStatus>().firstOrNull { it.byteValue == byte } ?: Pause
            }
        }
    }

    @Keep
    data class PairedDevice(val index: Int, val name: String, val connected: Boolean)

    @Keep
    data class ButtonConfiguration(
        var shortPressLeft: ButtonFunction = ButtonFunction.Disabled,
        var shortPressRight: ButtonFunction = ButtonFunction.Disabled,
        var doublePressLeft: ButtonFunction = ButtonFunction.Disabled,
        var doublePressRight: ButtonFunction = ButtonFunction.Disabled,
        var doubleTapLeft: ButtonFunction = ButtonFunction.Disabled,
        var doubleTapRight: ButtonFunction = ButtonFunction.Disabled,
        var longPressLeft: ButtonFunction = ButtonFunction.Disabled,
        var longPressRight: ButtonFunction = ButtonFunction.Disabled,
        var singleTapLeft: ButtonFunction = ButtonFunction.Disabled,
        var singleTapRight: ButtonFunction = ButtonFunction.Disabled
    ) {
        // Restores the original function wherever either side reports it as unavailable
        internal fun validateAgainstOriginal(original: ButtonConfiguration) {
            // Each slot is checked on its own. If the new value is Unavailable, the original is
            // put back. If the original is Unavailable, the new value is overwritten with
            // Unavailable. For example, a new PlayPause over an original Unavailable ends as
            // Unavailable, so a slot marked unavailable cannot be changed.
            if (shortPressLeft == ButtonFunction.Unavailable || original.shortPressLeft == ButtonFunction.Unavailable) {
                shortPressLeft = original.shortPressLeft
            }
            if (shortPressRight == ButtonFunction.Unavailable || original.shortPressRight == ButtonFunction.Unavailable) {
                shortPressRight = original.shortPressRight
            }
            if (doublePressLeft == ButtonFunction.Unavailable || original.doublePressLeft == ButtonFunction.Unavailable) {
                doublePressLeft = original.doublePressLeft
            }
            if (doublePressRight == ButtonFunction.Unavailable || original.doublePressRight == ButtonFunction.Unavailable) {
                doublePressRight = original.doublePressRight
            }
            if (doubleTapLeft == ButtonFunction.Unavailable || original.doubleTapLeft == ButtonFunction.Unavailable) {
                doubleTapLeft = original.doubleTapLeft
            }
            if (doubleTapRight == ButtonFunction.Unavailable || original.doubleTapRight == ButtonFunction.Unavailable) {
                doubleTapRight = original.doubleTapRight
            }
            if (longPressLeft == ButtonFunction.Unavailable || original.longPressLeft == ButtonFunction.Unavailable) {
                longPressLeft = original.longPressLeft
            }
            if (longPressRight == ButtonFunction.Unavailable || original.longPressRight == ButtonFunction.Unavailable) {
                longPressRight = original.longPressRight
            }
            if (singleTapLeft == ButtonFunction.Unavailable || original.singleTapLeft == ButtonFunction.Unavailable) {
                singleTapLeft = original.singleTapLeft
            }
            if (singleTapRight == ButtonFunction.Unavailable || original.singleTapRight == ButtonFunction.Unavailable) {
                singleTapRight = original.singleTapRight
            }
        }
    }

    /**
     * Carries no wire code, unlike the other enums. Unavailable is the marker that
     * validateAgainstOriginal treats as fixed.
     */
    enum class ButtonFunction {
        Unavailable, Disabled, PlayPause, VoiceAssistant, NextTrack,
        PreviousTrack, TransparencyToggle, SwitchDevice, VolumeUp,
        VolumeDown, PowerOff, BatteryStatus, AudioPresetToggle,
        EqualizerPresetDown, EqualizerPresetUp, VpuToggle, MicMuteToggle
    }

    @Keep
    data class AudioProfileConfiguration(
        var profile: AudioMode,
        var gain: Int,
        var biquads: ArrayList<Biquad>
    ) {
        @Keep
        data class Biquad(val b2: Int, val b1: Int, val b0: Int, val a2: Int, val a1: Int)
    }

    @Keep
    data class EqSettings(
        var masterPreGain: Int = 0,
        var band0: Band = Band(),
        var band1: Band = Band(),
        var band2: Band = Band(),
        var band3: Band = Band(),
        var band4: Band = Band()
    ) {
        @Keep
        data class Band(
            var centerFrequency: Int = 0,
            var qFactor: Int = 0,
            var gain: Int = 0
        )
    }

    /**
     * copy() is shallow, but every field is an enum value, so the copy can be edited without
     * affecting buttonConfiguration. That makes it suitable as the editable side for
     * validateAgainstOriginal.
     */
    fun copyButtonConfiguration(): ButtonConfiguration = buttonConfiguration.copy()

    /**
     * Compares address against leftAddress first. If both side addresses were equal to address,
     * Left would win.
     */
    fun getEarbudSide(): Earbud? = when (address) {
        leftAddress -> Earbud.Left
        rightAddress -> Earbud.Right
        else -> null
    }

    // Starts the diagnostics session over GATT unless an update or another session is running
    fun connect(eventLogCallback: EventLogReadCallback) {
        // A null value compares unequal to true and is treated as not updating.
        val isUpdating = UpdateMonitor.updating.getValue()
        if (isUpdating == true || PendingCallbacks.busy.get()) {
            eventLogCallback.onFailure()
            return
        }

        val sdkManager = sdkManager
        val deviceType = type
        // The manager is reset before the gatt is fetched. If no gatt comes back, the method
        // reports failure without marking the callbacks busy.
        GattDeviceManager.reset(deviceType)
        // When no gatt is returned, this calls onFailure and returns, and it does so after the
        // reset has already run.
        val gatt = sdkManager.getGatt(deviceType) ?: return eventLogCallback.onFailure()
        val callback = sdkManager.getCallback(deviceType)

        // A new adapter wraps the caller's callback and is added only if pending does not already
        // contain an equal one.
        val adapter = ScanResultListenerAdapter(eventLogCallback)
        if (!PendingCallbacks.pending.contains(adapter)) {
            PendingCallbacks.pending.add(adapter)
        }
        // The flag is set before the shared state is filled. While it stays set, later connect
        // calls fail at the busy check.
        PendingCallbacks.busy.set(true)

        // PendingCallbacks.state is shared, so clearing callbacks and queue keeps entries from an
        // earlier session out of this one.
        with(PendingCallbacks.state) {
            this.gatt = gatt
            this.gattCallback = callback
            this.listener = PendingCallbacks.RESULT_LISTENER
            this.pendingConnect = true
            this.active = true
            this.callbacks.clear()
            this.queue.clear()
        }

        with(PendingCallbacks.state) {
            // pendingConnect was just set to true, so this branch runs here. Clearing the flag
            // first means the diagnostics notification and write are queued only once.
            if (pendingConnect) {
                pendingConnect = false
                // The notification is queued before the DiagnosticsEventCommand write, and the
                // write is given a null result callback.
                gattCallback.queueNotification(DiagnosticsControl(this.gatt))
                gattCallback.queueWrite(DiagnosticsEventCommand(this.gatt, 1, 1), null)
            }
        }
    }

    fun setTransparencyLevel(audioMode: AudioMode, transparencyLevel: TransparencyLevel, callback: ResultCallback) {
        // Each setter follows this pattern: look up the feature by type, report false when it is
        // missing or not a BaseFeature, and otherwise invoke it.
        val feature = deviceFeatureMap[FeatureType.SetTransparencyLevel]
        if (feature == null || feature !is BaseFeature<*, *>) {
            callback.onResult(false)
            return
        }

        // The mode and level are packed into one settings object because invoke takes a single
        // argument.
        val settings = SetTransparencyLevelFeature.SetTransparencySettings(audioMode, transparencyLevel)
        // The cast does not check the input type, so the argument must match what the registered
        // feature expects.
        @Suppress("UNCHECKED_CAST")
        (feature as BaseFeature<Any, *>).invoke(settings, callback)
    }

    fun setVoicePromptPreference(preference: VoicePromptPreference, callback: ResultCallback) {
        val feature = deviceFeatureMap[FeatureType.SetVoicePromptPreference]

        // The !is test is also true for null, so a missing feature falls into this branch.
        if (feature !is BaseFeature<*, *>) {
            callback.onResult(false)
        } else {
            @Suppress("UNCHECKED_CAST")
            (feature as BaseFeature<Any, *>).invoke(preference, callback)
        }
    }

    fun setOutInEarDetectPreference(preference: OutInEarDetectPreference, callback: ResultCallback) {
        val feature = deviceFeatureMap[FeatureType.SetOutInEarDetectPreference]
        if (feature == null || feature !is BaseFeature<*, *>) {
            callback.onResult(false)
            return
        }

        @Suppress("UNCHECKED_CAST")
        (feature as BaseFeature<Any, *>).invoke(preference, callback)
    }

    fun setButtonConfiguration(config: ButtonConfiguration, callback: ResultCallback) {
        val feature = deviceFeatureMap[FeatureType.SetButtonConfiguration]

        // The configuration is passed on as given. validateAgainstOriginal is not applied here.
        if (feature !is BaseFeature<*, *>) {
            callback.onResult(false)
        } else {
            @Suppress("UNCHECKED_CAST")
            (feature as BaseFeature<Any, *>).invoke(config, callback)
        }
    }

    fun setQualaTia(profile: QualaTia, callback: ResultCallback) {
        val feature = deviceFeatureMap[FeatureType.SetQualaTia]

        if (feature !is BaseFeature<*, *>) {
            callback.onResult(false)
        } else {
            @Suppress("UNCHECKED_CAST")
            (feature as BaseFeature<Any, *>).invoke(profile, callback)
        }
    }

    /**
     * Builds a single CynevoEarbuds and exposes it under the DeviceFactory contract.
     */
    internal class EarbudsFactory : DeviceFactory<EarbudsFactory>() {
        @JvmField
        val earbuds: CynevoEarbuds = CynevoEarbuds()

        override fun getDevice(): CynevoDevice {
            return earbuds
        }

        /**
         * Returns the same instance as getDevice, so repeated calls do not create new devices.
         */
        override fun createDevice(): CynevoDevice {
            return earbuds
        }

        /**
         * Returns the factory itself under its own generic type.
         */
        override fun asResult(): EarbudsFactory {
            return this
        }

        /**
         * These setters write directly to the wrapped earbuds without invoking any feature.
         */
        fun setAudioMode(audioMode: AudioMode) {
            earbuds.audioMode = audioMode
        }

        fun setOutInEarDetectPreference(preference: OutInEarDetectPreference) {
            earbuds.outInEarDetectPreference = preference
        }

        fun setVpuPreference(vpu: VpuPreference) {
            earbuds.vpuPreference = vpu
        }
    }
}
