package stubs.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvemex.sennheiser.tvclear.StandInApp
import com.galvemex.sennheiser.tvclear.ui.splash.SplashActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The start command's host (a stand-in for the phone, not a test): it starts the app under
 * Robolectric with the stand-ins (StandInApp) from the launcher activity, prints each screen that
 * opens (its activity class and the texts it shows) and presses, in order, the buttons named in
 * the system property `press` (comma-separated texts), following each activity that is started.
 * Its name keeps it out of surefire's default test run; run it with `-Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInApp::class)
class StartApp {
    private class Stopped : Exception()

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
        var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        print(screen)
        screen = follow(screen) ?: return
        val presses = System.getProperty("press").orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
        for (name in presses) {
            val button = find(screen.window.decorView, name)
            if (button == null) {
                println("== no button \"$name\" on ${screen.javaClass.name}: stopped")
                return
            }
            println("== press \"$name\"")
            button.performClick()
            screen = follow(screen) ?: screen.also { print(it) }
        }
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

    /** Runs the main looper and the app's background work until the screen starts another one. */
    private fun follow(screen: Activity): Activity? {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(500))
            val intent = shadowOf(screen).nextStartedActivity
            if (intent != null) {
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val next = try {
                    Robolectric.buildActivity(cls, intent).setup().get()
                } catch (e: RuntimeException) {
                    println("== screen ${cls.name} does not open: $e")
                    throw Stopped()
                }
                print(next)
                return next
            }
            Thread.sleep(20)
        }
        return null
    }

    private fun print(screen: Activity) {
        println("== screen ${screen.javaClass.name}")
        val root = screen.window.decorView
        val names = bindingNames(root)
        views(root).forEach { view ->
            val text = (view as? TextView)?.text?.toString().orEmpty()
            when {
                view.hasOnClickListeners() -> println("   [${label(view, names)}]")
                text.isNotBlank() -> println("   $text")
            }
        }
    }

    /** The shown views, in layout order. */
    private fun views(view: View): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> listOf<View>(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /**
     * A button's name: its text; the layouts carry no texts yet where the code sets none, so else
     * the name its screen's binding gives it, or its id.
     */
    private fun label(view: View, names: Map<View, String>): String {
        val text = (view as? TextView)?.text?.toString().orEmpty()
        return when {
            text.isNotBlank() -> text
            names[view] != null -> names[view]!!
            view.id != View.NO_ID -> runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("?")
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
        return views(root).firstOrNull { it.hasOnClickListeners() && label(it, names) == name }
            ?: views(root).firstOrNull { (it as? TextView)?.text?.toString() == name }
    }
}
