/*
 * Packs a DeviceConfigurationV2Wrapper into a six-byte write for the app communication group, one
 * byte per setting in a fixed order.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;
import app.earbuds.settings.DeviceConfigurationV2Wrapper;

public final class DeviceConfigV2Command extends GattCommand implements CharacteristicReader {
    public DeviceConfigV2Command(BluetoothGatt gatt, DeviceConfigurationV2Wrapper deviceConfig) {
        super(gatt, buildPayload(deviceConfig));
    }

    private static byte[] buildPayload(DeviceConfigurationV2Wrapper deviceConfig) {
        // The first four bytes come from each preference's byte value. The (byte) casts keep only
        // the low eight bits of roxxorVolume and volumeBalance, so 300 is sent as 44 and -1 as
        // 0xFF.
        byte[] walletByteValues = {
            deviceConfig.voicePromptPreference.getByteValue$app(),
            deviceConfig.vpuPreference.getByteValue$app(),
            deviceConfig.audioMode.getByteValue$app(),
            deviceConfig.outInEarDetectPreference.getByteValue$app(),
            (byte)deviceConfig.roxxorVolume,
            (byte)deviceConfig.volumeBalance
        };
        return walletByteValues;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.DeviceConfigurationV2;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
