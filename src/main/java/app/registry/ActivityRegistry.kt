package app.registry

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The screens of the app that are alive, oldest first. Each BaseActivity registers itself in
 * onCreate and leaves when it is destroyed.
 */
class ActivityRegistry {
    val activities = mutableListOf<Activity>()

    fun <A> register(activity: A) where A : Activity, A : LifecycleOwner {
        activities += activity
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                activities -= activity
            }
        })
    }

    companion object {
        val instance = ActivityRegistry()
    }
}
