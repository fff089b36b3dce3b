package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

import bytes.ByteConverters;
import kotlin.collections.ArraysKt;
import nl.cynevo.t4.device.CynevoCradle;
import nl.cynevo.t4.device.CynevoDevice;
import protocol.CharacteristicGroup;
import protocol.CharacteristicReader;
import protocol.CommandType;

public final class RightEarbudBdaReader extends DeviceCommand implements CharacteristicReader {

    public RightEarbudBdaReader(@NonNull BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    @NonNull
    public CommandType feature() {
        return CommandType.RightEarbudBda;
    }

    @Override
    @NonNull
    public CharacteristicGroup channel() {
        return CharacteristicGroup.AppCommunication;
    }

    @Override
    public void apply(byte[] value, @NonNull CynevoDevice.DeviceFactory<?> builder) {
        if (builder instanceof CynevoCradle.CradleFactory) {
            var bda = ByteConverters.toMacString(ArraysKt.reversed(value), true, ':');
            var cradle = (CynevoCradle.CradleFactory) builder;
            cradle.cradle.rightEarbudBda = bda;
        }
    }
}
