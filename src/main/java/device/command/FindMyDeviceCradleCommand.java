/*
 * Writes the find-my-device state to the app communication group as one byte, taken from the
 * state's cradle byte value. FindMyDeviceEarbudsCommand reports the same FindMyDevice command type
 * but uses the earbuds byte value instead.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import kotlin.jvm.internal.Intrinsics;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;
import nl.cynevo.t4.device.CynevoDevice;

/**
 * Sends the find-my-device state as the cradle's byte value
 */
public final class FindMyDeviceCradleCommand extends GattCommand implements CharacteristicReader {
    public FindMyDeviceCradleCommand(BluetoothGatt gatt, CynevoDevice.FindMyDeviceState state) {
        super(gatt, buildPayload(state));
    }

    private static byte[] buildPayload(CynevoDevice.FindMyDeviceState state) {
        // A null state fails here under the name "state", before GattCommand's constructor runs.
        Intrinsics.checkNotNullParameter(state, "state");
        // The state supplies the byte itself; this class only wraps it in a one-element array.
        byte cradleCode = state.getCradleByteValue$app();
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
