package device.command;

import android.bluetooth.BluetoothGatt;

import app.modifier.ModifierUtils;
import app.transport.StringBuilderAppender;
import characteristic.CharacteristicGroup;
import characteristic.CommandType;

public final class DiagnosticsPageCommand extends GattCommand implements DiagnosticsCommand {
    public DiagnosticsPageCommand(BluetoothGatt gatt, int page) {
        super(gatt, buildPayload(page));
    }

    private static byte[] buildPayload(int page) {
        StringBuilderAppender.checkValid(page, "page");
        // Leading byte 1 marks a page request, the same as in the earbud variant. The page is
        // checked before it is converted.
        byte[] walletByteValues = {1, ModifierUtils.toIndexByte(page)};
        return walletByteValues;
    }

    @Override
    public CommandType getCommandType()  {
        return CommandType.DiagnosticsControlPoint;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.Diagnostics;
    }
}
