/*
 * Callback contract for status changes, progress percentages and failure reasons.
 * ServiceUpdateListener and UpdateMonitor.MainThreadListener implement it.
 */
package app.update;

public interface UpdateListener {
    void onStatusChanged(UpdateState status);
    void onProgress(int progress);
    void onError(UpdateErrorCode errorCode);
}
