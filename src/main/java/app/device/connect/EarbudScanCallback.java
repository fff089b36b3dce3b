package app.device.connect;

import advertising.AdType;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import ble.gatt.AdvertisingParser;

import collections.ArrayUtils;
import collections.ByteArrayUtils;
import collections.IterableUtils;

import devices.DeviceInfo;
import devices.DeviceInfoStore;

import diagnostics.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.CharsKt;

import listeners.DoppleDeviceCallback;

import nl.cynevo.t4.device.CynevoDevice;
import nl.cynevo.t4.ota.UpdateService;
import nl.cynevo.t4.platform.SdkManager;

import scan.DeviceScanCallback;

import app.ble.BleScanner;

import text.Encodings;
import text.StringChunkUtils;
import text.StringReplaceUtils;
import text.StringUtils;

public final class EarbudScanCallback extends DeviceScanCallback {
    public final String[] earbudAddresses;
    public final SdkManager sdkmanager;

    public EarbudScanCallback(SdkManager sdkmanager, String[] addresses) {
        super();
        this.sdkmanager = sdkmanager;
        this.earbudAddresses = addresses;
    }

    @Override
    public final void parseScanResult(BluetoothDevice device, AdvertisingParser.AdvertisingData data) {
        Logger.log("Candidate earbuds found");
        // Manufacturer data: company id (2 bytes), device name, then the last byte of the earbud address
        byte[] address = data.records.get(AdType.getCode(4));
        if (address != null) {
            String[] strArr = this.earbudAddresses;
            SdkManager sdkManager = this.sdkmanager;
            Logger.log("Manufacturer data of candidate read");
            byte[] companyId;
            try {
                companyId = ByteArrayUtils.copyOfRange(address, 0, 2);
            } catch (Exception unused) {
                companyId = new byte[0];
            }
            Iterable devices = DeviceInfoStore.matching(ArrayUtils.toList(companyId));
            ArrayList names = new ArrayList(IterableUtils.collectionSizeOrDefault(devices, 10));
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
                    nameBytes = ByteArrayUtils.copyOfRange(address, 2, name.length() + 2);
                } catch (Exception unused2) {
                    nameBytes = new byte[0];
                }
                if (Intrinsics.areEqual(name, StringUtils.trim(StringReplaceUtils.replace(new String(nameBytes, Encodings.DEFAULT), "\u0000", "")).toString())) {
                    break;
                }
            }
            final int length = name.length() + 2;
            byte[] lastAddressByte;
            try {
                lastAddressByte = ByteArrayUtils.copyOfRange(address, length, length + 1);
            } catch (Exception unused3) {
                lastAddressByte = new byte[0];
            }
            final Byte addressByte = ArrayUtils.getOrNull(lastAddressByte, 0);
            for (String earbudAddress : strArr) {
                Intrinsics.checkNotNullParameter(earbudAddress, "hexString");
                ArrayList chunks = StringChunkUtils.chunked(2, StringReplaceUtils.replace(earbudAddress, ":", ""));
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
                    UpdateService updateService = sdkManager.updateService;
                    if (!(updateService != null && updateService.isUpdatingDevice(type))) {
                        DoppleDeviceCallback listener = sdkManager.listener;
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
