/*
 * Decodes a device configuration payload into an earbuds factory. Byte 0 becomes the voice prompt
 * preference, and three two-byte slices are each converted by ByteConverters.toInt. The slices at
 * bytes 1 to 2 and 3 to 4 set the connected and disconnected auto-off timers, and the slice at
 * bytes 5 to 6 sets the case battery level.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;
import bytes.ByteConverters;
import kotlin.jvm.internal.Intrinsics;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;

public final class DeviceConfigCommand extends DeviceCommand implements CharacteristicReader {
  public DeviceConfigCommand(BluetoothGatt gatt) {
    super(gatt);
    Intrinsics.checkNotNullParameter(gatt, "gatt");
  }

  @Override
  public final CommandType feature() {
    return CommandType.DeviceConfiguration;
  }

  @Override
  public final CharacteristicGroup channel() {
    return CharacteristicGroup.AppCommunication;
  }

  /**
   * Byte 0 is the voice prompt preference; the three auto-off timers come from the offset pairs
   * 1–3, 3–5 and 5–7. Only an earbuds factory is updated.
   */
  @Override
  public final void apply(byte[] value, CynevoDevice.DeviceFactory<?> builder) {
    byte[] byteArray;
    Intrinsics.checkNotNullParameter(builder, "builder");
    if (!(builder instanceof CynevoEarbuds.EarbudsFactory)) {
      return;
    }
    CynevoEarbuds.EarbudsFactory earbudsBuilder = (CynevoEarbuds.EarbudsFactory) builder;
    // value[0] has no guard, so an empty payload throws here, before any slice is tried.
    earbudsBuilder.earbuds.setVoicePromptPreference(CynevoEarbuds.VoicePromptPreference.Companion.fromByte(value[0]));
    try {
      // The end index is exclusive, so this copies bytes 1 and 2. A payload shorter than three
      // bytes makes copyOfRange throw, and the catch then passes an empty array to toInt instead.
      byteArray = kotlin.collections.ArraysKt.copyOfRange(value, 1, 3);
    } catch (Exception e) {
      byteArray = new byte[0];
    }
    earbudsBuilder.earbuds.setIdleAndConnectedAutoOffTimer(ByteConverters.toInt(byteArray));
    try {
      byteArray = kotlin.collections.ArraysKt.copyOfRange(value, 3, 5);
    } catch (Exception e2) {
      byteArray = new byte[0];
    }
    earbudsBuilder.earbuds.setIdleAndDisconnectedAutoOffTimer(ByteConverters.toInt(byteArray));
    try {
      byteArray = kotlin.collections.ArraysKt.copyOfRange(value, 5, 7);
    } catch (Exception e3) {
      byteArray = new byte[0];
    }
    earbudsBuilder.earbuds.setCaseBatteryLevel(ByteConverters.toInt(byteArray));
  }
}
