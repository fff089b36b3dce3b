package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import bluetooth.CharacteristicGroup;
import bluetooth.CommandType;
import fd.i_2;
import nl.cynevo.t4.device.CynevoDevice;

/**
 * Base for commands that decode one characteristic value into a device factory, keyed by feature()
 * and channel().
 */
public abstract class DeviceCommand {
  public final BluetoothGatt gatt;

  public DeviceCommand(BluetoothGatt gatt) {
    i_2.f(gatt, "gatt");
    this.gatt = gatt;
  }

  public abstract CommandType feature();

  public abstract CharacteristicGroup channel();

  public abstract void apply(byte[] value, CynevoDevice.DeviceFactory<?> factory);
}
