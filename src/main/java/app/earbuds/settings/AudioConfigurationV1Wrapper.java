/*
 * Holds one audio configuration as six mutable public device-library fields plus a nested
 * DigitalTransparencyWrapper, with value semantics: two instances are equal exactly when all seven
 * fields match. The full constructor rejects null for every argument, and the no-argument
 * constructor fills in a fixed default set. equals, hashCode and toString all walk the fields in
 * the same declaration order. Because the fields stay public and writable, callers can edit an
 * instance in place after building it.
 */
package app.earbuds.settings;

import kotlin.jvm.internal.Intrinsics;

import nl.cynevo.t4.device.CynevoEarbuds;

public final class AudioConfigurationV1Wrapper {
    /**
     * Only the constructor null-checks these fields. A later direct write skips that check, and
     * hashCode dereferences every field, so a field set to null makes hashCode throw.
     */
    public CynevoEarbuds.AncMode ancMode;
    public CynevoEarbuds.AncProfile ancProfile;
    public CynevoEarbuds.AutoVolumePreference autoVolume;
    public CynevoEarbuds.OutInEarDetectPreference outInEarDetectPreference;
    public CynevoEarbuds.VpuPreference vpuPreference;
    public DigitalTransparencyWrapper digitalTransparency;
    public CynevoEarbuds.QualaTia qualaTia;

    /**
     * The parameter for vpuPreference is named vpu, and that shorter name is what the null-check
     * message and toString use.
     */
    public AudioConfigurationV1Wrapper(CynevoEarbuds.AncMode ancMode, CynevoEarbuds.AncProfile ancProfile, CynevoEarbuds.AutoVolumePreference autoVolume, CynevoEarbuds.OutInEarDetectPreference outInEarDetectPreference, CynevoEarbuds.VpuPreference vpu, DigitalTransparencyWrapper digitalTransparency, CynevoEarbuds.QualaTia qualaTia) {
        // All seven checks run before any assignment, so a null argument throws and names its
        // parameter before the instance holds any value.
        Intrinsics.checkNotNullParameter(ancMode, "ancMode");
        Intrinsics.checkNotNullParameter(ancProfile, "ancProfile");
        Intrinsics.checkNotNullParameter(autoVolume, "autoVolume");
        Intrinsics.checkNotNullParameter(outInEarDetectPreference, "outInEarDetectPreference");
        Intrinsics.checkNotNullParameter(vpu, "vpu");
        Intrinsics.checkNotNullParameter(digitalTransparency, "digitalTransparency");
        Intrinsics.checkNotNullParameter(qualaTia, "qualaTia");
        this.ancMode = ancMode;
        this.ancProfile = ancProfile;
        this.autoVolume = autoVolume;
        this.outInEarDetectPreference = outInEarDetectPreference;
        this.vpuPreference = vpu;
        this.digitalTransparency = digitalTransparency;
        this.qualaTia = qualaTia;
    }

    public AudioConfigurationV1Wrapper() {
        // Defaults are ancMode Off, ancProfile Generic, autoVolume Off, in-ear detection Enabled,
        // vpuPreference Off, a transparency block built through its int constructor, and qualaTia
        // G0.
        this(CynevoEarbuds.AncMode.Off, CynevoEarbuds.AncProfile.Generic, CynevoEarbuds.AutoVolumePreference.Off, CynevoEarbuds.OutInEarDetectPreference.Enabled, CynevoEarbuds.VpuPreference.Off, new DigitalTransparencyWrapper(0), CynevoEarbuds.QualaTia.G0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioConfigurationV1Wrapper)) {
            return false;
        }
        AudioConfigurationV1Wrapper audioConfigurationV1Wrapper = (AudioConfigurationV1Wrapper) obj;
        if (this.ancMode != audioConfigurationV1Wrapper.ancMode) {
            return false;
        }
        if (this.ancProfile != audioConfigurationV1Wrapper.ancProfile) {
            return false;
        }
        if (this.autoVolume != audioConfigurationV1Wrapper.autoVolume) {
            return false;
        }
        if (this.outInEarDetectPreference != audioConfigurationV1Wrapper.outInEarDetectPreference) {
            return false;
        }
        if (this.vpuPreference != audioConfigurationV1Wrapper.vpuPreference) {
            return false;
        }
        // The nested block goes through Intrinsics.areEqual, which tolerates null and otherwise
        // calls DigitalTransparencyWrapper.equals. Two separate blocks with the same four fields
        // therefore count as equal.
        if (!Intrinsics.areEqual(this.digitalTransparency, audioConfigurationV1Wrapper.digitalTransparency)) {
            return false;
        }
        return this.qualaTia == audioConfigurationV1Wrapper.qualaTia;
    }

    @Override
    public final int hashCode() {
        // This is a multiplier-31 polynomial in declaration order, giving ancMode weight 31^6 and
        // qualaTia weight 1. For example, with every field hash equal to 1 the result is
        // 1+31+961+29791+923521+28629151+887503681 = 917087137. Reassigning any field changes the
        // result, so an instance must not be edited while it is a key in a hash-based collection.
        return this.qualaTia.hashCode() + ((this.digitalTransparency.hashCode() + ((this.vpuPreference.hashCode() + ((this.outInEarDetectPreference.hashCode() + ((this.autoVolume.hashCode() + ((this.ancProfile.hashCode() + ((this.ancMode.hashCode() + 0) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        CynevoEarbuds.AncMode ancMode = this.ancMode;
        CynevoEarbuds.AncProfile ancProfile = this.ancProfile;
        CynevoEarbuds.AutoVolumePreference autoVolumePreference = this.autoVolume;
        CynevoEarbuds.OutInEarDetectPreference outInEarDetectPreference = this.outInEarDetectPreference;
        CynevoEarbuds.VpuPreference vpuPreference = this.vpuPreference;
        DigitalTransparencyWrapper digitalTransparency = this.digitalTransparency;
        CynevoEarbuds.QualaTia qualaTia = this.qualaTia;
        // Each field is read once into a local and rendered with its own toString inside a
        // single-line "Name(field=value, ...)" form.
        StringBuilder sb = new StringBuilder("AudioConfigurationV1Wrapper(ancMode=");
        sb.append(ancMode);
        sb.append(", ancProfile=");
        sb.append(ancProfile);
        sb.append(", autoVolume=");
        sb.append(autoVolumePreference);
        sb.append(", outInEarDetectPreference=");
        sb.append(outInEarDetectPreference);
        sb.append(", vpu=");
        sb.append(vpuPreference);
        sb.append(", digitalTransparency=");
        sb.append(digitalTransparency);
        sb.append(", qualaTia=");
        sb.append(qualaTia);
        sb.append(")");
        return sb.toString();
    }
}
