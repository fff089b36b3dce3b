/*
 * Decodes an audio status payload into an earbuds factory. Byte 0 becomes the player status. Bytes
 * 1 to 4 are each passed to BluetoothUtils.scale with a pair of ranges from AudioStatusV1Wrapper,
 * and the results are stored as the left and right firmware version and the left and right signal
 * level. Other factory types are ignored.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;
import kotlin.jvm.internal.Intrinsics;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;
import app.earbuds.settings.AudioStatusV1Wrapper;
import util.BluetoothUtils;

public final class AudioStatusCommand extends DeviceCommand implements CharacteristicReader {
  public AudioStatusCommand(BluetoothGatt gatt) {
    super(gatt);
    Intrinsics.checkNotNullParameter(gatt, "gatt");
  }

  @Override
  public final CommandType feature() {
    return CommandType.AudioStatus;
  }

  @Override
  public final CharacteristicGroup channel() {
    return CharacteristicGroup.AppCommunication;
  }

  @Override
  public final void apply(byte[] value, CynevoDevice.DeviceFactory<?> builder) {
    Intrinsics.checkNotNullParameter(builder, "builder");
    if (!(builder instanceof CynevoEarbuds.EarbudsFactory)) {
      return;
    }
    // All four scaled values are computed before any setter runs, so a payload shorter than five
    // bytes throws here and leaves the earbuds unchanged.
    int leftFirmwareVersion = BluetoothUtils.scale(value[1], AudioStatusV1Wrapper.hfpVolumeRange, AudioStatusV1Wrapper.a2dpVolumeRange);
    int rightFirmwareVersion = BluetoothUtils.scale(value[2], AudioStatusV1Wrapper.voiceVolumeRange, AudioStatusV1Wrapper.a2dpVolumeRange);
    int leftSignalLevel = BluetoothUtils.scale(value[3], AudioStatusV1Wrapper.ancLevelRange, AudioStatusV1Wrapper.sideToneRange);
    int rightSignalLevel = BluetoothUtils.scale(value[4], AudioStatusV1Wrapper.micGainRange, AudioStatusV1Wrapper.balanceRange);
    // The cast relies on the instanceof check above.
    CynevoEarbuds.EarbudsFactory earbudsBuilder = (CynevoEarbuds.EarbudsFactory) builder;
    earbudsBuilder.earbuds.setPlayerStatus(CynevoEarbuds.PlayerStatus.Companion.fromByte(value[0]));
    earbudsBuilder.earbuds.setLeftFirmwareVersion(leftFirmwareVersion);
    earbudsBuilder.earbuds.setRightFirmwareVersion(rightFirmwareVersion);
    earbudsBuilder.earbuds.setLeftSignalLevel(leftSignalLevel);
    earbudsBuilder.earbuds.setRightSignalLevel(rightSignalLevel);
  }
}
