/*
 * Builds the button configuration write for the app communication group. The constructor packs the
 * ten gesture codes of a ButtonCodesV1 into a byte payload, and GattCommand stores that payload
 * with the connection. The two overrides report the ButtonConfiguration command type and the
 * AppCommunication group.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import java.util.ArrayList;

import app.earbuds.settings.ButtonCodesV1;
import characteristic.CharacteristicGroup;
import characteristic.CharacteristicReader;
import characteristic.CommandType;
import kotlin.collections.CollectionsKt;

public final class ButtonConfigCommand extends GattCommand implements CharacteristicReader {
    public ButtonConfigCommand(BluetoothGatt gatt, ButtonCodesV1 buttonCodes) {
        super(gatt, buildPayload(buttonCodes));
    }

    // Codes equal to -1 are left out of the payload
    private static byte[] buildPayload(ButtonCodesV1 buttonCodes) {
        // The array order is the order on the wire, and each skipped code shifts later codes left.
        // For example, codes 3, -1, 5 with the rest at -1 produce the payload {3, 5}.
        byte[] walletByteValues = {
            buttonCodes.gestureCode1, buttonCodes.gestureCode2, buttonCodes.gestureCode3, buttonCodes.gestureCode4,
            buttonCodes.gestureCode5, buttonCodes.gestureCode6, buttonCodes.gestureCode7, buttonCodes.gestureCode8,
            buttonCodes.gestureCode9, buttonCodes.gestureCode10
        };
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
        return CommandType.ButtonConfiguration;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
