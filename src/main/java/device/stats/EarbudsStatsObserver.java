/*
 * One Observer of the earbuds value that does one of three jobs, chosen by
 * earbudsStatsObserverKind. Kind 0 mirrors the cradle case: on a new connection it logs an event,
 * may read earbud statistics throttled per model name, then launches EarbudsConnectedTask. Kind 1
 * keeps a QualaTiaFragment's selected setting in step with the earbuds and starts or stops its
 * playback. Any other kind updates a BaseSettingsActivity's disconnected flag and applies its
 * state once. Each kind uses wasConnected$delegate as its own tracking or one-shot flag.
 */
package device.stats;

import android.content.ComponentCallbacks;
import android.content.SharedPreferences;
import android.media.AudioManager;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsLogger;
import app.databinding.MediaPlayerBindingBase;
import app.setup.AccessState;
import app.ui.review.EarbudStatsCallback;
import app.ui.review.SettingsPrefs;

import com.galvemex.sennheiser.tvclear.BaseApp;
import com.galvemex.sennheiser.tvclear.ui.common.media.MediaPlayerButton;

import app.coroutines.CoroutineLauncher;

import qualatia.ConfigurationQualaTiaViewModel;
import qualatia.QualaTiaFragment;

import java.util.Date;

import nl.cynevo.t4.CynevoServices;
import nl.cynevo.t4.device.CynevoEarbuds;

import kotlin.jvm.internal.Ref.BooleanRef;

import settings.BaseSettingsActivity;

public final class EarbudsStatsObserver implements Observer {
    /**
     * Chooses the branch in onChanged; 0 and 1 have their own branches, and every other value,
     * negative ones included, falls to the settings-screen branch.
     */
    public final int earbudsStatsObserverKind;
    public final BooleanRef wasConnected$delegate;
    /**
     * Cast to its concrete owner type inside onChanged; the kind 0 branch never reads it.
     */
    public final ComponentCallbacks lazySourceObject;

    /**
     * owner must be a QualaTiaFragment for kind 1 and a BaseSettingsActivity for other
     * non-zero kinds. Otherwise onChanged throws ClassCastException.
     */
    public EarbudsStatsObserver(java.lang.Object owner, BooleanRef wasConnected, int earbudsStatsObserverKind) {
        this.earbudsStatsObserverKind = earbudsStatsObserverKind;
        // The cast happens at construction, so an owner that is not ComponentCallbacks fails here
        // rather than in onChanged.
        this.lazySourceObject = (ComponentCallbacks) owner;
        this.wasConnected$delegate = wasConnected;
    }

    @Override
    public final void onChanged(Object o) {
        try {
            switch (this.earbudsStatsObserverKind) {
                case 0:
                    {
                        BooleanRef wasEarbudsConnected = this.wasConnected$delegate;
                        CynevoEarbuds earbuds = (CynevoEarbuds) o;
                        if (earbuds != null) {
                            statsRead: {
                                if (!wasEarbudsConnected.element) {
                                    AnalyticsLogger.logEvent(17, null);
                                    // Statistics are read only when both earbuds report a battery
                                    // level above 0 and data collection is allowed; otherwise only
                                    // the analytics event is logged.
                                    if (earbuds.getLeftBatteryLevel() > 0 && earbuds.getRightBatteryLevel() > 0
                                            && SettingsPrefs.INSTANCE.getDataCollectionPreference() == AccessState.Allowed) {
                                        // The read targets the earbuds currently connected in
                                        // CynevoServices, not the emitted value.
                                        CynevoEarbuds connected = CynevoServices.connectedEarbuds.getValue();
                                        if (connected != null) {
                                            EarbudsStatsCompletion completion = new EarbudsStatsCompletion(connected);
                                            String deviceId = connected.getModelName();
                                            SharedPreferences prefs = SettingsPrefs.INSTANCE.getPrefs();
                                            String string = prefs.getString("com.sennheiser.tvclear.prefs.LAST_EARBUD_STATS_READ_"
                                                    + deviceId, null);
                                            Date date;
                                            if (string != null) {
                                                date = DateFormats.dateFormat.parse(string);
                                            } else {
                                                date = null;
                                            }
                                            if (date != null) {
                                                Date now = new Date();
                                                long time = date.getTime();
                                                // The whole-minute difference is checked against the
                                                // interval preference, default 1440: with the last
                                                // read 30 minutes ago the read is skipped.
                                                long minuteMillis = 60000;
                                                // Skip reading while the last read is within the interval (in minutes).
                                                if (Math.abs((int) (time / minuteMillis) - (int) (now.getTime() / minuteMillis))
                                                        < prefs.getInt("com.sennheiser.tvclear.prefs.INTERVAL_EARBUD_STATISTICS",
                                                        1440)) {
                                                    // A skipped read is reported to the completion as
                                                    // success, unlike a failed one; the connected task
                                                    // below still launches.
                                                    completion.invoke(Boolean.TRUE);
                                                    break statsRead;
                                                }
                                            }
                                            try {
                                                connected.readStatistics(new EarbudStatsCallback(completion, connected));
                                            } catch (Exception exception) {
                                                // A synchronous failure of readStatistics is
                                                // reported as false.
                                                completion.invoke(Boolean.FALSE);
                                            }
                                        }
                                    }
                                }
                            }
                            CoroutineLauncher.launch(new EarbudsConnectedTask(earbuds, earbuds, null));
                        }
                        // Recorded after the work above, so only the first non-null emission after
                        // a null one takes the statistics path.
                        wasEarbudsConnected.element = earbuds != null;
                        return;
                    }
                case 1:
                    {
                        QualaTiaFragment fragment = (QualaTiaFragment) this.lazySourceObject;
                        BooleanRef initialPlay = this.wasConnected$delegate;
                        CynevoEarbuds earbuds = (CynevoEarbuds) o;
                        ((ConfigurationQualaTiaViewModel) fragment.getViewModel()).getViewData().getSelectedSetting()
                                .set(earbuds != null ? earbuds.getQualaTia() : null);
                        // initialPlay is set on the first non-null emission and never cleared
                        // here. Automatic playback therefore starts at most once per flag object,
                        // and not while other music is active or the button is already playing.
                        if (earbuds != null && !initialPlay.element) {
                            initialPlay.element = true;
                            if (!fragment.requireContext().getSystemService(AudioManager.class).isMusicActive()) {
                                MediaPlayerButton button = ((MediaPlayerBindingBase) fragment.getBinding()).playerButton;
                                if (!button.isPlaying()) {
                                    button.togglePlayback();
                                }
                            }
                        } else if (earbuds == null) {
                            // Losing the earbuds stops playback if it is running.
                            MediaPlayerButton button = ((MediaPlayerBindingBase) fragment.getBinding()).playerButton;
                            if (button.isPlaying()) {
                                button.togglePlayback();
                            }
                        }
                        return;
                    }
                default:
                    {
                        BaseSettingsActivity settingsScreen = (BaseSettingsActivity) this.lazySourceObject;
                        BooleanRef backupped = this.wasConnected$delegate;
                        CynevoEarbuds earbuds = (CynevoEarbuds) o;
                        // Updated on every emission, null included.
                        settingsScreen.getDisconnectedFlag().set(earbuds == null);
                        // applyChanges runs once per flag object, on the first non-null emission;
                        // later emissions only refresh the disconnected flag.
                        if (earbuds != null && !backupped.element) {
                            backupped.element = true;
                            settingsScreen.applyChanges(earbuds, settingsScreen.getState());
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 0 constructor; the app is stored, but the kind 0 branch does not read it.
     */
    public EarbudsStatsObserver(BooleanRef wasConnected, BaseApp app) {
        this.earbudsStatsObserverKind = 0;
        this.wasConnected$delegate = wasConnected;
        this.lazySourceObject = app;
    }

    /**
     * Rethrows any Throwable unchanged, so checked exceptions from date parsing pass through
     * onChanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
