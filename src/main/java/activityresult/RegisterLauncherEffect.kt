/*
 * Serves as the body of a disposable effect and fills the shared holder that
 * ActivityResultLauncherWrapper reads when launching. The registry returns the launcher for the
 * key and contract, and disposal unregisters it, so the effect's lifetime decides how long
 * launching works.
 */
package activityresult

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State

/**
 * Registers an ActivityResultLauncher with the activity result registry and unregisters it when the effect is disposed.
 */
class RegisterLauncherEffect(
    val holder: ActivityResultHolder<Any?>,
    val registry: ActivityResultRegistry,
    val key: String,
    val contract: ActivityResultContract<Any?, Any?>,
    val currentOnResult: State<(Any?) -> Unit>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        holder.launcher = registry.register(key, contract) {
            // The State is read when each result arrives, not when registering, so a callback
            // replaced later still gets the result without re-registering.
            currentOnResult.value.invoke(it)
        }

        return scope.onDispose {
            // The holder keeps its reference after unregistering; it is not set back to null here.
            holder.launcher?.unregister()
        }
    }
}
