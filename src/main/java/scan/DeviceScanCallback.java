package scan;

import android.bluetooth.BluetoothDevice;

import ble.gatt.AdvertisingParser;
import scanresult.ScanResultListener;

/**
 * A scan listener that looks for one of the SDK's devices in the parsed advertising data.
 */
public abstract class DeviceScanCallback implements ScanResultListener {
    @Override
    public void onScanResult(BluetoothDevice device, byte[] scanRecord) {
        parseScanResult(device, AdvertisingParser.parse(scanRecord));
    }

    public abstract void parseScanResult(BluetoothDevice device, AdvertisingParser.ParsedData data);
}
