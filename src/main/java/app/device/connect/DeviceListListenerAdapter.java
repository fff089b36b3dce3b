/*
 * Bridges one statistics request to GattDeviceManager. On either outcome it first unregisters
 * itself, so later events are not delivered to it, and then reports the data or the failure to the
 * wrapped StatisticsReadCallback.
 */
package app.device.connect;

import ble.gatt.GattDeviceManager;

import callback.StatisticsReadCallback;

import java.util.List;

public final class DeviceListListenerAdapter implements GattDeviceManager.DataListener {
    public final StatisticsReadCallback listener;

    public DeviceListListenerAdapter(StatisticsReadCallback callback) {
        this.listener = callback;
    }

    @Override
    public final void onReset() {
        GattDeviceManager.removeAppListener(this);
        this.listener.onFailure();
    }

    @Override
    public final void onData(List<? extends List<Integer>> data) {
        GattDeviceManager.removeAppListener(this);
        // The cast only narrows the wildcard list type; the same list is forwarded.
        this.listener.sendStatistics((List<List<Integer>>) data);
    }
}
