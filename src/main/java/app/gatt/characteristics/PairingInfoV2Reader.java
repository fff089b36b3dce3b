/*
 * Builds the earbuds' paired-device list from six fixed slots, using each slot's position as its
 * index and its mode byte as the flag. Non-earbuds factories are ignored.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

public final class PairingInfoV2Reader extends DeviceCommand implements CharacteristicReader {

    public PairingInfoV2Reader(@NonNull BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    @NonNull
    public CommandType feature() {
        return CommandType.PairingInfoV2;
    }

    @Override
    @NonNull
    public CharacteristicGroup channel() {
        return CharacteristicGroup.AppCommunication;
    }

    @Override
    public void apply(byte[] value, @NonNull CynevoDevice.DeviceFactory<?> builder) {
        if (!(builder instanceof CynevoEarbuds.EarbudsFactory))
            return;

        // Six 21-byte slots: a 20-byte name followed by a mode byte.
        var deviceSlice = RangesKt.until(0, 6);
        var devices = new ArrayList<CynevoEarbuds.PairedDevice>();

        for (var i : deviceSlice) {
            // Slot i covers bytes 21i to 21i+20: for i = 2 the name is bytes 42 to 61 and the mode
            // byte is 62.
            var start = (i * 21) + 0;
            var end = start + 20;

            byte[] rawName;
            try {
                // If the value ends before a slot's name does, the copy throws and the name is
                // empty, but the mode check below then fails too, so that slot is dropped.
                rawName = ArraysKt.copyOfRange(value, start, end);
            } catch (Exception ignored) {
                rawName = new byte[] {  };
            }

            var nameText = new String(rawName, Charsets.UTF_8);
            var name = StringsKt.trim(StringsKt.replace(nameText, "\0", "", false)).toString();
            // A missing mode byte becomes -1; only modes 1 and 0 create a device, flagged true and
            // false, so any other byte, including negative ones, skips the slot.
            var mode = end < value.length ? value[end] : -1;
            CynevoEarbuds.PairedDevice device = null;

            switch (mode) {
                case 1:
                    device = new CynevoEarbuds.PairedDevice(i, name, true);
                    break;
                case 0:
                    device = new CynevoEarbuds.PairedDevice(i, name, false);
                    break;
            }

            if (device != null)
                devices.add(device);
        }

        var earbuds = (CynevoEarbuds.EarbudsFactory) builder;
        earbuds.earbuds.setPairedDevices(devices);
    }

}
