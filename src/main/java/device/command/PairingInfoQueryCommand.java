/*
 * Builds a two-byte PairingInfoV2 write for one paired device: its index, then 0. The clear and
 * set commands use the same layout and differ only in the second byte, 1 and 2.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import nl.cynevo.t4.device.CynevoEarbuds;
import kotlin.jvm.internal.Intrinsics;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

/**
 * Pairing info command with operation byte 0 for the paired device at its index
 */
public final class PairingInfoQueryCommand extends GattCommand implements CharacteristicReader {
    public PairingInfoQueryCommand(BluetoothGatt gatt, CynevoEarbuds.PairedDevice device) {
        super(gatt, buildPayload(device));
    }

    private static byte[] buildPayload(CynevoEarbuds.PairedDevice device) {
        // A null device fails here under the name "device". Super-call arguments are evaluated
        // before GattCommand checks gatt.
        Intrinsics.checkNotNullParameter(device, "device");
        // An index of 3 gives {3, 0}. Only the low eight bits of the index are kept, so 256 wraps
        // to 0.
        byte[] walletByteValues = {(byte)device.getIndex(), 0};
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
