/*
 * Builds a three-byte diagnostics control point write: a leading 0, then the event and earbud
 * numbers.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

public final class DiagnosticsEventCommand extends GattCommand implements DiagnosticsCommand {
    public DiagnosticsEventCommand(BluetoothGatt gatt, int event, int earbud) {
        super(gatt, buildPayload(event, earbud));
    }

    private static byte[] buildPayload(int event, int earbud) {
        // Each cast keeps only the low eight bits, so an event of 256 is sent as 0. The class
        // implements DiagnosticsCommand rather than CharacteristicReader.
        byte[] walletByteValues = {0, (byte) event, (byte) earbud};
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
