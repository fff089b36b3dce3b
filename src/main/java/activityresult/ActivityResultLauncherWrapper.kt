/*
 * Adapts a holder's registered launcher to the ActivityResultLauncher API. Each launch goes to
 * whichever launcher the holder has at that moment. The contract is read from a State on every
 * call. Manual unregistering is refused.
 */
package activityresult

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.compose.runtime.State

class ActivityResultLauncherWrapper<I, O>(
    val launcher: ActivityResultHolder<I>,
    val contractState: State<ActivityResultContract<I, O>>
) : ActivityResultLauncher<I>() {
    override fun launch(input: I, options: ActivityOptionsCompat?) {
        // Fails fast if launch is called before the holder has been given a registered launcher.
        val l = launcher.launcher
            ?: throw IllegalStateException("Launcher has not been initialized")
        l.launch(input, options)
    }

    override fun getContract(): ActivityResultContract<I, *> = contractState.value

    override fun unregister() {
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
    }
}
