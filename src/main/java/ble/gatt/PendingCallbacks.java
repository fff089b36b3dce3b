/*
 * Holds shared state for a pending request and fans its result out to app listeners.
 * RESULT_LISTENER clears the busy flag on the calling thread, then posts onSuccess or onFailure to
 * every listener in pending on the main thread. reset reports failure to the state's current
 * listener and restores the state's chunk flags and lists.
 */
package ble.gatt;

import android.os.Handler;
import android.os.Looper;

import gattstate.PendingState;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;



public final class PendingCallbacks {
    public static ConcurrentLinkedQueue<ble.gatt.PendingCallbacks.ResultListener> pending = new ConcurrentLinkedQueue<>();
    public static final AtomicBoolean busy = new AtomicBoolean(false);
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static PendingState state = new PendingState();
    public static final ble.gatt.PendingCallbacks.ResultListener RESULT_LISTENER = new ResultListener() {
        @Override
        public final void onSuccess(List<String> primary, List<String> secondary) {
            busy.set(false);
            mainHandler.post(() -> {
                for (ResultListener listener : pending) {
                    listener.onSuccess(primary, secondary);
                }
            });
        }

        @Override
        public final void onFailure() {
            busy.set(false);
            mainHandler.post(() -> {
                for (ResultListener listener : pending) {
                    listener.onFailure();
                }
            });
        }
    };

    public interface  ResultListener {
        void onSuccess(List<String> list, List<String> list2);
        void onFailure();
    }

    /**
     * The listener is told of failure before isFirstChunk, isLastChunk and both lists return to
     * their starting values; a null listener just skips the notification.
     */
    public static void reset() {
        PendingState state = PendingCallbacks.state;
        ble.gatt.PendingCallbacks.ResultListener resultListener = state.listener;
        if (resultListener != null) {
            resultListener.onFailure();
        }
        state.isFirstChunk = true;

        state.isLastChunk = true;
        state.elements.clear();
        state.queuedElements.clear();
    }
}
