/*
 * Wraps one of two deferred jobs as a Runnable, chosen by an integer tag and carried in three
 * untyped slots that run() casts back to the types its branch expects. For any tag other than 0,
 * it opens a GATT connection to the given Bluetooth device through SdkManager as a cradle. Each
 * slot must hold the type its branch casts to, or run() fails with a ClassCastException.
 */
package app.link;

import android.bluetooth.BluetoothDevice;

import api.TaskHandler;
import kotlin.jvm.internal.Intrinsics;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.platform.SdkManager;
import nl.cynevo.t4.platform.SdkManager.CradleCallback;

public final class CradleConnectTask implements Runnable {

    // Selects which of the two combined tasks run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public CradleConnectTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    DefaultConnectionListener connectionListener = (DefaultConnectionListener) this.first;
                    TaskHandler taskHandler = (TaskHandler) this.second;
                    DefaultDiscoveryListener discoveryListener = (DefaultDiscoveryListener) this.third;
                    connectionListener.getClass();
                    taskHandler.describe();
                    discoveryListener.getClass();
                    throw null;
                }
            default:
                {
                    // The default branch reads the slots as manager, device and callback; the
                    // callback is only null-checked here and not otherwise used.
                    SdkManager sdkManager = (SdkManager) this.first;
                    BluetoothDevice device = (BluetoothDevice) this.second;
                    CradleCallback cradleCallback = (CradleCallback) this.third;
                    // These checks throw before connectGatt if any slot is null, so a missing
                    // argument fails here and not inside the connection code.
                    Intrinsics.checkNotNullParameter(sdkManager, "this$0");
                    Intrinsics.checkNotNullParameter(device, "$device");
                    Intrinsics.checkNotNullParameter(cradleCallback, "this$1");
                    SdkManager.connectGatt(sdkManager, device, CynevoDevice.Type.Cradle);
                    return;
                }
        }
    }
}
