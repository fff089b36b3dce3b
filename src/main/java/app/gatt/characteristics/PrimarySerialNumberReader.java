/*
 * Reads a serial number from the DeviceInformation group, strips NUL padding and surrounding
 * blanks, and stores it on a cradle or earbuds factory.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import nl.cynevo.t4.device.CynevoCradle;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

public final class PrimarySerialNumberReader extends DeviceCommand implements CharacteristicReader {

    public PrimarySerialNumberReader(@NonNull BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    @NonNull
    public CommandType feature() {
        return CommandType.PrimarySerialNumber;
    }

    @Override
    @NonNull
    public CharacteristicGroup channel() {
        return CharacteristicGroup.DeviceInformation;
    }

    @Override
    public void apply(byte[] value, @NonNull CynevoDevice.DeviceFactory<?> builder) {
        var rawSerial = new String(value, Charsets.UTF_8);
        // Decoding and cleanup happen before the type check, so other factory types receive
        // nothing; this reader hands no result to the factory.
        var serial = StringsKt.trim(StringsKt.replace(rawSerial, "\0", "", false)).toString();

        if (builder instanceof CynevoCradle.CradleFactory) {
            var cradle = (CynevoCradle.CradleFactory) builder;
            cradle.cradle.setSerialNumber(serial);
        }
        else if (builder instanceof CynevoEarbuds.EarbudsFactory) {
            var earbuds = (CynevoEarbuds.EarbudsFactory) builder;
            earbuds.earbuds.setSerialNumber(serial);
        }
    }
}
