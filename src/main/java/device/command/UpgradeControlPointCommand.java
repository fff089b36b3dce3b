/*
 * Writes the single byte 7 under the UpgradeControlPoint command type to the Upgrade
 * characteristic group. It implements NotifyWriteOperation rather than CharacteristicReader or
 * DiagnosticsCommand.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

public final class UpgradeControlPointCommand extends GattCommand implements NotifyWriteOperation {
    public UpgradeControlPointCommand(BluetoothGatt gatt) {
        super(gatt, buildPayload());
    }

    private static byte[] buildPayload() {
        byte[] walletByteValues = {7};
        return walletByteValues;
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
