package handlers;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;
import notifications.CharacteristicNotification;
import nl.cynevo.t4.device.CynevoDevice;

/**
 * Notifications of the upgrade control point. They change no device state; the update session
 * reads them (DeviceGattCallback.onNotificationMatched).
 */
public final class GattCallbackWrapper extends CharacteristicNotification {
    public GattCallbackWrapper(BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    public CharacteristicGroup channel() {
        return CharacteristicGroup.Upgrade;
    }

    @Override
    public CommandType feature() {
        return CommandType.UpgradeControlPoint;
    }

    @Override
    public boolean apply(byte[] value, CynevoDevice.DeviceFactory<?> factory) {
        return false;
    }
}
