/*
 * Builds the earbuds' paired-device list from a record of six index bytes followed by fixed-width
 * name blocks. Each index byte selects a name, and the first one listed is flagged true. The list
 * is sorted by index before it is stored on an earbuds factory; other factories are ignored.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

public final class PairingInfoReader extends DeviceCommand implements CharacteristicReader {

    public PairingInfoReader(@NonNull BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    @NonNull
    public CommandType feature() {
        return CommandType.PairingInfo;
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

        // The first six bytes are indexes into the 20-byte name blocks that follow.
        byte[] rawOrder;
        try {
            // A value shorter than six bytes makes the copy throw, leaving no order bytes and so
            // an empty device list.
            rawOrder = ArraysKt.copyOfRange(value, 0, 6);
        } catch (Exception ignored) {
            rawOrder = new byte[] {  };
        }

        var devices = ArraysKt.toList(value);
        // Everything after the first six bytes is decoded as UTF-8 and cut every 20 characters of
        // the decoded text; a 66-byte ASCII value gives three names.
        var names = StringsKt.chunked(new String(CollectionsKt.toByteArray(CollectionsKt.takeLast(devices, Math.max(devices.size() - 6, 0))), Charsets.UTF_8), 20);
        var nameSet = CollectionsKt.map(names, it -> StringsKt.trim(StringsKt.replace(it, "\0", "", false)).toString());
        var pairedDevices = new ArrayList<CynevoEarbuds.PairedDevice>(rawOrder.length);

        for (var i = 0; i < rawOrder.length; i++) {
            var index = rawOrder[i];
            // Index bytes are signed, so values 128 to 255 read as negative and are skipped, as
            // are indexes past the last name; a repeated index adds the same name twice.
            if (index < 0 || index >= nameSet.size())
                continue;
            var name = nameSet.get(index);
            pairedDevices.add(new CynevoEarbuds.PairedDevice(index, name, i == 0));
        }

        var earbuds = (CynevoEarbuds.EarbudsFactory) builder;
        earbuds.earbuds.setPairedDevices(CollectionsKt.sortedWith(pairedDevices, new PairedDeviceIndexComparator<>()));
    }

}
