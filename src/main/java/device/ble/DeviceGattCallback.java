/*
 * Drives one GATT connection through connection, service discovery, an HMAC-based authentication
 * handshake, the initial property reads and later command traffic, leaving the device-specific
 * steps to abstract hooks. Reads, writes and descriptor writes are each recorded in a pending
 * queue (reads and writes also in a callback map) and then enqueued as tasks on operationQueue.
 * The matching Android callback finds the first pending entry by its UUIDs, removes it, reports
 * the result and calls dequeue on the queue. A NotifyWriteOperation is finished only when the
 * device's notification arrives. The flags authenticating and initialReadPending decide what each
 * completion does next, and reset, run on every disconnect, restores them and replaces every
 * queue.
 */
package device.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;


import bytes.ByteConverters;

import callback.ResultCallback;

import descriptors.DescriptorOperation;

import deviceinfo.DeviceInfo;
import deviceinfo.DeviceInfoStore;


import ble.gatt.GattWriter;
import ble.gatt.PendingCallbacks;

import characteristic.CharacteristicGroup;
import characteristic.CommandType;

import handlers.AppCommAttribute;
import handlers.AppCommControl;
import handlers.AppCommCounter;
import handlers.AppCommStatus;
import handlers.AppCommTimer;
import handlers.DiagnosticsControl;
import handlers.GattCallbackWrapper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import nl.cynevo.t4.device.CynevoDevice;

import notifications.CharacteristicNotification;

import app.gatt.characteristics.DeviceCommand;
import app.gatt.characteristics.FirmwareRevisionReader;
import app.gatt.characteristics.ModelNameReader;
import app.gatt.characteristics.PrimarySerialNumberReader;



import app.device.connect.TaskQueue;



import writes.AuthCommand;
import device.command.GattCommand;
import device.command.NotifyWriteOperation;

@SuppressLint("MissingPermission")
public abstract class DeviceGattCallback extends BluetoothGattCallback {
    public static final int NO_FLAG = 0;

    /**
     * Main-thread handler used to delay completeNotifyWrite; onConnectionStateChange removes
     * everything posted to it when the link drops.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until reset first runs, empty after each reset; it holds the HMAC computed in
     * onCharacteristicRead until onMtuChanged sends it, and onMtuChanged throws if it is still
     * null while authenticating.
     */
    public byte[] authKey;
    /**
     * Null until reset (or a subclass) assigns it; while it is null the queue methods still record
     * commands in the pending collections but enqueue no task.
     */
    public TaskQueue operationQueue;
    /**
     * True from construction and after each reset; the only place that clears it is
     * onCharacteristicWrite, on the confirmed Authentication write in the Authentication group.
     */
    public boolean authenticating = true;

    // Stays true until every property read after authentication has completed.
    public boolean initialReadPending = true;

    /**
     * For every characteristic of every discovered service, maps its UUID to a CommandType and
     * appends that type's class filters; a UUID with no CommandType or a type with no filters adds
     * nothing. Filters follow service and characteristic order and are not deduplicated, so two
     * characteristics of one type add its filters twice.
     */
    public static ArrayList<KClass<?>> collectKnownCharacteristics(BluetoothGatt gatt) {

        final var characteristics = new ArrayList<BluetoothGattCharacteristic>();

        Iterable<BluetoothGattService> services = gatt.getServices();
        Intrinsics.checkNotNullExpressionValue(services, "gatt.services");
        Iterator<BluetoothGattService> iterator = services.iterator();
        while (iterator.hasNext()) {
            BluetoothGattService gattService = iterator.next();
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
            Intrinsics.checkNotNullExpressionValue(gattCharacteristics, "it.characteristics");
            characteristics.addAll(gattCharacteristics);
        }

        ArrayList<UUID> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(characteristics, 10));
        Iterator<BluetoothGattCharacteristic> iterator2 = characteristics.iterator();
        while (iterator2.hasNext()) {
            BluetoothGattCharacteristic it = iterator2.next();
            arrayList2.add(it.getUuid());
        }

        final var characteristicUUIDs = arrayList2;
        final var classFilters = new ArrayList<KClass<?>>();

        for (final UUID item : characteristicUUIDs) {
            final CommandType type = CommandType.companion.fromUuid(item);
            if (type == null) {
                continue;
            }

            final var typeFilters = type.classFilters;
            if (typeFilters == null) {
                continue;
            }

            classFilters.addAll(ArraysKt.toList(typeFilters));
        }

        return classFilters;
    }

    /**
     * Each read or write is added to its pending queue and callback map together and leaves both
     * on completion, on a failed start, through its removal action, or through reset.
     */
    public final ConcurrentLinkedQueue<DeviceCommand> pendingReads = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<GattCommand> pendingWrites = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<DescriptorOperation> pendingDescriptorWrites = new ConcurrentLinkedQueue<>();
    public final ConcurrentHashMap<DeviceCommand, ResultCallback> readCallbacks = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<GattCommand, ResultCallback> writeCallbacks = new ConcurrentHashMap<>();
    // Notify writes that the device has acknowledged and that still wait for their notification.
    private final ConcurrentLinkedQueue<GattCommand> sentNotifyWrites = new ConcurrentLinkedQueue<>();

    /**
     * Returns the first pending write in queue order whose command UUID equals the
     * characteristic's UUID and whose service UUID equals that characteristic's service UUID, or
     * null if none does. The entry is not removed; onCharacteristicWrite and
     * onCharacteristicChanged both use this lookup.
     */
    public final GattCommand findWriteOperation(BluetoothGattCharacteristic gatt) {
        Iterator<GattCommand> iterator = pendingWrites.iterator();
        Object obj;
        boolean z;
        do {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            GattCommand it = (GattCommand) obj;
            UUID uuid = gatt.getUuid();
            Intrinsics.checkNotNullExpressionValue(uuid, "characteristic.uuid");
            z = false;
            if (Intrinsics.areEqual(uuid, it.getCommandType().uuid)) {
                UUID uuid2 = gatt.getService().getUuid();
                Intrinsics.checkNotNullExpressionValue(uuid2, "characteristic.service.uuid");
                if (Intrinsics.areEqual(uuid2, it.getServiceType().serviceUuid)) {
                    z = true;
                }
            }
        } while (!z);
        return (GattCommand) obj;
    }

    /**
     * Returns without recording anything if no discovered service has a characteristic with the
     * command's UUID; only the characteristic UUID is checked here, and the service UUID is
     * matched later in onCharacteristicRead.
     */
    public final void queueRead(final DeviceCommand command, final ResultCallback onResult) {
        Iterable<BluetoothGattService> services = command.gatt.getServices();
        Intrinsics.checkNotNullExpressionValue(services, "characteristic.gatt.services");
        ArrayList characteristics = new ArrayList();
        for (BluetoothGattService it : services) {
            List<BluetoothGattCharacteristic> characteristics2 = it.getCharacteristics();
            Intrinsics.checkNotNullExpressionValue(characteristics2, "it.characteristics");
            characteristics.addAll(characteristics2);
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(characteristics, 10));
        Iterator<BluetoothGattCharacteristic> iterator2 = characteristics.iterator();
        while (iterator2.hasNext()) {
            BluetoothGattCharacteristic it2 = iterator2.next();
            arrayList.add(it2.getUuid());
        }
        if (!arrayList.contains(command.feature().uuid)) {
            return;
        }

        // The read is recorded before it is enqueued; a null onResult becomes the shared no-op,
        // because ConcurrentHashMap does not accept null values.
        pendingReads.add(command);
        readCallbacks.put(command, onResult == null ? NoopResultCallback.INSTANCE : onResult);

        TaskQueue queue = operationQueue;
        if (queue == null) {
            return;
        }

        // ReadCharacteristicAction starts the read; RemoveReadAction drops the command from
        // pendingReads and readCallbacks without calling its callback.
        queue.enqueue(
            new TaskQueue.QueueEntry(
                command.getClass(),
                new ReadCharacteristicAction(command, this),
                new RemoveReadAction(command, this))
        );
    }

    /**
     * Runs on every disconnect. The old queue is emptied before a new one replaces it, and authKey
     * becomes an empty array rather than null, so after the first reset onMtuChanged no longer
     * throws but sends nothing until a new key is computed.
     */
    public void reset() {
        TaskQueue taskQueue = operationQueue;
        if (null != taskQueue) {
            taskQueue.queue.clear();
        }

        operationQueue = new TaskQueue();
        authenticating = true;
        initialReadPending = true;
        authKey = new byte[0];

        pendingReads.clear();
        pendingWrites.clear();
        this.readCallbacks.clear();
        this.writeCallbacks.clear();

        pendingDescriptorWrites.clear();
        sentNotifyWrites.clear();
    }

    /**
     * Ends a write that the device answered with its notification: reports it done and moves the
     * queue on.
     */
    public final void completeNotifyWrite(GattCommand command) {
        // remove returns false if reset or the removal action has already taken the write out, so
        // a late delayed call neither fires the callback nor dequeues a second time.
        if (!pendingWrites.remove(command)) {
            return;
        }
        ResultCallback callback = writeCallbacks.remove(command);
        if (null != callback) {
            // A notify write is always reported as true here; the status from its earlier write
            // callback is not passed on.
            callback.onResult(true);
        }
        TaskQueue queue = operationQueue;
        if (null != queue) {
            queue.dequeue();
        }
    }

    /**
     * The reads this queues are the ones onCharacteristicRead counts down before it calls
     * onConnected.
     */
    public abstract void readDeviceProperties(BluetoothGatt gatt);

    public abstract CynevoDevice.Type getDeviceType();

    public abstract CynevoDevice.DeviceFactory<?> getConnectedDevice();

    /**
     * Called right after disconnect when a read during authentication or during the initial reads
     * returns an empty value.
     */
    public abstract void reconnect(BluetoothDevice device);

    /**
     * Called for each change that maps to a notification handler, after the handler's apply.
     */
    public abstract void onNotificationMatched(CharacteristicNotification match, byte[] data);

    /**
     * Called for every matched write except the one that ends authentication, just after onReady.
     */
    public abstract void onWriteMatched(GattCommand operation);

    public abstract String getLogTag();

    /**
     * onConnected fires once per connection, when the initial reads are done; onReady fires on
     * many later events: ready notifications, later reads, and matched writes.
     */
    public abstract void onConnected(CynevoDevice device);
    public abstract void onReady(CynevoDevice device);

    /**
     * Uses the same UUID presence check as queueRead, but records the notification in no pending
     * collection and gives the entry no removal action; nothing is queued while operationQueue is
     * null.
     */
    public final void queueNotification(CharacteristicNotification notification) {
        List<BluetoothGattService> servicesList = ((BluetoothGatt) notification.gatt).getServices();
        Intrinsics.checkNotNullExpressionValue(servicesList, "characteristic.gatt.services");
        ArrayList characteristicsList = new ArrayList();
        for (BluetoothGattService it : servicesList) {
            List<BluetoothGattCharacteristic> characteristics = it.getCharacteristics();
            Intrinsics.checkNotNullExpressionValue(characteristics, "it.characteristics");
            characteristicsList.addAll(characteristics);
        }
        ArrayList uuidList = new ArrayList(CollectionsKt.collectionSizeOrDefault(characteristicsList, 10));
        Iterator<BluetoothGattCharacteristic> it2 = characteristicsList.iterator();
        while (it2.hasNext()) {
            BluetoothGattCharacteristic it3 = it2.next();
            uuidList.add(it3.getUuid());
        }
        if (!uuidList.contains(notification.feature().uuid)) {
            return;
        }
        TaskQueue taskQueue = operationQueue;
        if (taskQueue == null) {
            return;
        }
        taskQueue.enqueue(new TaskQueue.QueueEntry(notification.getClass(), new NotificationTask(notification, this)));
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        CharacteristicNotification matchedNotification;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");

        Logger2 logger = Logger2.INSTANCE;
        String format = ("[" + getLogTag() + "] Characteristic changed, matching... ");
        Object[] args = new Object[0];
        logger.getClass();
        Logger2.log(format, args);

        GattCommand it = findWriteOperation(characteristic);
        // sentNotifyWrites.remove both tests and consumes the entry, so only the first
        // notification after the write is acknowledged posts a completion; a repeat inside the
        // delay still finds the write in pendingWrites but no longer in sentNotifyWrites.
        if (it != null && it instanceof NotifyWriteOperation && sentNotifyWrites.remove(it)) {
            Logger2 logger2 = Logger2.INSTANCE;
            String format2 = ("[" + getLogTag() + "] Notify matches write action: %s/%s - %s");
            Object[] args2 = new Object[3];
            args2[0] = it.getServiceType().name();
            args2[1] = it.getCommandType().name();
            byte[] value = characteristic.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "characteristic.value");
            args2[2] = ByteConverters.toHexString(value, 6);
            logger2.getClass();
            Logger2.log(format2, args2);
            // The completion runs on the main thread 1000 ms later; the handler matching below
            // still runs for this same change straight away.
            mainHandler.postDelayed(() -> completeNotifyWrite(it), 1000L);
        }

        // The service UUID selects the first CharacteristicGroup with that serviceUuid, then the
        // characteristic UUID selects a CommandType; only the group and type pairs listed in the
        // switch produce a handler, and any other pair leaves matchedNotification null, so nothing
        // more happens for this change.
        CharacteristicGroup.Companion companion = CharacteristicGroup.companion;
        UUID uuid = characteristic.getService().getUuid();
        Intrinsics.checkNotNullExpressionValue(uuid, "characteristic.service.uuid");
        companion.getClass();
        CharacteristicGroup characteristicGroup;
        Iterator<CharacteristicGroup> it3 = EnumSet.allOf(CharacteristicGroup.class).iterator();
        while (true) {
            if (it3.hasNext()) {
                CharacteristicGroup next = it3.next();
                if (Intrinsics.areEqual(next.serviceUuid, uuid)) {
                    characteristicGroup = next;
                    break;
                }
            } else {
                characteristicGroup = null;
                break;
            }
        }
        CharacteristicGroup characteristicGroup2 = characteristicGroup;
        if (characteristicGroup2 == null) {
            matchedNotification = null;
        } else {
            UUID uuid2 = characteristic.getUuid();
            Intrinsics.checkNotNullExpressionValue(uuid2, "characteristic.uuid");
            CommandType commandType = CommandType.CharacteristicIdCompanion.fromUuid(uuid2);
            if (commandType == null) {
                matchedNotification = null;
            } else {
                switch (characteristicGroup2) {
                    case AppCommunication:
                        // App Communication characteristics, selected by their CommandType
                        switch (commandType) {
                            case BatteryLevel:
                                matchedNotification = new AppCommStatus(gatt);
                                break;
                            case AudioStatus:
                                matchedNotification = new AppCommControl(gatt);
                                break;
                            case DeviceConfiguration:
                                matchedNotification = new AppCommAttribute(gatt);
                                break;
                            case PairingInfo:
                                matchedNotification = new AppCommCounter(gatt);
                                break;
                            case DeviceConfigurationV2:
                                matchedNotification = new AppCommTimer(gatt);
                                break;
                            default:
                                matchedNotification = null;
                                break;
                        }
                        break;
                    case Diagnostics:
                        switch (commandType) {
                            case DiagnosticsControlPoint:
                                matchedNotification = new DiagnosticsControl(gatt);
                                break;
                            default:
                                matchedNotification = null;
                                break;
                        }
                        break;
                    case Upgrade:
                        switch (commandType) {
                            case UpgradeControlPoint:
                                matchedNotification = new GattCallbackWrapper(gatt);
                                break;
                            default:
                                matchedNotification = null;
                                break;
                        }
                        break;
                    default:
                        matchedNotification = null;
                        break;
                }
            }
        }

        if (matchedNotification != null) {
            byte[] value2 = characteristic.getValue();
            Intrinsics.checkNotNullExpressionValue(value2, "characteristic.value");
            Logger2.log(("[" + getLogTag() + "] Notify match found: %s/%s - %s"), matchedNotification.channel().name(), matchedNotification.feature().name(), ByteConverters.toHexString(value2, 6));
            // apply gets the raw value and the connected device factory; a true result triggers
            // onReady with a newly created device, and onNotificationMatched runs in either case,
            // after onReady.
            boolean ready = matchedNotification.apply(value2, getConnectedDevice());
            if (ready) {
                onReady(getConnectedDevice().createDevice());
            }
            onNotificationMatched(matchedNotification, value2);
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        DeviceCommand it;
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");

        Logger2 logger = Logger2.INSTANCE;
        String str = ("[" + getLogTag() + "] Characteristic read, matching...");
        Object[] args = new Object[0];
        logger.getClass();
        Logger2.log(str, args);

        // Finds the first pending read whose characteristic UUID and service UUID both match; a
        // read that was never queued, or was already removed by RemoveReadAction or reset, returns
        // here with no effect.
        Iterator<DeviceCommand> iterator = this.pendingReads.iterator();
        Object obj;
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            DeviceCommand it2 = (DeviceCommand) obj;
            UUID uuid = characteristic.getUuid();
            Intrinsics.checkNotNullExpressionValue(uuid, "characteristic.uuid");
            boolean z = false;
            if (Intrinsics.areEqual(uuid, it2.feature().uuid)) {
                UUID uuid2 = characteristic.getService().getUuid();
                Intrinsics.checkNotNullExpressionValue(uuid2, "characteristic.service.uuid");
                if (Intrinsics.areEqual(uuid2, it2.channel().serviceUuid)) {
                    z = true;
                }
            }
            if (z) {
                break;
            }
        }
        DeviceCommand it3 = (DeviceCommand) obj;
        if (it3 == null) {
            return;
        }
        it = it3;

        // The read is completed before its value is checked: it leaves pendingReads, its callback
        // gets true (status is not consulted), and dequeue is called, so the reconnect branch
        // below also runs after the queue has been dequeued.
        pendingReads.remove(it);

        ResultCallback callback = readCallbacks.get(it);
        if (null != callback) {
            callback.onResult(true);
        }

        readCallbacks.remove(it);

        TaskQueue taskQueue = operationQueue;
        if (null != taskQueue) {
            taskQueue.dequeue();
        }

        byte[] value;

        // A null value makes the not-null check throw, and it is then treated as an empty array.
        try {
            value = characteristic.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "characteristic.value");
        } catch (Exception e) {
            value = new byte[0];
        }

        Logger2.INSTANCE.getClass();
        String format = ("[" + getLogTag() + "] Read result fetched: %s/%s - %s");
        Object[] formatArrayOf = {it.channel().name(), it.feature().name(), ByteConverters.toHexString(value, 6)};
        Logger2.log(format, formatArrayOf);

        // An empty value during authentication or the initial reads drops the connection and hands
        // the device to reconnect, skipping apply and all the phase handling below; empty values
        // read later are applied normally.
        if (value.length == 0 && (authenticating || initialReadPending)) {
            BluetoothDevice device = gatt.getDevice();
            gatt.disconnect();
            Intrinsics.checkNotNullExpressionValue(device, "device");
            reconnect(device);
            return;
        }

        it.apply(value, getConnectedDevice());

        // While authenticating, only the serial-number read does more work; after authentication
        // but before the initial reads finish, each read checks whether it was the last one; after
        // that, every read reports onReady.
        if (authenticating) {
            if (it instanceof PrimarySerialNumberReader) {
                Logger2.log(("[" + getLogTag() + "] Calculating access key and requesting MTU"));

                // The access key is an HMAC-SHA256 of the read value, keyed with the model's hex key.
                DeviceInfo info = DeviceInfoStore.find(getConnectedDevice().createDevice().getModel());
                String keyHex = null;
                if (info != null) {
                    keyHex = info.getKeyHex();
                }
                if (keyHex == null) {
                    keyHex = "";
                }

                // Colons are removed and the rest is split into two-character chunks, each parsed
                // as hex: "0A:1B" becomes "0A1B", then ["0A", "1B"], then the bytes 0x0A and 0x1B.
                // An odd length leaves a final one-character chunk, which is parsed as a single
                // digit.
                final List<String> hexKey = StringsKt.chunked(StringsKt.replace(keyHex, ":", "", false), 2);
                final byte[] keyBytes = new byte[hexKey.size()];

                for (int i = 0; i < hexKey.size(); i++) {
                    String cur = hexKey.get(i);
                    // parseInt runs outside the Mac try block, so a non-hex chunk throws
                    // NumberFormatException out of this callback. The byte cast keeps the low
                    // eight bits: "FF" parses to 255 and is stored as -1.
                    byte b = (byte) Integer.parseInt(cur, 16);
                    keyBytes[i] = b;
                }

                // If any Mac step throws, the error is logged and the connection is dropped.
                byte[] hmac = new byte[0];
                try {
                    Mac mac = Mac.getInstance("HmacSHA256");
                    SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "HmacSHA256");
                    mac.init(secretKey);
                    // The MAC covers the value just read.
                    byte[] result = mac.doFinal(value);
                    Intrinsics.checkNotNullExpressionValue(result, "mac.doFinal(data)");
                    hmac = result;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Logger2.error(("[" + getLogTag() + "] Failed to calculate access key, disconnect GATT"), new Object[0]);
                    gatt.disconnect();
                    return;
                }

                authKey = hmac;
                // The key is not written here: the MTU request leads to onMtuChanged, which queues
                // the AuthCommand carrying authKey while authenticating is still true.
                gatt.requestMtu(517);
            }
        } else if (initialReadPending) {
            // pendingReads empties only once every queued read has completed or been removed; the
            // flag is cleared before onConnected so that it fires once per connection. For
            // example, if readDeviceProperties queues three reads, only the third completion
            // reaches onConnected.
            if (pendingReads.isEmpty()) {
                CynevoDevice device = getConnectedDevice().createDevice();
                Logger2.log(("[" + getLogTag() + "] All characteristics for initial connection read. Notifying of connected %s"), device.getType().name());
                initialReadPending = false;
                onConnected(getConnectedDevice().createDevice());
            }
        } else {
            onReady(getConnectedDevice().createDevice());
        }
    }

    /**
     * Any matched write is reported to its callback: true when the device took it (GATT_SUCCESS).
     */
    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");

        Logger2 logger = Logger2.INSTANCE;
        String format = "[" + getLogTag() + "] Characteristic written, matching... (status: " + status + ")";
        Object[] args = new Object[0];
        logger.getClass();
        Logger2.log(format, args);

        // Writes are matched only by UUIDs through findWriteOperation; an unmatched write callback
        // does nothing beyond the log line.
        GattCommand matchedWriteOperation = findWriteOperation(characteristic);
        if (matchedWriteOperation != null) {
            Logger2 logger2 = Logger2.INSTANCE;
            String str = ("[" + getLogTag() + "] Write match found: %s/%s - %s");
            Object[] args2 = new Object[3];
            args2[0] = matchedWriteOperation.getServiceType().name();
            args2[1] = matchedWriteOperation.getCommandType().name();

            byte[] value = characteristic.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "characteristic.value");

            // The authentication write carries the access key, so its value is not logged.
            args2[2] = matchedWriteOperation.getCommandType() == CommandType.Authentication
                    ? "<hidden>"
                    : ByteConverters.toHexString(value, 6);
            logger2.getClass();
            Logger2.log(str, args2);

            // A plain write completes now: it is removed, its callback learns whether status was
            // GATT_SUCCESS, and dequeue is called. A NotifyWriteOperation stays in pendingWrites
            // and is placed in sentNotifyWrites, and dequeue is not called until
            // onCharacteristicChanged completes it through completeNotifyWrite.
            if (!(matchedWriteOperation instanceof NotifyWriteOperation)) {
                pendingWrites.remove(matchedWriteOperation);
                ResultCallback callback = this.writeCallbacks.get(matchedWriteOperation);
                if (null != callback) {
                    callback.onResult(status == BluetoothGatt.GATT_SUCCESS);
                }

                writeCallbacks.remove(matchedWriteOperation);

                TaskQueue operationQueue = this.operationQueue;
                if (null != operationQueue) {
                    operationQueue.dequeue();
                }
            } else {
                sentNotifyWrites.add(matchedWriteOperation);
            }

            // The group and the command type must both be Authentication and the flag must still
            // be set. Every other matched write, including a notify write that is not yet
            // complete, triggers onReady and onWriteMatched at once.
            if (authenticating &&
                matchedWriteOperation.getServiceType() == CharacteristicGroup.Authentication &&
                matchedWriteOperation.getCommandType() == CommandType.Authentication) {

                Logger2.log(("[" + getLogTag() + "] Device authenticated. Start reading device properties"));

                authenticating = false;
                readDeviceProperties(gatt);
            } else {
                onReady(getConnectedDevice().createDevice());
                onWriteMatched(matchedWriteOperation);
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");

        // Only the disconnected and connected states are handled; any other state is ignored.
        switch (newState) {
            case BluetoothProfile.STATE_DISCONNECTED:
                // Passing null removes every posted callback, so no delayed completeNotifyWrite
                // runs against the state that reset clears below.
                mainHandler.removeCallbacksAndMessages(null);
                Logger2.INSTANCE.getClass();
                Logger2.log(("[" + getLogTag() + "] GATT disconnected"));

                // A closed BluetoothGatt cannot be reused, so a later connection needs a new one.
                gatt.close();

                reset();
                PendingCallbacks.reset();

                break;
            case BluetoothProfile.STATE_CONNECTED:
                Logger2.INSTANCE.getClass();
                Logger2.log(("[" + getLogTag() + "] GATT connected"));

                // A connection only starts discovery; onServicesDiscovered continues the
                // handshake.
                gatt.discoverServices();

                break;
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");

        Logger2 logger = Logger2.INSTANCE;
        String format = "[" + getLogTag() + "] Descriptor written, matching... (status: " + status + ")";
        Object[] args = new Object[0];
        logger.getClass();
        Logger2.log(format, args);

        // A match needs the descriptor UUID, its characteristic's UUID and that characteristic's
        // service UUID all to be equal; the first match in queue order wins. The write status is
        // logged but does not affect completion.
        Iterator<DescriptorOperation> iterator = pendingDescriptorWrites.iterator();
        Object nextMatcher;
        while (true) {
            if (!iterator.hasNext()) {
                nextMatcher = null;
                break;
            }
            nextMatcher = iterator.next();
            DescriptorOperation it = (DescriptorOperation) nextMatcher;
            UUID uuid = descriptor.getUuid();
            Intrinsics.checkNotNullExpressionValue(uuid, "descriptor.uuid");
            boolean z = false;
            if (Intrinsics.areEqual(uuid, it.descriptor().uuid)) {
                UUID uuid2 = descriptor.getCharacteristic().getUuid();
                Intrinsics.checkNotNullExpressionValue(uuid2, "descriptor.characteristic.uuid");
                if (Intrinsics.areEqual(uuid2, it.feature().uuid)) {
                    UUID uuid3 = descriptor.getCharacteristic().getService().getUuid();
                    Intrinsics.checkNotNullExpressionValue(uuid3, "descriptor.characteristic.service.uuid");
                    if (Intrinsics.areEqual(uuid3, it.channel().serviceUuid)) {
                        z = true;
                    }
                }
            }
            if (z) {
                break;
            }
        }
        DescriptorOperation matchedWriteOperation = (DescriptorOperation) nextMatcher;
        if (matchedWriteOperation != null) {
            Logger2 logger2 = Logger2.INSTANCE;
            String str = ("[" + getLogTag() + "] Descriptor write match found: %s/%s/%s");
            Object[] args2 = {
                matchedWriteOperation.channel().name(),
                matchedWriteOperation.feature().name(),
                matchedWriteOperation.descriptor().name(),
            };

            logger2.getClass();
            Logger2.log(str, args2);

            pendingDescriptorWrites.remove(matchedWriteOperation);

            TaskQueue operationQueue = this.operationQueue;
            if (null != operationQueue) {
                operationQueue.dequeue();
            }

            // The hook runs after the operation has been removed and dequeue has been called.
            onDescriptorWritten(matchedWriteOperation);
        }
    }

    public abstract void onDescriptorWritten(DescriptorOperation operation);

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");

        Logger2.INSTANCE.getClass();
        Logger2.log(("[" + getLogTag() + "] MTU changed to %d"), Integer.valueOf(mtu));

        // The MTU result is used only during authentication, and its status is not checked: the
        // change itself is the signal to send the access key.
        if (authenticating) {
            byte[] bArr = authKey;
            if (bArr == null) {
                // authKey is null only before the first reset; reading it at that point throws.
                Intrinsics.throwUninitializedPropertyAccessException("authKey");
                throw null;
            }
            // An empty key, as reset leaves it, sends nothing; a non-empty key is queued in an
            // AuthCommand with no callback, and onCharacteristicWrite ends authentication when
            // that write is confirmed.
            if (!(bArr.length == 0)) {
                queueWrite(new AuthCommand(gatt, bArr), null);
            }
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");

        // On failure, control skips to the warning and disconnect at the end.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Iterable services = gatt.getServices();
            Intrinsics.checkNotNullExpressionValue(services, "gatt.services");
            Iterator iterator1 = services.iterator();

            Object match;
            while (true) {
                if (!iterator1.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator1.next();
                BluetoothGattService first = (BluetoothGattService) match;
                UUID uuid = first.getUuid();
                Intrinsics.checkNotNullExpressionValue(uuid, "it.uuid");
                // Only the presence of the DeviceInformation group's service decides whether the
                // device is kept.
                if (Intrinsics.areEqual(uuid, CharacteristicGroup.DeviceInformation.serviceUuid)) {
                    break;
                }
            }

            BluetoothGattService service = (BluetoothGattService) match;

            if (service != null) {
                Logger2 logger = Logger2.INSTANCE;
                String str = ("[" + getLogTag() + "] Device supports Acme App Communication service. Start reading characteristics");
                Object[] args = new Object[0];
                logger.getClass();
                Logger2.log(str, args);

                // The three reads are queued in this order; the serial-number read comes last, and
                // its completion during authentication starts the key calculation.
                queueRead(new ModelNameReader(gatt), null);
                queueRead(new FirmwareRevisionReader(gatt), null);
                queueRead(new PrimarySerialNumberReader(gatt), null);
            }

            if (service == null) {
                Logger2 logger = Logger2.INSTANCE;
                String str = ("[" + getLogTag() + "] Device does not support Acme App Communication service, disconnect GATT");
                Object[] args = new Object[0];
                logger.getClass();
                Logger2.log(str, args);
                gatt.disconnect();
            }

            return;
        }

        Logger2 logger = Logger2.INSTANCE;
        String str = "[" + getLogTag() + "] Failed to discover GATT services, status: " + status + ". Disconnect GATT";
        Object[] args = new Object[0];
        logger.getClass();
        Logger2.warn(str, args);
        gatt.disconnect();
    }

    /**
     * Unlike queueRead, this does not check that the characteristic exists. The command is
     * recorded in pendingWrites and writeCallbacks, with null replaced by the shared no-op, before
     * the task is enqueued; nothing is enqueued while operationQueue is null.
     */
    public final void queueWrite(final GattCommand command, final ResultCallback onCompleted) {
        pendingWrites.add(command);
        writeCallbacks.put(command, onCompleted == null ? NoopResultCallbackAlt.INSTANCE : onCompleted);

        TaskQueue queue = operationQueue;
        if (null == queue) {
            return;
        }

        queue.enqueue(
            new TaskQueue.QueueEntry(
                command.getClass(),
                new Function0<Unit>() {
                    // Run action: starts the write, and if that throws, unwinds it the same way a
                    // failed read is unwound: removed, callback told false, dequeue called.
                    @Override
                    public Unit invoke() {
                        try {
                            GattWriter.writeCharacteristic(command);
                        } catch (Exception e) {
                            Logger2.INSTANCE.getClass();
                            String str = ("[" + getLogTag() + "] Characteristic not found on device: %s/%s");
                            Object[] args = {
                                command.getServiceType().name(),
                                command.getCommandType().name(),
                            };

                            Logger2.error(str, args);
                            pendingWrites.remove(command);
                            ResultCallback callback = writeCallbacks.get(command);
                            if (null != callback) {
                                callback.onResult(false);
                            }

                            writeCallbacks.remove(command);
                            TaskQueue queue = operationQueue;
                            if (null != queue) {
                                queue.dequeue();
                            }
                        }

                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    // Removal action: drops the command from both maps without calling its
                    // callback, so a later write callback no longer matches it.
                    @Override
                    public Unit invoke() {
                        pendingWrites.remove(command);
                        writeCallbacks.remove(command);
                        return Unit.INSTANCE;
                    }
                }
            )
        );
    }

    /** A write whose result nobody waits for (the update's writes). */
    public final void queueWrite(final GattCommand command) {
        queueWrite(command, null);
    }

    /** A read whose result nobody waits for. */
    public final void queueRead(final DeviceCommand command) {
        queueRead(command, null);
    }

    /**
     * Unlike reads and writes, there is no UUID check, no callback and no removal action; the
     * operation leaves pendingDescriptorWrites only when onDescriptorWrite matches it or reset
     * clears it.
     */
    public final void queueDescriptorWrite(final DescriptorOperation operation) {
        pendingDescriptorWrites.add(operation);

        TaskQueue operationQueue = this.operationQueue;
        if (null != operationQueue) {
            operationQueue.enqueue(
                new TaskQueue.QueueEntry(
                    operation.getClass(),
                    new DescriptorNotFoundAction(operation, this)
                )
            );
        }
    }
}
