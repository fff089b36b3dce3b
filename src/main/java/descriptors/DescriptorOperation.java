/*
 * Holds one descriptor write as a value: the connection, the characteristic it targets (the
 * group's service and the type's characteristic), the descriptor, and the bytes to write.
 * NotificationTask builds one, records it among its owner's pending writes, and passes it to
 * GattWriter. Every field is final, so an operation always names the same target.
 */
package descriptors;

import android.bluetooth.BluetoothGatt;

import java.util.UUID;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

/**
 * A descriptor write: the value for one descriptor of one characteristic.
 */
public class DescriptorOperation {
    /** The descriptors the SDK writes. */
    public enum DescriptorType {
        /**
         * 0x2902 in the Bluetooth base UUID form. This is the standard descriptor through which a
         * client switches a characteristic's notifications or indications on or off.
         */
        ClientCharacteristicConfiguration("00002902-0000-1000-8000-00805f9b34fb", "Client Characteristic Configuration");

        public final UUID uuid;
        public final String label;

        DescriptorType(String uuid, String label) {
            // A malformed string here would throw while the enum class initializes.
            this.uuid = UUID.fromString(uuid);
            this.label = label;
        }
    }

    public final BluetoothGatt gatt;
    /**
     * The array is stored as given without a copy, so later changes made by the caller would
     * change the bytes that get written.
     */
    public final byte[] value;
    private final CharacteristicGroup group;
    private final CommandType type;
    private final DescriptorType descriptorType;

    public DescriptorOperation(BluetoothGatt gatt, CharacteristicGroup group, CommandType type,
                               DescriptorType descriptorType, byte[] value) {
        this.gatt = gatt;
        this.group = group;
        this.type = type;
        this.descriptorType = descriptorType;
        this.value = value;
    }

    public CharacteristicGroup channel() {
        return group;
    }

    public CommandType feature() {
        return type;
    }

    public DescriptorType descriptor() {
        return descriptorType;
    }
}
