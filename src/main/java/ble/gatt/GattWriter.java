/*
 * Starts GATT writes for a command's characteristic or for a descriptor operation. Each target is
 * resolved through the service, characteristic and descriptor UUIDs the object carries, and the
 * payload is logged first. Both methods throw IllegalStateException when the platform declines to
 * start the write.
 */
package ble.gatt;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import bytes.ByteConverters;

import descriptors.DescriptorOperation;

import device.command.GattCommand;

import logging.Logger2;

@SuppressLint("MissingPermission")
public final class GattWriter {
    
    public static void writeCharacteristic(GattCommand characteristic) {
        byte[] characteristicBytes = characteristic.payload;
        Object[] logArgs = {characteristic.getServiceType().label, characteristic.getCommandType().label, ByteConverters.format(characteristicBytes, 6)};
        Logger2.debug("Write characteristic: %s/%s - %s", logArgs);

        // getService and getCharacteristic return null when the UUID is absent, so a missing
        // service or characteristic surfaces as a NullPointerException here.
        BluetoothGattCharacteristic bluetoothCharacteristic = characteristic.gatt.getService(characteristic.getServiceType().serviceUuid).getCharacteristic(characteristic.getCommandType().uuid);
        bluetoothCharacteristic.setValue(characteristicBytes);
        // 2 is BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, a write that expects a response
        // from the device.
        bluetoothCharacteristic.setWriteType(2);
        if (!characteristic.gatt.writeCharacteristic(bluetoothCharacteristic)) {
            throw new IllegalStateException("Write request was not started");
        }
    }

    public static void writeDescriptor(DescriptorOperation descriptor) {
        byte[] descriptorBytes = descriptor.value;
        Object[] logArgs = {descriptor.channel().label, descriptor.feature().label, descriptor.descriptor().label, ByteConverters.format(descriptorBytes, 6)};
        Logger2.debug("Write descriptor: %s/%s/%s - %s", logArgs);

        // The descriptor is looked up through the same null-returning chain, one level deeper than
        // for characteristics.
        BluetoothGattDescriptor bluetoothDescriptor = descriptor.gatt.getService(descriptor.channel().serviceUuid).getCharacteristic(descriptor.feature().uuid).getDescriptor(descriptor.descriptor().uuid);
        bluetoothDescriptor.setValue(descriptorBytes);
        if (!descriptor.gatt.writeDescriptor(bluetoothDescriptor)) {
            throw new IllegalStateException("Write request was not started");
        }
    }
}
