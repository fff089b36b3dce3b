package writes;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;
import device.command.GattCommand;

/**
 * Writes the access code derived from the device's serial number; the device accepts the session
 * after it.
 */
public final class AuthCommand extends GattCommand {
    public AuthCommand(BluetoothGatt gatt, byte[] key) {
        super(gatt, key);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.Authentication;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.Authentication;
    }
}
