package device.command;

import android.bluetooth.BluetoothGatt;

import app.update.UpdateFile;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

/**
 * Update step 1 (opcode 1): the marker that tells the device which kind of file follows.
 */
public final class WriteMarkerCommand extends GattCommand {
    public WriteMarkerCommand(BluetoothGatt gatt, UpdateFile.FileType type) {
        super(gatt, new byte[]{1, (byte) type.typeId});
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
