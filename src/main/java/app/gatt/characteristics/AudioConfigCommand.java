/*
 * Decodes an audio configuration payload into earbud settings for an earbuds factory. apply reads
 * positions 0 to 9 in order, and each byte goes through a companion fromByte or fromInt converter.
 * Seven results land on the factory's earbuds object and three go to setters on the factory
 * itself. Any other factory is left untouched.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;
import kotlin.jvm.internal.Intrinsics;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;

public final class AudioConfigCommand extends DeviceCommand implements CharacteristicReader {
  public AudioConfigCommand(BluetoothGatt gatt) {
    super(gatt);
    Intrinsics.checkNotNullParameter(gatt, "gatt");
  }

  @Override
  public final CommandType feature() {
    return CommandType.AudioConfiguration;
  }

  @Override
  public final CharacteristicGroup channel() {
    return CharacteristicGroup.AppCommunication;
  }

  @Override
  public final void apply(byte[] value, CynevoDevice.DeviceFactory<?> builder) {
    Intrinsics.checkNotNullParameter(builder, "builder");
    // The type check comes before any indexing, so a non-earbuds factory never reads from value.
    if (!(builder instanceof CynevoEarbuds.EarbudsFactory)) {
      return;
    }
    CynevoEarbuds.EarbudsFactory earbudsBuilder = (CynevoEarbuds.EarbudsFactory) builder;
    // Indices are read without a length check. A payload shorter than ten bytes throws
    // ArrayIndexOutOfBoundsException at the first missing index, after the earlier settings have
    // already been written.
    earbudsBuilder.earbuds.setAncMode(CynevoEarbuds.AncMode.Companion.fromByte(value[0]));
    earbudsBuilder.earbuds.setAncProfile(CynevoEarbuds.AncProfile.Companion.fromByte(value[1]));
    earbudsBuilder.earbuds.setAutoVolumePreference(CynevoEarbuds.AutoVolumePreference.Companion.fromByte(value[2]));
    earbudsBuilder.setOutInEarDetectPreference(CynevoEarbuds.OutInEarDetectPreference.Companion.fromByte(value[3]));
    earbudsBuilder.setVpuPreference(CynevoEarbuds.VpuPreference.Companion.fromByte(value[4]));
    earbudsBuilder.setAudioMode(CynevoEarbuds.AudioMode.Companion.fromByte(value[5]));
    earbudsBuilder.earbuds.setTransparencyLevel(CynevoEarbuds.TransparencyLevel.Companion.fromInt(value[6]));
    earbudsBuilder.earbuds.setLastTransparencyLevel(CynevoEarbuds.TransparencyLevel.Companion.fromInt(value[7]));
    earbudsBuilder.earbuds.setPendingTransparencyLevel(CynevoEarbuds.TransparencyLevel.Companion.fromInt(value[8]));
    earbudsBuilder.earbuds.setQualaTia(CynevoEarbuds.QualaTia.Companion.fromByte(value[9]));
  }
}
