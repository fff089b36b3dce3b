/*
 * Shows update required on the client when both values are non-null.
 */
package app.killswitch

internal fun reportSuccessCoroutine(feature: String?, key: String?) {
    if (feature != null && key != null) KillSwitchManager.client?.showUpdateRequired(feature, key)
}
