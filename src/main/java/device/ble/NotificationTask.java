/*
 * Implements Function0 so the operation queue can run it as a task. invoke builds the descriptor
 * operation with the standard enable-notification bytes. It then finds the characteristic through
 * the group's service UUID and the type's UUID, enables notifications locally, records the
 * operation as pending, and writes the descriptor. If any of these steps throws, the operation is
 * removed from the pending set and the queue is advanced here, because no descriptor-write
 * callback will arrive to do it.
 */
package device.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import app.device.connect.TaskQueue;
import ble.gatt.GattWriter;
import descriptors.DescriptorOperation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.Logger2;
import notifications.CharacteristicNotification;

/**
 * Queued step that turns on the notifications of one characteristic: locally, then on the device
 * by writing its client configuration descriptor. onDescriptorWrite moves the queue on; a
 * characteristic or descriptor the device lacks is logged and skipped.
 */
@SuppressLint("MissingPermission")
public final class NotificationTask implements Function0<Unit> {
    public final CharacteristicNotification notification;
    public final DeviceGattCallback owner;

    public NotificationTask(CharacteristicNotification notification, DeviceGattCallback owner) {
        this.notification = notification;
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        DescriptorOperation operation = new DescriptorOperation(notification.gatt, notification.channel(),
                notification.feature(), DescriptorOperation.DescriptorType.ClientCharacteristicConfiguration,
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        try {
            // getService and getCharacteristic return null when the device lacks them. The chained
            // call then throws a NullPointerException, which the catch below treats as the
            // missing-notification case.
            BluetoothGattCharacteristic characteristic = notification.gatt
                    .getService(notification.channel().serviceUuid)
                    .getCharacteristic(notification.feature().uuid);
            // This only tells the local stack to deliver notifications. The device sends none
            // until its configuration descriptor holds the enable value.
            notification.gatt.setCharacteristicNotification(characteristic, true);
            // The operation is recorded before the write starts, so the write's callback can find
            // it even if it arrives at once.
            owner.pendingDescriptorWrites.add(operation);
            GattWriter.writeDescriptor(operation);
        } catch (Exception exception) {
            Logger2.error("[" + owner.getLogTag() + "] Notification not available on device: %s/%s",
                    notification.channel().name(), notification.feature().name());
            // If the lookup failed, the operation was never added, and this remove changes
            // nothing.
            owner.pendingDescriptorWrites.remove(operation);
            TaskQueue queue = owner.operationQueue;
            // With no queue attached, nothing is advanced and the queue stays where it was.
            if (queue != null) {
                queue.dequeue();
            }
        }
        return Unit.INSTANCE;
    }
}
