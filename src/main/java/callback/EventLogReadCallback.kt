package callback

/**
 * Receives the diagnostics event logs of the primary and the secondary earbud, or a failure.
 */
interface EventLogReadCallback {
    fun onFailure()
    fun sendEventLogs(primary: List<String>, secondary: List<String>)
}
