/*
 * Holds a first-version device configuration: a voice-prompt preference and three integer
 * settings, with value-based equals, hashCode and toString. Only the preference is null-checked.
 * The three integers are stored without any range check, and all fields remain publicly writable.
 */
package app.earbuds.settings;

import kotlin.jvm.internal.Intrinsics;

import nl.cynevo.t4.device.CynevoEarbuds;

public final class DeviceConfigurationV1Wrapper {

    public CynevoEarbuds.VoicePromptPreference voicePromptPreference;
    public int whenIdleAndConnected;
    public int whenIdleAndDisconnected;
    public int whenInactive;

    public DeviceConfigurationV1Wrapper(CynevoEarbuds.VoicePromptPreference voicePromptPreference, int whenIdleAndConnected, int whenIdleAndDisconnected, int whenInactive) {
        // A null preference throws here. A later direct write of null to the field bypasses this
        // check, and hashCode would then throw.
        Intrinsics.checkNotNullParameter(voicePromptPreference, "voicePromptPreference");
        this.voicePromptPreference = voicePromptPreference;
        this.whenIdleAndConnected = whenIdleAndConnected;
        this.whenIdleAndDisconnected = whenIdleAndDisconnected;
        this.whenInactive = whenInactive;
    }

    public DeviceConfigurationV1Wrapper() {
        // Defaults are voice prompts On and all three integers 0.
        this(CynevoEarbuds.VoicePromptPreference.On, 0, 0, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceConfigurationV1Wrapper)) {
            return false;
        }
        DeviceConfigurationV1Wrapper deviceConfigurationV1Wrapper = (DeviceConfigurationV1Wrapper) obj;
        if (this.voicePromptPreference != deviceConfigurationV1Wrapper.voicePromptPreference) {
            return false;
        }
        if (this.whenIdleAndConnected != deviceConfigurationV1Wrapper.whenIdleAndConnected) {
            return false;
        }
        if (this.whenIdleAndDisconnected != deviceConfigurationV1Wrapper.whenIdleAndDisconnected) {
            return false;
        }
        return this.whenInactive == deviceConfigurationV1Wrapper.whenInactive;
    }

    @Override
    public final int hashCode() {
        // This is a multiplier-31 hash in declaration order. For example, integers 1, 2 and 3 give
        // voicePromptPreference.hashCode()*29791 + 1*961 + 2*31 + 3, which is that hash*29791 +
        // 1026.
        return this.whenInactive + ((this.whenIdleAndDisconnected + ((this.whenIdleAndConnected + (this.voicePromptPreference.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        CynevoEarbuds.VoicePromptPreference voicePromptPreference = this.voicePromptPreference;
        int whenIdleAndConnected = this.whenIdleAndConnected;
        int whenIdleAndDisconnected = this.whenIdleAndDisconnected;
        int whenInactive = this.whenInactive;
        StringBuilder sb = new StringBuilder("DeviceConfigurationV1Wrapper(voicePromptPreference=");
        sb.append(voicePromptPreference);
        sb.append(", whenIdleAndConnected=");
        sb.append(whenIdleAndConnected);
        sb.append(", whenIdleAndDisconnected=");
        sb.append(whenIdleAndDisconnected);
        sb.append(", whenInactive=");
        sb.append(whenInactive);
        sb.append(")");
        return sb.toString();
    }
}
