/*
 * Builds a two-byte PairingInfoV2 write for one paired device: its index, then the operation byte
 * 1.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import nl.cynevo.t4.device.CynevoEarbuds;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

/**
 * Pairing info command with operation byte 1 for the paired device at its index
 */
public final class PairingInfoClearCommand extends GattCommand implements CharacteristicReader {
    public PairingInfoClearCommand(BluetoothGatt gatt, CynevoEarbuds.PairedDevice device) {
        // The index is cast to a byte, so an index of 258 is sent as 2. There is no explicit null
        // check on the device here, so a null device fails when getIndex is called.
        super(gatt, new byte[]{(byte) device.getIndex(), 1});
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
