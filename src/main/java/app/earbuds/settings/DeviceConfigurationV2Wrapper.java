/*
 * Holds a second-version device configuration: four device preferences and two integers, with
 * value-based equals, hashCode and toString. Static inclusive ranges give bounds, but nothing here
 * applies them: the constructor only null-checks the four preference arguments and stores both
 * integers as given. Compared with DeviceConfigurationV1Wrapper, it drops the three integer
 * settings and adds vpuPreference, audioMode, outInEarDetectPreference, roxxorVolume and
 * volumeBalance.
 */
package app.earbuds.settings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import nl.cynevo.t4.device.CynevoEarbuds;

public final class DeviceConfigurationV2Wrapper {
    /**
     * Two ranges could fit volumeBalance: volumeBalanceRange is 0..15 (16 values) and balanceRange
     * is -100..100 (201 values). Nothing in this class ties either one to the field, so a caller
     * clamping it must choose one explicitly. roxxorRange spans -12..12 (25 values), while
     * roxxorVolumeRange spans 0..100.
     */
    public static final IntRange roxxorVolumeRange = new IntRange(0, 100);
    public static final IntRange volumeBalanceRange = new IntRange(0, 15);
    public static final IntRange balanceRange = new IntRange(-100, 100);
    public static final IntRange roxxorRange = new IntRange(-12, 12);
    public CynevoEarbuds.VoicePromptPreference voicePromptPreference;
    public CynevoEarbuds.VpuPreference vpuPreference;
    public CynevoEarbuds.AudioMode audioMode;
    public CynevoEarbuds.OutInEarDetectPreference outInEarDetectPreference;
    public int roxxorVolume;
    public int volumeBalance;

    public DeviceConfigurationV2Wrapper(CynevoEarbuds.VoicePromptPreference voicePromptPreference, CynevoEarbuds.VpuPreference vpuPreference, CynevoEarbuds.AudioMode audioMode, CynevoEarbuds.OutInEarDetectPreference outInEarDetectPreference, int roxxorVolume, int volumeBalance) {
        Intrinsics.checkNotNullParameter(voicePromptPreference, "voicePromptPreference");
        Intrinsics.checkNotNullParameter(vpuPreference, "vpuPreference");
        Intrinsics.checkNotNullParameter(audioMode, "audioMode");
        Intrinsics.checkNotNullParameter(outInEarDetectPreference, "outInEarDetectPreference");
        this.voicePromptPreference = voicePromptPreference;
        this.vpuPreference = vpuPreference;
        this.audioMode = audioMode;
        this.outInEarDetectPreference = outInEarDetectPreference;
        this.roxxorVolume = roxxorVolume;
        this.volumeBalance = volumeBalance;
    }

    public DeviceConfigurationV2Wrapper() {
        // Defaults are voice prompts On, vpuPreference Off, audioMode Profile1 and in-ear
        // detection Disabled, the opposite of AudioConfigurationV1Wrapper's Enabled default. Both
        // integers start at 0, which lies inside every range above.
        this(CynevoEarbuds.VoicePromptPreference.On, CynevoEarbuds.VpuPreference.Off, CynevoEarbuds.AudioMode.Profile1, CynevoEarbuds.OutInEarDetectPreference.Disabled, 0, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceConfigurationV2Wrapper)) {
            return false;
        }
        DeviceConfigurationV2Wrapper deviceConfigurationV2Wrapper = (DeviceConfigurationV2Wrapper) obj;
        // Preferences are compared by identity, then the two integers by value. The first mismatch
        // returns false without checking the rest.
        if (this.voicePromptPreference != deviceConfigurationV2Wrapper.voicePromptPreference) {
            return false;
        }
        if (this.vpuPreference != deviceConfigurationV2Wrapper.vpuPreference) {
            return false;
        }
        if (this.audioMode != deviceConfigurationV2Wrapper.audioMode) {
            return false;
        }
        if (this.outInEarDetectPreference != deviceConfigurationV2Wrapper.outInEarDetectPreference) {
            return false;
        }
        if (this.roxxorVolume != deviceConfigurationV2Wrapper.roxxorVolume) {
            return false;
        }
        return this.volumeBalance == deviceConfigurationV2Wrapper.volumeBalance;
    }

    @Override
    public final int hashCode() {
        // This is a multiplier-31 hash in declaration order, giving voicePromptPreference weight
        // 31^5 = 28629151 and volumeBalance weight 1, and it wraps on overflow. For example,
        // roxxorVolume 3 and volumeBalance -2 contribute 3*31 - 2 = 91.
        return this.volumeBalance + ((this.roxxorVolume + ((this.outInEarDetectPreference.hashCode() + ((this.audioMode.hashCode() + ((this.vpuPreference.hashCode() + (this.voicePromptPreference.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        CynevoEarbuds.VoicePromptPreference voicePromptPreference = this.voicePromptPreference;
        CynevoEarbuds.VpuPreference vpuPreference = this.vpuPreference;
        CynevoEarbuds.AudioMode audioMode = this.audioMode;
        CynevoEarbuds.OutInEarDetectPreference outInEarDetectPreference = this.outInEarDetectPreference;
        int roxxorVolume = this.roxxorVolume;
        int volumeBalance = this.volumeBalance;
        StringBuilder sb = new StringBuilder("DeviceConfigurationV2Wrapper(voicePromptPreference=");
        sb.append(voicePromptPreference);
        sb.append(", vpuPreference=");
        sb.append(vpuPreference);
        sb.append(", audioMode=");
        sb.append(audioMode);
        sb.append(", outInEarDetectPreference=");
        sb.append(outInEarDetectPreference);
        sb.append(", roxxorVolume=");
        sb.append(roxxorVolume);
        sb.append(", volumeBalance=");
        sb.append(volumeBalance);
        sb.append(")");
        return sb.toString();
    }
}
