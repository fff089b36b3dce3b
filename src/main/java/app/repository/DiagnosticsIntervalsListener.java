package app.repository;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.model2.DiagnosticsIntervalsResponse;
import app.ui.review.SettingsPrefs;
import network.api.ApiError;
import v5.OnCompleteListener;
import v5.Task;

/**
 * Copies the "diagnostics_intervals" value from remoteConfig into three preference ints, then
 * posts a CallResult to call.
 */
public final class DiagnosticsIntervalsListener implements OnCompleteListener {
    public final q8.b_2 remoteConfig;
    public final androidx.lifecycle.s call;

    @Override
    public final void onComplete(Task task) {
        q8.b_2 remoteConfig = this.remoteConfig;
        androidx.lifecycle.s call = this.call;
        if (task.m()) {
            String json = remoteConfig.d("diagnostics_intervals");
            DiagnosticsIntervalsResponse intervals;
            // An empty remote value falls back to the default intervals
            if ((json.length() == 0 ? 1 : 0) != 0) {
                intervals = new DiagnosticsIntervalsResponse();
            } else {
                // A non-empty value that is not valid JSON makes Gson throw here, before any
                // preference is written or any result is posted.
                intervals = new Gson().fromJson(json, DiagnosticsIntervalsResponse.class);
            }
            SharedPreferences preferences = SettingsPrefs.preferences;
            int eventLogsInterval = intervals.getEventLogsInterval();
            SharedPreferences.Editor editor = SettingsPrefs.editor;
            // SettingsPrefs.editor is shared, so each apply also commits any edits other code left
            // pending on it.
            editor.putInt("com.sennheiser.tvclear.prefs.INTERVAL_EVENT_LOGS", eventLogsInterval);
            editor.apply();
            editor.putInt("com.sennheiser.tvclear.prefs.INTERVAL_EARBUD_STATISTICS", intervals.getEarbudStatisticsInterval());
            editor.apply();
            editor.putInt("com.sennheiser.tvclear.prefs.INTERVAL_CRADLE_STATISTICS", intervals.getCradleStatisticsInterval());
            editor.apply();
            call.k(new CallResult(1, null));
        } else {
            ApiError error = new ApiError(8, 6);
            call.k(new CallResult(2, error));
        }
    }

    public DiagnosticsIntervalsListener(q8.b_2 remoteConfig, androidx.lifecycle.s call) {
        this.remoteConfig = remoteConfig;
        this.call = call;
    }
}
