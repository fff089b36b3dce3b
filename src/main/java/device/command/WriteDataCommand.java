/*
 * Wraps one update-file packet in an upgrade control point write by putting opcode 3 in front of
 * the packet's bytes.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

/**
 * Update step 3 (opcode 3): one packet of the file, in order.
 */
public final class WriteDataCommand extends GattCommand {
    public WriteDataCommand(BluetoothGatt gatt, byte[] packet) {
        super(gatt, buildPayload(packet));
    }

    private static byte[] buildPayload(byte[] packet) {
        // One extra byte holds the opcode, so a 20-byte packet gives a 21-byte write and an empty
        // packet sends the opcode alone.
        byte[] payload = new byte[1 + packet.length];
        payload[0] = 3;
        System.arraycopy(packet, 0, payload, 1, packet.length);
        return payload;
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
