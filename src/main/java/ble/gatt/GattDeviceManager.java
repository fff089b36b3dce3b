/*
 * Collects diagnostics values from GATT notifications for the cradle and the earbuds and hands
 * them to listeners. Raw bytes passed to handleData are decoded into little-endian integers and
 * appended to the DiagnosticsState kept for each device type. The state's flags then decide
 * between two paths: queue another page command through the state's gattCallback, or deliver the
 * gathered values to its appListener and mark the read finished. DeviceTypeListener clears the
 * per-type busy flag and re-posts results to the app listeners registered for that type on the
 * main thread. reset aborts a read by calling onReset and restoring the state's flags and lists.
 */
package ble.gatt;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import device.ble.DeviceGattCallback;

import device.command.DiagnosticsPageCommand;
import device.command.DiagnosticsPageEarbudCommand;
import device.command.GattCommand;


import gattstate.DiagnosticsState;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import nl.cynevo.t4.device.CynevoDevice;


public final class GattDeviceManager {
    /**
     * Per-type flag reported by isBusy; DeviceTypeListener is the only code here that changes it,
     * setting it to false when a result or reset arrives. Only Earbuds and Cradle have entries.
     */
    public static final HashMap<CynevoDevice.Type, AtomicBoolean> busyByType;
    public static Handler mainHandler;
    /**
     * One DiagnosticsState per device type, created once in the static block and reused across
     * reads; reset clears it rather than replacing it.
     */
    public static HashMap<CynevoDevice.Type, DiagnosticsState> stateByType;
    /**
     * App-side listeners per type; ConcurrentLinkedQueue lets removeAppListener drop a listener
     * while a main-thread delivery loop iterates the same queue without
     * ConcurrentModificationException.
     */
    public static HashMap<CynevoDevice.Type, ConcurrentLinkedQueue<ble.gatt.GattDeviceManager.DataListener>> appListeners;

    public interface DataListener {
        void onData(List<? extends List<Integer>> lists);
        void onReset();
    }

    /**
     * Returns false both when the flag is clear and when the type has no entry in busyByType.
     */
    public static boolean isBusy(CynevoDevice.Type deviceType) {
        boolean isBusyAtomic = false;
        AtomicBoolean atomicBoolean = busyByType.get(deviceType);
        if (atomicBoolean != null) {
            isBusyAtomic = atomicBoolean.get();
        }
        return isBusyAtomic;
    }

    /**
     * Each page takes two calls: the first chunk (isFirstChunk) queues a page command, and the
     * next call completes the page. The cradle reads one page; the earbuds read page 1 into
     * elements and page 2 into queuedElements. Calls are dropped when the type has no state or the
     * read is already finished.
     */
    public static void handleData(CynevoDevice.Type deviceType, byte[] receivedBytes) {
        DiagnosticsState instance = (DiagnosticsState) stateByType.get(deviceType);
        if (instance == null || instance.isFinished) {
            return;
        }

        ArrayList data = new ArrayList(receivedBytes.length);
        for (byte item : receivedBytes)
            data.add(item);

        // Split the bytes into chunks of four.
        int dataSize = data.size();
        // Ceiling division: 10 bytes give 10/4 = 2, plus 1 for the remainder, so 3 chunks of sizes
        // 4, 4 and 2.
        int chunkSize = dataSize / 4 + (dataSize % 4 == 0 ? 0 : 1);
        List dataList = new ArrayList(chunkSize);

        for (int i = 0; i >= 0 && i < dataSize; i = i + 4) {
            byte temporaryVariable = 4;
            // The last chunk takes whatever bytes are left, so a length that is not a multiple of
            // four yields a shorter final chunk rather than an index error.
            int limit = dataSize - i < temporaryVariable ? dataSize - i : temporaryVariable;

            List chunk = new ArrayList(limit);

            for (int j = 0; j < limit; j++) {
                chunk.add(data.get(j + i));
            }

            dataList.add(chunk);
        }

        // Decode each chunk as a little-endian integer.
        List valueList = new ArrayList(CollectionsKt.collectionSizeOrDefault(dataList, 10));
        for (int index = 0; index < dataList.size(); index++) {
            List subList = (List) dataList.get(index);
            byte[] byteArray = CollectionsKt.toByteArray(subList);
            ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;

            int value;
            if (byteOrder.equals(ByteOrder.BIG_ENDIAN)) {
                value = 0;
                for (int i = 0; i < byteArray.length; i++) {
                    value |= (byteArray[i] & 0xFF) << (8 * i);
                }
            } else if (byteArray.length == 0) {
                value = 0;
            } else {
                value = 0;
                // Byte i contributes at bit 8*i, so bytes 01 02 00 00 give 1 + (2 << 8) = 513. A
                // four-byte chunk whose top byte is 0x80 or more comes out negative, e.g. FF FF FF
                // FF gives -1; a short final chunk is zero-extended.
                for (int i = byteArray.length - 1; i >= 0; i--) {
                    value += (byteArray[i] & 0xFF) << (8 * i);
                }
            }

            valueList.add(value);
        }

        // Page 1 values go to elements and page 2 values to queuedElements, so the two pages stay
        // separate when delivered.
        if (instance.isFirstPage) {
            instance.elements.addAll(valueList);
        } else {
            instance.queuedElements.addAll(valueList);
        }

        // The first chunk of a page only triggers the follow-up write; the flag is cleared first
        // so the next call takes the completion branch.
        if (instance.isFirstChunk) {
            instance.isFirstChunk = false;
            DeviceGattCallback gattCallback = instance.gattCallback;
            GattCommand command;
            switch (instance.deviceType) {
                case Cradle:
                    {
                        BluetoothGatt gatt = instance.gatt;
                        command = new DiagnosticsPageCommand(gatt, 2);
                        break;
                    }
                case Earbuds:
                    {
                        BluetoothGatt gatt = instance.gatt;
                        // Requests the page currently being read: 1 while isFirstPage, otherwise
                        // 2.
                        int page = !instance.isFirstPage ? 2 : 1;
                        command = new DiagnosticsPageEarbudCommand(gatt, 2, page);
                        break;
                    }
                default:
                    // Any type other than Cradle or Earbuds fails here, after isFirstChunk was
                    // already cleared and before any command is queued.
                    throw new NoWhenBranchMatchedException();
            }
            gattCallback.queueWrite(command, null);
        } else if (instance.isFirstPage) {
            switch (instance.deviceType) {
                case Cradle:
                    {
                        // The cradle has a single page, so the data is complete.
                        DataListener dataListener = instance.appListener;
                        if (dataListener != null) {
                            // The copy keeps the delivered list independent of the state's list,
                            // which reset later clears.
                            dataListener.onData(CollectionsKt.listOf(new ArrayList<>(instance.elements)));
                        }
                        instance.isFinished = true;
                        break;
                    }
                case Earbuds:
                    {
                        // Continue with the second page of the earbuds.
                        instance.isFirstPage = false;
                        // Re-arms isFirstChunk so page 2 repeats the same two-step pattern, with
                        // its values now landing in queuedElements.
                        instance.isFirstChunk = true;
                        DeviceGattCallback gattCallback = instance.gattCallback;
                        BluetoothGatt gatt = instance.gatt;
                        DiagnosticsPageEarbudCommand command = new DiagnosticsPageEarbudCommand(gatt, 1, 2);
                        gattCallback.queueWrite(command, null);
                        break;
                    }
                default:
                    // Other types neither deliver nor finish, so the read stays open.
                    break;
            }
        } else {
            // Reached once isFirstPage is false, which the earbuds branch sets; the listener gets
            // two lists, page 1 then page 2, and the read is marked finished.
            DataListener dataListener = instance.appListener;
            if (dataListener != null) {
                dataListener.onData(CollectionsKt.listOf(new ArrayList<>(instance.elements), new ArrayList<>(instance.queuedElements)));
            }
            instance.isFinished = true;
        }
    }

    /**
     * Null resets every type; otherwise only the given type is reset. onReset runs before the
     * lists are cleared, and isFinished is set so handleData ignores later notifications until
     * something reopens the read.
     */
    public static void reset(CynevoDevice.Type deviceType) {
        if (deviceType == null) {
            Iterator iterator = stateByType.entrySet().iterator();
            while (iterator.hasNext()) {
                DiagnosticsState instance = (DiagnosticsState) ((Map.Entry) iterator.next()).getValue();

                DataListener dataListener = instance.appListener;
                if (dataListener != null) {
                    dataListener.onReset();
                }

                instance.isFinished = true;
                instance.isFirstPage = true;
                instance.isFirstChunk = true;
                instance.elements.clear();
                instance.queuedElements.clear();
            }
        } else {
            DiagnosticsState instance = (DiagnosticsState) stateByType.get(deviceType);

            if (instance != null) {
                DataListener dataListener = instance.appListener;

                if (dataListener != null) {
                    dataListener.onReset();
                }

                instance.isFinished = true;
                instance.isFirstPage = true;
                instance.isFirstChunk = true;
                instance.elements.clear();
                instance.queuedElements.clear();
            }
        }
    }

    /**
     * Per-type DataListener that clears that type's busy flag synchronously on the calling thread,
     * then forwards the call to every app listener of the same type on the main thread.
     */
    public static final class DeviceTypeListener implements ble.gatt.GattDeviceManager.DataListener {
        public final CynevoDevice.Type deviceType;

        public DeviceTypeListener(CynevoDevice.Type type) {
            deviceType = type;
        }

        @Override
        public void onData(List<? extends List<Integer>> values) {
            AtomicBoolean busyFlag = busyByType.get(this.deviceType);
            if (busyFlag != null) {
                busyFlag.set(false);
            }

            // Delivers to the app's listeners of this type on the main thread.
            mainHandler.post(() -> {
                for (DataListener listener : appListeners.get(deviceType)) {
                    listener.onData(values);
                }
            });
        }

        @Override
        public void onReset() {
            AtomicBoolean busyFlag = busyByType.get(this.deviceType);
            if (busyFlag != null) {
                busyFlag.set(false);
            }

            mainHandler.post(() -> {
                for (DataListener listener : appListeners.get(deviceType)) {
                    listener.onReset();
                }
            });
        }
    }

    static {
        // Builds the maps for Earbuds and Cradle only: busy flags start false, listener queues
        // start empty, and each type gets one DiagnosticsState. The Handler is bound to the main
        // looper, so posted deliveries run on the UI thread whichever thread calls in.
        Pair[] pairs = new Pair[2];
        CynevoDevice.Type deviceTypeEarbuds = CynevoDevice.Type.Earbuds;
        pairs[0] = new Pair<>(deviceTypeEarbuds, new AtomicBoolean(false));
        CynevoDevice.Type deviceTypeCradle = CynevoDevice.Type.Cradle;
        pairs[1] = new Pair<>(deviceTypeCradle, new AtomicBoolean(false));
        busyByType = MapsKt.hashMapOf(pairs);
        Pair[] appListenersPairs = new Pair[2];
        ConcurrentLinkedQueue<DataListener> earbudsAppListeners = new ConcurrentLinkedQueue<>();
        appListenersPairs[0] = new Pair<>(deviceTypeEarbuds, earbudsAppListeners);
        ConcurrentLinkedQueue<DataListener> cradleAppListeners = new ConcurrentLinkedQueue<>();
        appListenersPairs[1] = new Pair<>(deviceTypeCradle, cradleAppListeners);
        appListeners = MapsKt.hashMapOf(appListenersPairs);
        mainHandler = new Handler(Looper.getMainLooper());
        Pair[] values = new Pair[2];
        DiagnosticsState earbudState = new DiagnosticsState();
        values[0] = new Pair<>(deviceTypeEarbuds, earbudState);
        DiagnosticsState cradleState = new DiagnosticsState();
        values[1] = new Pair<>(deviceTypeCradle, cradleState);
        stateByType = MapsKt.hashMapOf(values);
    }

    /**
     * Removes the listener from every type's queue, so callers need not know which type it was
     * registered under; ConcurrentLinkedQueue.remove drops one matching instance per queue.
     */
    public static void removeAppListener(DataListener listener) {
        Iterator iterator = appListeners.values().iterator();
        while (iterator.hasNext()) {
            ((ConcurrentLinkedQueue)iterator.next()).remove(listener);
        }
    }
}
