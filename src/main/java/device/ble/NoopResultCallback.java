/*
 * Shared callback that ignores its result; queueRead uses it for null callbacks.
 */
package device.ble;

import callback.ResultCallback;

public final class NoopResultCallback implements ResultCallback {

    public static final NoopResultCallback INSTANCE = new NoopResultCallback();

    @Override
    public final void onResult(boolean z) {
    }
}
