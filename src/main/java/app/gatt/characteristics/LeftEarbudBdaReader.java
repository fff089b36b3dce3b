/*
 * Formats the left earbud BDA sent over the AppCommunication group and stores it on a cradle
 * factory. Earbuds and other factories ignore the value, and this reader hands no result back to
 * the factory.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

import bytes.ByteConverters;
import kotlin.collections.ArraysKt;
import nl.cynevo.t4.device.CynevoCradle;
import nl.cynevo.t4.device.CynevoDevice;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

public final class LeftEarbudBdaReader extends DeviceCommand implements CharacteristicReader {

    public LeftEarbudBdaReader(@NonNull BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    @NonNull
    public CommandType feature() {
        return CommandType.LeftEarbudBda;
    }

    @Override
    @NonNull
    public CharacteristicGroup channel() {
        return CharacteristicGroup.AppCommunication;
    }

    @Override
    public void apply(byte[] value, @NonNull CynevoDevice.DeviceFactory<?> builder) {
        if (builder instanceof CynevoCradle.CradleFactory) {
            // The bytes are reversed before formatting, so the last received byte becomes the
            // first colon-separated group of the string.
            var bda = ByteConverters.toMacString(ArraysKt.reversedArray(value), true, ':');
            var cradle = (CynevoCradle.CradleFactory) builder;
            cradle.cradle.setLeftEarbudBda(bda);
        }
    }
}
