/*
 * Reacts to changes of the connected cradle value. When the value goes from no cradle to a cradle,
 * it logs an analytics event and, if data collection is allowed, reads cradle statistics. The read
 * is skipped when the last recorded read for that serial number lies within the configured
 * interval. Every non-null emission then launches CradleConnectedTask, and wasConnected$delegate
 * records whether the last emission was non-null, so the read happens only on a new connection.
 */
package device.stats;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsLogger;
import app.setup.AccessState;
import app.ui.review.CradleStatsCallback;
import app.ui.review.SettingsPrefs;

import com.galvemex.sennheiser.tvclear.BaseApp;

import app.coroutines.CoroutineLauncher;

import java.util.Date;

import nl.cynevo.t4.CynevoServices;
import nl.cynevo.t4.device.CynevoCradle;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class CradleStatsObserver implements Observer {

    public CradleStatsObserver(BooleanRef wasConnected, BaseApp app) {
        this.wasConnected$delegate = wasConnected;
        this.app = app;
    }

    @Override
    public final void onChanged(Object o) {
        try {
            BooleanRef wasCradleConnected = this.wasConnected$delegate;
            CynevoCradle cradle = (CynevoCradle) o;
            if (cradle != null) {
                // break statsRead leaves only this block, so CradleConnectedTask still launches
                // when the read is skipped.
                statsRead: {
                    if (!wasCradleConnected.element) {
                        AnalyticsLogger.logEvent(16, null);
                        if (SettingsPrefs.INSTANCE.getDataCollectionPreference() == AccessState.Allowed) {
                            CynevoCradle connected = CynevoServices.connectedCradle.getValue();
                            if (connected != null) {
                                CradleStatsCompletion completion = CradleStatsCompletion.INSTANCE;
                                String serialNumber = connected.getSerialNumber();
                                SharedPreferences prefs = SettingsPrefs.INSTANCE.getPrefs();
                                String string = prefs.getString("com.sennheiser.tvclear.prefs.LAST_CRADLE_STATS_READ_"
                                        + serialNumber, null);
                                Date date;
                                if (string != null) {
                                    // A stored string that does not parse throws, and the outer
                                    // catch rethrows it unchanged.
                                    date = DateFormats.dateFormat.parse(string);
                                } else {
                                    date = null;
                                }
                                if (date != null) {
                                    Date now = new Date();
                                    long time = date.getTime();
                                    // Both timestamps are cut to whole minutes before subtracting:
                                    // with the default interval of 1440, a read 600 minutes ago
                                    // skips and one 1500 minutes ago reads again. Math.abs makes a
                                    // stored time in the future count by its distance too.
                                    long minuteMillis = 60000;
                                    // Skip reading while the last read is within the interval (in minutes).
                                    if (Math.abs((int) (time / minuteMillis) - (int) (now.getTime() / minuteMillis))
                                            < prefs.getInt("com.sennheiser.tvclear.prefs.INTERVAL_CRADLE_STATISTICS", 1440)) {
                                        break statsRead;
                                    }
                                }
                                try {
                                    connected.readStatistics(new CradleStatsCallback(completion, connected));
                                } catch (Exception exception) {
                                    // A read that throws synchronously is reported to the
                                    // completion as failed.
                                    completion.invoke(Boolean.FALSE);
                                }
                            }
                        }
                    }
                }
                CoroutineLauncher.launch(new CradleConnectedTask(cradle, null));
            }
            wasCradleConnected.element = cradle != null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final BooleanRef wasConnected$delegate;
    public final BaseApp app;

    /**
     * Rethrows any Throwable, checked ones included, without wrapping; the RuntimeException return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
