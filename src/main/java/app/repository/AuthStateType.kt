package app.repository

/**
 * The status codes of [AuthState]: the callers in this package pass them as plain numbers too
 * (1 after success, 2 with an error, 3 while the request is still running).
 */
object AuthStateType {
    const val READY = 1
    const val ERROR = 2
    const val LOADING = 3
}
