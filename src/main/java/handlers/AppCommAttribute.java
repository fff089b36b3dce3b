/*
 * Hands each of these notifications to a DeviceConfigCommand; ReaderNotification takes channel,
 * feature and decoding from it.
 */
package handlers;

import android.bluetooth.BluetoothGatt;

import app.gatt.characteristics.DeviceConfigCommand;

/** Device configuration notifications. */
public final class AppCommAttribute extends ReaderNotification {
    public AppCommAttribute(BluetoothGatt gatt) {
        super(gatt, new DeviceConfigCommand(gatt));
    }
}
