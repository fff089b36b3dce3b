/*
 * Routes each diagnostics control point notification either to statistics handling or into the
 * earbuds event log read kept in the shared PendingCallbacks.state. The log read spans two
 * notifications. The first fills elements and queues the request for the next list. The second
 * fills queuedElements, hands copies of both lists to the listener and resets the state so a new
 * read can begin.
 */
package handlers;

import android.bluetooth.BluetoothGatt;

import java.util.ArrayList;

import ble.gatt.GattDeviceManager;
import ble.gatt.PendingCallbacks;
import bytes.ByteConverters;
import characteristic.CharacteristicGroup;
import characteristic.CommandType;
import device.command.DiagnosticsEventCommand;
import gattstate.PendingState;
import notifications.CharacteristicNotification;
import nl.cynevo.t4.device.CynevoDevice;

/**
 * Data notifications of the diagnostics control point. While an earbuds event log read runs
 * (CynevoEarbuds.connect) they are its entries, one per four bytes: first the primary earbud's,
 * then, after the request for earbud 2, the secondary's. Otherwise they are statistics pages
 * (GattDeviceManager.handleData).
 */
public final class DiagnosticsControl extends CharacteristicNotification {
    public DiagnosticsControl(BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    public CharacteristicGroup channel() {
        return CharacteristicGroup.Diagnostics;
    }

    @Override
    public CommandType feature() {
        return CommandType.DiagnosticsControlPoint;
    }

    @Override
    public boolean apply(byte[] value, CynevoDevice.DeviceFactory<?> factory) {
        CynevoDevice.Type type = factory.getDevice().type;
        PendingState state = PendingCallbacks.state;
        if (type != CynevoDevice.Type.Earbuds || !state.active) {
            GattDeviceManager.handleData(type, value);
            return false;
        }
        ArrayList<String> entries = new ArrayList<>();
        // Splits the value into 4-byte entries as hex strings; a trailing remainder becomes a
        // shorter entry, so a 10-byte value gives entries of 4, 4 and 2 bytes.
        for (int i = 0; i < value.length; i += 4) {
            byte[] entry = new byte[Math.min(4, value.length - i)];
            System.arraycopy(value, i, entry, 0, entry.length);
            entries.add(ByteConverters.toHexString(entry, 0));
        }
        if (state.isFirstChunk) {
            state.isFirstChunk = false;
            state.elements.addAll(entries);
            // Queuing the follow-up request makes the device send the second list, which arrives
            // with isFirstChunk now false and takes the branch below.
            state.gattCallback.queueWrite(new DiagnosticsEventCommand(state.gatt, 1, 2), null);
        } else {
            state.queuedElements.addAll(entries);
            // Clearing active hands later notifications back to statistics handling until a new
            // log read sets it again.
            state.active = false;
            state.isFirstChunk = true;
            if (state.listener != null) {
                // The lists are copied before being cleared below, so the listener keeps its
                // entries; with no listener set, the entries are dropped.
                state.listener.onSuccess(new ArrayList<>(state.elements), new ArrayList<>(state.queuedElements));
            }
            state.elements.clear();
            state.queuedElements.clear();
        }
        return false;
    }
}
