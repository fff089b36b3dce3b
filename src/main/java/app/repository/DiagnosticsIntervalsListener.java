/*
 * Runs once a Boolean task finishes and turns its outcome into one AuthState posted on the shared
 * LiveData. On success it reads the interval JSON from remote config. It parses that JSON with
 * Gson, or uses a default-constructed response when the string is empty, then writes the three
 * intervals through the shared settings editor and posts status 1. On failure no preference
 * changes and status 2 carries a RemoteConfig ApiError.
 */
package app.repository;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import app.model2.DiagnosticsIntervalsResponse;
import app.ui.review.SettingsPrefs;
import network.api.ApiError;
import network.api.ApiErrorType;

/**
 * Copies the "diagnostics_intervals" value from remoteConfig into three preference ints, then
 * posts an AuthState to call.
 */
public final class DiagnosticsIntervalsListener implements OnCompleteListener<Boolean> {
    public final FirebaseRemoteConfig remoteConfig;
    /**
     * Posted with postValue, so onComplete may run on any thread; observers receive the value
     * later on the main thread.
     */
    public final MutableLiveData<AuthState> call;

    @Override
    public final void onComplete(Task<Boolean> task) {
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        MutableLiveData<AuthState> call = this.call;
        if (task.isSuccessful()) {
            String json = remoteConfig.getString("diagnostics_intervals");
            DiagnosticsIntervalsResponse intervals;
            // An empty remote value falls back to the default intervals
            if ((json.length() == 0 ? 1 : 0) != 0) {
                intervals = new DiagnosticsIntervalsResponse();
            } else {
                // Malformed JSON makes Gson throw out of onComplete, in which case no preference
                // is written and no state is posted.
                intervals = new Gson().fromJson(json, DiagnosticsIntervalsResponse.class);
            }
            SharedPreferences preferences = SettingsPrefs.INSTANCE.getPrefs();
            int eventLogsInterval = intervals.getEventLogs();
            SharedPreferences.Editor editor = SettingsPrefs.INSTANCE.getPrefsEditor();
            // SettingsPrefs.prefsEditor is shared, so each apply also commits any edits other code left
            // pending on it.
            editor.putInt("com.sennheiser.tvclear.prefs.INTERVAL_EVENT_LOGS", eventLogsInterval);
            editor.apply();
            editor.putInt("com.sennheiser.tvclear.prefs.INTERVAL_EARBUD_STATISTICS", intervals.getEarbudStatistics());
            editor.apply();
            editor.putInt("com.sennheiser.tvclear.prefs.INTERVAL_CRADLE_STATISTICS", intervals.getCradleStatistics());
            editor.apply();
            // Status 1 with a null error marks success; by this point all three values are already
            // in the in-memory preferences.
            call.postValue(new AuthState(1, null));
        } else {
            ApiError error = new ApiError(ApiErrorType.RemoteConfig);
            call.postValue(new AuthState(2, error));
        }
    }

    public DiagnosticsIntervalsListener(FirebaseRemoteConfig remoteConfig, MutableLiveData<AuthState> call) {
        this.remoteConfig = remoteConfig;
        this.call = call;
    }
}
