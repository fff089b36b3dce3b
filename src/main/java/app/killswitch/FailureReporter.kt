package app.killswitch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Hands the two reported values to the client on the main thread. */
internal object FailureReporter : (String?, String?) -> Unit {
    override fun invoke(feature: String?, key: String?) {
        // Dispatchers.Main keeps client calls on the main thread, as the success path does.
        GlobalScope.launch(Dispatchers.Main) { reportFailureCoroutine(feature, key) }
    }
}
