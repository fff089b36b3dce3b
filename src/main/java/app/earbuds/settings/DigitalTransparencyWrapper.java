/*
 * Holds the transparency settings nested inside AudioConfigurationV1Wrapper: an active audio-mode
 * profile, an override level and two preset levels. All four are null-checked at construction and
 * stay publicly writable afterward. The constructors chain from no-argument to int to
 * four-argument, so every default instance has activeProfile Profile1 and all levels Off. equals
 * and hashCode compare the four fields, so the outer wrapper's equality and hash depend on this
 * content rather than on instance identity.
 */
package app.earbuds.settings;

import kotlin.jvm.internal.Intrinsics;

import nl.cynevo.t4.device.CynevoEarbuds;

public final class DigitalTransparencyWrapper {
    public CynevoEarbuds.AudioMode activeProfile;
    public CynevoEarbuds.TransparencyLevel overrideLevel;
    public CynevoEarbuds.TransparencyLevel preset1Level;
    public CynevoEarbuds.TransparencyLevel preset2Level;

    public DigitalTransparencyWrapper(CynevoEarbuds.AudioMode activeProfile, CynevoEarbuds.TransparencyLevel overrideLevel, CynevoEarbuds.TransparencyLevel preset1Level, CynevoEarbuds.TransparencyLevel preset2Level) {
        // All four checks throw before any field is assigned.
        Intrinsics.checkNotNullParameter(activeProfile, "activeProfile");
        Intrinsics.checkNotNullParameter(overrideLevel, "overrideLevel");
        Intrinsics.checkNotNullParameter(preset1Level, "preset1Level");
        Intrinsics.checkNotNullParameter(preset2Level, "preset2Level");
        this.activeProfile = activeProfile;
        this.overrideLevel = overrideLevel;
        this.preset1Level = preset1Level;
        this.preset2Level = preset2Level;
    }

    // The argument is ignored; every level starts out Off.
    public DigitalTransparencyWrapper(int flags) {
        this(CynevoEarbuds.AudioMode.Profile1, CynevoEarbuds.TransparencyLevel.Off, CynevoEarbuds.TransparencyLevel.Off, CynevoEarbuds.TransparencyLevel.Off);
    }

    public DigitalTransparencyWrapper() {
        // This delegates through the int constructor, so it yields the same defaults as the new
        // DigitalTransparencyWrapper(0) that AudioConfigurationV1Wrapper uses.
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DigitalTransparencyWrapper)) {
            return false;
        }
        DigitalTransparencyWrapper digitalTransparencyWrapper = (DigitalTransparencyWrapper) obj;
        // Levels and the profile are compared by identity, and the first mismatch returns false.
        if (this.activeProfile != digitalTransparencyWrapper.activeProfile) {
            return false;
        }
        if (this.overrideLevel != digitalTransparencyWrapper.overrideLevel) {
            return false;
        }
        if (this.preset1Level != digitalTransparencyWrapper.preset1Level) {
            return false;
        }
        return this.preset2Level == digitalTransparencyWrapper.preset2Level;
    }

    @Override
    public final int hashCode() {
        // This is a multiplier-31 hash in declaration order; for example, four field hashes of 1
        // give 29791 + 961 + 31 + 1 = 30784. The outer wrapper folds this value into its own hash,
        // so changing any level here also changes that hash.
        return this.preset2Level.hashCode() + ((this.preset1Level.hashCode() + ((this.overrideLevel.hashCode() + ((this.activeProfile.hashCode() + 0) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        CynevoEarbuds.AudioMode audioMode = this.activeProfile;
        CynevoEarbuds.TransparencyLevel transparencyLevel = this.overrideLevel;
        CynevoEarbuds.TransparencyLevel preset1Level = this.preset1Level;
        CynevoEarbuds.TransparencyLevel preset2Level = this.preset2Level;
        StringBuilder sb = new StringBuilder("DigitalTransparencyWrapper(activeProfile=");
        sb.append(audioMode);
        sb.append(", overrideLevel=");
        sb.append(transparencyLevel);
        sb.append(", preset1Level=");
        sb.append(preset1Level);
        sb.append(", preset2Level=");
        sb.append(preset2Level);
        sb.append(")");
        return sb.toString();
    }
}
