/*
 * Writes the find-my-device state to the app communication group as one byte, taken from the
 * state's earbuds byte value. It mirrors FindMyDeviceCradleCommand with the same command type.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import kotlin.jvm.internal.Intrinsics;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;
import nl.cynevo.t4.device.CynevoDevice;

/**
 * Sends the find-my-device state as the earbuds' byte value
 */
public final class FindMyDeviceEarbudsCommand extends GattCommand implements CharacteristicReader {
    public FindMyDeviceEarbudsCommand(BluetoothGatt gatt, CynevoDevice.FindMyDeviceState state) {
        super(gatt, buildPayload(state));
    }

    private static byte[] buildPayload(CynevoDevice.FindMyDeviceState state) {
        // A null state fails here under the name "state", because this runs as a super-call
        // argument before GattCommand checks gatt.
        Intrinsics.checkNotNullParameter(state, "state");
        // Only this getter differs from the cradle variant, so the two commands can send different
        // bytes for the same state.
        byte cradleCode = state.getEarbudsByteValue$app();
        byte[] walletByteValues = {cradleCode};
        return walletByteValues;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.FindMyDevice;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
