/*
 * Kotlin one-argument callback that runs after a download attempt. On success it takes the next
 * UpdateFile from the service queue and starts its OTA. On failure it reports Failed and then
 * DownloadError through the service's local listener.
 */
package app.update;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.cynevo.t4.ota.UpdateService;

public final class PollNextCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final UpdateService service;
    public final NotificationParams params;

    public PollNextCallback(UpdateService service, NotificationParams params){
        super(1);
        this.service = service;
        this.params = params;
    }

    @Override public Unit invoke(Boolean downloadFinished){
        // Unboxing the argument means a null Boolean throws NullPointerException.
        if (downloadFinished) {
            // poll removes the queue head. An empty queue yields null, and in that case nothing
            // starts.
            UpdateFile file = service.updateFiles.poll();

            if(file != null)
                UpdateService.startOta(service, params, file);
        }
        else { // failed download
            // Only the local listener is notified here; it clears the queue and relays the error
            // onward.
            ServiceUpdateListener l = service.localUpdateListener;

            l.onStatusChanged(UpdateState.Failed);
            l.onError(UpdateErrorCode.DownloadError);
        }
        return Unit.INSTANCE;
    }
}
