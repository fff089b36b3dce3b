package scanresult;

import android.bluetooth.BluetoothDevice;

/**
 * Gets the raw advertising data of every device that the shared BLE scan (BleScanner) sees.
 */
public interface ScanResultListener {
    void onScanResult(BluetoothDevice device, byte[] scanRecord);
}
