package notifications;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;
import nl.cynevo.t4.device.CynevoDevice;

/**
 * A characteristic the SDK listens to: queued to enable its notifications, and chosen to decode a
 * notification of it. apply returns true when the device state changed.
 */
public abstract class CharacteristicNotification {
    public final BluetoothGatt gatt;

    public CharacteristicNotification(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public abstract CharacteristicGroup channel();

    public abstract CommandType feature();

    public abstract boolean apply(byte[] value, CynevoDevice.DeviceFactory<?> factory);
}
