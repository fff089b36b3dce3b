/*
 * Each constant parses its service UUID once and keeps a readable label; companion.fromUuid maps a
 * discovered service UUID back to its constant.
 */
package characteristic;

import java.util.UUID;

/**
 * The GATT services of the devices that the SDK uses.
 */
public enum CharacteristicGroup {
    AppCommunication("7f0a1000-4c3e-4d2a-9b1f-2e6c0a5d8e01", "App Communication"),
    DeviceInformation("0000180a-0000-1000-8000-00805f9b34fb", "Device Information"),
    Diagnostics("7f0a2000-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Diagnostics"),
    Authentication("7f0a3000-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Authentication"),
    Upgrade("7f0a4000-4c3e-4d2a-9b1f-2e6c0a5d8e01", "Upgrade");

    public final UUID serviceUuid;
    public final String label;

    public static final Companion companion = new Companion();

    /**
     * UUID.fromString throws on malformed text, which would make loading the enum fail.
     */
    CharacteristicGroup(String uuid, String label) {
        this.serviceUuid = UUID.fromString(uuid);
        this.label = label;
    }

    public static final class Companion {
        public CharacteristicGroup fromUuid(UUID uuid) {
            for (CharacteristicGroup group : values()) {
                if (group.serviceUuid.equals(uuid)) {
                    return group;
                }
            }
            // Returns null for any service not listed here. The scan compares with UUID.equals, so
            // the case of the hex text does not matter.
            return null;
        }
    }
}
