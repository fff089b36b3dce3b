package gattstate;

import android.bluetooth.BluetoothGatt;

import java.util.ArrayList;

import ble.gatt.GattDeviceManager;
import device.ble.DeviceGattCallback;
import nl.cynevo.t4.device.CynevoDevice;

/**
 * A statistics read of one device: where it stands (page, chunk) and the values read so far.
 */
public final class DiagnosticsState {
    public boolean isFinished = true;
    public boolean isFirstPage = true;
    public boolean isFirstChunk = true;
    public final ArrayList<Integer> elements = new ArrayList<>();
    public final ArrayList<Integer> queuedElements = new ArrayList<>();
    public CynevoDevice.Type deviceType;
    public BluetoothGatt gatt;
    public DeviceGattCallback gattCallback;
    public GattDeviceManager.DataListener appListener;
}
