package killswitch

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Fetches the remote config and reports whether the fetch succeeded.
 */
class RemoteConfigWrapper(val remoteConfig: FirebaseRemoteConfig) {

    /**
     * The callback receives true only when the completed task is successful.
     */
    fun fetchKillSwitch(callback: (Boolean) -> Unit) {
        remoteConfig.fetchAndActivate().addOnCompleteListener(FetchCompleteListener<Boolean>(callback))
    }

    class FetchCompleteListener<TResult>(private val callback: (Boolean) -> Unit) : OnCompleteListener<Boolean> {

        override fun onComplete(task: Task<Boolean>) {
            // Any completion that is not successful, failures included, maps to false.
            if (task.isSuccessful) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

}
