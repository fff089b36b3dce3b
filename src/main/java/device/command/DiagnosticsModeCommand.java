/*
 * Builds a fixed two-byte diagnostics control point write that takes no arguments. It implements
 * no interface beyond extending GattCommand.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

public final class DiagnosticsModeCommand extends GattCommand {
    public DiagnosticsModeCommand(BluetoothGatt gatt) {
        super(gatt, buildPayload());
    }

    private static byte[] buildPayload() {
        // Every diagnostics command reports DiagnosticsControlPoint, and their first bytes differ:
        // 0 for events, 1 for pages and 2 here.
        byte[] walletByteValues = {2, (byte) 1};
        return walletByteValues;
    }

    @Override 
    public CommandType getCommandType() {
        return CommandType.DiagnosticsControlPoint;
    }

    @Override 
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.Diagnostics;
    }
}
