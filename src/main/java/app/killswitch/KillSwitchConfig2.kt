package app.killswitch

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes

/**
 * The texts and theme of the kill-switch dialogs, with the app's settings ([store]) whose store
 * page the update button opens. Travels to the alert screen as an intent extra.
 */
class KillSwitchConfig2(
    val store: KillSwitchConfig,
    val updateTitle: String,
    val updateMessage: String,
    val updateButtonText: String,
    val endOfLifeTitle: String,
    val endOfLifeMessage: String,
    @StyleRes val dialogTheme: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        store.writeToParcel(dest, flags)
        dest.writeString(updateTitle)
        dest.writeString(updateMessage)
        dest.writeString(updateButtonText)
        dest.writeString(endOfLifeTitle)
        dest.writeString(endOfLifeMessage)
        dest.writeInt(dialogTheme)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<KillSwitchConfig2> {
        override fun createFromParcel(source: Parcel) = KillSwitchConfig2(
            KillSwitchConfig.createFromParcel(source),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<KillSwitchConfig2>(size)
    }
}
