/*
 * Base class for every command here. Each subclass builds its payload bytes before calling this
 * constructor, which stores them with the connection. Each subclass also supplies its command type
 * and characteristic group.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;
import kotlin.jvm.internal.Intrinsics;

/**
 * A GATT command with its connection and payload
 */
public abstract class GattCommand {
    public final BluetoothGatt gatt;
    public final byte[] payload;

    public GattCommand(BluetoothGatt gatt, byte[] payload) {
        // A null gatt is rejected here. The payload is stored as given, with no null check and no
        // copy.
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        this.gatt = gatt;
        this.payload = payload;
    }

    public abstract CommandType getCommandType();

    public abstract CharacteristicGroup getServiceType();
}
