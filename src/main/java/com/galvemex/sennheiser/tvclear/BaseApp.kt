/*
 * Sets up process-wide state when the app starts: locale, analytics consent, notification
 * channels, push topics, connectivity state, kill-switch checks and the device services.
 * attachBaseContext swaps in a locale-specific context before onCreate runs, and onCreate stores
 * the instance and analytics handle in the companion. Once CynevoServices reports it is
 * initialized, observers with no lifecycle owner tie product and connection changes to
 * registration, push topic subscriptions and firmware checks. onCreate registers the class with
 * the process lifecycle last, so each return to the foreground runs onResumeApp, which deletes
 * stored products whose earbuds are no longer bonded.
 */
package com.galvemex.sennheiser.tvclear

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.util.ArraySet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.version.AppVersionService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.sennheiser.tvclear.BuildConfig
import com.sennheiser.tvclear.R
import callback.InitCallback
import device.Availability
import device.stats.CradleStatsObserver
import device.stats.DeviceConstants
import device.DeviceStatsClient
import device.stats.EarbudsStatsObserver
import app.killswitch.KillSwitchConfig
import app.killswitch.KillSwitchConfig2
import app.killswitch.KillSwitchManager
import app.killswitch.PeriodicRunnable
import app.killswitch2.KillSwitchNotifier
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import logging.Logger2
import app.network.ConnectivityCallback
import app.network.ConnectivityState
import nl.cynevo.t4.CynevoServices
import app.ui.review.SettingsPrefs
import app.setup.AccessState
import killswitch.KillSwitchRepository
import killswitch.KillSwitchConfig as KillSwitchVersions
import killswitch.RemoteConfigWrapper
import app.repository.BetaCodeRepositoryHolder
import app.repository.AuthRepository
import app.repository.AuthState
import app.repository.ProductDeleteTask
import app.repository.productDao
import app.repository.RegisterProductSuspend
import app.repository.checkFirmware
import com.galvemex.sennheiser.tvclear.service.FCMService
import app.ui.base.BaseActivity
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import app.coroutines.CoroutineLauncher
import java.util.Locale

/**
 * Being a LifecycleObserver lets the process lifecycle call onResumeApp through its
 * OnLifecycleEvent annotation.
 */
abstract class BaseApp : Application(), LifecycleObserver {

    companion object {

        /**
         * Both lateinit fields are set at the start of onCreate; reading either one before that
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApp
        lateinit var analytics: FirebaseAnalytics

        @JvmField
        var connector: BaseActivity<*, *>? = null

        /**
         * The value is set at creation, so an observer gets Available as soon as it subscribes.
         */
        @JvmField
        val availability = MutableLiveData<Availability>().apply {
            value = Availability.Available
        }
    }

    override fun attachBaseContext(base: Context) {
        // The language comes from a string resource and is lower-cased first, so a resource value
        // of "DE" becomes the locale "de".
        val locale = Locale(base.getString(R.string.app_locale).lowercase())
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        // sets the config with the locale
        config.setLocale(locale)

        // The context passed up carries the resource locale, so resources resolved through the
        // application use it rather than the device setting.
        super.attachBaseContext(base.createConfigurationContext(config))
    }

    override fun onCreate() {
        super.onCreate()

        instance = this
        analytics = FirebaseAnalytics.getInstance(this)

        // Collection is enabled only when the stored preference is Allowed; every other state
        // turns it off.
        val dataCollectionPreference = SettingsPrefs.getDataCollectionPreference()
        analytics.setAnalyticsCollectionEnabled(
            dataCollectionPreference == AccessState.Allowed
        )
        val prefsEditor = SettingsPrefs.prefsEditor
        // The preference label is written back on every start, so the DATA_COLLECTION key always
        // holds the label of the state just applied.
        prefsEditor.putString(
            "com.sennheiser.tvclear.prefs.DATA_COLLECTION",
            dataCollectionPreference.label
        ).apply()

        // Create notification channels to display notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            // Channel IDs and visible names come from resources. Creating a channel whose ID
            // already exists does not reset its importance, so running this on every start keeps
            // any change the user made.
            val newFirmwareChannel = NotificationChannel(
                getString(R.string.notification_channel_new_firmware),
                getString(R.string.notification_channel_new_firmware_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(newFirmwareChannel)

            val foregroundServiceChannel = NotificationChannel(
                getString(R.string.notification_channel_foreground_service),
                getString(R.string.notification_channel_foreground_service_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(foregroundServiceChannel)
        }

        FirebaseMessaging.getInstance().subscribeToTopic("env_production")
        val messaging = FirebaseMessaging.getInstance()
        // A random push segment is picked once and kept in the preferences.
        var segment = SettingsPrefs.prefs.getInt("com.sennheiser.tvclear.prefs.PUSH_TOPIC_SEGMENT", -1)
        // -1 is the marker for a segment not yet chosen. If nextInt returns 7, the topic is
        // "segment_0007" on this start and every later one, since %04d pads to four digits.
        if (segment == -1) {
            segment = Random(System.currentTimeMillis()).nextInt(DeviceConstants.PUSH_SEGMENT_UPPER_LIMIT)
            prefsEditor.putInt("com.sennheiser.tvclear.prefs.PUSH_TOPIC_SEGMENT", segment)
            prefsEditor.apply()
        }
        messaging.subscribeToTopic("segment_" + String.format("%04d", segment))

        // The initial flag is true only if an active network exists and reports the INTERNET
        // capability; a null network or null capabilities give false. The callback is registered
        // before this read.
        ConnectivityState.setConnected(Build.VERSION.SDK_INT.let {
            val connectivityManager = getSystemService(ConnectivityManager::class.java)!!.also { connectivityManager ->
                val callback = ConnectivityCallback(connectivityManager)

                // From API N the callback follows the default network; older versions register it
                // with a request built from the builder defaults.
                if (it >= Build.VERSION_CODES.N) {
                    connectivityManager.registerDefaultNetworkCallback(callback)
                } else {
                    val request = NetworkRequest.Builder().build()
                    connectivityManager.registerNetworkCallback(request, callback)
                }
            }
            connectivityManager.activeNetwork?.let { activeNetwork ->
                connectivityManager.getNetworkCapabilities(activeNetwork)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } ?: false
        })

        val appName = getString(R.string.app_name)
        // The last argument is the store page URI built from the application ID, so it follows
        // whichever package this build produces.
        KillSwitchManager.config = KillSwitchConfig(
            appName,
            "YOUR_KILLSWITCH_APP_ID",
            "117",
            "1.1.1",
            Uri.parse("http://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}")
        )

        // AppVersionService receives the same config object assigned just above.
        AppVersionService.service = KillSwitchManager.config
        KillSwitchManager.client = KillSwitchNotifier(this, KillSwitchConfig2(
            store = KillSwitchManager.config!!,
            updateTitle = "Update required",
            updateMessage = "This version of $appName is outdated. Please go to the Play Store to download the newest version.",
            updateButtonText = "Go to Play Store",
            endOfLifeTitle = "Please note",
            endOfLifeMessage = "It is no longer possible to use $appName.",
            dialogTheme = com.karumi.dexter.R.style.ThemeOverlay_AppCompat_Dialog
        ))
        KillSwitchManager.client = DeviceStatsClient(this)

        // ProcessLifecycleOwner, which onResumeApp hangs on, is set up here.
        AppInitializer.getInstance(this).initializeComponent(ProcessLifecycleInitializer::class.java)

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Remote values are fetched at most once an hour, the same period as the 3600000 ms given
        // to PeriodicRunnable below.
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build()
        )
        KillSwitchVersions.appKey = "YOUR_KILLSWITCH_APP_ID"
        // Until a fetch succeeds, killswitch_versions reads as the Gson JSON of a default
        // KillSwitchVersions object.
        remoteConfig.setDefaultsAsync(
            hashMapOf<String, Any>(
                "killswitch_versions" to Gson().toJson(KillSwitchVersions()),
            )
        )

        // The repository is added to the manager's pending collection and reads remote config
        // through the wrapper.
        KillSwitchManager.pending += KillSwitchRepository(
            wrapper = RemoteConfigWrapper(
                remoteConfig = remoteConfig
            )
        )
        // Clearing the handler first drops every callback and message still queued on it, so the
        // new PeriodicRunnable is the only one this code leaves scheduled.
        KillSwitchManager.handler.removeCallbacksAndMessages(null)
        KillSwitchManager.handler.post(PeriodicRunnable(3600000L))

        // The service config is read from a raw resource; the observers below are registered only
        // when onInitialized runs.
        CynevoServices.init(this, R.raw.config_clarity, object : InitCallback {
            override fun onInitialized() {
                // The connecting status observer and the products observer share this flag: a
                // change of the connection arms one firmware check on the next product list.
                val checkFirmwareAfterNextConnectionChange = Ref.BooleanRef()
                // earbudsState and cradleState go to one stats observer each, so the two observers
                // keep separate flags.
                val earbudsState = Ref.BooleanRef()
                val cradleState = Ref.BooleanRef()
                // observeForever has no lifecycle owner. These observers stay registered until
                // removed, and each onInitialized call adds another set.
                CynevoServices.connectingStatus.observeForever {
                    checkFirmwareAfterNextConnectionChange.element = true
                }
                CynevoServices.connectedEarbuds.observeForever(EarbudsStatsObserver(earbudsState, this@BaseApp))
                CynevoServices.connectedCradle.observeForever(CradleStatsObserver(cradleState, this@BaseApp))
                // This runs for every emission of the stored product list, so products already
                // seen are registered and subscribed again on each change.
                productDao.observeProducts().observeForever { products ->
                    for (product in products) {
                        // Registration is launched only when the auth cache holds an account, and
                        // each launch gets its own status LiveData that nothing here observes.
                        if (AuthRepository.cacheStore.hasAccount()) {
                            val registrationState = MutableLiveData(AuthState(3, null))
                            CoroutineLauncher.launch { RegisterProductSuspend(product, registrationState) }
                        }
                        FCMService.TopicSubscriber.subscribeToProduct(product.earbudsModel)
                        // The cradle topic is subscribed only for products that have a cradle
                        // model.
                        product.cradleModel?.let { FCMService.TopicSubscriber.subscribeToProduct(it) }
                        // The flag is cleared on first use, so of a list of three products only
                        // the first starts a firmware check.
                        if (checkFirmwareAfterNextConnectionChange.element) {
                            checkFirmwareAfterNextConnectionChange.element = false
                            checkFirmware(product, MutableLiveData(AuthState(3, null)))
                        }
                    }
                }
                // Each stored beta code is a push topic of its own.
                BetaCodeRepositoryHolder.betaCodeDao.observeAll().observeForever { codes ->
                    codes.forEach { FCMService.TopicSubscriber.subscribeToTestCode(it) }
                }
            }

            // Permission requests reported by the services get no handling here.
            override fun onPermissionsRequired(vararg permissions: String) {}
        })

        // ProcessLifecycleOwner sends ON_RESUME when the first activity resumes, and that event
        // calls onResumeApp.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onTerminate() {
        super.onTerminate()

        CynevoServices.unbind(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumeApp() {
        CoroutineLauncher.launch {
            // Removes stored products whose earbuds are not bonded and have valid addresses.
            try {
                // Without a Bluetooth manager or adapter the bonded list is empty, so every stored
                // product with usable addresses passes the filters. A SecurityException thrown
                // anywhere in this block is caught and ends the pass.
                val bondedDevices = (getSystemService(BluetoothManager::class.java)?.adapter?.bondedDevices ?: ArraySet<BluetoothDevice>())
                    .map { it.address }

                // A product is deleted only if neither earbud address is bonded: with the left
                // earbud bonded and the right one not, it stays stored.
                val products = productDao.getProducts().filter {
                    !bondedDevices.contains(it.leftEarbudClassicBdAddress) &&
                            !bondedDevices.contains(it.rightEarbudClassicBdAddress)
                }.filter {
                    // Both addresses must be non-null, non-empty and differ from the all-zero
                    // address, so a product missing either address is never deleted here.
                    it.leftEarbudClassicBdAddress?.isNotEmpty() == true &&
                            it.leftEarbudClassicBdAddress != "00:00:00:00:00:00" &&
                            it.rightEarbudClassicBdAddress?.isNotEmpty() == true &&
                            it.rightEarbudClassicBdAddress != "00:00:00:00:00:00"
                }

                // Serials are joined with ", "; an empty list logs "Removing 0 products with
                // serials ".
                Logger2.instance.log(
                    "Removing ${products.size} products with serials ${products.map { it.cradleSerial }
                        .joinToString(", ")}"
                )
                // The delete task runs even when the filtered list is empty.
                ProductDeleteTask(products).run()
            } catch (e: SecurityException) {
            }
        }
    }
}
