/*
 * Relays OTA events from the update engine to the service. It advances the file queue, keeps the
 * service's updating, status and progress fields current, redraws the notification with id 4919,
 * and forwards every event to service.updateListeners. The files list holds the whole batch, while
 * service.updateFiles holds only the files not yet started. Overall progress is derived from the
 * gap between the two.
 */
package app.update;

import android.app.NotificationManager;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

import logging.Logger2;

import nl.cynevo.t4.ota.UpdateService;

public final class ServiceUpdateListener implements UpdateListener {
    public final UpdateService service;;
    public final NotificationParams params;
    /**
     * The full batch, in start order. onProgress assumes its order matches the order in which
     * files leave the queue.
     */
    public final ArrayList<UpdateFile> files;

    public ServiceUpdateListener(UpdateService service, NotificationParams params, ArrayList<UpdateFile> files){
        this.service = service;
        this.params = params;
        this.files = files;
    }

    @Override public void onStatusChanged(UpdateState status) {
        Logger2.log("OTA Status: " + status);

        // When a file finishes and another is queued, the next OTA starts and the method returns
        // early. The service stays in updating state, and listeners never see this intermediate
        // Finished.
        if(status == UpdateState.Finished) {
            UpdateFile next = service.updateFiles.poll();

            if(next != null){
                Logger2.log("Another file in OTA queue, starting that now");
                UpdateService.startOta(service, params, next);

                return;
            }
        }

        if(ArraysKt.contains(new UpdateState[]{UpdateState.Finished, UpdateState.Failed}, status)) {
            service.updating = false;
            service.stopForeground(false);
        }

        // On the last file the queue is empty, so the current index is files.size()-1 and 100
        // fills the bar completely. This call happens before status is stored, so it redraws with
        // the old status and is redrawn again below.
        if(status == UpdateState.Finished) onProgress(100);
        if(status == UpdateState.Failed)
            service.updateFiles.clear(); // remove remaining files in queue

        // update the notification
        service.status = status;
        NotificationManager m = service.getSystemService(NotificationManager.class);
        if(m != null) m.notify(4919, service.buildNotification(params, service.status, service.flags)); // update notification id

        for (UpdateListener l : service.updateListeners) l.onStatusChanged(status);
    }

    @Override public void onProgress(int progress) {
        // calculate the overall progress
        int prevBars = files.size() - (service.updateFiles.size() + 1);
        long totalSize = 0;
        for(UpdateFile file : files) totalSize += file.file != null ? file.file.length() : 0;

        float overall = 0;
        int i = 0;
        for(UpdateFile file : files){
            // Each file is weighted by its byte length. For sizes 100, 300 and 600 at 50% of index
            // 1, the total is 0.1 + 0.5 × 0.3 = 0.25, so flags becomes 25. A total of 0 makes
            // every share NaN, and the int cast then gives 0.
            float share = (file.file != null ? file.file.length() : 0) / ((float)totalSize);

            if(i < prevBars) overall += share; // add all previous files
            else if(i == prevBars) overall += (progress / 100f) * share; // add fraction of current file
            i++;
        }

        // strip off floating point digits
        service.flags = (int) (overall * 100);
        Logger2.log("Overall OTA percentage: " + progress + " ("+service.flags+", "+service.updateFiles.size()+")");
        NotificationManager m = service.getSystemService(NotificationManager.class);
        if(m != null) m.notify(4919, service.buildNotification(params, service.status, service.flags));

        for (UpdateListener l : service.updateListeners) l.onProgress(service.flags);
    }

    /**
     * The notification is not redrawn here. Each external listener receives Failed and then the
     * error code.
     */
    @Override public void onError(UpdateErrorCode errorCode) {
        Logger2.log("Error reason: %s", errorCode.name());

        service.otaSession = null;
        service.updating = false;

        for(UpdateListener l : service.updateListeners){
            l.onStatusChanged(UpdateState.Failed);
            l.onError(errorCode);
        }
    }
}
