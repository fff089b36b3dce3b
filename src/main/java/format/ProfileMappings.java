package format;

import nl.cynevo.t4.device.CynevoEarbuds;

/**
 * Place (1 to 5) of each hearing profile in the profile list, indexed by the profile's ordinal, as
 * the hearing-profile row binding reads it.
 */
public final class ProfileMappings {
    public static final int[] $SwitchMap$nl$cynevo$t4$device$CynevoEarbuds$QualaTia;

    static {
        CynevoEarbuds.QualaTia[] profiles = CynevoEarbuds.QualaTia.values();
        $SwitchMap$nl$cynevo$t4$device$CynevoEarbuds$QualaTia = new int[profiles.length];
        for (CynevoEarbuds.QualaTia profile : profiles) {
            $SwitchMap$nl$cynevo$t4$device$CynevoEarbuds$QualaTia[profile.ordinal()] = profile.ordinal() + 1;
        }
    }

    private ProfileMappings() {
    }
}
