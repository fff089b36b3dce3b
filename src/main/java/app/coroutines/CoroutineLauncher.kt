package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Starts the app's fire-and-forget coroutines. They belong to the process, not to a screen, and a
 * failing one does not cancel the others.
 */
object CoroutineLauncher {
    private val scope = CoroutineScope(SupervisorJob())

    /** Off the main thread, for database and other blocking work. */
    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.IO, block = block)

    /** On the main thread, for work that touches views or LiveData values. */
    @JvmStatic
    fun launchMain(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.Main, block = block)

    @JvmStatic
    fun launchIo(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.IO, block = block)

    /** On the shared pool for CPU work. */
    @JvmStatic
    fun launchBackground(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.Default, block = block)
}
