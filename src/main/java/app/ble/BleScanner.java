/*
 * Shares one Bluetooth LE scan among several result listeners. startScan queues a
 * ScanResultListener, starts the platform scan in low-latency mode with no filters only while no
 * scan is running, and tells each Listener onStart. Every scan result that has a scan record goes
 * to all queued listeners as the device plus the raw advertisement bytes. Each startScan also
 * posts a 10-second stopScan on the main-thread handler, and any result or failure removes all
 * pending posts. stopScan empties the queue, stops the platform scan and calls onRelease, and a
 * failure also calls onStop.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import util.BluetoothUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import logging.Logger2;

import scanresult.ScanResultListener;

import app.events.Listener;

@SuppressLint({"MissingPermission"})
public final class BleScanner {
    public static BleScanner instance;
    public final Context context;
    public final Handler handler;
    public final ArrayList<Listener> listeners;
    // Set by startScan even when no scanner object was available, and reset only by stopScan, so
    // repeat startScan calls just add listeners and re-arm the timeout.
    public boolean scanning;
    public final ScanCallback scanCallback;
    // The queue is concurrent, so the scan callback can iterate it while startScan, removeMatching
    // or stopScan change it, without a ConcurrentModificationException.
    public final ConcurrentLinkedQueue<ScanResultListener> scanCallbacks;

    public BleScanner(Context context) {
        this.context = context;
        this.listeners = new ArrayList<>();
        this.scanCallbacks = new ConcurrentLinkedQueue<>();
        // Bound to the main looper, so the timeout's stopScan runs on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.scanCallback = new ScanCallback() {
            @Override // android.bluetooth.le.ScanCallback
            public void onBatchScanResults(List<ScanResult> results) {
            }

            @Override // android.bluetooth.le.ScanCallback
            public void onScanFailed(int errorCode) {
                BleScanner.this.handler.removeCallbacksAndMessages(null);
                String message = "BLE scanning failed: " + errorCode;
                Logger2.error(message);
                // stopScan already calls onRelease when a scan was running, so listeners see
                // onRelease before onStop.
                BleScanner.this.stopScan();
                Iterator it2 = BleScanner.this.listeners.iterator();
                while (it2.hasNext()) {
                    ((Listener) it2.next()).onStop();
                }
            }

            @Override // android.bluetooth.le.ScanCallback
            public void onScanResult(int callbackType, ScanResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // Cancels every pending timeout and posts no new one, so after the first result
                // the scan keeps running until stopScan is called.
                BleScanner.this.handler.removeCallbacksAndMessages(null);
                super.onScanResult(callbackType, result);
                ScanRecord scanRecord = result.getScanRecord();
                if (scanRecord != null) {
                    BleScanner bleScanner = BleScanner.this;
                    bleScanner.scanCallbacks.isEmpty();
                    Iterator<ScanResultListener> it2 = bleScanner.scanCallbacks.iterator();
                    while (it2.hasNext()) {
                        ScanResultListener next = it2.next();
                        BluetoothDevice device = result.getDevice();
                        Intrinsics.checkNotNullExpressionValue(device, "result.device");
                        byte[] bytes = scanRecord.getBytes();
                        Intrinsics.checkNotNullExpressionValue(bytes, "scanRecord.bytes");
                        // Every queued listener gets the same device and the same bytes array.
                        next.onScanResult(device, bytes);
                    }
                }
            }
        };
    }

    // Collects the matches first and removes them afterwards, so the queue is not changed while it
    // is being walked. isInstance also matches subclasses of filterType, and the scan keeps
    // running even if the queue ends up empty.
    public final void removeMatching(KClass<? extends ScanResultListener> filterType) {
        Intrinsics.checkNotNullParameter(filterType, "filterType");
        ConcurrentLinkedQueue<ScanResultListener> concurrentLinkedQueue = this.scanCallbacks;
        ArrayList matching = new ArrayList();
        for (ScanResultListener candidate : concurrentLinkedQueue) {
            if (filterType.isInstance(candidate)) {
                matching.add(candidate);
            }
        }
        Iterator it2 = matching.iterator();
        while (it2.hasNext()) {
            ScanResultListener bleScanResultListener = (ScanResultListener) it2.next();
            Intrinsics.checkNotNullExpressionValue(bleScanResultListener, "it");
            if (this.scanCallbacks.contains(bleScanResultListener)) {
                this.scanCallbacks.remove(bleScanResultListener);
            }
        }
    }

    public final void startScan(ScanResultListener scanCallback) {
        ScanSettings scanSettingsBuild;
        // An equal listener is queued only once, so it gets one callback per result even if it is
        // passed to startScan repeatedly.
        if (!this.scanCallbacks.contains(scanCallback)) {
            this.scanCallbacks.add(scanCallback);
        }
        if (!this.scanning) {
            BluetoothAdapter bluetoothAdapter = BluetoothUtils.getBluetoothAdapter(this.context);
            // A null adapter or scanner skips the platform call, but scanning is still marked true
            // and onStart still fires.
            BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
            // Mode 2 is ScanSettings.SCAN_MODE_LOW_LATENCY, and the null filter list passed below
            // applies no filtering.
            scanSettingsBuild = new ScanSettings.Builder().setScanMode(2).build();
            if (bluetoothLeScanner != null) {
                bluetoothLeScanner.startScan(null, scanSettingsBuild, this.scanCallback);
            }
            this.scanning = true;
            Logger2.info("BLE scanning started");
            Iterator<Listener> it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                it2.next().onStart();
            }
        }
        // Timeout runnable; cancelled whenever a scan result or a scan failure arrives
        this.handler.postDelayed(this::stopScan, 10000L);
    }

    public final void stopScan() {
        // The queue is cleared even when no scan is running, so after any stop, including the
        // timeout, callers must pass their listener to startScan again.
        this.scanCallbacks.clear();
        if (this.scanning) {
            this.scanning = false;
            BluetoothAdapter bluetoothAdapter = BluetoothUtils.getBluetoothAdapter(this.context);
            if (bluetoothAdapter != null) {
                BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                if (bluetoothLeScanner != null) {
                    bluetoothLeScanner.stopScan(this.scanCallback);
                }
            }
            Logger2.info("BLE scanning stopped");
            Iterator<Listener> it2 = this.listeners.iterator();
            while (it2.hasNext()) {
                it2.next().onRelease();
            }
        }
    }
}
