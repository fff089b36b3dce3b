/*
 * Shared do-nothing callback that queueWrite registers in place of a null completion callback.
 */
package device.ble;

import callback.ResultCallback;

public final class NoopResultCallbackAlt implements ResultCallback {

    public static final NoopResultCallbackAlt INSTANCE = new NoopResultCallbackAlt();

    @Override
    public final void onResult(boolean z) {
    }
}
