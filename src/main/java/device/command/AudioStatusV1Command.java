package device.command;

import android.bluetooth.BluetoothGatt;

import app.earbuds.settings.AudioStatusV1Wrapper;
import characteristic.CharacteristicGroup;
import characteristic.CommandType;

/**
 * Writes the audio status: the player status, then the four values already in the device's
 * ranges, one byte each (app.gatt.characteristics.AudioStatusCommand reads them back).
 */
public final class AudioStatusV1Command extends GattCommand {
    public AudioStatusV1Command(BluetoothGatt gatt, AudioStatusV1Wrapper status) {
        super(gatt, new byte[]{
            status.playerStatus.getByteValue$app(),
            (byte) status.a2dpVolume,
            (byte) status.hfpVolume,
            (byte) status.dmVolume,
            (byte) status.volumeBalance
        });
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.AudioStatus;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
