/*
 * Hands each of these notifications to a BatteryLevelCommand; ReaderNotification takes channel,
 * feature and decoding from it.
 */
package handlers;

import android.bluetooth.BluetoothGatt;

import app.gatt.characteristics.BatteryLevelCommand;

/** Battery and docking status notifications. */
public final class AppCommStatus extends ReaderNotification {
    public AppCommStatus(BluetoothGatt gatt) {
        super(gatt, new BatteryLevelCommand(gatt));
    }
}
