/*
 * Runs when a prior result arrives and ignores its value. It resets the cradle's device state in
 * the SDK manager. If a GATT connection to the cradle exists, it queues a read of the right earbud
 * address, and the read's completion is handled by CradleReadyCallback.
 */
package app.device.connect;

import android.bluetooth.BluetoothGatt;

import callback.ResultCallback;

import app.gatt.characteristics.RightEarbudBdaReader;

import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.platform.SdkManager;

public final class CradleConnector implements ResultCallback {
    public final SdkManager sdkManager;

    public CradleConnector(SdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override
    public final void onResult(boolean it) {
        SdkManager sdkManager = this.sdkManager;
        CynevoDevice.Type deviceType = CynevoDevice.Type.Cradle;
        CradleReadyCallback cradleReadyCallback = new CradleReadyCallback(sdkManager);
        sdkManager.getClass();
        SdkManager.resetDeviceState(deviceType);
        BluetoothGatt bluetoothGatt = sdkManager.getGatt(deviceType);
        // Without a cradle GATT no read is queued, so the follow-up callback is never invoked from
        // here.
        if (bluetoothGatt != null) {
            sdkManager.getCallback(deviceType).queueRead(new RightEarbudBdaReader(bluetoothGatt), cradleReadyCallback);
        }
    }
}
