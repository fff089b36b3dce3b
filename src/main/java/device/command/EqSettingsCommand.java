/*
 * Serializes EqSettings into a 21-byte write for the app communication group. Byte 0 holds the
 * master pre-gain. BandEncoder then fills five four-byte band slots in order at offsets 1, 5, 9,
 * 13 and 17.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;
import kotlin.collections.ArraysKt;
import nl.cynevo.t4.device.CynevoEarbuds;

public final class EqSettingsCommand extends GattCommand {
    public EqSettingsCommand(BluetoothGatt gatt, CynevoEarbuds.EqSettings eqSettings) {
        super(gatt, buildPayload(eqSettings));
    }

    private static byte[] buildPayload(CynevoEarbuds.EqSettings eqSettings) {
        // The size is 1 pre-gain byte plus 5 bands × 4 bytes. Adding a band means growing this
        // array and using the next offset, 21.
        byte[] output = new byte[21];
        // The cast keeps only the low eight bits of the pre-gain.
        output[0] = (byte)eqSettings.getMasterPreGain();
        BandEncoder.encodeBand(output, eqSettings.getBand0(), 1);
        BandEncoder.encodeBand(output, eqSettings.getBand1(), 5);
        BandEncoder.encodeBand(output, eqSettings.getBand2(), 9);
        BandEncoder.encodeBand(output, eqSettings.getBand3(), 13);
        BandEncoder.encodeBand(output, eqSettings.getBand4(), 17);
        return output;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.EqSettings;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }

    public static final class BandEncoder {
        // Writes the low two bytes of the little-endian center frequency, then Q factor and gain
        public static void encodeBand(byte[] output, CynevoEarbuds.EqSettings.Band band, int offset) {
            // For example, a center frequency of 1000 (0x3E8) becomes E8 03 00 00, so cfBytes is
            // E8 03. Values above 65535 lose their upper bytes: 70000 (0x11170) is sent as 0x1170,
            // which is 4464.
            byte[] fullCfBytes = ByteBuffer.allocate(4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putInt(band.getCenterFrequency())
                .array();
            byte[] cfBytes = ArraysKt.copyOfRange(fullCfBytes, 0, 2);

            System.arraycopy(cfBytes, 0, output, offset + 0, cfBytes.length);
            // The Q factor and gain are cast to single bytes, so only their low eight bits
            // survive.
            output[offset + 2] = (byte)band.getQFactor();
            output[offset + 3] = (byte)band.getGain();
        }
    }
}
