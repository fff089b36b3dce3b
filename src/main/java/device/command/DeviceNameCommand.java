/*
 * Writes a device name to the app communication group as its raw UTF-8 bytes, with no length
 * prefix or terminator added.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;

/**
 * Sets device name
 */
public final class DeviceNameCommand extends GattCommand implements CharacteristicReader {
    public DeviceNameCommand(BluetoothGatt gatt, String deviceName) {
        super(gatt, buildPayload(deviceName));
    }

    private static byte[] buildPayload(String deviceName) {
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        // The byte length can exceed the character count: a one-letter name "é" encodes to two
        // bytes. An empty name gives an empty payload, and a null name fails at the check above.
        byte[] bytes = deviceName.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.DeviceName;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
