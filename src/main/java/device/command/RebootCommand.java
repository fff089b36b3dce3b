/*
 * Sends a single zero byte to the app communication group under the Reboot command type; Java
 * zero-fills new byte[1].
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

/**
 * Requests a reboot of the device
 */
public final class RebootCommand extends GattCommand {
    public RebootCommand(BluetoothGatt gatt) {
        super(gatt, new byte[1]);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.Reboot;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
