package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import bluetooth.CharacteristicGroup;
import bluetooth.CharacteristicReader;
import bluetooth.CommandType;
import fd.i_2;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;

public final class AudioConfigCommand extends DeviceCommand implements CharacteristicReader {
  public AudioConfigCommand(BluetoothGatt gatt) {
    super(gatt);
    i_2.f(gatt, "gatt");
  }

  @Override
  public final CommandType feature() {
    return CommandType.AudioConfiguration;
  }

  @Override
  public final CharacteristicGroup channel() {
    return CharacteristicGroup.AppCommunication;
  }

  /**
   * Reads ten bytes, index 0 to 9, one setting each; a factory that is not an earbuds factory is
   * left untouched.
   */
  @Override
  public final void apply(byte[] value, CynevoDevice.DeviceFactory<?> builder) {
    i_2.f(builder, "builder");
    if (!(builder instanceof CynevoEarbuds.EarbudsFactory)) {
      return;
    }
    CynevoEarbuds.EarbudsFactory earbudsBuilder = (CynevoEarbuds.EarbudsFactory) builder;
    // Fields are written in index order, so a value shorter than ten bytes throws midway and
    // leaves the earlier settings already applied.
    earbudsBuilder.device.ancMode = CynevoEarbuds.AncMode.Companion.fromByte(value[0]);
    earbudsBuilder.device.ancProfile = CynevoEarbuds.AncProfile.Companion.fromByte(value[1]);
    earbudsBuilder.device.autoVolumePreference = CynevoEarbuds.AutoVolumePreference.Companion.fromByte(value[2]);
    earbudsBuilder.setOutInEarDetectPreference(CynevoEarbuds.OutInEarDetectPreference.Companion.fromByte(value[3]));
    earbudsBuilder.setVpuPreference(CynevoEarbuds.VpuPreference.Companion.fromByte(value[4]));
    earbudsBuilder.setAudioMode(CynevoEarbuds.AudioMode.Companion.fromByte(value[5]));
    // Bytes 6 to 8 are widened to int with sign, so 0x80 and above reach fromIntValue as negative
    // numbers, e.g. 0xFF as -1.
    earbudsBuilder.device.transparencyLevel = CynevoEarbuds.TransparencyLevel.Companion.fromIntValue(value[6]);
    earbudsBuilder.device.lastTransparencyLevel = CynevoEarbuds.TransparencyLevel.Companion.fromIntValue(value[7]);
    earbudsBuilder.device.pendingTransparencyLevel = CynevoEarbuds.TransparencyLevel.Companion.fromIntValue(value[8]);
    earbudsBuilder.device.qualaTia = CynevoEarbuds.QualaTia.Companion.fromByte(value[9]);
  }
}
