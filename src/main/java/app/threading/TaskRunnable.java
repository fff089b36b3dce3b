/*
 * Carries a mode and an untyped payload, and dispatches on the mode in run. The payload must have
 * the type that its mode expects (a Runnable, a MeasurementHost or a BackgroundTransition),
 * because run casts it without checking. NamedThreadFactory uses the one-argument constructor, so
 * its threads run their tasks through mode 0. Both measurement branches call checkOnWorkerThread
 * first and then report through the host's event logger.
 */
package app.threading;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import app.tracking.TrackerHolder;

import app.measurement.ActivityTracker;
import app.measurement.BackgroundTransition;
import app.measurement.MeasurementHost;
import app.measurement.ReferrerCache;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object payload;

    public TaskRunnable(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    public TaskRunnable(Runnable r) {
        this.mode = 0;
        this.payload = r;
    }

    // Mode 0 runs a plain runnable at default priority, mode 1 handles a cached referrer,
    // any other mode records the app moving to the background.
    @Override
    public final void run() {
        int mode = this.mode;
        if (mode == 0) {
            // Priority 0 is Android's default thread priority, so the task starts at normal
            // priority whatever priority the thread had before.
            android.os.Process.setThreadPriority(0);
            Runnable r = (Runnable) this.payload;
            r.run();
        } else if (mode == 1) {
            ReferrerCache referrerCache = ((MeasurementHost) this.payload).referrerCache;
            referrerCache.host.getScheduler().checkOnWorkerThread();
            // Nothing happens unless a referrer is pending; when one is, both branches below end
            // by resetting referrerTimestamp to 0.
            if (referrerCache.isPending()) {
                if (referrerCache.isExpired()) {
                    // In the expired case the stored referrer is dropped before the placeholder
                    // _cmpx event is logged under origin "auto".
                    referrerCache.host.getPrefs().cachedReferrer.set(null);
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "(not set)");
                    bundle.putString("medium", "(not set)");
                    bundle.putString("_cis", "intent");
                    bundle.putLong("_cc", 1L);
                    referrerCache.host.getEventLogger().logEvent("auto", "_cmpx", bundle);
                } else {
                    String referrer = referrerCache.host.getPrefs().cachedReferrer.get();
                    if (TextUtils.isEmpty(referrer)) {
                        referrerCache.host.getLog().warning.log("Cache still valid but referrer not found");
                    } else {
                        // Floors the stored timestamp to a whole hour and steps back one hour:
                        // 7,250,000 ms gives 7,250,000 / 3,600,000 = 2, then (2 - 1) * 3,600,000 =
                        // 3,600,000; a timestamp of 0 gives -3,600,000.
                        long cacheTimestamp = ((referrerCache.host.getPrefs().referrerTimestamp.get() / 3600000L) - 1L) * 3600000L;
                        Uri uri = Uri.parse(referrer);
                        Bundle referrerParams = new Bundle();
                        // The URI path becomes the event origin and each query parameter is copied
                        // as a string into the bundle. For a repeated key only the first value is
                        // kept, because getQueryParameter returns the first.
                        Pair pair = new Pair(uri.getPath(), referrerParams);
                        for (String paramName : uri.getQueryParameterNames()) {
                            referrerParams.putString(paramName, uri.getQueryParameter(paramName));
                        }
                        ((Bundle) pair.second).putLong("_cc", cacheTimestamp);
                        // A null path falls back to origin "app".
                        referrerCache.host.getEventLogger().logEvent(pair.first == null ? "app" : (String) pair.first, "_cmp", (Bundle) pair.second);
                    }
                    // The referrer is cleared both when it was missing and when it was logged.
                    referrerCache.host.getPrefs().cachedReferrer.set(null);
                }
                referrerCache.host.getPrefs().referrerTimestamp.set(0L);
            }
        } else {
            // The app is marked as in the background in prefs. Unless engagement tracking is
            // disabled, the pending engagement task is cancelled and engagement is recorded for
            // elapsedMillis. Then _ab is logged at the transition's own timestamp rather than the
            // current time.
            BackgroundTransition transition = (BackgroundTransition) this.payload;
            TrackerHolder holder = transition.holder;
            long timestamp = transition.timestampMillis;
            long elapsedMillis = transition.elapsedMillis;
            ((ActivityTracker) holder.tracker).checkOnWorkerThread();
            ((ActivityTracker) holder.tracker).host.getLog().verbose.log("Application going to the background");
            ((ActivityTracker) holder.tracker).host.getPrefs().inBackground.set(true);
            // The _ab event carries no parameters, so this bundle stays empty.
            Bundle bundle = new Bundle();
            if (!((ActivityTracker) holder.tracker).host.settings.isEngagementTrackingDisabled()) {
                ((ActivityTracker) holder.tracker).engagementTracker.pendingTask.cancel();
                ((ActivityTracker) holder.tracker).engagementTracker.recordEngagement(false, false, elapsedMillis);
            }
            ((ActivityTracker) holder.tracker).host.getEventLogger().logEventAt(timestamp, bundle, "auto", "_ab");
        }
    }

}
