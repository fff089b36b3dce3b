/*
 * Reads the model name from the DeviceInformation group, matches it against the models known to
 * DeviceInfoStore, and stores the first match as the device's model.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import deviceinfo.DeviceInfoStore;
import nl.cynevo.t4.device.CynevoDevice;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

public final class ModelNameReader extends DeviceCommand implements CharacteristicReader {

    public ModelNameReader(@NonNull BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    @NonNull
    public CommandType feature() {
        return CommandType.ModelName;
    }

    @Override
    @NonNull
    public CharacteristicGroup channel() {
        return CharacteristicGroup.DeviceInformation;
    }

    @Override
    public void apply(byte[] value, @NonNull CynevoDevice.DeviceFactory<?> builder) {
        var rawModel = new String(value, Charsets.UTF_8);
        // NUL padding is removed and blanks trimmed first; an empty result skips the loop, so no
        // model is set and no result is handed to the factory.
        var dirtyModel = StringsKt.trim(StringsKt.replace(rawModel, "\0", "", false)).toString();

        // Uses the shortest prefix that is a known model.
        for (var i = 0; i < dirtyModel.length(); i++) {
            var size = i + 1;
            var candidate = StringsKt.take(dirtyModel, size);
            var name = DeviceInfoStore.findModel(candidate);

            if (name != null) {
                // The stored model is the matching prefix, not the full text: for "ABC-2", if "A"
                // is unknown and "AB" is known, "AB" is stored and the rest is dropped.
                builder.getDevice().setModel(candidate);
                builder.asResult();
                break;
            }
        }
    }

}
