package app.device.connect;

import android.bluetooth.BluetoothGatt;

import callback.ResultCallback;

import device.command.EjectEarbudsCommand;

import kotlin.jvm.internal.Intrinsics;

import nl.cynevo.t4.device.CynevoCradle;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.platform.SdkManager;

/**
 * Second step of the cradle connection, with the boolean result ignored. It resets cradle state
 * and, when a GATT exists, queues an eject-earbuds write. It then starts an earbud scan using the
 * left and right addresses held by the cradle from the SDK's cradle callback builder.
 */
public final class CradleReadyCallback implements ResultCallback {
    public final SdkManager sdkManager;

    public CradleReadyCallback(SdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override
    public final void onResult(boolean it) {
        SdkManager sdkManager = this.sdkManager;
        CynevoDevice.Type deviceType = CynevoDevice.Type.Cradle;
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        SdkManager.resetDeviceState(deviceType);
        BluetoothGatt bluetoothGatt = sdkManager.getGatt(deviceType);
        if (bluetoothGatt != null) {
            // The write is queued with no completion callback, so the scan below starts without
            // waiting for the eject to finish.
            sdkManager.getCallback(deviceType).queueWrite(new EjectEarbudsCommand(bluetoothGatt), null);
        }
        SdkManager sdkManager2 = this.sdkManager;
        CynevoCradle.CradleFactory cradleFactory = sdkManager2.cradleCallback.deviceBuilder;
        // A missing cradle builder ends in an uninitialized-property exception instead of a scan.
        if (cradleFactory != null) {
            CynevoCradle cynevoCradle = cradleFactory.cradle;
            // Both addresses are passed together, left first and then right, as the set of earbuds
            // the scan looks for.
            SdkManager.startEarbudScan(sdkManager2, new String[]{cynevoCradle.getLeftEarbudBda(), cynevoCradle.getRightEarbudBda()});
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("deviceBuilder");
            throw null;
        }
    }
}
