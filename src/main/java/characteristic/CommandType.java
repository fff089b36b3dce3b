/*
 * Each constant parses its UUID text once, when the enum is loaded, and keeps a display label. The
 * static block then gives fourteen constants their classFilters, converted from Java classes to
 * KClass by filters. The other twelve keep null, so their presence enables no feature.
 * CharacteristicIdCompanion.fromUuid turns a UUID back into its constant, or null when none
 * matches.
 */
package characteristic;

import java.util.UUID;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import nl.cynevo.t4.device.feature.*;

/**
 * The GATT characteristics that the SDK reads, writes or listens to. classFilters name the device
 * features that a characteristic's presence enables (CynevoDevice.DeviceFactory.loadFeatures).
 */
public enum CommandType {
    /**
     * ModelName, PrimarySerialNumber and FirmwareRevision keep classFilters null, like every
     * constant the static block skips.
     */
    ModelName("00002a24-0000-1000-8000-00805f9b34fb", "Model Name"),
    PrimarySerialNumber("00002a25-0000-1000-8000-00805f9b34fb", "Serial Number"),
    FirmwareRevision("00002a26-0000-1000-8000-00805f9b34fb", "Firmware Revision"),
    DeviceInformation("7f0a1001-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Earbuds Information"),
    Authentication("7f0a3001-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Authentication"),
    BatteryLevel("7f0a1002-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Battery Level"),
    AudioStatus("7f0a1003-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Audio Status"),
    AudioConfiguration("7f0a1004-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Audio Configuration"),
    DeviceConfiguration("7f0a1005-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Device Configuration"),
    /**
     * V1 and V2 characteristics enable separate feature versions. DeviceConfiguration brings
     * SetVoicePromptPreferenceV1Feature and DeviceConfigurationV2 the V2 one. The V1 out-in-ear
     * preference comes from AudioConfiguration instead.
     */
    DeviceConfigurationV2("7f0a1006-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Device Configuration V2"),
    ButtonConfiguration("7f0a1007-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Button Configuration"),
    ButtonConfigurationV2("7f0a1008-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Button Configuration V2"),
    CradleConfiguration("7f0a1009-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Cradle Configuration"),
    DeviceName("7f0a100a-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Device Name"),
    EqSettings("7f0a100b-4c3e-4d2a-9b1f-2e6c0a5d8e01", "EQ Settings"),
    /**
     * PairingInfo enables nothing; only PairingInfoV2 brings the connect, delete and disconnect
     * features for paired devices.
     */
    PairingInfo("7f0a100c-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Pairing Info"),
    PairingInfoV2("7f0a100d-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Pairing Info V2"),
    LeftEarbudBda("7f0a100e-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Left Earbud Address"),
    RightEarbudBda("7f0a100f-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Right Earbud Address"),
    FindMyDevice("7f0a1010-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Find My Device"),
    Reboot("7f0a1011-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Reboot"),
    EjectEarbuds("7f0a1012-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Eject Earbuds"),
    DiagnosticsControlPoint("7f0a2001-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Diagnostics Control Point"),
    UpgradeControlPoint("7f0a4001-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Upgrade Control Point"),
    PlayTone("7f0a1013-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Play Tone"),
    AudioProfile("7f0a1014-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Audio Profile");

    /**
     * Parsed once per constant, so fromUuid compares with UUID.equals instead of text, independent
     * of hex case.
     */
    public final UUID uuid;
    public final String label;
    /** Feature classes (constructor: sdkManager, device, notifyChange) this characteristic enables. */
    public KClass<?>[] classFilters;

    /**
     * A shared instance, so Java callers can write CommandType.companion.fromUuid; fromUuid itself
     * is static.
     */
    public static final CharacteristicIdCompanion companion = new CharacteristicIdCompanion();

    static {
        // Java creates every enum constant before running this block, so each assignment reaches a
        // constructed constant. One constant may list several features; AudioConfiguration enables
        // seven.
        AudioConfiguration.classFilters = filters(SetActiveAudioModeV1Feature.class, SetAncModeFeature.class,
            SetAncProfileFeature.class, SetAutoVolumeFeature.class, SetOutInEarDetectPreferenceV1Feature.class,
            SetQualaTiaFeature.class, SetTransparencyLevelFeature.class);
        AudioStatus.classFilters = filters(SetA2dpVolumeFeature.class, SetHfpVolumeFeature.class,
            SetRadioVolumeV1Feature.class, SetPlayerStatusFeature.class);
        DeviceConfiguration.classFilters = filters(SetIdleAndConnectedAutoOffTimerFeature.class,
            SetIdleAndDisconnectedAutoOffTimerFeature.class, SetInactivityAutoOffTimerFeature.class,
            SetVoicePromptPreferenceV1Feature.class);
        DeviceConfigurationV2.classFilters = filters(SetActiveAudioModeV2Feature.class,
            SetOutInEarDetectPreferenceV2Feature.class, SetRadioVolumeV2Feature.class, SetVoicePromptPreferenceV2Feature.class);
        ButtonConfiguration.classFilters = filters(SetButtonConfigurationV1Feature.class);
        ButtonConfigurationV2.classFilters = filters(SetButtonConfigurationV2Feature.class);
        DeviceName.classFilters = filters(SetDeviceNameFeature.class);
        EqSettings.classFilters = filters(SetEqSettingsFeature.class);
        PairingInfoV2.classFilters = filters(ConnectPairedDeviceFeature.class, DeletePairedDeviceFeature.class,
            DisconnectPairedDeviceFeature.class);
        FindMyDevice.classFilters = filters(SetFindMyDeviceStateFeature.class);
        Reboot.classFilters = filters(RebootFeature.class);
        EjectEarbuds.classFilters = filters(EjectEarbudsFeature.class);
        PlayTone.classFilters = filters(PlayToneFeature.class);
        AudioProfile.classFilters = filters(ConfigureAudioProfileFeature.class);
    }

    /**
     * Converts each Java class to its KClass in the given order, so filters(A.class, B.class)
     * yields [A, B].
     */
    private static KClass<?>[] filters(Class<?>... features) {
        KClass<?>[] classes = new KClass<?>[features.length];
        for (int i = 0; i < features.length; i++) {
            classes[i] = JvmClassMappingKt.getKotlinClass(features[i]);
        }
        return classes;
    }

    CommandType(String uuid, String label) {
        // UUID.fromString throws IllegalArgumentException on malformed text, which would make
        // loading the whole enum fail.
        this.uuid = UUID.fromString(uuid);
        this.label = label;
    }

    public static final class CharacteristicIdCompanion {
        public static CommandType fromUuid(UUID uuid) {
            // values() copies the 26 constants on each call; the scan stops at the match.
            for (CommandType type : values()) {
                if (type.uuid.equals(uuid)) {
                    return type;
                }
            }
            // Returns null for a characteristic the enum does not list, so callers must handle it.
            return null;
        }
    }
}
