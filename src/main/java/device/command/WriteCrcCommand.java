package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

/**
 * Update step 4 (opcode 4): the CRC-32 of the whole file (least significant byte first), which
 * the device checks against what it received.
 */
public final class WriteCrcCommand extends GattCommand {
    public WriteCrcCommand(BluetoothGatt gatt, int crc) {
        super(gatt, new byte[]{4, (byte) crc, (byte) (crc >> 8), (byte) (crc >> 16), (byte) (crc >> 24)});
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.UpgradeControlPoint;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.Upgrade;
    }
}
