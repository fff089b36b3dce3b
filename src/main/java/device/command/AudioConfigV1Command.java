package device.command;

import android.bluetooth.BluetoothGatt;

import app.earbuds.settings.AudioConfigurationV1Wrapper;
import characteristic.CharacteristicGroup;
import characteristic.CommandType;

/**
 * Writes the audio configuration: ten bytes in the order the device reports them
 * (app.gatt.characteristics.AudioConfigCommand): ANC mode, ANC profile, auto volume, in-ear
 * detection, VPU, active audio mode, the transparency levels of the three audio modes, hearing
 * profile.
 */
public final class AudioConfigV1Command extends GattCommand {
    public AudioConfigV1Command(BluetoothGatt gatt, AudioConfigurationV1Wrapper config) {
        super(gatt, new byte[]{
            config.ancMode.getByteValue$app(),
            config.ancProfile.getByteValue$app(),
            config.autoVolume.getByteValue$app(),
            config.outInEarDetectPreference.getByteValue$app(),
            config.vpuPreference.getByteValue$app(),
            config.digitalTransparency.activeProfile.getByteValue$app(),
            (byte) config.digitalTransparency.overrideLevel.getValue(),
            (byte) config.digitalTransparency.preset1Level.getValue(),
            (byte) config.digitalTransparency.preset2Level.getValue(),
            config.qualaTia.getByteValue$app()
        });
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.AudioConfiguration;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
