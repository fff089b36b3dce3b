/*
 * Queued task that starts one characteristic read on the command's own BluetoothGatt. Any
 * exception while starting the read, including a refused request, unwinds the read in its owner:
 * it leaves pendingReads, its callback gets false and is removed, and dequeue is called on the
 * owner's queue.
 */
package device.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import callback.ResultCallback;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.Logger2;

import app.gatt.characteristics.DeviceCommand;

import app.device.connect.TaskQueue;

public final class ReadCharacteristicAction extends Lambda implements Function0 {

    public final DeviceCommand command;
    public final DeviceGattCallback owner;

    @Override
    public final Object invoke() {
        try {
            readCharacteristic();
        } catch (Exception exception) {
            Logger2.INSTANCE.getClass();
            String format = "[" + this.owner.getLogTag() + "] Characteristic not found on device: %s/%s";
            Object[] args = {this.command.channel().name(), this.command.feature().name()};
            Logger2.error(format, args);
            this.owner.pendingReads.remove(this.command);

            ResultCallback resultCallback = this.owner.readCallbacks.get(this.command);
            if (null != resultCallback) {
                resultCallback.onResult(false);
            }

            this.owner.readCallbacks.remove(this.command);

            TaskQueue taskQueue = this.owner.operationQueue;
            if (null != taskQueue) {
                taskQueue.dequeue();
            }
        }
        return Unit.INSTANCE;
    }

    public ReadCharacteristicAction(DeviceCommand deviceCommand, DeviceGattCallback deviceGattCallback) {
        super(0);
        this.command = deviceCommand;
        this.owner = deviceGattCallback;
    }

    private void readCharacteristic() {
        final var command = this.command;

        Logger2 logger = Logger2.INSTANCE;
        Object[] args = {command.channel().name(), command.feature().name()};
        logger.getClass();
        Logger2.log("Read characteristic: %s/%s", args);

        // If the service is missing, getService returns null and calling getCharacteristic on it
        // throws, which invoke catches and logs as a characteristic not found.
        BluetoothGattCharacteristic characteristic = command.gatt.getService(command.channel().serviceUuid).getCharacteristic(command.feature().uuid);
        // readCharacteristic returns false when the request could not be started; throwing here
        // sends that case through the same failure path in invoke.
        if (!command.gatt.readCharacteristic(characteristic)) {
            throw new IllegalStateException("Read request was not started");
        }
    }
}
