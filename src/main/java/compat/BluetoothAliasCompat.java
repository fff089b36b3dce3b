package compat;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Reads a display name for a Bluetooth device: the alias where one is available, otherwise the plain name.
 */
public final class BluetoothAliasCompat {

    /**
     * Returns the device alias, falling back to {@code getName()}.
     *
     * <p>From API 31 the public {@code getAlias()} is used. On older releases {@code getAlias()} and
     * {@code getAliasName()} are called through reflection; any failure falls back to {@code getName()}.</p>
     */
    @SuppressLint("MissingPermission")
    public static final String getDeviceAlias(BluetoothDevice device) {
        String result;
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                String alias = device.getAlias();
                if (alias == null) {
                    alias = device.getName();
                }
                result = alias;
            } else {
                // getAliasName is only looked up when getAlias gave no alias, so a missing
                // getAliasName does not discard an alias that getAlias returned.
                Method getAliasMethod = device.getClass().getMethod("getAlias");
                String alias = (String) getAliasMethod.invoke(device);
                String aliasName = null;
                if (alias == null) {
                    Method getAliasNameMethod = device.getClass().getMethod("getAliasName");
                    aliasName = (String) getAliasNameMethod.invoke(device);
                }
                // The order is alias, then aliasName, then the plain name.
                if (alias != null) {
                    result = alias;

                }
                else if (aliasName == null) {
                    result = device.getName();
                }
                else result = aliasName;
            }
        } catch (Exception e) {
            // Any failure, including reflection errors or a SecurityException, ends here. The
            // result is then whatever getName returns, which may be null.
            result = device.getName();
        }
        return result;
    }
}
