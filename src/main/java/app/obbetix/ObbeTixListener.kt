/*
 * Declares a single no-argument callback for reporting a state change.
 */
package app.obbetix

interface ObbeTixListener {
    fun onStateChanged()
}
