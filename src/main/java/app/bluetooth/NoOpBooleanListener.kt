/*
 * A (Boolean) -> Unit listener that ignores every value it receives.
 */
package app.bluetooth

object NoOpBooleanListener : (Boolean) -> Unit {
    override fun invoke(foundDevice: Boolean) {}
}
