package device.command;

/**
 * A write that the device answers with a notification on the same characteristic; it stays
 * pending until that notification arrives (DeviceGattCallback.onCharacteristicChanged).
 */
public interface NotifyWriteOperation {
}
