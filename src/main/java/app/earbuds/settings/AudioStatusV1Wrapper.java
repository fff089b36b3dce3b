/*
 * Holds a snapshot of playback state: a player status plus four integer levels, with value-based
 * equals and hashCode and a readable toString. Static inclusive IntRange constants give bounds for
 * the various levels. The constructor stores its integers as given, without checking them against
 * those ranges.
 */
package app.earbuds.settings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import nl.cynevo.t4.device.CynevoEarbuds;


public final class AudioStatusV1Wrapper {
    /**
     * IntRange includes both ends, so a2dpVolumeRange admits 101 values (0 through 100) and
     * balanceRange admits 201 values (-100 through 100).
     */
    public static final IntRange a2dpVolumeRange = new IntRange(0, 100);
    public static final IntRange hfpVolumeRange = new IntRange(0, 31);
    public static final IntRange dmVolumeRange = new IntRange(0, 100);
    public static final IntRange voiceVolumeRange = new IntRange(0, 15);
    public static final IntRange sideToneRange = new IntRange(0, 100);
    public static final IntRange ancLevelRange = new IntRange(0, 31);
    public static final IntRange balanceRange = new IntRange(-100, 100);
    public static final IntRange micGainRange = new IntRange(0, 100);
    public CynevoEarbuds.PlayerStatus playerStatus;
    public int a2dpVolume;
    public int hfpVolume;
    public int dmVolume;
    public int volumeBalance;

    public AudioStatusV1Wrapper(CynevoEarbuds.PlayerStatus playerStatus, int a2dpVolume, int hfpVolume, int dmVolume, int volumeBalance) {
        // Only playerStatus is null-checked. Ints cannot be null, and any int value, in range or
        // not, is accepted.
        Intrinsics.checkNotNullParameter(playerStatus, "playerStatus");
        this.playerStatus = playerStatus;
        this.a2dpVolume = a2dpVolume;
        this.hfpVolume = hfpVolume;
        this.dmVolume = dmVolume;
        this.volumeBalance = volumeBalance;
    }

    @Override
    public final String toString() {
        CynevoEarbuds.PlayerStatus playerStatus = this.playerStatus;
        int a2dpVolume = this.a2dpVolume;
        int hfpVolume = this.hfpVolume;
        int dmVolume = this.dmVolume;
        int volumeBalance = this.volumeBalance;
        StringBuilder sb = new StringBuilder("AudioStatusV1Wrapper(playerStatus=");
        sb.append(playerStatus);
        sb.append(", a2dpVolume=");
        sb.append(a2dpVolume);
        sb.append(", hfpVolume=");
        sb.append(hfpVolume);
        sb.append(", dmVolume=");
        sb.append(dmVolume);
        sb.append(", volumeBalance=");
        sb.append(volumeBalance);
        sb.append(")");
        return sb.toString();
    }

    public AudioStatusV1Wrapper() {
        // Defaults are Pause status and all three volumes 0. The balance is 50, which lies inside
        // balanceRange but is not its midpoint 0.
        this(CynevoEarbuds.PlayerStatus.Pause, 0, 0, 0, 50);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioStatusV1Wrapper)) {
            return false;
        }
        AudioStatusV1Wrapper audioStatusV1Wrapper = (AudioStatusV1Wrapper) obj;
        if (this.playerStatus != audioStatusV1Wrapper.playerStatus) {
            return false;
        }
        if (this.a2dpVolume != audioStatusV1Wrapper.a2dpVolume) {
            return false;
        }
        if (this.hfpVolume != audioStatusV1Wrapper.hfpVolume) {
            return false;
        }
        if (this.dmVolume != audioStatusV1Wrapper.dmVolume) {
            return false;
        }
        return this.volumeBalance == audioStatusV1Wrapper.volumeBalance;
    }

    @Override
    public final int hashCode() {
        // This is a multiplier-31 polynomial over playerStatus, a2dpVolume, hfpVolume, dmVolume
        // and volumeBalance in that order, wrapping on overflow. For example, volumes 10, 5, 0 and
        // balance 50 add 10*29791 + 5*961 + 0*31 + 50 = 302765 to playerStatus.hashCode()*923521.
        return this.volumeBalance + ((this.dmVolume + ((this.hfpVolume + ((this.a2dpVolume + (this.playerStatus.hashCode() * 31)) * 31)) * 31)) * 31);
    }
}
