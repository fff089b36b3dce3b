/*
 * Maps each button function to its byte code in the first code table and carries ten gesture codes
 * fixed at construction. The static map is a mutable HashMap shared by every caller. The
 * constructor takes the ten bytes as they are, without checking them against the map.
 */
package app.earbuds.settings;

import java.util.HashMap;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import nl.cynevo.t4.device.CynevoEarbuds;

public final class ButtonCodesV1 {
    /**
     * Codes run from -1 for Unavailable and 0 for Disabled up to 17, with gaps at 3, 7, 9 and 13.
     * Every value in the map is distinct, so a reverse lookup from byte to function finds at most
     * one entry, but it needs a scan of the entries.
     */
    public static final HashMap<CynevoEarbuds.ButtonFunction, Byte> buttonCodeMap = MapsKt.hashMapOf(new Pair(CynevoEarbuds.ButtonFunction.Unavailable, (byte) -1), new Pair(CynevoEarbuds.ButtonFunction.Disabled, (byte) 0), new Pair(CynevoEarbuds.ButtonFunction.PlayPause, (byte) 1), new Pair(CynevoEarbuds.ButtonFunction.VoiceAssistant, (byte) 2), new Pair(CynevoEarbuds.ButtonFunction.NextTrack, (byte) 4), new Pair(CynevoEarbuds.ButtonFunction.PreviousTrack, (byte) 5), new Pair(CynevoEarbuds.ButtonFunction.TransparencyToggle, (byte) 6), new Pair(CynevoEarbuds.ButtonFunction.SwitchDevice, (byte) 8), new Pair(CynevoEarbuds.ButtonFunction.VolumeUp, (byte) 10), new Pair(CynevoEarbuds.ButtonFunction.VolumeDown, (byte) 11), new Pair(CynevoEarbuds.ButtonFunction.PowerOff, (byte) 12), new Pair(CynevoEarbuds.ButtonFunction.BatteryStatus, (byte) 14), new Pair(CynevoEarbuds.ButtonFunction.AudioPresetToggle, (byte) 15), new Pair(CynevoEarbuds.ButtonFunction.EqualizerPresetDown, (byte) 16), new Pair(CynevoEarbuds.ButtonFunction.EqualizerPresetUp, (byte) 17));
    /**
     * Gesture codes are final, so changing one means building a new instance.
     */
    public final byte gestureCode1;
    public final byte gestureCode2;
    public final byte gestureCode3;
    public final byte gestureCode4;
    public final byte gestureCode5;
    public final byte gestureCode6;
    public final byte gestureCode7;
    public final byte gestureCode8;
    public final byte gestureCode9;
    public final byte gestureCode10;

    public ButtonCodesV1(byte gestureCode1, byte gestureCode2, byte gestureCode3, byte gestureCode4, byte gestureCode5, byte gestureCode6, byte gestureCode7, byte gestureCode8, byte gestureCode9, byte gestureCode10) {
        this.gestureCode1 = gestureCode1;
        this.gestureCode2 = gestureCode2;
        this.gestureCode3 = gestureCode3;
        this.gestureCode4 = gestureCode4;
        this.gestureCode5 = gestureCode5;
        this.gestureCode6 = gestureCode6;
        this.gestureCode7 = gestureCode7;
        this.gestureCode8 = gestureCode8;
        this.gestureCode9 = gestureCode9;
        this.gestureCode10 = gestureCode10;
    }
}
