/*
 * Hands each of these notifications to a PairingInfoReader; ReaderNotification takes channel,
 * feature and decoding from it.
 */
package handlers;

import android.bluetooth.BluetoothGatt;

import app.gatt.characteristics.PairingInfoReader;

/** Pairing info notifications. */
public final class AppCommCounter extends ReaderNotification {
    public AppCommCounter(BluetoothGatt gatt) {
        super(gatt, new PairingInfoReader(gatt));
    }
}
