package app.doubletap3;

import callbacks.ResultCallback;

import logging.AuthLogger;

/**
 * Only logs the success flag; failure triggers nothing else.
 */
public final class LogSuccessCallback implements ResultCallback {
    @Override
    public final void onResult(boolean success) {
        AuthLogger.instance.log("Success: " + success);
    }
}
