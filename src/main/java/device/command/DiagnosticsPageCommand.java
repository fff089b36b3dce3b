/*
 * Writes a page request to the diagnostics control point as {1, page}.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

public final class DiagnosticsPageCommand extends GattCommand implements DiagnosticsCommand {
    public DiagnosticsPageCommand(BluetoothGatt gatt, int page) {
        super(gatt, buildPayload(page));
    }

    private static byte[] buildPayload(int page) {
        // The page is truncated to its low byte, so 257 is sent as 1. This form has no earbud
        // byte, which makes it one byte shorter than DiagnosticsPageEarbudCommand.
        byte[] walletByteValues = {1, (byte) page};
        return walletByteValues;
    }

    @Override
    public CommandType getCommandType()  {
        return CommandType.DiagnosticsControlPoint;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.Diagnostics;
    }
}
