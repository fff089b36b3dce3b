/*
 * Turns the raw bytes of the device-name characteristic into text and stores it on the device
 * being built. The reader answers to the DeviceName command in the AppCommunication group, and
 * apply decodes the bytes as UTF-8 before handing the factory its result.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

import kotlin.collections.ArraysKt;
import nl.cynevo.t4.device.CynevoDevice;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

public final class DeviceNameReader extends DeviceCommand implements CharacteristicReader {

    public DeviceNameReader(@NonNull BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    @NonNull
    public CommandType feature() {
        return CommandType.DeviceName;
    }

    @Override
    @NonNull
    public CharacteristicGroup channel() {
        return CharacteristicGroup.AppCommunication;
    }

    @Override
    public void apply(byte[] value, @NonNull CynevoDevice.DeviceFactory<?> builder) {
        var length = value.length;
        byte[] rawName;
        try {
            rawName = ArraysKt.copyOfRange(value, 0, length);
        } catch (Exception ignored) {
            rawName = new byte[]{};
        }

        var nameText = new String(rawName, StandardCharsets.UTF_8);
        // NUL bytes and surrounding blanks are kept in the name, unlike the serial and model
        // readers, which strip them.
        builder.getDevice().setDeviceName$app(nameText);
        builder.asResult();
    }
}
