/*
 * Builds a two-byte PairingInfoV2 write for one paired device: its index, then 2. It shares the
 * command type and group with the query and clear commands, so only this second byte distinguishes
 * them.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import nl.cynevo.t4.device.CynevoEarbuds;
import kotlin.jvm.internal.Intrinsics;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

/**
 * Pairing info command with operation byte 2 for the paired device at its index
 */
public final class PairingInfoSetCommand extends GattCommand implements CharacteristicReader {
    public PairingInfoSetCommand(BluetoothGatt gatt, CynevoEarbuds.PairedDevice device) {
        super(gatt, buildPayload(device));
    }

    private static byte[] buildPayload(CynevoEarbuds.PairedDevice device) {
        // A null device is rejected here by name, before the super constructor runs.
        Intrinsics.checkNotNullParameter(device, "device");
        // An index of 5 gives {5, 2}. Only the index's low eight bits are sent, so 261 also gives
        // {5, 2}.
        byte[] walletByteValues = {(byte)device.getIndex(), 2};
        return walletByteValues;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.PairingInfoV2;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
