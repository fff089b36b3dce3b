/*
 * Builds a one-byte configuration write for the app communication group. The payload is fixed and
 * does not depend on the connection passed in.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import kotlin.jvm.internal.Intrinsics;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

/**
 * Writes the cradle configuration value 1
 */
public final class CradleConfigurationCommand extends GattCommand implements CharacteristicReader {
    public CradleConfigurationCommand(BluetoothGatt gatt) {
        super(gatt, buildPayload(gatt));
    }

    private static byte[] buildPayload(BluetoothGatt gatt) {
        // Arguments are evaluated before the super call, so a null gatt fails here under the name
        // "gatt" before GattCommand runs its own check.
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        byte[] walletByteValues = {1};
        return walletByteValues;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.CradleConfiguration;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
