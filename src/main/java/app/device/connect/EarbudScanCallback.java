package app.device.connect;


import android.bluetooth.BluetoothDevice;
import android.content.Context;

import ble.gatt.AdvertisingParser;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import deviceinfo.DeviceInfo;
import deviceinfo.DeviceInfoStore;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.CharsKt;

import nl.cynevo.t4.platform.CynevoDeviceCallback;

import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.platform.DeviceUpdater;
import nl.cynevo.t4.platform.SdkManager;

import scan.DeviceScanCallback;

import app.ble.BleScanner;

import kotlin.text.Charsets;

public final class EarbudScanCallback extends DeviceScanCallback {
    public final String[] earbudAddresses;
    public final SdkManager sdkmanager;

    public EarbudScanCallback(SdkManager sdkmanager, String[] addresses) {
        super();
        this.sdkmanager = sdkmanager;
        this.earbudAddresses = addresses;
    }

    @Override
    public final void parseScanResult(BluetoothDevice device, AdvertisingParser.ParsedData data) {
        Logger2.log("Candidate earbuds found");
        // Manufacturer data: company id (2 bytes), device name, then the last byte of the earbud address
        // AD type 0xFF (manufacturer specific data), sign-extended by the parser
        byte[] address = data.entries.get(-1);
        if (address != null) {
            String[] strArr = this.earbudAddresses;
            SdkManager sdkManager = this.sdkmanager;
            Logger2.log("Manufacturer data of candidate read");
            byte[] companyId;
            try {
                companyId = ArraysKt.copyOfRange(address, 0, 2);
            } catch (Exception unused) {
                companyId = new byte[0];
            }
            Iterable devices = DeviceInfoStore.matching(ArraysKt.toList(companyId));
            ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(devices, 10));
            Iterator iterator = devices.iterator();
            while (iterator.hasNext()) {
                names.add(((DeviceInfo) iterator.next()).getName());
            }
            String name;
            Iterator nameIterator = names.iterator();
            while (true) {
                if (!nameIterator.hasNext()) {
                    return;
                }
                name = (String) nameIterator.next();
                byte[] nameBytes;
                try {
                    nameBytes = ArraysKt.copyOfRange(address, 2, name.length() + 2);
                } catch (Exception unused2) {
                    nameBytes = new byte[0];
                }
                if (Intrinsics.areEqual(name, StringsKt.trim(StringsKt.replace(new String(nameBytes, Charsets.UTF_8), "\u0000", "", false)).toString())) {
                    break;
                }
            }
            final int length = name.length() + 2;
            byte[] lastAddressByte;
            try {
                lastAddressByte = ArraysKt.copyOfRange(address, length, length + 1);
            } catch (Exception unused3) {
                lastAddressByte = new byte[0];
            }
            final Byte addressByte = ArraysKt.getOrNull(lastAddressByte, 0);
            for (String earbudAddress : strArr) {
                Intrinsics.checkNotNullParameter(earbudAddress, "hexString");
                java.util.List chunks = StringsKt.chunked(StringsKt.replace(earbudAddress, ":", "", false), 2);
                int size = chunks.size();
                byte[] addressBytes = new byte[size];
                for (int i = 0; i < chunks.size(); i++) {
                    String next = (String) chunks.get(i);
                    CharsKt.checkRadix(16);
                    addressBytes[i] = (byte) Integer.parseInt(next, 16);
                }
                boolean matches;
                if (addressByte != null) {
                    if (size == 0) {
                        throw new NoSuchElementException("Array is empty.");
                    }
                    matches = addressBytes[size - 1] == addressByte.byteValue();
                } else {
                    matches = false;
                }
                if (matches) {
                    final Context context = sdkManager.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    if (BleScanner.instance == null) {
                        BleScanner.instance = new BleScanner(context);
                    }
                    final BleScanner scanner = BleScanner.instance;
                    Intrinsics.checkNotNull(scanner);
                    scanner.removeMatching(Reflection.getOrCreateKotlinClass(DeviceScanCallback.class));
                    CynevoDevice.Type type = CynevoDevice.Type.Earbuds;
                    SdkManager.connectGatt(sdkManager, device, type);
                    DeviceUpdater updateService = sdkManager.updateService;
                    if (!(updateService != null && updateService.isUpdatingDevice(type))) {
                        CynevoDeviceCallback listener = sdkManager.listener;
                        if (listener != null) {
                            listener.onCynevoDeviceConnecting(type, true);
                            return;
                        }
                    }
                    return;
                }
            }
            return;
        }
    }
}
