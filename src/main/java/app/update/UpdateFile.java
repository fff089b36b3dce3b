/*
 * Describes one file in an OTA batch: its target device type and model, source Uri, expected
 * SHA-256 and kind. It also has mutable slots that are filled while the file is processed.
 * Equality and hashing use only the five final fields.
 */
package app.update;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Objects;

import device.ble.DeviceGattCallback;

import nl.cynevo.t4.device.CynevoDevice;

public final class UpdateFile {
    public final CynevoDevice.Type deviceType;
    public final String modelId;
    public final Uri fileUri;
    public final String sha256;
    public final FileType updateType;

    /**
     * These three mutable fields are left out of equals and hashCode, so setting them never
     * changes an entry's identity in a set or map.
     */
    public File file;
    public BluetoothGatt gatt;
    public DeviceGattCallback status;

    public UpdateFile(CynevoDevice.Type type, String modelId, Uri fileUri, String sha256, FileType updateType){
        this.deviceType = type;
        this.modelId = modelId;
        this.fileUri = fileUri;
        this.sha256 = sha256;
        this.updateType = updateType;
    }

    /**
     * The kind of payload, each with a numeric typeId and a lowercase label.
     */
    public enum FileType {
        Firmware (0x01, "firmware"),
        VoicePrompt (0x02, "voicePrompt"),
        GenericData (0x03, "genericData");

        public final String label;
        public final int typeId;

        FileType(int typeId, String label){
            this.label = label;
            this.typeId = typeId;
        }

        /**
         * Returns the label, so string formatting such as the outer toString prints "firmware"
         * rather than "Firmware".
         */
        @NonNull @Override public String toString() {
            return label;
        }
    }

    @Override public int hashCode() {
        // deviceType, modelId, fileUri, sha256 and updateType are all dereferenced here, so each
        // must be non-null.
        int result = deviceType.hashCode();
        result = 31 * result + modelId.hashCode();
        result = 31 * result + fileUri.hashCode();
        result = 31 * result + sha256.hashCode();
        result = 31 * result + updateType.hashCode();
        return result;
    }

    @Override public boolean equals(Object obj) {
        if(this == obj) return true;
        if(!(obj instanceof UpdateFile)) return false;

        final UpdateFile other = (UpdateFile)obj;

        return deviceType == other.deviceType
                && modelId.equals(other.modelId)
                && Objects.equals(fileUri, other.fileUri)
                && sha256.equals(other.sha256)
                && updateType == other.updateType;
    }

    @SuppressLint("DefaultLocale") @Override public String toString() {
        return String.format("UpdateFile(type=%s, modelId=%s, fileUri=%s, sha256=%s, updateType=%s)", deviceType,
                modelId, fileUri, sha256, updateType);
    }
}
