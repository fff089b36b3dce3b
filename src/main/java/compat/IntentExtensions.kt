package compat

import android.content.Intent
import android.os.Parcelable

/** [IntentCompat.getParcelableExtraCompat] as an extension of the intent. */
fun <T : Parcelable> Intent.getParcelableExtraCompat(key: String, clazz: Class<T>): T? =
    IntentCompat.getParcelableExtraCompat(this, key, clazz)
