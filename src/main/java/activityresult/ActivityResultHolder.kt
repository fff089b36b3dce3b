package activityresult

import androidx.activity.result.ActivityResultLauncher

/**
 * Holds the launcher that [RegisterLauncherEffect] registers; [ActivityResultLauncherWrapper]
 * launches through it and fails while it is still null.
 */
class ActivityResultHolder<I> {
    var launcher: ActivityResultLauncher<I>? = null
}
