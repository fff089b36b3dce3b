/*
 * Adapts a characteristic reader to the notification interface. channel and feature come from the
 * reader, so the notification matches the same characteristic the reader reads, and apply passes
 * every value to the reader.
 */
package handlers;

import android.bluetooth.BluetoothGatt;

import app.gatt.characteristics.DeviceCommand;
import characteristic.CharacteristicGroup;
import characteristic.CommandType;
import notifications.CharacteristicNotification;
import nl.cynevo.t4.device.CynevoDevice;

/**
 * A notification that carries the same value as a read of its characteristic, decoded by that
 * characteristic's reader.
 */
public abstract class ReaderNotification extends CharacteristicNotification {
    private final DeviceCommand reader;

    public ReaderNotification(BluetoothGatt gatt, DeviceCommand reader) {
        super(gatt);
        this.reader = reader;
    }

    @Override
    public CharacteristicGroup channel() {
        return reader.channel();
    }

    @Override
    public CommandType feature() {
        return reader.feature();
    }

    @Override
    public boolean apply(byte[] value, CynevoDevice.DeviceFactory<?> factory) {
        reader.apply(value, factory);
        // Unlike the diagnostics and upgrade notifications, which return false, this returns true
        // once the reader has applied the value.
        return true;
    }
}
