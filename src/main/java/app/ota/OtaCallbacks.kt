/*
 * Declares two actions, retry and cancel, for an implementer to supply.
 */
package app.ota

interface OtaCallbacks {

    fun retry()

    fun cancel()
}
