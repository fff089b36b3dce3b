/*
 * Base for the app's screens, tying each activity's lifecycle to shared app state. onCreate sets
 * up the view model and data binding, watches availability (any value other than Available opens
 * DebugActivity), and registers with the registry. While the activity is resumed, a
 * CallStatePoller runs on the main handler and a Bluetooth state listener stays registered;
 * onPause stops both. Starting, finishing and going back all pass through overrides that add a
 * slide transition right after the platform call.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.analytics.EventCodes
import app.bluetooth.BluetoothStateReceiver
import app.bluetooth.NoOpBooleanListener
import app.killswitch.KillSwitchManager
import app.registry.ActivityRegistry
import app.setup.TransitionAnimation
import com.sennheiser.tvclear.R
import device.Availability
import timber.log.Timber
import com.galvemex.sennheiser.tvclear.BaseApp
import com.galvemex.sennheiser.tvclear.ui.activephonecall.ActivePhoneCallActivity
import com.galvemex.sennheiser.tvclear.ui.bluetooth.BluetoothDisabledActivity
import com.galvemex.sennheiser.tvclear.ui.killswitch.KillswitchActivity

/**
 * onBackStackChanged is final and empty, so subclasses get no back-stack callback here.
 */
abstract class BaseActivity<VM : ViewModelFactoryHelper, DB : ViewDataBinding> : AppCompatActivity(), FragmentManager.OnBackStackChangedListener {
  lateinit var viewModel: VM
  /**
   * CallStatePoller posts itself through this handler, and onResume and onPause both clear it, so
   * polling happens only while resumed.
   */
  val handler = Handler(Looper.getMainLooper())

  lateinit var binding: DB
  /**
   * -1 equals View.NO_ID, so showFragment does nothing unless a subclass overrides this.
   */
  open val containerId: Int = -1

  /**
   * When true, onResume skips Bluetooth registration.
   */
  open val isActivePhoneCall: Boolean
    get() = this is ActivePhoneCallActivity

  final override fun onBackStackChanged() {}

  @get:LayoutRes
  abstract val layoutId: Int

  /**
   * 0 means onResume records no screen event.
   */
  open val screenId: Int = 0

  /** The title's string, as the screens number it; 0 for none. */
  open val titleResId: Int = 0

  abstract val viewModelClass: Class<VM>

  /**
   * Adds rather than replaces, so earlier fragments stay in the container; the class name is both
   * the tag and the back-stack entry name.
   */
  fun showFragment(fragment: BaseFragment<*, *, *>, addToBackStack: Boolean, animation: Boolean) {
    if (containerId == View.NO_ID) return
    val transaction = supportFragmentManager.beginTransaction()
    if (animation) {
      // The order is enter, exit, pop enter, pop exit.
      transaction.setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_start, R.anim.slide_in_start, R.anim.slide_out_end)
    } else {
      transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
    }
    transaction.add(containerId, fragment, fragment::class.java.name)
    if (addToBackStack) {
      transaction.addToBackStack(fragment::class.java.name)
    }
    // commit throws once state has been saved. The exception is logged instead of propagating.
    try {
      transaction.commit()
    } catch (exception: Exception) {
      Timber.e(exception)
    }
  }

  /**
   * Called by CallStatePoller on each change; only a switch to off-hook acts, and going idle does
   * nothing here.
   */
  open fun onPhoneCallStateChanged(isInCall: Boolean) {
    if (isInCall) startActivity(Intent(this, ActivePhoneCallActivity::class.java))
  }

  open fun onBackPressedWithTransition(transitionAnimation: TransitionAnimation?) {
    // The transition must follow the back navigation to apply to it; null keeps the default
    // animation.
    super.onBackPressed()
    if (transitionAnimation != null) {
      overridePendingTransition(transitionAnimation.enterAnimRes, transitionAnimation.exitAnimRes)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    binding.unbind()
  }

  override fun onPause() {
    super.onPause()
    // Drops any queued poller run so polling stops while paused.
    handler.removeCallbacksAndMessages(null)
    // The listener is silenced before unregistering; any exception from unregistering is ignored.
    try {
      BluetoothStateReceiver.instance.apply {
        stateListener = NoOpBooleanListener
        unregisterReceiver(this)
      }
    } catch (ignore: Exception) {
    }
  }

  override fun onResume() {
    super.onResume()
    BaseApp.connector = this
    // Clearing first keeps one poller chain running. The new poller starts at -1, which is no
    // call-state value, so its first run always reports the current state.
    handler.removeCallbacksAndMessages(null)
    handler.post(CallStatePoller(this))
    if (!isActivePhoneCall) {
      // When the listener gets false, the Bluetooth-disabled screen is shown.
      BluetoothStateReceiver.register(this) {
        if (!it) {
          BluetoothDisabledActivity.show(this)
        }
      }
    }
    screenId.takeIf { it != 0 }?.also { nameResId ->
      EventCodes.trackScreen(nameResId, this::class)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    BaseApp.connector = this
    // The connector is set before super.onCreate and again on each resume, so it follows the
    // latest active screen.
    super.onCreate(savedInstanceState)
    // Scoped to this activity, so the view model outlives configuration changes.
    viewModel = ViewModelProvider(this).get(viewModelClass)
    binding = DataBindingUtil.setContentView(this, layoutId)
    (BaseApp.availability).observe(this) { availability: Availability? ->
      if (availability != Availability.Available) DebugActivity.show(this)
    }
    supportFragmentManager.addOnBackStackChangedListener(this)
    ActivityRegistry.instance.register(this)
    // Pending kill-switch checks run on every activity creation except the kill-switch screen
    // itself.
    if (this !is KillswitchActivity) {
      KillSwitchManager.runPendingChecks()
    }
  }

  /**
   * Final, so every plain finish slides forward.
   */
  final override fun finish() {
    finishWithTransition(TransitionAnimation.SlideForward)
  }

  fun finishWithTransition(transitionAnimation: TransitionAnimation) {
    super.finish()
    overridePendingTransition(transitionAnimation.enterAnimRes, transitionAnimation.exitAnimRes)
  }

  /**
   * Back navigation slides backward, unlike finish.
   */
  override fun onBackPressed() {
    onBackPressedWithTransition(TransitionAnimation.SlideBackward)
  }

  /** The toolbar's back arrow: goes back as the back key does, unless a screen asks first. */
  open fun onBackRequested() {
    onBackPressed()
  }

  /**
   * Final, so every plain start, including the phone-call screen, slides forward.
   */
  final override fun startActivity(intent: Intent) {
    startActivityWithTransition(intent, TransitionAnimation.SlideForward)
  }

  fun startActivityWithTransition(intent: Intent, transitionAnimation: TransitionAnimation) {
    super.startActivity(intent)
    overridePendingTransition(transitionAnimation.enterAnimRes, transitionAnimation.exitAnimRes)
  }

  /**
   * Uses fixed animations instead of a TransitionAnimation.
   */
  final override fun startActivityForResult(intent: Intent, requestCode: Int) {
    super.startActivityForResult(intent, requestCode)
    overridePendingTransition(R.anim.slide_in_end, R.anim.slide_out_start)
  }

  final override fun finishAffinity() {
    finishAffinityWithTransition(TransitionAnimation.SlideForward)
  }

  fun finishAffinityWithTransition(transitionAnimation: TransitionAnimation) {
    super.finishAffinity()
    overridePendingTransition(transitionAnimation.enterAnimRes, transitionAnimation.exitAnimRes)
  }

}
