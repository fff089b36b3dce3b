/*
 * Decodes a fixed-layout earbuds information record into fields of an earbuds factory. apply cuts
 * the byte array at fixed offsets and decodes each slice as US-ASCII. It then writes the color
 * code, the primary and secondary firmware versions, the left, right and cradle serial numbers and
 * the extra info. Each slice is copied inside its own try block, so a record too short for a slice
 * yields an empty string for that field while the earlier fields are still stored.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

import nl.cynevo.t4.device.FirmwareVersion;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.device.CynevoEarbuds;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

public final class EarbudsInfoReader extends DeviceCommand implements CharacteristicReader {

    public EarbudsInfoReader(@NonNull BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    @NonNull
    public CommandType feature() {
        return CommandType.DeviceInformation;
    }

    @Override
    @NonNull
    public CharacteristicGroup channel() {
        return CharacteristicGroup.AppCommunication;
    }

    @Override
    public void apply(byte[] value, @NonNull CynevoDevice.DeviceFactory<?> builder) {
        // Only earbuds factories carry these fields; for a cradle or any other factory the whole
        // record is ignored.
        if (!(builder instanceof CynevoEarbuds.EarbudsFactory))
            return;

        byte[] rawProductCode;
        try {
            rawProductCode = ArraysKt.copyOfRange(value, 0, 14);
        } catch (Exception ignored) {
            rawProductCode = new byte[]{};
        }

        String productCodeText = new String(rawProductCode, StandardCharsets.US_ASCII);
        var firmFix = StringsKt.replace(productCodeText, "\0", "", false);
        // Padding NULs are dropped and blanks trimmed before splitting on underscores; for example
        // "AB_12" padded with NULs to 14 bytes splits into ["AB", "12"].
        var codes = StringsKt.split(StringsKt.trim(firmFix).toString(), new String[]{ "_" }, false, 0);
        var earbuds = (CynevoEarbuds.EarbudsFactory) builder;
        var productCode = CollectionsKt.getOrNull(codes, 1);
        // The second underscore-separated part becomes the color code, so "AB_12" gives 12 and
        // text without an underscore gives 0; a second part that is not a decimal integer makes
        // Integer.parseInt throw NumberFormatException out of apply.
        earbuds.earbuds.setColorCode(productCode == null ? 0 : Integer.parseInt(productCode));

        byte[] rawYear;
        try {
            rawYear = ArraysKt.copyOfRange(value, 14, 22);
        } catch (Exception ignored) {
            rawYear = new byte[]{};
        }

        // Decoded but not stored.
        new String(rawYear, StandardCharsets.US_ASCII);

        byte[] rawPrimary;
        try {
            // Firmware slices are seven bytes each: bytes 23 to 29 hold the primary version and
            // bytes 30 to 36 the secondary one, and both are decoded without NUL removal before
            // FirmwareVersion parses them.
            rawPrimary = ArraysKt.copyOfRange(value, 23, 30);
        } catch (Exception ignored) {
            rawPrimary = new byte[]{};
        }

        String primaryText = new String(rawPrimary, StandardCharsets.US_ASCII);
        var primaryVersion = new FirmwareVersion(primaryText);
        // The primary version goes through getDevice() on the generic factory, while the secondary
        // one is set on the earbuds object directly.
        builder.getDevice().setPrimaryFirmwareVersion(primaryVersion);

        byte[] rawSecondary;
        try {
            rawSecondary = ArraysKt.copyOfRange(value, 30, 37);
        } catch (Exception ignored) {
            rawSecondary = new byte[]{};
        }

        String secondaryText = new String(rawSecondary, StandardCharsets.US_ASCII);
        var secondaryVersion = new FirmwareVersion(secondaryText);
        earbuds.earbuds.setSecondaryFirmwareVersion(secondaryVersion);

        byte[] rawBatch;
        try {
            rawBatch = ArraysKt.copyOfRange(value, 37, 52);
        } catch (Exception ignored) {
            rawBatch = new byte[]{};
        }

        // Decoded but not stored.
        new String(rawBatch, StandardCharsets.US_ASCII);

        byte[] rawLeft;
        try {
            // The left serial is bytes 52 to 63 and the right serial bytes 64 to 75, each stripped
            // of NULs and trimmed.
            rawLeft = ArraysKt.copyOfRange(value, 52, 64);
        } catch (Exception ignored) {
            rawLeft = new byte[]{};
        }

        String leftText = new String(rawLeft, StandardCharsets.US_ASCII);
        earbuds.earbuds.setLeftSerialNumber(normalizeSerial(leftText));

        byte[] rawRight;
        try {
            rawRight = ArraysKt.copyOfRange(value, 64, 76);
        } catch (Exception ignored) {
            rawRight = new byte[]{};
        }

        String rightText = new String(rawRight, StandardCharsets.US_ASCII);
        earbuds.earbuds.setRightSerialNumber(normalizeSerial(rightText));

        byte[] rawCradle;
        try {
            // The cradle serial is read from bytes 81 to 92, after the extra-info bytes 76 to 80
            // that are read next; a record shorter than 93 bytes leaves the cradle serial empty.
            rawCradle = ArraysKt.copyOfRange(value, 81, 93);
        } catch (Exception ignored) {
            rawCradle = new byte[]{};
        }

        String cradleText = new String(rawCradle, StandardCharsets.US_ASCII);
        earbuds.earbuds.setCradleSerialNumber(normalizeSerial(cradleText));

        byte[] rawExtra;
        try {
            rawExtra = ArraysKt.copyOfRange(value, 76, 81);
        } catch (Exception ignored) {
            rawExtra = new byte[]{};
        }

        String extraText = new String(rawExtra, StandardCharsets.US_ASCII);
        // Extra info is stored as decoded, with any NUL padding and blanks kept.
        earbuds.earbuds.setExtraInfo(extraText);
    }

    /** A serial number field: its text without padding NULs and blanks. */
    private static String normalizeSerial(String text) {
        return StringsKt.trim(StringsKt.replace(text, "\0", "", false)).toString();
    }
}
