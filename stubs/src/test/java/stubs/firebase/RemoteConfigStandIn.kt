// Stand-in for Firebase's remote-configuration server, which can't be had here.
//
// The served Firebase Remote Config runs under Robolectric, but its fetch needs Google's
// servers and fails. This marks the configuration on this device as fetched just now, so that
// FirebaseRemoteConfig.fetchAndActivate() completes successfully from what the device holds
// (the defaults that the app, or a test, set) as it does within the minimum fetch interval.
package stubs.firebase

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigStorageClient

object RemoteConfigStandIn {
    private val options = FirebaseOptions.Builder()
        .setApplicationId("1:1000:android:1000")
        .setProjectId("stand-in")
        .setApiKey("stand-in")
        .build()

    /**
     * Starts Firebase with stand-in options, and marks the config as fetched. Firebase keeps its
     * apps for the process: what an earlier test left there (an app with other options, remote
     * values and their caches, its fetch state) is dropped first, as a new process has none.
     */
    fun start(context: Context) {
        FirebaseApp.clearInstancesForTest()
        // Remote config keeps its stored values' caches for the process too, by file name.
        ConfigCacheClient.clearInstancesForTest()
        ConfigStorageClient.clearInstancesForTest()
        val app = FirebaseApp.initializeApp(context, options)
        // Firebase keeps its fetch metadata in "frc_<app id>_<namespace>_settings".
        context.getSharedPreferences("frc_${app.options.applicationId}_firebase_settings", Context.MODE_PRIVATE)
            .edit()
            .putLong("last_fetch_time_in_millis", System.currentTimeMillis())
            .commit()
    }
}
