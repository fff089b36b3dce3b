package app.killswitch

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * The app's own kill-switch settings: its name, its key in the remote `killswitch_versions`, the
 * version code and name of this build and the store page that an update opens. [minVersionCode]
 * is this build's code, which the checks compare with the remote minimum and newest codes.
 */
class KillSwitchConfig(
    val appName: String,
    val appKey: String,
    val minVersionCode: String,
    val versionName: String,
    val storeUri: Uri
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appName)
        dest.writeString(appKey)
        dest.writeString(minVersionCode)
        dest.writeString(versionName)
        dest.writeString(storeUri.toString())
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<KillSwitchConfig> {
        override fun createFromParcel(source: Parcel) = KillSwitchConfig(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            Uri.parse(source.readString())
        )

        override fun newArray(size: Int) = arrayOfNulls<KillSwitchConfig>(size)
    }
}
