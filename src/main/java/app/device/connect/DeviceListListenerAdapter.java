package app.device.connect;

import ble.gatt.GattDeviceManager;

import callbacks.DeviceListCallback;

import java.util.List;

/**
 * One-shot adapter. Removes itself from GattDeviceManager before forwarding, so only the first
 * reset or data delivery reaches the callback.
 */
public final class DeviceListListenerAdapter implements GattDeviceManager.DataListener {
    public final DeviceListCallback listener;

    public DeviceListListenerAdapter(DeviceListCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onReset() {
        GattDeviceManager.removeAppListener(this);
        this.listener.onReset();
    }

    @Override
    public final void onDataReceived(List<? extends List<Integer>> data) {
        GattDeviceManager.removeAppListener(this);
        this.listener.onDataReceived(data);
    }
}
