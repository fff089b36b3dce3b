package onboarding.bluetooth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Where a permission was denied for good the system asks no more: the app's settings page opens so
 * that the user can grant it there.
 */
object PermissionSettings {
    fun open(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }
}
