package device.command;

import android.bluetooth.BluetoothGatt;

import java.nio.charset.StandardCharsets;

import app.update.UpdateFile;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

/**
 * Update step 2 (opcode 2): the file's kind, its size (4 bytes, least significant first) and the
 * model id (ASCII) of the board it is for.
 */
public final class WriteHeaderCommand extends GattCommand {
    public WriteHeaderCommand(BluetoothGatt gatt, UpdateFile.FileType type, String modelId, int size) {
        super(gatt, buildPayload(type, modelId, size));
    }

    private static byte[] buildPayload(UpdateFile.FileType type, String modelId, int size) {
        byte[] model = modelId.getBytes(StandardCharsets.US_ASCII);
        byte[] payload = new byte[6 + model.length];
        payload[0] = 2;
        payload[1] = (byte) type.typeId;
        for (int i = 0; i < 4; i++) payload[2 + i] = (byte) (size >> (8 * i));
        System.arraycopy(model, 0, payload, 6, model.length);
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
