package app.repository

import network.api.ApiCallback
import network.api.ApiError

/**
 * Empty callback for calls that require one to be passed.
 */
class FirmwareErrorHandler : ApiCallback<Unit>() {
    // The outcome of the call is ignored.
    override fun onSuccess(result: Unit?) {
    }

    override fun onError(error: ApiError?) {
    }
}
