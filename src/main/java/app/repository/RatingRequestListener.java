package app.repository;

import android.content.SharedPreferences;

import app.ui.review.SettingsPrefs;
import network.api.ApiError;
import v5.OnCompleteListener;
import v5.Task;

/**
 * Stores the "allow_rating_request" flag from remoteConfig in preferences, then posts status 1;
 * otherwise posts status 2 with ApiError(8, 6).
 */
public final class RatingRequestListener implements OnCompleteListener {
    public final q8.b_2 remoteConfig;
    public final androidx.lifecycle.s call;

    @Override
    public final void onComplete(Task task) {
        q8.b_2 remoteConfig = this.remoteConfig;
        androidx.lifecycle.s call = this.call;
        if (task.m()) {
            boolean ratingRequestAllowed = remoteConfig.b("allow_rating_request");
            SharedPreferences.Editor editor = SettingsPrefs.editor;
            editor.putBoolean("com.sennheiser.tvclear.prefs.RATING_REQUEST_ALLOWED", ratingRequestAllowed);
            editor.apply();
            // Posted after apply, so readers of the same preferences already see the new flag.
            call.k(new CallResult(1, null));
        } else {
            ApiError error = new ApiError(8, 6);
            call.k(new CallResult(2, error));
        }
    }

    public RatingRequestListener(q8.b_2 remoteConfig, androidx.lifecycle.s call) {
        this.remoteConfig = remoteConfig;
        this.call = call;
    }
}
