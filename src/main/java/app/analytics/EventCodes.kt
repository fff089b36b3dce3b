package app.analytics

import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import kotlin.reflect.KClass

/**
 * Screen analytics. A screen is known by its number (callers leave out 0, an untracked screen) and
 * its class; both go out with Firebase's screen_view event.
 */
object EventCodes {
    @JvmStatic
    fun trackScreen(screenId: Int, screen: KClass<*>) {
        track(screenId, screen)
    }

    @JvmStatic
    fun track(screenId: Int, screen: KClass<*>) {
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to screenId.toString(),
                FirebaseAnalytics.Param.SCREEN_CLASS to screen.java.simpleName
            )
        )
    }
}
