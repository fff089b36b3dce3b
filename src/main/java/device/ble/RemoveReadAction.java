/*
 * Removal task that queueRead enqueues with each read: it drops the command from the owner's
 * pendingReads and readCallbacks without calling the callback, so a result arriving later is no
 * longer matched.
 */
package device.ble;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.gatt.characteristics.DeviceCommand;

public final class RemoveReadAction extends Lambda implements Function0 {

    public final DeviceGattCallback owner;
    public final DeviceCommand command;

    @Override
    public final Object invoke() {
        removeRead();
        return Unit.INSTANCE;
    }

    public RemoveReadAction(DeviceCommand deviceCommand, DeviceGattCallback deviceGattCallback) {
        super(0);
        this.owner = deviceGattCallback;
        this.command = deviceCommand;
    }

    private void removeRead() {
        this.owner.pendingReads.remove(this.command);
        this.owner.readCallbacks.remove(this.command);
    }
}
