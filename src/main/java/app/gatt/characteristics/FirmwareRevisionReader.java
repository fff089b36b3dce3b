/*
 * Reads the firmware revision from the DeviceInformation group and decodes all its bytes as UTF-8.
 * apply parses that text into a FirmwareVersion, stores it as the device's primary firmware
 * version, then hands the factory its result.
 */
package app.gatt.characteristics;

import android.bluetooth.BluetoothGatt;

import androidx.annotation.NonNull;

import nl.cynevo.t4.device.FirmwareVersion;
import kotlin.text.Charsets;
import nl.cynevo.t4.device.CynevoDevice;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

public final class FirmwareRevisionReader extends DeviceCommand implements CharacteristicReader {

    public FirmwareRevisionReader(@NonNull BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    @NonNull
    public CommandType feature() {
        return CommandType.FirmwareRevision;
    }

    @Override
    @NonNull
    public CharacteristicGroup channel() {
        return CharacteristicGroup.DeviceInformation;
    }

    @Override
    public void apply(byte[] value, @NonNull CynevoDevice.DeviceFactory<?> builder) {
        // The whole value is decoded with no NUL stripping or trimming, so any padding reaches
        // FirmwareVersion as part of the text.
        var versionText = new String(value, Charsets.UTF_8);
        var version = new FirmwareVersion(versionText);
        builder.getDevice().setPrimaryFirmwareVersion(version);
        builder.asResult();
    }
}
