/*
 * Mirrors one remote config boolean into the shared settings editor when a Boolean task succeeds.
 * Every completion is reported as one AuthState on the LiveData, with the same status codes and
 * error type as the interval and terms listeners.
 */
package app.repository;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ui.review.SettingsPrefs;
import network.api.ApiError;
import network.api.ApiErrorType;

/**
 * Stores the "allow_rating_request" flag from remoteConfig in preferences, then posts status 1;
 * otherwise posts status 2 with a RemoteConfig ApiError.
 */
public final class RatingRequestListener implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;
    public final MutableLiveData<AuthState> call;

    @Override
    public final void onComplete(Task<Boolean> task) {
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        MutableLiveData<AuthState> call = this.call;
        if (task.isSuccessful()) {
            boolean ratingRequestAllowed = remoteConfig.getBoolean("allow_rating_request");
            SharedPreferences.Editor editor = SettingsPrefs.INSTANCE.getPrefsEditor();
            editor.putBoolean("com.sennheiser.tvclear.prefs.RATING_REQUEST_ALLOWED", ratingRequestAllowed);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so readers see the flag before status 1 is posted.
            editor.apply();
            call.postValue(new AuthState(1, null));
        } else {
            ApiError error = new ApiError(ApiErrorType.RemoteConfig);
            // No preference is touched on failure, so any earlier stored flag stays as it was.
            call.postValue(new AuthState(2, error));
        }
    }

    public RatingRequestListener(FirebaseRemoteConfig remoteConfig, MutableLiveData<AuthState> call) {
        this.remoteConfig = remoteConfig;
        this.call = call;
    }
}
