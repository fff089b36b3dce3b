package stubs.start

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.splash.SplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import org.robolectric.shadows.ShadowMediaPlayer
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
 * granted, from the launcher activity. It prints each screen that opens (its activity class and
 * the texts it shows) and presses, in order, the things named in the system property `press`
 * (comma-separated names; `back` is the phone's back key; `devices.comeInRange` and the like are
 * what the user does with the devices), keeping the task's screens as a phone does (a closed
 * screen uncovers the one below and hands it its result). The system's dialogs are answered as a
 * user would: permissions are granted, Bluetooth is turned on, the companion device chooser's
 * device is chosen. Given the system property `shots` (a folder), it also draws each screen that
 * it prints into a PNG there, at the display's size. Its name keeps it out of surefire's default
 * test run; run it with `-Dtest=StartApp`.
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
    }

    private val app = RuntimeEnvironment.getApplication()
    private val task = ArrayList<Entry>()
    private val answered: MutableSet<Any> = Collections.newSetFromMap(IdentityHashMap())
    private lateinit var devices: DeviceStandIn
    private val seenWrites = HashMap<String, Int>()
    private val shots = System.getProperty("shots").orEmpty().takeIf { it.isNotBlank() }?.let { File(it).apply { mkdirs() } }
    private var shot = 0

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
        phone()
        open(Intent(app, SplashActivity::class.java), null)
        settle()
        val presses = System.getProperty("press").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        for (name in presses) {
            val screen = task.last().activity
            val target = find(screen.window.decorView, name)
            println("== press \"$name\"")
            when {
                target != null -> target.performClick()
                name == "back" -> screen.onBackPressed()
                handle(name) -> {}
                else -> {
                    println("== no \"$name\" on ${screen.javaClass.name}: stopped")
                    return
                }
            }
            if (!settle()) print(task.last().activity)
            written()
        }
    }

    /**
     * What the user does with the devices themselves, named `devices.<action>`, `earbuds.<action>`
     * or `cradle.<action>` (the stand-ins' own actions, e.g. `devices.comeInRange`,
     * `earbuds.leaveCradle`); false for any other name.
     */
    private fun handle(name: String): Boolean {
        val device: Any = when (name.substringBefore('.')) {
            "devices" -> devices
            "earbuds" -> devices.earbuds
            "cradle" -> devices.cradle
            else -> return false
        }
        val action = device.javaClass.methods.firstOrNull { it.name == name.substringAfter('.') && it.parameterCount == 0 } ?: return false
        action.invoke(device)
        return true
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

    /** The phone, with Bluetooth off; the devices (the earbuds in their cradle) are not in range yet. */
    private fun phone() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP, true)
        devices = DeviceStandIn(app)
        shadowOf(devices.adapter).setEnabled(false)
        // Robolectric decodes no sound: the phone's player takes each of the app's sounds as one second long.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    /**
     * The remote configuration's server holds the legal texts, as the real one does (the stand-in
     * otherwise answers the app's own defaults, which have none, and the splash reads them).
     */
    private fun serveTerms() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val values = HashMap<String, Any>(remoteConfig.all.mapValues { it.value.asString() })
        values["terms"] = """{"privacy_policy":{"version":1,"languages":{"en":"Privacy"}},""" +
            """"license_agreement":{"version":1,"languages":{"en":"License"}}}"""
        val done = remoteConfig.setDefaultsAsync(values)
        while (!done.isComplete) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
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
        task.filter { it !== task.last() && it.activity.isFinishing }.forEach {
            it.controller.destroy()
            task.remove(it)
        }
        return answerPermissions(top) || answerChooser(top)
    }

    private fun open(intent: Intent, caller: Activity?, forResult: Intent? = null) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        task.lastOrNull()?.controller?.pause()?.stop()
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
        val entry = task.removeAt(task.size - 1)
        entry.controller.pause().stop().destroy()
        val below = task.lastOrNull() ?: run {
            println("== the app has closed")
            throw Stopped()
        }
        if (below.activity.isFinishing) return
        val result = shadowOf(entry.activity)
        if (entry.forResult != null && entry.caller != null) {
            shadowOf(entry.caller).receiveResult(entry.forResult, result.resultCode, result.resultIntent)
        }
        below.controller.restart().resume()
        drawn()
        println("== back to")
        print(below.activity)
    }

    /** The screen's next frames are drawn (its bindings' pending changes reach the views). */
    private fun drawn() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** A system screen asked for by an action: Bluetooth's enable dialog is allowed, others are shown only. */
    private fun system(intent: Intent, caller: Activity, forResult: Intent?) {
        if (intent.action == BluetoothAdapter.ACTION_REQUEST_ENABLE) {
            println("== system: turn Bluetooth on? allowed")
            devices.adapter.enable()
            app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF))
            if (forResult != null) shadowOf(caller).receiveResult(forResult, Activity.RESULT_OK, null)
        } else if (intent.action != PackageManager.ACTION_REQUEST_PERMISSIONS) {
            // (the permission dialog is answered from the screen's request)
            println("== system: ${intent.action} ${intent.data ?: ""}")
        }
    }

    /** The system's permission dialog: the user grants what the screen asks for. */
    private fun answerPermissions(top: Activity): Boolean {
        val request: ShadowActivity.PermissionsRequest = shadowOf(top).lastRequestedPermission ?: return false
        if (!answered.add(request)) return false
        println("== system: allow ${request.requestedPermissions.joinToString { it.substringAfterLast('.') }}? allowed")
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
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

    private fun print(screen: Activity) {
        println("== screen ${screen.javaClass.name}")
        val root = screen.window.decorView
        shoot(root, screen.javaClass.simpleName)
        val names = bindingNames(root)
        views(root).forEach { view ->
            fragment(view)?.let { println("   -- ${it.javaClass.simpleName}") }
            val text = (view as? TextView)?.text?.toString().orEmpty()
            when {
                pressable(view) -> println("   [${label(view, names)}]" + ((view as? CompoundButton)?.let { if (it.isChecked) " on" else " off" } ?: ""))
                text.isNotBlank() && !insidePressable(view) -> println("   $text")
            }
        }
    }

    /** With `shots`: the window as the phone draws it, into the next numbered PNG of that folder. */
    private fun shoot(root: View, name: String) {
        val dir = shots ?: return
        val display = root.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, display.widthPixels, display.heightPixels)
        val bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(dir, "%03d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   (${file.path})")
    }

    private fun pressable(view: View) = view.hasOnClickListeners() || view is CompoundButton

    private fun insidePressable(view: View): Boolean {
        var parent = view.parent
        while (parent is View) {
            if (pressable(parent)) return true
            parent = parent.parent
        }
        return false
    }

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
     * A pressable thing's name: its text or the first text inside it (a list row); the layouts
     * carry no texts where the code sets none, so else the name its screen's binding gives it, its
     * id or its description.
     */
    private fun label(view: View, names: Map<View, String>): String {
        val text = (view as? TextView)?.text?.toString().orEmpty()
        val inner = views(view).firstNotNullOfOrNull { (it as? TextView)?.text?.toString()?.takeIf { t -> t.isNotBlank() } }
        return when {
            text.isNotBlank() -> text
            inner != null -> inner
            names[view] != null -> names[view]!!
            view.id != View.NO_ID -> runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("?")
            view.contentDescription != null -> view.contentDescription.toString()
            else -> "?"
        }
    }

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

    private fun find(root: View, name: String): View? {
        val names = bindingNames(root)
        return views(root).firstOrNull { pressable(it) && label(it, names) == name }
            ?: views(root).firstOrNull { (it as? TextView)?.text?.toString() == name }
    }
}
