package app.ui.review

import android.app.Activity
import app.analytics.AnalyticsLogger
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The rating request that Home (1), the hearing profile (3) and ambient awareness (4) make after
 * their event: the event is counted, and where the remote configuration allows rating requests the
 * Play review flow is started. onFinish runs whichever way it ends.
 */
object RatingRequest {
    private const val RATING_REQUEST_ALLOWED = "com.sennheiser.tvclear.prefs.RATING_REQUEST_ALLOWED"

    @JvmStatic
    fun request(activity: Activity, event: Int, onFinish: () -> Unit) {
        val name = "_$event"
        SettingsPrefs.setRatingRequestEventCount(SettingsPrefs.getRatingRequestEventCount(name) + 1, name)
        if (!SettingsPrefs.prefs.getBoolean(RATING_REQUEST_ALLOWED, false)) {
            onFinish()
            return
        }
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                AnalyticsLogger.logEvent(66, null)
                manager.launchReviewFlow(activity, request.result).addOnCompleteListener { onFinish() }
            } else {
                onFinish()
            }
        }
    }
}
