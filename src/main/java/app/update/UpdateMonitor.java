/*
 * Process-wide holder of update state for the UI. A LiveData flag reports whether an update is
 * running, and a static list of ProgressListeners is notified on the main thread. defaultListener
 * caches the latest status and progress and posts each event to the main Handler.
 */
package app.update;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class UpdateMonitor {
    /**
     * Set with postValue, so callbacks arriving on any thread can clear it.
     */
    public static final MutableLiveData<Boolean> updating = new MutableLiveData<>(false);
    /**
     * This plain ArrayList is iterated on the main thread, so it should only be changed there.
     */
    public static ArrayList<ProgressListener> listeners = new ArrayList<>();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static MainThreadListener defaultListener = new MainThreadListener();

    public interface ProgressListener {
        void onProgress(UpdateState status, int progress);
    }

    public static abstract class BaseUpdateListener implements UpdateListener {
        public int progress;
        public UpdateState status;

        /**
         * A default no-op, so callers can invoke it without a null check.
         */
        public Function0<Unit> dismissAction = new Function0<Unit>() {
            @Override public Unit invoke() {
                return Unit.INSTANCE;
            }
        };
    }

    public static final class MainThreadListener extends BaseUpdateListener {
        @Override public void onStatusChanged(UpdateState status) {
            this.status = status;

            if(ArraysKt.contains(new UpdateState[]{UpdateState.Finished, UpdateState.Failed}, status)){
                updating.postValue(false);
            }

            // The posted lambda reads this.status when it runs, not when it is posted. A later
            // call that lands first therefore makes both runs report the newer values.
            mainHandler.post(() -> { // status
                for (ProgressListener listener : listeners) listener.onProgress(this.status, this.progress);
            });
        }

        @Override public void onProgress(int progress) {
            this.progress = progress;
            mainHandler.post(() -> { // progress
                for (ProgressListener listener : listeners) listener.onProgress(this.status, this.progress);
            });
        }

        /**
         * The error code itself is not passed on. Listeners only get the current status and
         * progress again, and the Failed status is expected to arrive through onStatusChanged.
         */
        @Override public void onError(UpdateErrorCode errorCode) {
            mainHandler.post(() -> { // error
                for (ProgressListener listener : listeners) listener.onProgress(this.status, this.progress);
            });
        }
    }
}
