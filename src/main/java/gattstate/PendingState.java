package gattstate;

import android.bluetooth.BluetoothGatt;

import java.util.ArrayList;

import ble.gatt.PendingCallbacks;
import device.ble.DeviceGattCallback;

/**
 * The earbuds' event log read: the session, its result listener and the entries of the primary
 * (elements) and the secondary earbud (queuedElements).
 */
public final class PendingState {
    public BluetoothGatt gatt;
    public DeviceGattCallback gattCallback;
    public PendingCallbacks.ResultListener listener;
    public boolean pendingConnect;
    public boolean active;
    public final ArrayList<Object> callbacks = new ArrayList<>();
    public final ArrayList<Object> queue = new ArrayList<>();
    public boolean isFirstChunk = true;
    public boolean isLastChunk = true;
    public final ArrayList<String> elements = new ArrayList<>();
    public final ArrayList<String> queuedElements = new ArrayList<>();
}
