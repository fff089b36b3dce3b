/*
 * Kotlin zero-argument callback that cancels the update notification (id 4919) through the system
 * NotificationManager and returns Unit. The stored receiver must be an UpdateService, because
 * invoke casts it before use.
 */
package app.update;

import android.app.NotificationManager;
import android.content.Context;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.cynevo.t4.ota.UpdateService;

public final class DismissNotificationAction extends Lambda<Unit> implements Function0<Unit> {
    public DismissNotificationAction(Object service) { super(0); this.receiver = service; }
    private final Object receiver;
    @Override public Unit invoke() {
        // Any receiver that is not an UpdateService throws ClassCastException here.
        Context context = (UpdateService) receiver;
        NotificationManager m = context.getSystemService(NotificationManager.class);
        if (m != null) m.cancel(4919); // update notification id
        return Unit.INSTANCE;
    }
}
