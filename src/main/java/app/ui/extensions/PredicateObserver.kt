/*
 * Resumes a suspended coroutine with the first LiveData value that passes the predicate, removing
 * itself first so later values cannot resume it again.
 */
package app.ui.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CancellableContinuation

class PredicateObserver(
    val predicate: (Any) -> Boolean,
    val liveData: LiveData<Any>,
    val continuation: CancellableContinuation<Any>
) : Observer<Any> {
    override fun onChanged(value: Any) {
        if (predicate(value)) {
            liveData.removeObserver(this)
            continuation.resume(value,null)
        }
    }

}
