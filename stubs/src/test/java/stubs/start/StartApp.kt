package stubs.start

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.Html
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsSeekBar
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvemex.sennheiser.tvclear.StandInApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import network.api.WebApiTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.device.DeviceStandIn
import stubs.device.ShadowBondingDevice
import java.io.File
import java.time.Duration
import java.util.Collections
import java.util.IdentityHashMap

/**
 * The start command's host (a stand-in for the phone, not a test): it starts the app under
 * Robolectric with the stand-ins (StandInApp, the earbuds and their cradle, not in range until the
 * user brings them) on a phone whose Bluetooth is off and whose Bluetooth permissions are not yet
 * granted, that is online and fully charged, from the launcher activity. It prints each screen
 * and dialog that opens (its class and the texts it shows) and does, in order, what the system
 * property `press` names (comma-separated, except inside brackets and quotes): presses, typing,
 * links, sliders, `back` (the phone's back key), what the user does with the devices
 * (`devices.comeInRange`, `earbuds.setBattery(40, 30)`) and with the phone (`phone.callAnswered`,
 * `config.KEY=VALUE`, `push(...)`, `notification.TITLE`), keeping the task's screens as a phone
 * does (a closed screen uncovers the one below and hands it its result; an intent's
 * FLAG_ACTIVITY_CLEAR_TOP and NEW_TASK | CLEAR_TASK close the screens a phone closes). The
 * system's dialogs are answered as a user would: permissions are granted (or the next one denied),
 * Bluetooth is turned on, the companion device chooser's device is chosen. Given the system
 * property `shots` (a folder), it also draws each screen and dialog that it prints into a PNG
 * there, at the display's size; given `webapi.data` (a file of the web API stand-in's data lines),
 * the web API stand-in holds that data too. Its name keeps it out of surefire's default test run;
 * run it with `-Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.Phone::class, shadows = [ShadowBondingDevice::class], qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private class Stopped : Exception()

    /** The app on a phone where the user has not granted the Bluetooth permissions yet. */
    class Phone : StandInApp() {
        override fun grantBluetoothPermissions() {}
    }

    /** A screen of the task, the screen that started it and, when it was started for a result, its intent. */
    private class Entry(val controller: ActivityController<out Activity>, val caller: Activity?, val forResult: Intent?) {
        val activity: Activity get() = controller.get()
        /** Resumed (in front and the user at it), else paused and stopped. */
        var resumed = true
    }

    private val app = RuntimeEnvironment.getApplication()
    private val task = ArrayList<Entry>()
    private val answered: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    private lateinit var devices: DeviceStandIn
    private val seenWrites = HashMap<String, Int>()
    private val shots = System.getProperty("shots").orEmpty().takeIf { it.isNotBlank() }?.let { File(it).apply { mkdirs() } }
    private var shot = 0
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)
    private val wifi = ShadowNetwork.newInstance(100)
    private var online = true
    /** The app's network callbacks that heard of the phone's network. */
    private val told: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    private val telephony = shadowOf(app.getSystemService(TelephonyManager::class.java))
    private var denyNext = false
    /** How often the user denied each permission. */
    private val denials = HashMap<String, Int>()
    /** The user left the app (it is in the background). */
    private var away = false
    /** The notifications printed, by id: their title and text. */
    private val notes = HashMap<Int, String>()
    private var toasts = 0
    private val notifications = app.getSystemService(NotificationManager::class.java)!!
    private var messaging: FirebaseMessagingService? = null

    @Test
    fun start() {
        try {
            walk()
        } catch (e: Stopped) {
            println("== stopped")
        }
    }

    private fun walk() {
        serveTerms()
        serveData()
        phone()
        open(launcher(), null)
        settle()
        dialog()?.let { print(it) }
        for (name in presses(System.getProperty("press").orEmpty())) {
            println("== press \"$name\"")
            if (!press(name)) {
                println("== no \"$name\" on ${dialog()?.javaClass?.name ?: task.last().activity.javaClass.name}: stopped")
                return
            }
            val moved = settle()
            val dialog = dialog()
            when {
                dialog != null -> print(dialog)
                !moved && !away -> print(task.last().activity)
            }
            written()
        }
    }

    /** The press list: comma-separated names, a comma inside brackets or quotes (a JSON value, an action's numbers) being part of its name. */
    private fun presses(list: String): List<String> {
        val names = mutableListOf(StringBuilder())
        var depth = 0
        var quoted = false
        for (c in list) {
            when {
                c == '"' -> quoted = !quoted
                quoted -> {}
                c in "([{" -> depth++
                c in ")]}" -> depth--
                c == ',' && depth == 0 -> {
                    names += StringBuilder()
                    continue
                }
            }
            names.last().append(c)
        }
        return names.map { it.trim().toString() }.filter { it.isNotEmpty() }
    }

    /** Does what [name] names, on the dialog in front or else the screen; false when there is no such thing. */
    private fun press(name: String): Boolean {
        val dialog = dialog()
        return when {
            name == "back" -> {
                if (dialog != null) dialog.onBackPressed() else task.last().activity.onBackPressed()
                true
            }
            else -> action(name) || touch(dialog?.window?.decorView ?: task.last().activity.window.decorView, name)
        }
    }

    /**
     * What the user does away from the screen: with the devices (`devices.<action>`,
     * `earbuds.<action>`, `cradle.<action>`: the stand-ins' own actions, numbers in brackets, e.g.
     * `earbuds.setBattery(40, 30)`), with the phone (`phone.<event>`), and what reaches the phone
     * (`config.KEY=VALUE`, `push(KEY=VALUE, ...)`, `notification.TITLE`); false for any other name.
     */
    private fun action(name: String): Boolean {
        val call = Regex("""(\w+)\.(\w+)(?:\((.*)\))?""").matchEntire(name)
        return when {
            name.startsWith("config.") && '=' in name -> {
                remote(name.substringAfter('.').substringBefore('='), name.substringAfter('='))
                true
            }
            name.startsWith("push(") && name.endsWith(")") -> {
                push(presses(name.substring(5, name.length - 1)).associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() })
                true
            }
            name.startsWith("notification.") -> openNotification(name.substringAfter('.'))
            call == null -> false
            call.groupValues[1] == "phone" -> event(call.groupValues[2])
            else -> device(call.groupValues[1], call.groupValues[2], presses(call.groupValues[3]))
        }
    }

    /** The stand-in devices' action [action] with [args] (numbers, true/false or words), on `devices`, `earbuds` or `cradle`. */
    private fun device(target: String, action: String, args: List<String>): Boolean {
        val device: Any = when (target) {
            "devices" -> devices
            "earbuds" -> devices.earbuds
            "cradle" -> devices.cradle
            else -> return false
        }
        val method = device.javaClass.methods.firstOrNull { it.name == action && it.parameterCount == args.size } ?: return false
        method.invoke(device, *method.parameterTypes.zip(args).map { (type, arg) ->
            when (type) {
                Int::class.javaPrimitiveType -> arg.toInt()
                Boolean::class.javaPrimitiveType -> arg.toBoolean()
                else -> arg
            }
        }.toTypedArray())
        return true
    }

    /** What happens to the phone itself, `phone.<event>`. */
    private fun event(name: String): Boolean {
        when (name) {
            "bluetoothOff" -> bluetooth(false)
            "callAnswered" -> telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
            "callEnded" -> telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
            "networkLost" -> network(false)
            "networkBack" -> network(true)
            "denyNext" -> denyNext = true
            "forgetEarbuds" -> devices.forgetEarbuds()
            "leave" -> {
                cover(task.last())
                away = true
            }
            "comeBack" -> {
                away = false
                uncover(task.last())
            }
            "launcher" -> {
                // The app is swiped away (its screens close, its stored data stays) and, a while later, started again.
                task.reversed().forEach { end(it) }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                open(launcher(), null)
            }
            else -> return false
        }
        return true
    }

    /** The launcher's intent for the app (the manifest's MAIN / LAUNCHER activity). */
    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** The phone's Bluetooth turned on or off, broadcast as the system does; off drops the devices' connections. */
    private fun bluetooth(on: Boolean) {
        if (on) devices.adapter.enable() else devices.adapter.disable()
        if (!on) devices.bluetoothOff()
        val (state, previous) = if (on) BluetoothAdapter.STATE_ON to BluetoothAdapter.STATE_OFF else BluetoothAdapter.STATE_OFF to BluetoothAdapter.STATE_ON
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state)
            .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, previous))
    }

    /** The phone's network is lost (the app's callbacks hear it) or back (they hear of a validated network). */
    private fun network(up: Boolean) {
        online = up
        if (up) told.clear() else shadowOf(connectivity).networkCallbacks.forEach { it.onLost(wifi) }
        heard()
    }

    /** The app's network callbacks registered since hear of the phone's network while it is online, as on a phone. */
    private fun heard(): Boolean {
        val fresh = shadowOf(connectivity).networkCallbacks.filter { told.add(it) }
        if (!online) return false
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(wifi, capabilities)
        fresh.forEach {
            it.onAvailable(wifi)
            it.onCapabilitiesChanged(wifi, capabilities)
        }
        return fresh.isNotEmpty()
    }

    /** What the app wrote to the devices' settings since the last look (the devices' state that changed). */
    private fun written() {
        for (device in listOf(devices.earbuds, devices.cradle)) {
            val seen = seenWrites.getOrDefault(device.model, 0)
            device.writes.drop(seen).map { it.first }
                .filter { it in device.settings }
                .forEach { type -> println("== ${device.model}: $type set to ${device.settings.getValue(type).joinToString(" ")}") }
            seenWrites[device.model] = device.writes.size
        }
    }

    /**
     * The phone, with Bluetooth off, online and fully charged, hosting the SDK's update service;
     * the devices (the earbuds in their cradle) are not in range yet.
     */
    private fun phone() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP, true)
        devices = DeviceStandIn(app)
        shadowOf(devices.adapter).setEnabled(false)
        DeviceStandIn.hostUpdateService(app)
        // Robolectric decodes no sound: the phone's player takes each of the app's sounds as one second long.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL))
        heard()
    }

    /**
     * The remote configuration's server holds the legal texts, as the real one does (the stand-in
     * otherwise answers the app's own defaults, which have none, and the splash reads them).
     */
    private fun serveTerms() = remote("terms", """{"privacy_policy":{"version":1,"languages":{"en":"Privacy"}},""" +
        """"license_agreement":{"version":1,"languages":{"en":"License"}}}""")

    /** The remote configuration's server holds [value] for [key] (the stand-in serves the values the device holds). */
    private fun remote(key: String, value: String) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val values = HashMap<String, Any>(remoteConfig.all.mapValues { it.value.asString() })
        values[key] = value
        val done = remoteConfig.setDefaultsAsync(values)
        while (!done.isComplete) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** With `webapi.data` (a file of lines as in the web API stand-in's data.txt), the stand-in holds them too. */
    private fun serveData() {
        val data = System.getProperty("webapi.data").orEmpty().takeIf { it.isNotBlank() } ?: return
        File(data).inputStream().use { WebApiTestSupport.server.load(it) }
    }

    /** A push message: Firebase hands its data fields to the app's messaging service (the manifest's MESSAGING_EVENT service). */
    private fun push(data: Map<String, String>) {
        val service = messaging ?: run {
            val found = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
                .map { it.serviceInfo.name }.first { it != FirebaseMessagingService::class.java.name }
            Robolectric.buildService(Class.forName(found).asSubclass(Service::class.java)).create().get() as FirebaseMessagingService
        }
        messaging = service
        service.onMessageReceived(RemoteMessage.Builder("${app.packageName}@fcm.googleapis.com").setData(data).build())
    }

    /** The user opens the posted notification with this title or text: its content intent is sent (an auto-cancel one goes). */
    private fun openNotification(words: String): Boolean {
        val posted = shownNotifications().lastOrNull { words == title(it.notification) || words == text(it.notification) } ?: return false
        posted.notification.contentIntent?.send() ?: return false
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) notifications.cancel(posted.tag, posted.id)
        return true
    }

    private fun title(notification: Notification) = notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString().orEmpty()

    private fun text(notification: Notification) = notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString().orEmpty()

    /** The notifications the phone shows: those posted, once the app may post them (Android 13 and later ask the user). */
    private fun shownNotifications() =
        if (app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) notifications.activeNotifications.toList() else emptyList()

    /** The notifications shown or changed and the toasts shown since the last look. */
    private fun news() {
        for (posted in shownNotifications()) {
            val note = "\"${title(posted.notification)}\": ${text(posted.notification)}"
            if (notes.put(posted.id, note) != note) println("== notification $note")
        }
        val shown = shadowOf(app).shownToasts.size
        if (shown > toasts) println("== toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = shown
    }

    /**
     * Runs the main looper and the app's background work, opening the screens the app starts,
     * closing those it finishes and answering the system's dialogs, until nothing has happened for
     * a while (three seconds of the app's time). True when the screen in front changed.
     */
    private fun settle(): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        val front = task.lastOrNull()?.activity
        var quiet = 0
        val deadline = System.currentTimeMillis() + 60_000
        while (quiet < 30 && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
            quiet = if (step()) 0 else quiet + 1
        }
        return task.lastOrNull()?.activity !== front
    }

    /** One round of the phone's part; true when something happened. */
    private fun step(): Boolean {
        // Android 12 and later let an app that targets them read the call state only with READ_PHONE_STATE.
        telephony.setReadPhoneStatePermission(app.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
        news()
        val top = task.lastOrNull()?.activity ?: return false
        val started = shadowOf(app).nextStartedActivity
        if (started != null) {
            val forResult = shadowOf(top).nextStartedActivityForResult?.intent
            if (started.component == null) system(started, top, forResult) else open(started, top, forResult)
            return true
        }
        if (top.isFinishing) {
            close()
            return true
        }
        // Screens that finished under the one in front go as well.
        task.filter { it !== task.last() && it.activity.isFinishing }.forEach { end(it) }
        return answerPermissions(top) || answerChooser(top) || heard()
    }

    /**
     * Opens the screen [intent] names over the task, as a phone does: NEW_TASK | CLEAR_TASK closes
     * every screen first; CLEAR_TOP closes those above the screen's instance in the task and, with
     * SINGLE_TOP, hands that instance the intent (else it is closed and opened anew).
     */
    private fun open(intent: Intent, caller: Activity?, forResult: Intent? = null) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val existing = task.lastOrNull { it.activity.javaClass == cls }.takeIf { intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 }
        when {
            intent.flags and clearTask == clearTask -> task.reversed().forEach { end(it) }
            existing != null -> {
                task.drop(task.indexOf(existing) + 1).reversed().forEach { end(it) }
                if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                    existing.controller.newIntent(intent)
                    uncover(existing)
                    drawn()
                    println("== back to")
                    print(existing.activity)
                    return
                }
                end(existing)
            }
        }
        task.lastOrNull()?.let { cover(it) }
        away = false
        val controller = try {
            Robolectric.buildActivity(cls, intent).setup()
        } catch (e: RuntimeException) {
            println("== screen ${cls.name} does not open: $e")
            e.printStackTrace(System.out)
            throw Stopped()
        }
        task += Entry(controller, caller, forResult)
        drawn()
        print(controller.get())
    }

    /** The screen in front finished: it goes, handing its result back; the one below comes to the front. */
    private fun close() {
        val entry = task.last()
        end(entry)
        val below = task.lastOrNull() ?: run {
            println("== the app has closed")
            throw Stopped()
        }
        if (below.activity.isFinishing) return
        val result = shadowOf(entry.activity)
        if (entry.forResult != null && entry.caller != null) {
            shadowOf(entry.caller).receiveResult(entry.forResult, result.resultCode, result.resultIntent)
        }
        uncover(below)
        drawn()
        println("== back to")
        print(below.activity)
    }

    /** The screen goes behind another (or the user leaves the app): it pauses and stops. */
    private fun cover(entry: Entry) {
        if (entry.resumed) entry.controller.pause().stop()
        entry.resumed = false
    }

    /** The screen comes to the front again: it restarts and resumes. */
    private fun uncover(entry: Entry) {
        if (!entry.resumed) entry.controller.restart().resume()
        entry.resumed = true
    }

    /** The screen closes: it is destroyed and leaves the task. */
    private fun end(entry: Entry) {
        cover(entry)
        entry.controller.destroy()
        task.remove(entry)
    }

    /** The screen's next frames are drawn (its bindings' pending changes reach the views). */
    private fun drawn() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** A system screen asked for by an action: Bluetooth's enable dialog is allowed, others are shown only. */
    private fun system(intent: Intent, caller: Activity, forResult: Intent?) {
        if (intent.action == BluetoothAdapter.ACTION_REQUEST_ENABLE) {
            println("== system: turn Bluetooth on? allowed")
            bluetooth(true)
            if (forResult != null) shadowOf(caller).receiveResult(forResult, Activity.RESULT_OK, null)
        } else if (intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS) {
            // (the permission dialog is answered from the screen's request)
            println("== system: ${intent.action} ${intent.data ?: ""}")
        }
    }

    /**
     * The system's permission dialog: the user grants what the screen asks for (denies it after
     * `phone.denyNext`). After a first denial the app may explain and ask again; a permission
     * denied twice is final: the system denies it without asking.
     */
    private fun answerPermissions(top: Activity): Boolean {
        val request: ShadowActivity.PermissionsRequest = shadowOf(top).lastRequestedPermission ?: return false
        if (!answered.add(request)) return false
        val deny = denyNext
        denyNext = false
        val permissions = request.requestedPermissions
        val (asked, final) = permissions.partition { denials.getOrDefault(it, 0) < 2 }
        if (asked.isNotEmpty()) println("== system: allow ${asked.joinToString { it.substringAfterLast('.') }}? ${if (deny) "denied" else "allowed"}")
        if (final.isNotEmpty()) println("== system: ${final.joinToString { it.substringAfterLast('.') }} denied twice before: denied")
        for (permission in asked) {
            if (deny) denials.merge(permission, 1, Int::plus)
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, deny && denials[permission] == 1)
        }
        val denied = if (deny) permissions.toList() else final
        shadowOf(app).denyPermissions(*denied.toTypedArray())
        shadowOf(app).grantPermissions(*(permissions.toList() - denied.toSet()).toTypedArray())
        top.onRequestPermissionsResult(request.requestCode, permissions, IntArray(permissions.size) {
            if (permissions[it] in denied) PackageManager.PERMISSION_DENIED else PackageManager.PERMISSION_GRANTED
        })
        return true
    }

    /**
     * The companion device chooser: the system offers the device that the app's request names
     * (a Bluetooth address) and the user chooses it.
     */
    private fun answerChooser(top: Activity): Boolean {
        val manager = shadowOf(app.getSystemService(CompanionDeviceManager::class.java))
        val callback = manager.lastAssociationCallback
        if (callback != null && answered.add(callback)) {
            callback.onAssociationPending(PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE).intentSender)
            return true
        }
        val shown = shadowOf(top).lastIntentSenderRequest ?: return false
        if (!answered.add(shown)) return false
        val filter = (manager.lastAssociationRequest.javaClass.getMethod("getDeviceFilters").invoke(manager.lastAssociationRequest) as List<*>).first()!!
        val device = devices.adapter.getRemoteDevice(filter.javaClass.getMethod("getAddress").invoke(filter) as String)
        println("== system: pair with ${device.name}? chosen")
        shadowOf(top).callOnActivityResult(shown.requestCode, Activity.RESULT_OK, Intent().putExtra(CompanionDeviceManager.EXTRA_DEVICE, device))
        return true
    }

    /** The dialog shown over the screen in front, if any (the last shown that still shows). */
    private fun dialog(): Dialog? {
        val top = task.lastOrNull()?.activity
        return ShadowDialog.getShownDialogs().lastOrNull { dialog ->
            var context: Context? = dialog.context
            while (context is ContextWrapper && context !is Activity) context = context.baseContext
            dialog.isShowing && (context !is Activity || context === top)
        }
    }

    private fun print(screen: Activity) {
        println("== screen ${screen.javaClass.name}")
        contents(screen.window.decorView, screen.javaClass.simpleName)
    }

    private fun print(dialog: Dialog) {
        println("== dialog ${dialog.javaClass.name}")
        contents(dialog.window!!.decorView, "dialog", task.last().activity.window.decorView)
    }

    /**
     * A window's shown views: the fragment in front (`--`), its texts, pages and pictures, and in
     * brackets what can be pressed, typed into (`[name=text]`) or slid (`(slider)`), marked when
     * not enabled or activated; each link of a text follows it as `[words] (link)`.
     */
    private fun contents(root: View, name: String, under: View? = null) {
        shoot(root, name, under)
        unroll(root)
        val names = bindingNames(root)
        views(root).forEach { view ->
            fragment(view)?.let { println("   -- ${it.javaClass.simpleName}") }
            val text = (view as? TextView)?.text?.toString().orEmpty()
            when {
                view is EditText -> println("   [${label(view, names)}=$text]" + marks(view))
                slider(view) -> println("   [${label(view, names)}" + ((view as? AbsSeekBar)?.let { "@%.2f".format(it.progress.toFloat() / it.max) } ?: "") + "] (slider)" + marks(view))
                pressable(view) -> println("   [${label(view, names)}]" + ((view as? CompoundButton)?.let { if (it.isChecked) " on" else " off" } ?: "") + marks(view))
                insidePressable(view) -> {}
                view is WebView -> page(view)?.let { println("   page: $it") }
                view is ImageView -> picture(view)?.let { println("   picture $it") }
                text.isNotBlank() -> {
                    println("   $text")
                    links(view as TextView).forEach { println("   [${it.first}] (link)") }
                }
            }
        }
    }

    private fun marks(view: View) = (if (!view.isEnabled) " (disabled)" else "") + (if (view.isActivated) " (activated)" else "")

    /** The text a web view shows: the page it was given (its HTML's text), else the address it loads. */
    private fun page(view: WebView): String? {
        val shadow = shadowOf(view)
        val html = shadow.lastLoadDataWithBaseURL?.data ?: shadow.lastLoadData?.data ?: return shadow.lastLoadedUrl
        return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).toString().trim().replace(Regex("\\s*\n\\s*"), " / ")
    }

    /** The resource name of the picture an image view shows, where it came from a resource. */
    private fun picture(view: ImageView): String? {
        val id = view.drawable?.let { shadowOf(it).createdFromResId } ?: return null
        return if (id > 0) runCatching { view.resources.getResourceEntryName(id) }.getOrNull() else null
    }

    /**
     * With `shots`: the window as the phone draws it, into the next numbered PNG of that folder; a
     * dialog's window (its content's height, centred) over the dimmed screen [under] it.
     */
    private fun shoot(root: View, name: String, under: View? = null) {
        val dir = shots ?: return
        val display = root.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (window in listOfNotNull(under, root)) {
            window.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, if (window === under || under == null) View.MeasureSpec.EXACTLY else View.MeasureSpec.AT_MOST))
            window.layout(0, 0, window.measuredWidth, window.measuredHeight)
            canvas.save()
            canvas.translate(0f, (display.heightPixels - window.measuredHeight) / 2f)
            window.draw(canvas)
            canvas.restore()
            if (window === under) canvas.drawColor(0x99000000.toInt())
        }
        val file = File(dir, "%03d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (${file.path})")
    }

    /** The lists, scrolled through: each shown list lays out all its rows (as far as the user can scroll). */
    private fun unroll(root: View) {
        views(root).filterIsInstance<RecyclerView>().forEach { list ->
            val width = list.width.takeIf { it > 0 } ?: root.resources.displayMetrics.widthPixels
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            list.layout(list.left, list.top, list.left + width, list.top + list.measuredHeight)
            // (the rows' bindings set their views at the next frame; a user sees them set)
            views(list).forEach { DataBindingUtil.getBinding<ViewDataBinding>(it)?.executePendingBindings() }
        }
    }

    /**
     * Does to the window's views what [name] names: `NAME=TEXT` types TEXT into a field,
     * `NAME@POINT` touches a slider at POINT of its track (0 its start, 1 its end), `hold NAME`
     * holds a thing pressed, a link's words tap the link, and any other name presses a thing (or
     * the thing that holds a text of that name); `NAME#N` is the N-th of several with one name.
     * A thing that is not enabled takes nothing. False when there is no such thing.
     */
    private fun touch(root: View, name: String): Boolean {
        unroll(root)
        val slide = Regex("(.+)@([0-9.]+)").matchEntire(name)
        val (target, n) = numbered(when {
            '=' in name -> name.substringBefore('=')
            slide != null -> slide.groupValues[1]
            else -> name.removePrefix("hold ")
        })
        val view = when {
            '=' in name -> find(root, target, n) { it is EditText }
            slide != null -> find(root, target, n) { true }?.let { views(it).firstOrNull(::slider) }
            name.startsWith("hold ") -> find(root, target, n) { listener(it, "mOnLongClickListener") != null }
            else -> find(root, target, n, ::pressable) ?: holder(root, target, n)
        }
        if (view == null) {
            val link = views(root).filterIsInstance<TextView>().flatMap { text -> links(text).map { it to text } }.firstOrNull { it.first.first == name }
                ?: return false
            link.first.second.onClick(link.second)
            return true
        }
        when {
            !view.isEnabled -> println("== \"$name\" is not enabled: nothing happens")
            '=' in name -> (view as EditText).apply { requestFocus() }.setText(name.substringAfter('='))
            slide != null -> slide(view, slide.groupValues[2].toFloat())
            name.startsWith("hold ") -> view.performLongClick()
            else -> view.performClick()
        }
        return true
    }

    /** A name and its number: `NAME#N` the N-th, else the first. */
    private fun numbered(name: String): Pair<String, Int> =
        Regex("(.+)#(\\d+)").matchEntire(name)?.let { it.groupValues[1] to it.groupValues[2].toInt() } ?: (name to 1)

    /** A finger down on the slider at [point] of its width, moved there and lifted (the touches a slider takes). */
    private fun slide(view: View, point: Float) {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        val x = point * view.width
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** The links in a text: the words each clickable span covers, and the span. */
    private fun links(view: TextView): List<Pair<String, ClickableSpan>> {
        val text = view.text as? Spanned ?: return emptyList()
        return text.getSpans(0, text.length, ClickableSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to it }
    }

    private fun pressable(view: View) = view.hasOnClickListeners() || view is CompoundButton || listener(view, "mOnLongClickListener") != null

    /** A slider: a seek bar, or a view that takes touches (drags) and no clicks. */
    private fun slider(view: View) = view is AbsSeekBar || (listener(view, "mOnTouchListener") != null && !view.hasOnClickListeners())

    /** A listener the view holds (View's ListenerInfo field [field]), if any. */
    private fun listener(view: View, field: String): Any? {
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(view) ?: return null
        return info.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(info)
    }

    private fun insidePressable(view: View) = pressableAround(view) != null

    /** The pressable thing a view is part of (a finger on the view presses it). */
    private fun pressableAround(view: View): View? {
        var parent = view.parent
        while (parent is View) {
            if (pressable(parent)) return parent
            parent = parent.parent
        }
        return null
    }

    /** The [n]-th pressable thing that holds a shown text [name]. */
    private fun holder(root: View, name: String, n: Int): View? =
        views(root).filter { (it as? TextView)?.text?.toString() == name }.mapNotNull { pressableAround(it) }.getOrNull(n - 1)

    /**
     * The shown views, in layout order. Fragments added on top of others in one container cover
     * them: only the top one is shown.
     */
    private fun views(view: View): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> {
            val children = (0 until view.childCount).map { view.getChildAt(it) }
            val top = children.lastOrNull { fragment(it) != null }
            listOf<View>(view) + children.filter { fragment(it) == null || it === top }.flatMap { views(it) }
        }
        else -> listOf(view)
    }

    /** The fragment whose view this is, if any. */
    private fun fragment(view: View): Fragment? =
        (view.getTag(androidx.fragment.R.id.fragment_container_view_tag) as? Fragment)?.takeIf { it.view === view }

    /**
     * A thing's name: its text or the first text inside it (a list row), a field's hint; the
     * layouts carry no texts where the code sets none, so else the name its screen's binding gives
     * it, its id or its description.
     */
    private fun label(view: View, names: Map<View, String>): String {
        val text = (view as? TextView)?.text?.toString().orEmpty()
        val inner = views(view).firstNotNullOfOrNull { (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotBlank() } }
        return when {
            text.isNotBlank() && view !is EditText -> text
            view is EditText && !view.hint.isNullOrBlank() -> view.hint.toString()
            inner != null && view !is EditText -> inner
            names[view] != null -> names[view]!!
            idName(view) != null -> idName(view)!!
            view.contentDescription != null -> view.contentDescription.toString()
            else -> "?"
        }
    }

    /** The name of a view's id, where it is a resource's (its package byte set). */
    private fun idName(view: View): String? =
        if (view.id ushr 24 !in 1..0x7f) null else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** The views that the screens' bindings hold, by their field names. */
    private fun bindingNames(root: View): Map<View, String> {
        val names = HashMap<View, String>()
        for (view in views(root)) {
            val binding = DataBindingUtil.getBinding<ViewDataBinding>(view) ?: continue
            for (field in binding.javaClass.fields) {
                val value = runCatching { field.get(binding) }.getOrNull()
                if (value is View && value !in names) names[value] = field.name
            }
        }
        return names
    }

    /** The [n]-th shown view (1 the first) of [kind] that goes by [name]: its label, the name its binding gives it or its id. */
    private fun find(root: View, name: String, n: Int, kind: (View) -> Boolean): View? {
        val names = bindingNames(root)
        return views(root).filter { kind(it) && name in listOf(label(it, names), names[it], idName(it)) }.getOrNull(n - 1)
    }
}
