/*
 * Builds the V2 button configuration write. The constructor packs the ten gesture codes of a
 * ButtonCodesV2 into the payload that GattCommand keeps. The layout and filtering are the same as
 * the V1 command; only the reported command type differs.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import java.util.ArrayList;

import app.earbuds.settings.ButtonCodesV2;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;
import kotlin.collections.CollectionsKt;

public final class ButtonConfigV2Command extends GattCommand implements CharacteristicReader {
    public ButtonConfigV2Command(BluetoothGatt gatt, ButtonCodesV2 buttonCodes) {
        super(gatt, buildPayload(buttonCodes));
    }

    // Codes equal to -1 are left out of the payload
    private static byte[] buildPayload(ButtonCodesV2 buttonCodes) {
        byte[] walletByteValues = {
            buttonCodes.gestureCode1, buttonCodes.gestureCode2, buttonCodes.gestureCode3, buttonCodes.gestureCode4,
            buttonCodes.gestureCode5, buttonCodes.gestureCode6, buttonCodes.gestureCode7, buttonCodes.gestureCode8,
            buttonCodes.gestureCode9, buttonCodes.gestureCode10
        };
        // The raw list holds boxed Byte values. toByteArray unboxes them into an array whose
        // length equals the number of kept codes. If all ten codes are -1, the payload is empty.
        ArrayList buffer = new ArrayList();
        for (byte b : walletByteValues) {
            if (b != (byte) -1) {
                buffer.add(Byte.valueOf(b));
            }
        }
        return CollectionsKt.toByteArray(buffer);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.ButtonConfigurationV2;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
