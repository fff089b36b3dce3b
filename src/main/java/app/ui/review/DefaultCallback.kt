/*
 * A no-op function object that can be passed wherever a () -> Unit callback is expected.
 */
package app.ui.review

object DefaultCallback : () -> Unit {
    override fun invoke() {
    }
}
