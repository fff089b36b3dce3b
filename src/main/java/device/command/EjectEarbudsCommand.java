/*
 * Writes the fixed single-byte payload {1} to the app communication group under the EjectEarbuds
 * command type.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

/**
 * Ejects the earbuds
 */
public final class EjectEarbudsCommand extends GattCommand {
    public EjectEarbudsCommand(BluetoothGatt gatt) {
        // A new array is built for each command, so instances never share a payload buffer.
        super(gatt, new byte[]{1});
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.EjectEarbuds;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
