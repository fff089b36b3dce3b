/*
 * Wraps an EventLogReadCallback as a PendingCallbacks result listener. On failure or success it
 * removes itself from the shared pending collection before forwarding, so no later result is
 * routed to it.
 */
package app.device.connect;

import ble.gatt.PendingCallbacks;

import callback.EventLogReadCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;


public final class ScanResultListenerAdapter implements PendingCallbacks.ResultListener {
    public final EventLogReadCallback listener;

    public ScanResultListenerAdapter(EventLogReadCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onFailure() {
        PendingCallbacks.pending.remove(this);
        this.listener.onFailure();
    }

    @Override
    public final void onSuccess(List<String> primary, List<String> secondary) {
        Intrinsics.checkNotNullParameter(primary, "primary");
        Intrinsics.checkNotNullParameter(secondary, "secondary");
        // Removal happens before forwarding, so the wrapped callback can start a new request while
        // this adapter is no longer pending.
        PendingCallbacks.pending.remove(this);
        this.listener.sendEventLogs(primary, secondary);
    }
}
