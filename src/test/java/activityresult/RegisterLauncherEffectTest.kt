/*
 * Checks that a launcher wrapper works only while a RegisterLauncherEffect has registered through
 * its holder. Before registration and after disposal, a launch throws IllegalStateException. In
 * between, the launch goes through the registry, and the result reaches whichever callback
 * onResult holds when the result arrives.
 */
package activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityOptionsCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegisterLauncherEffectTest {
    private val contract = object : ActivityResultContract<Any?, Any?>() {
        override fun createIntent(context: Context, input: Any?) = Intent()
        // Turns the result code into a string, so the test can see which code arrived.
        override fun parseResult(resultCode: Int, intent: Intent?): Any? = "code $resultCode"
    }

    /** Answers every launch at once with result code 7. */
    private val registry = object : ActivityResultRegistry() {
        override fun <I, O> onLaunch(
            requestCode: Int,
            contract: ActivityResultContract<I, O>,
            input: I,
            options: ActivityOptionsCompat?
        ) {
            // Dispatching inside onLaunch delivers the result before launch returns, so received
            // can be checked right after the launch.
            dispatchResult(requestCode, 7, null)
        }
    }

    @Test
    fun wrapperLaunchesThroughTheRegisteredLauncherAndTheLatestCallbackGetsTheResult() {
        val holder = ActivityResultHolder<Any?>()
        val wrapper = ActivityResultLauncherWrapper(holder, mutableStateOf(contract))
        assertThrows(IllegalStateException::class.java) { wrapper.launch("in", null) }

        val received = mutableListOf<Any?>()
        val onResult = mutableStateOf<(Any?) -> Unit>({ received += "first callback" })
        val disposable = RegisterLauncherEffect(holder, registry, "key", contract, onResult)
            .invoke(DisposableEffectScope())
        // The callback is replaced after registering. Because received ends up as "code 7" with no
        // "first callback", the newest lambda is shown to be the one called.
        onResult.value = { received += it }

        wrapper.launch("in", null)
        assertEquals(listOf<Any?>("code 7"), received)

        disposable.dispose()
        assertThrows(IllegalStateException::class.java) { wrapper.launch("in", null) }
    }
}
