/*
 * Shows the client a warning only when both values are non-null.
 */
package app.killswitch

internal fun reportFailureCoroutine(feature: String?, key: String?) {
    if (feature != null && key != null) KillSwitchManager.client?.showWarning(feature, key)
}
