package app.ui.extensions

import androidx.lifecycle.LiveData
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends the coroutine until a LiveData object receives a value that satisfies the given predicate.
 */
suspend fun awaitValue(liveData: LiveData<Any>,predicate: (Any) -> Boolean) =
    suspendCancellableCoroutine<Any> { continuation ->
        val observer = PredicateObserver(predicate, liveData, continuation)
        // If the LiveData already holds a value, observeForever delivers it at once, so a matching
        // value resumes immediately.
        liveData.observeForever(observer)
        // The observer is otherwise kept by the LiveData after cancellation.
        continuation.invokeOnCancellation {
            liveData.removeObserver(observer)
        }
    }
