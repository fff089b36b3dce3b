/*
 * Packs a DeviceConfigurationV1Wrapper into a seven-byte write for the app communication group.
 * The payload is one voice prompt byte followed by three two-byte fields, taken from the
 * idle-connected, idle-disconnected and inactive values.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import bytes.ByteConverters;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;
import app.earbuds.settings.DeviceConfigurationV1Wrapper;

public final class DeviceConfigCommand extends GattCommand implements CharacteristicReader {
    public DeviceConfigCommand(BluetoothGatt gatt, DeviceConfigurationV1Wrapper deviceConfig) {
        super(gatt, buildPayload(deviceConfig));
    }

    private static byte[] buildPayload(DeviceConfigurationV1Wrapper deviceConfig) {
        byte[] payload = new byte[7];
        payload[0] = deviceConfig.voicePromptPreference.getByteValue$app();
        byte[] cache = ByteConverters.toBytes(deviceConfig.whenIdleAndConnected);
        // Only the first two bytes of each toBytes result are copied. This gives the layout 0
        // voice prompt, 1–2, 3–4, 5–6. A result shorter than two bytes would make arraycopy throw.
        System.arraycopy(cache, 0, payload, 1, 2);
        cache = ByteConverters.toBytes(deviceConfig.whenIdleAndDisconnected);
        System.arraycopy(cache, 0, payload, 3, 2);
        cache = ByteConverters.toBytes(deviceConfig.whenInactive);
        System.arraycopy(cache, 0, payload, 5, 2);
        return payload;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.DeviceConfiguration;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
