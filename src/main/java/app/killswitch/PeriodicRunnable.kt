/*
 * Repeats the pending checks every delayMs, rescheduling itself before each run.
 */
package app.killswitch

internal class PeriodicRunnable(private val delayMs: Long) : Runnable {
    override fun run() {
        KillSwitchManager.handler.postDelayed(this, delayMs)
        KillSwitchManager.runPendingChecks()
    }
}
