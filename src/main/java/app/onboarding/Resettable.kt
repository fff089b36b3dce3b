/*
 * Declares a single reset operation, with no arguments, for implementers to provide.
 */
package app.onboarding

interface Resettable {
    fun reset()
}
