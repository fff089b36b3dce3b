/*
 * Wraps a String callback as a function object and forwards each call unchanged.
 */
package onboarding

class TextForwarder(private val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        callback.invoke(text)
    }
}
