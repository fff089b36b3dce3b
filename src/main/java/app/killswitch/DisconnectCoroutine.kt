/*
 * Tells the registered client, if any, to show end of life.
 */
package app.killswitch

internal fun disconnectCoroutine() {
    KillSwitchManager.client?.showEndOfLife()
}
