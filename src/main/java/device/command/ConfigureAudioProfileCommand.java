/*
 * Builds the payload that sets one audio profile's filters and sends it as an AudioProfile command
 * on the app-communication characteristics. buildPayload sizes the array from the biquad count,
 * then fills it through put24, each call returning the offset where the next value starts.
 */
package device.command;

import android.bluetooth.BluetoothGatt;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;
import nl.cynevo.t4.device.CynevoEarbuds;

/**
 * Sets the filters of one audio profile: the profile byte, the 24-bit gain, then each biquad's
 * b2, b1, b0, a2 and a1, every parameter as 3 little-endian bytes.
 */
public final class ConfigureAudioProfileCommand extends GattCommand {
    public ConfigureAudioProfileCommand(BluetoothGatt gatt, CynevoEarbuds.AudioProfileConfiguration config) {
        super(gatt, buildPayload(config));
    }

    private static byte[] buildPayload(CynevoEarbuds.AudioProfileConfiguration config) {
        // One profile byte and three gain bytes make 4, and each biquad adds five 3-byte
        // parameters, so two biquads give 4 + 30 = 34 bytes and an empty list gives 4.
        byte[] payload = new byte[4 + 15 * config.getBiquads().size()];
        payload[0] = config.getProfile().getByteValue$app();
        // Gain takes bytes 1 to 3, so the first biquad starts at offset 4.
        int offset = put24(payload, 1, config.getGain());
        for (CynevoEarbuds.AudioProfileConfiguration.Biquad biquad : config.getBiquads()) {
            offset = put24(payload, offset, biquad.getB2());
            offset = put24(payload, offset, biquad.getB1());
            offset = put24(payload, offset, biquad.getB0());
            offset = put24(payload, offset, biquad.getA2());
            offset = put24(payload, offset, biquad.getA1());
        }
        return payload;
    }

    /**
     * Writes the low 24 bits of value, least significant byte first: 0x123456 becomes 56 34 12 and
     * -1 becomes FF FF FF; any higher bits are dropped.
     */
    private static int put24(byte[] payload, int offset, int value) {
        for (int i = 0; i < 3; i++) {
            payload[offset + i] = (byte) (value >> (8 * i));
        }
        return offset + 3;
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.AudioProfile;
    }

    @Override
    public CharacteristicGroup getServiceType() {
        return CharacteristicGroup.AppCommunication;
    }
}
