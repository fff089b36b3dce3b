/*
 * Base for the characteristic readers. It keeps the non-null GATT connection passed in and makes
 * each subclass name its command type and characteristic group and decode a raw value into a
 * device factory.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;
import kotlin.jvm.internal.Intrinsics;
import nl.cynevo.t4.device.CynevoDevice;

public abstract class DeviceCommand {
  public final BluetoothGatt gatt;

  public DeviceCommand(BluetoothGatt gatt) {
    Intrinsics.checkNotNullParameter(gatt, "gatt");
    this.gatt = gatt;
  }

  public abstract CommandType feature();

  public abstract CharacteristicGroup channel();

  public abstract void apply(byte[] value, CynevoDevice.DeviceFactory<?> factory);
}
