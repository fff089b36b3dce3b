package app.ui.review;

import nl.cynevo.t4.device.CynevoEarbuds;

/**
 * The streaming-pause row binding's mapping of a preference to its case: 1 for Enabled, 2 for
 * Disabled (what Kotlin's compiler writes for a when over the enum).
 */
public final class OutInEarDetectSwitchMap {
    public static final int[] $SwitchMap$nl$cynevo$t4$device$CynevoEarbuds$OutInEarDetectPreference =
            new int[CynevoEarbuds.OutInEarDetectPreference.values().length];

    static {
        $SwitchMap$nl$cynevo$t4$device$CynevoEarbuds$OutInEarDetectPreference[CynevoEarbuds.OutInEarDetectPreference.Enabled.ordinal()] = 1;
        $SwitchMap$nl$cynevo$t4$device$CynevoEarbuds$OutInEarDetectPreference[CynevoEarbuds.OutInEarDetectPreference.Disabled.ordinal()] = 2;
    }

    private OutInEarDetectSwitchMap() {
    }
}
