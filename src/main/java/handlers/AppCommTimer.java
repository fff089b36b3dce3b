/*
 * Hands each of these notifications to a DeviceConfigV2Command; ReaderNotification takes channel,
 * feature and decoding from it.
 */
package handlers;

import android.bluetooth.BluetoothGatt;

import app.gatt.characteristics.DeviceConfigV2Command;

/** Device configuration (V2) notifications. */
public final class AppCommTimer extends ReaderNotification {
    public AppCommTimer(BluetoothGatt gatt) {
        super(gatt, new DeviceConfigV2Command(gatt));
    }
}
