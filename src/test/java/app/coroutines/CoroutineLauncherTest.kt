/*
 * Checks which thread each launcher runs its block on. launch, launchIo and launchBackground run
 * the block off the main thread, and launchMain runs it on the main thread. The helper records
 * whether the block saw the main looper. It idles the main looper until the job completes, so that
 * work posted to that looper can run.
 */
package app.coroutines

import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Database work runs off the main thread; view work comes back to it. */
@RunWith(RobolectricTestRunner::class)
class CoroutineLauncherTest {

    private fun onMainThread(launch: (suspend () -> Unit) -> kotlinx.coroutines.Job): Boolean {
        var onMain: Boolean? = null
        val job = launch { onMain = Looper.myLooper() == Looper.getMainLooper() }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        runBlocking { job.join() }
        return onMain!!
    }

    @Test
    fun launchAndIoRunOffMainThreadAndLaunchMainOnIt() {
        assertFalse(onMainThread { block -> CoroutineLauncher.launch { block() } })
        assertFalse(onMainThread { block -> CoroutineLauncher.launchIo { block() } })
        assertFalse(onMainThread { block -> CoroutineLauncher.launchBackground { block() } })
        assertTrue(onMainThread { block -> CoroutineLauncher.launchMain { block() } })
    }
}
