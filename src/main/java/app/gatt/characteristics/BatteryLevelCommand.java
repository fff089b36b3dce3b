/*
 * Decodes a battery payload for any device factory. Bytes 0 to 2 are the left, right and cradle
 * battery levels, and byte 3 is a bit field split into docking status and charging flags. asResult
 * is called after each device setter.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;
import kotlin.jvm.internal.Intrinsics;
import nl.cynevo.t4.device.CynevoCradle;
import nl.cynevo.t4.device.CynevoDevice;

public final class BatteryLevelCommand extends DeviceCommand implements CharacteristicReader {
  public BatteryLevelCommand(BluetoothGatt gatt) {
    super(gatt);
    Intrinsics.checkNotNullParameter(gatt, "gatt");
  }

  @Override
  public final CommandType feature() {
    return CommandType.BatteryLevel;
  }

  @Override
  public final CharacteristicGroup channel() {
    return CharacteristicGroup.AppCommunication;
  }

  @Override
  public final void apply(byte[] value, CynevoDevice.DeviceFactory<?> builder) {
    Intrinsics.checkNotNullParameter(builder, "builder");
    builder.getDevice().setLeftBatteryLevel(value[0]);
    builder.asResult();
    builder.getDevice().setRightBatteryLevel(value[1]);
    builder.asResult();
    builder.getDevice().setCradleBatteryLevel(value[2]);
    builder.asResult();
    // Bits 0-1 hold the docking status, bit 2 wired and bit 3 wireless charging.
    int wired = value[3] & 4;
    int wireless = value[3] & 8;
    // Adding bit 0 and bit 1 gives the same result as value[3] & 3; for 0x0E that is 0 + 2 = 2.
    builder.getDevice().setDockingStatus(CynevoDevice.DockingStatus.Companion.fromByteValue((byte) ((value[3] & 1) + (value[3] & 2))));
    builder.asResult();
    if (builder instanceof CynevoCradle.CradleFactory) {
      CynevoCradle.CradleFactory cradleBuilder = (CynevoCradle.CradleFactory) builder;
      // Wired wins when both flags are set: 0x0C gives Wired, 0x08 gives Wireless and 0x00 gives
      // None. Only the cradle factory receives this value.
      cradleBuilder.cradle.setChargingStatus(wired == 4 ? CynevoCradle.ChargingStatus.Wired : wireless == 8 ? CynevoCradle.ChargingStatus.Wireless : CynevoCradle.ChargingStatus.None);
    }
  }
}
