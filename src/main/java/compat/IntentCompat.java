/*
 * Reads a typed Parcelable extra from an Intent, using the class-checked lookup from API 33 and
 * the untyped lookup before that.
 */
package compat;

import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

public final class IntentCompat {
	public static final <T extends Parcelable> T getParcelableExtraCompat(Intent intent, String key, Class<T> clazz) {
		int sdkInt = Build.VERSION.SDK_INT;
		return (T) (sdkInt >= 33 ?
				intent.getParcelableExtra(key, clazz) :
				intent.getParcelableExtra(key));
	}
}
