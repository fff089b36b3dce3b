/*
 * Decodes the equalizer characteristic into an EqSettings value on an earbuds factory: one balance
 * byte followed by five bands. Each band is a two-byte frequency followed by two more bytes passed
 * unchanged to the Band constructor. Non-earbuds factories are ignored.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

import bytes.ByteConverters;
import kotlin.collections.ArraysKt;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

public final class EqSettingsReader extends DeviceCommand implements CharacteristicReader {

    public EqSettingsReader(@NonNull BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    @NonNull
    public CommandType feature() {
        return CommandType.EqSettings;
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

        // This byte and each band's third and fourth bytes are read directly, outside any try
        // block, so a value shorter than 21 bytes throws ArrayIndexOutOfBoundsException from apply
        // instead of falling back to empty data.
        var balance = value[0];

        byte[] rawFreq0;
        try {
            // Band n starts at byte 1 + 4n: for band 2 the frequency is bytes 9 and 10 and its two
            // further bytes are 11 and 12.
            rawFreq0 = ArraysKt.copyOfRange(value, 1, 3);
        } catch (Exception ignored) {
            rawFreq0 = new byte[]{};
        }

        // ByteConverters.bytesToInt turns the two frequency bytes into an int; the byte order
        // comes from that helper.
        var freq0 = ByteConverters.bytesToInt(rawFreq0);
        var band0 = new CynevoEarbuds.EqSettings.Band(freq0, value[3], value[4]);

        byte[] rawFreq1;
        try {
            rawFreq1 = ArraysKt.copyOfRange(value, 5, 7);
        } catch (Exception ignored) {
            rawFreq1 = new byte[]{};
        }

        var freq1 = ByteConverters.bytesToInt(rawFreq1);
        var band1 = new CynevoEarbuds.EqSettings.Band(freq1, value[7], value[8]);

        byte[] rawFreq2;
        try {
            rawFreq2 = ArraysKt.copyOfRange(value, 9, 11);
        } catch (Exception ignored) {
            rawFreq2 = new byte[]{};
        }

        var freq2 = ByteConverters.bytesToInt(rawFreq2);
        var band2 = new CynevoEarbuds.EqSettings.Band(freq2, value[11], value[12]);

        byte[] rawFreq3;
        try {
            rawFreq3 = ArraysKt.copyOfRange(value, 13, 15);
        } catch (Exception ignored) {
            rawFreq3 = new byte[]{};
        }

        var freq3 = ByteConverters.bytesToInt(rawFreq3);
        var band3 = new CynevoEarbuds.EqSettings.Band(freq3, value[15], value[16]);

        byte[] rawFreq4;
        try {
            rawFreq4 = ArraysKt.copyOfRange(value, 17, 19);
        } catch (Exception ignored) {
            rawFreq4 = new byte[]{};
        }

        var freq4 = ByteConverters.bytesToInt(rawFreq4);
        var band4 = new CynevoEarbuds.EqSettings.Band(freq4, value[19], value[20]);

        ((CynevoEarbuds.EarbudsFactory) builder).earbuds.setEqSettings(
                new CynevoEarbuds.EqSettings(balance, band0, band1, band2, band3, band4));
    }
}
