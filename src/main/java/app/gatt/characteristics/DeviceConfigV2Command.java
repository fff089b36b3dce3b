/*
 * Decodes a device configuration V2 payload into an earbuds factory. Bytes 0 to 3 become the voice
 * prompt, VPU, audio mode and in-ear detection preferences. Bytes 4 and 5 are each scaled by
 * BluetoothUtils.scale with range pairs from DeviceConfigurationV2Wrapper and stored as the left
 * and right signal levels. Other factory types are ignored.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;
import kotlin.jvm.internal.Intrinsics;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;
import app.earbuds.settings.DeviceConfigurationV2Wrapper;
import util.BluetoothUtils;

public final class DeviceConfigV2Command extends DeviceCommand implements CharacteristicReader {
  public DeviceConfigV2Command(BluetoothGatt gatt) {
    super(gatt);
    Intrinsics.checkNotNullParameter(gatt, "gatt");
  }

  @Override
  public final CommandType feature() {
    return CommandType.DeviceConfigurationV2;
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
    // volumes holds the earbuds factory. Byte 0 goes to its earbuds object, while bytes 1 to 3 use
    // the factory's own setters.
    CynevoEarbuds.EarbudsFactory volumes = (CynevoEarbuds.EarbudsFactory) builder;
    // There is no length check, so a payload shorter than six bytes throws at the first missing
    // index, after the earlier fields have been set.
    volumes.earbuds.setVoicePromptPreference(CynevoEarbuds.VoicePromptPreference.Companion.fromByte(value[0]));
    volumes.setVpuPreference(CynevoEarbuds.VpuPreference.Companion.fromByte(value[1]));
    volumes.setAudioMode(CynevoEarbuds.AudioMode.Companion.fromByte(value[2]));
    volumes.setOutInEarDetectPreference(CynevoEarbuds.OutInEarDetectPreference.Companion.fromByte(value[3]));
    int leftSignalLevel = BluetoothUtils.scale(value[4], DeviceConfigurationV2Wrapper.volumeBalanceRange, DeviceConfigurationV2Wrapper.roxxorVolumeRange);
    volumes.earbuds.setLeftSignalLevel(leftSignalLevel);
    int rightSignalLevel = BluetoothUtils.scale(value[5], DeviceConfigurationV2Wrapper.roxxorRange, DeviceConfigurationV2Wrapper.balanceRange);
    volumes.earbuds.setRightSignalLevel(rightSignalLevel);
  }
}
