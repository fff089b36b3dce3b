package killswitch

/**
 * Fetches the remote config and reports whether the fetch succeeded.
 */
class RemoteConfigWrapper(val remoteConfig: q8.b_2) {

    /**
     * The callback receives true only when the completed task reports m().
     */
    fun fetchKillSwitch(callback: (Boolean) -> Unit) {
        remoteConfig.a().b(FetchCompleteListener<Boolean>(callback))
    }

    class FetchCompleteListener<TResult>(private val callback: (Boolean) -> Unit) : v5.c_2<Boolean> {

        override fun a(task: v5.g<Boolean>) {
            // Any completion with m() false, failures included, maps to false.
            if (task.m()) {
                callback(true)
            } else {
                callback(false)
            }
        }
    }

}
