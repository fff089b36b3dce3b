/*
 * Hands each of these notifications to an AudioStatusCommand; ReaderNotification takes channel,
 * feature and decoding from it.
 */
package handlers;

import android.bluetooth.BluetoothGatt;

import app.gatt.characteristics.AudioStatusCommand;

/** Audio status notifications. */
public final class AppCommControl extends ReaderNotification {
    public AppCommControl(BluetoothGatt gatt) {
        super(gatt, new AudioStatusCommand(gatt));
    }
}
