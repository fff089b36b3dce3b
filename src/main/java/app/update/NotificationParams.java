/*
 * Immutable, parcelable bundle of everything needed to build the update notification: the icon,
 * titles and subtexts for progress, success and failure, the channel, and the tap intent. Value
 * equality and hashing cover all eight fields, so each of them must be non-null. Parceling writes
 * the fields in a fixed order, and ParamsCreator reads them back in that same order.
 */
package app.update;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class NotificationParams implements Parcelable {
    /**
     * Must be a drawable resource id; it is used directly as the seed of hashCode.
     */
    @DrawableRes public final int iconRes;
    public final String progressTitle;
    public final String successTitle;
    public final String failureTitle;
    public final String successSubtext;
    public final String failureSubtext;
    public final String channelId;
    public final PendingIntent pendingIntent;

    public NotificationParams(@DrawableRes int iconRes, String progressTitle, String successTitle,
            String failureTitle, String successSubtext, String failureSubtext, String channelId,
            PendingIntent pendingIntent) {
        this.iconRes = iconRes;
        this.progressTitle = progressTitle;
        this.successTitle = successTitle;
        this.failureTitle = failureTitle;
        this.successSubtext = successSubtext;
        this.failureSubtext = failureSubtext;
        this.channelId = channelId;
        this.pendingIntent = pendingIntent;
    }

    /**
     * Every field is dereferenced here, so a null field throws NullPointerException. Each step
     * multiplies by 31 and adds the next field's hash, and int overflow simply wraps.
     */
    @Override public int hashCode() {
        int result = iconRes;
        result = 31 * result + progressTitle.hashCode();
        result = 31 * result + successTitle.hashCode();
        result = 31 * result + failureTitle.hashCode();
        result = 31 * result + successSubtext.hashCode();
        result = 31 * result + failureSubtext.hashCode();
        result = 31 * result + channelId.hashCode();
        result = 31 * result + pendingIntent.hashCode();
        return result;
    }

    /**
     * Two instances are equal only when all eight fields match by value; the PendingIntent is
     * compared with its own equals.
     */
    @Override public boolean equals(Object obj) {
        if(this == obj) return true;
        if(!(obj instanceof NotificationParams)) return false;

        final NotificationParams other = (NotificationParams)obj;

        return iconRes == other.iconRes
                && progressTitle.equals(other.progressTitle)
                && successTitle.equals(other.successTitle)
                && failureTitle.equals(other.failureTitle)
                && successSubtext.equals(other.successSubtext)
                && failureSubtext.equals(other.failureSubtext)
                && channelId.equals(other.channelId)
                && pendingIntent.equals(other.pendingIntent);
    }

    @SuppressLint("DefaultLocale") @Override public String toString() {
        // The %s format boxes iconRes, so the resource id prints as a plain decimal number.
        return String.format("UpdateNotificationParams(iconRes=%s, progressTitle=%s, successTitle=%s, "
                        + "failureTitle=%s, successSubtext=%s, failureSubtext=%s, channelId=%s, pendingIntent=%s)",
                iconRes, progressTitle, successTitle, failureTitle, successSubtext,
                failureSubtext, channelId, pendingIntent);
    }

    /**
     * Zero, because no field carries a file descriptor.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The write order is int, six strings, then the PendingIntent. createFromParcel reads in
     * exactly this order, so reordering either side shifts every value that follows.
     */
    @Override public void writeToParcel(@NonNull Parcel out, int flags) {
        out.writeInt(iconRes);
        out.writeString(progressTitle);
        out.writeString(successTitle);
        out.writeString(failureTitle);
        out.writeString(successSubtext);
        out.writeString(failureSubtext);
        out.writeString(channelId);
        out.writeParcelable(pendingIntent, flags);
    }

    /**
     * Android looks up this public static field by name when it unparcels a NotificationParams.
     */
    public static final Creator<NotificationParams> CREATOR = new ParamsCreator();

    public static final class ParamsCreator implements Parcelable.Creator<NotificationParams> {
        /**
         * The constructor arguments are evaluated left to right, which matches the order
         * writeToParcel used. The PendingIntent is read with this class's loader.
         */
        @Override public NotificationParams createFromParcel(@NonNull Parcel parcel){
            return new NotificationParams(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(NotificationParams.class.getClassLoader()));
        }

        @Override public NotificationParams[] newArray(int size) {
            return new NotificationParams[size];
        }
    }
}
