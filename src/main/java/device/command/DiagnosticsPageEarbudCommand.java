/*
 * Writes a page request for one earbud to the diagnostics control point as three bytes: 1, the
 * page, then the earbud.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

public final class DiagnosticsPageEarbudCommand extends GattCommand implements DiagnosticsCommand {
    public DiagnosticsPageEarbudCommand(BluetoothGatt gatt, int page, int earbud) {
        super(gatt, buildPayload(page, earbud));
    }

    private static byte[] buildPayload(int page, int earbud) {
        // It shares the leading 1 with DiagnosticsPageCommand, and only the extra trailing earbud
        // byte separates the two. Both casts keep only low eight bits.
        byte[] walletByteValues = {1, (byte) page, (byte) earbud};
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
