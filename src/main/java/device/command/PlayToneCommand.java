package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

/**
 * Plays a test tone: frequency in Hz and gain, each as 2 little-endian bytes.
 */
public final class PlayToneCommand extends GattCommand {
    public PlayToneCommand(BluetoothGatt gatt, int frequency, int gain) {
        super(gatt, new byte[]{(byte) frequency, (byte) (frequency >> 8), (byte) gain, (byte) (gain >> 8)});
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.PlayTone;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
