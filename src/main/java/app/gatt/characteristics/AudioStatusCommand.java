package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import bluetooth.CharacteristicGroup;
import bluetooth.CharacteristicReader;
import bluetooth.CommandType;
import fd.i_2;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;
import app.earbuds.settings.AudioStatusV1Wrapper;
import util.BluetoothUtils;

public final class AudioStatusCommand extends DeviceCommand implements CharacteristicReader {
  public AudioStatusCommand(BluetoothGatt gatt) {
    super(gatt);
    i_2.f(gatt, "gatt");
  }

  @Override
  public final CommandType feature() {
    return CommandType.AudioStatus;
  }

  @Override
  public final CharacteristicGroup channel() {
    return CharacteristicGroup.AppCommunication;
  }

  /**
   * Reads five bytes: byte 0 is the player status, and bytes 1 to 4 each go through
   * BluetoothUtils.scale with the pair of ranges named beside it.
   */
  @Override
  public final void apply(byte[] value, CynevoDevice.DeviceFactory<?> builder) {
    i_2.f(builder, "builder");
    if (!(builder instanceof CynevoEarbuds.EarbudsFactory)) {
      return;
    }
    // All four scaled bytes are read before any field is written, so a value shorter than five
    // bytes throws here and leaves the device unchanged.
    int leftFirmwareVersion = BluetoothUtils.scale(value[1], AudioStatusV1Wrapper.hfpVolumeRange, AudioStatusV1Wrapper.a2dpVolumeRange);
    int rightFirmwareVersion = BluetoothUtils.scale(value[2], AudioStatusV1Wrapper.voiceVolumeRange, AudioStatusV1Wrapper.a2dpVolumeRange);
    int leftSignalLevel = BluetoothUtils.scale(value[3], AudioStatusV1Wrapper.ancLevelRange, AudioStatusV1Wrapper.sideToneRange);
    int rightSignalLevel = BluetoothUtils.scale(value[4], AudioStatusV1Wrapper.micGainRange, AudioStatusV1Wrapper.balanceRange);
    CynevoEarbuds.EarbudsFactory earbudsBuilder = (CynevoEarbuds.EarbudsFactory) builder;
    earbudsBuilder.device.playerStatus = CynevoEarbuds.PlayerStatus.Companion.fromByte(value[0]);
    earbudsBuilder.device.leftFirmwareVersion = leftFirmwareVersion;
    earbudsBuilder.device.rightFirmwareVersion = rightFirmwareVersion;
    earbudsBuilder.device.leftSignalLevel = leftSignalLevel;
    earbudsBuilder.device.rightSignalLevel = rightSignalLevel;
  }
}
