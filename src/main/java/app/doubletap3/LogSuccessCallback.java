/*
 * Result callback that only logs the boolean outcome at debug level through Timber.
 */
package app.doubletap3;

import callback.ResultCallback;

import timber.log.Timber;

public final class LogSuccessCallback implements ResultCallback {
    @Override
    public final void onResult(boolean success) {
        Timber.d("Success: " + success);
    }
}
