/*
 * Static wrappers that forward straight to platform setters: a big-picture notification's content
 * description, a Bluetooth device alias, and the MIME types a view accepts as received content.
 */
package compat;

import android.app.Notification;
import android.bluetooth.BluetoothDevice;
import android.view.View;

public final class CompatUtils {
    
    public static void setPictureDescription(Notification.BigPictureStyle builder, CharSequence description) {
        builder.setContentDescription(description);
    }
    
    public static void setDeviceAlias(BluetoothDevice device, String alias) {
        device.setAlias(alias);
    }
    
    public static void setReceiveContentTypes(View view, String[] mimeTypes) {
        view.setOnReceiveContentListener(mimeTypes, null);
    }
}
