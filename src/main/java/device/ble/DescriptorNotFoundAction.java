/*
 * Queued task that performs one descriptor write: it passes the operation to
 * GattWriter.writeDescriptor and, if that throws any exception, logs the channel, feature and
 * descriptor names under the owner's log tag and does nothing else.
 */
package device.ble;

import descriptors.DescriptorOperation;


import ble.gatt.GattWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import logging.Logger2;

public final class DescriptorNotFoundAction extends Lambda implements Function0 {

    /**
     * The operation is the write itself; the owner is used here only for its log tag.
     */
    public final DescriptorOperation operation;
    public final DeviceGattCallback owner;

    @Override
    public final Object invoke() {
        writeDescriptor();
        return Unit.INSTANCE;
    }

    public DescriptorNotFoundAction(DescriptorOperation descriptorOperation, DeviceGattCallback deviceGattCallback) {
        super(0);
        this.operation = descriptorOperation;
        this.owner = deviceGattCallback;
    }

    private void writeDescriptor() {
        try {
            GattWriter.writeDescriptor(this.operation);
        } catch (Exception exception) {
            Logger2.INSTANCE.getClass();
            String format = "[" + this.owner.getLogTag() + "] Descriptor not found on device: %s/%s/%s";
            Object[] args = {this.operation.channel().name(), this.operation.feature().name(), this.operation.descriptor().name()};
            Logger2.error(format, args);
        }
    }
}
