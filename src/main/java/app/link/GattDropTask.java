/*
 * Wraps one of two deferred jobs as a Runnable, chosen by an integer tag and carried in three
 * untyped slots that run() casts to the types its branch expects. For any tag other than 0, it
 * handles a dropped BLE (GATT) link to the earbuds. If SdkManager still reports a connected A2DP
 * (classic audio) device, it logs and reconnects GATT to the same device. Otherwise it tells the
 * SdkManager listener, when one is set, that the earbuds are no longer connecting and are
 * disconnected.
 */
package app.link;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import api.TaskHandler;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.platform.CynevoDeviceCallback;
import nl.cynevo.t4.platform.SdkManager;
import nl.cynevo.t4.platform.SdkManager.EarbudsCallback;
import kotlin.Unit;

public final class GattDropTask implements Runnable {

    // Selects which of the two combined tasks run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public GattDropTask(int kind, Object first, Object second, Object third) {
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
                    SdkManager sdkManager = (SdkManager) this.first;
                    EarbudsCallback earbudsCallback = (EarbudsCallback) this.second;
                    BluetoothGatt bluetoothGatt = (BluetoothGatt) this.third;
                    Intrinsics.checkNotNullParameter(sdkManager, "this$0");
                    Intrinsics.checkNotNullParameter(earbudsCallback, "this$1");
                    Intrinsics.checkNotNullParameter(bluetoothGatt, "$gatt");
                    // connectResult stays null unless the reconnect branch runs, so it is the flag
                    // that picks between reconnecting and reporting the disconnect below.
                    Unit connectResult = null;
                    if (SdkManager.getConnectedA2dpDevice() != null) {
                        Logger2 logger = Logger2.INSTANCE;
                        Object[] args = new Object[0];
                        logger.getClass();
                        Logger2.log("BLE connection dropped but classic device is still connected, attempt to reconnect.", args);
                        // The reconnect targets the device taken from the dropped GATT object, not
                        // the A2DP device returned by the check above.
                        BluetoothDevice device = bluetoothGatt.getDevice();
                        Intrinsics.checkNotNullExpressionValue(device, "gatt.device");
                        SdkManager.connectGatt(sdkManager, device, CynevoDevice.Type.Earbuds);
                        connectResult = Unit.INSTANCE;
                    }
                    if (connectResult == null) {
                        // listener is read afresh and null-checked before each callback, so an
                        // unset listener just skips that notification; connecting=false is always
                        // sent before disconnected.
                        CynevoDeviceCallback deviceCallback = sdkManager.listener;
                        if (deviceCallback != null) {
                            deviceCallback.onCynevoDeviceConnecting(CynevoDevice.Type.Earbuds, false);
                        }
                        CynevoDeviceCallback deviceCallback2 = sdkManager.listener;
                        if (deviceCallback2 != null) {
                            deviceCallback2.onCynevoDeviceDisconnected(CynevoDevice.Type.Earbuds);
                        }
                    }
                    return;
                }
        }
    }
}
