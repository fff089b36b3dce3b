/*
 * Base activity for settings screens that edit connected earbuds, with subclasses supplying the
 * change check, apply and revert steps over a shared Bundle. It wraps the screen in an overlay
 * that shows until editing is enabled and while the earbuds are disconnected. The first connection
 * calls applyChanges once and then enables editing. Leaving with unsaved changes asks for
 * confirmation and reverts the changes first.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.databinding.OverlayBinding
import app.setup.TransitionAnimation
import app.ui.base.BaseActivity
import app.ui.base.ViewModelFactoryHelper
import app.ui.extensions.AllSelectedObserver
import app.ui.extensions.negated
import app.ui.extensions.observeBoolean
import app.ui.extensions.setVisibleOrGone
import app.ui.review.showDialog
import com.sennheiser.tvclear.R
import kotlin.jvm.internal.Ref
import nl.cynevo.t4.device.CynevoEarbuds

abstract class BaseSettingsActivity<VM : ViewModelFactoryHelper, DB : ViewDataBinding> : BaseActivity<VM, DB>() {

    /**
     * All three hooks receive the same state Bundle, so values stored by applyChanges are
     * available to hasUnsavedChanges and revertChanges.
     */
    abstract fun hasUnsavedChanges(connectedEarbuds: CynevoEarbuds, state: Bundle): Boolean
    abstract fun applyChanges(connectedEarbuds: CynevoEarbuds, state: Bundle)
    abstract fun revertChanges(connectedEarbuds: CynevoEarbuds, state: Bundle)

    /**
     * Scratch Bundle owned by the activity, separate from the saved-instance Bundle passed to
     * onCreate.
     */
    val state: Bundle = Bundle()

    /**
     * True while no earbuds are connected, and it switches the overlay text between the
     * disconnected and in-call messages.
     */
    val disconnectedFlag = ObservableBoolean(false)

    val editFlag = ObservableBoolean(false)

    final override fun onBackPressedWithTransition(transition: TransitionAnimation?) {
        val connectedEarbuds = viewModel.connectedEarbuds.value

        // With no earbuds connected there is nothing to check, so the screen closes without a
        // dialog.
        if (connectedEarbuds != null && hasUnsavedChanges(connectedEarbuds, state)) {
            showDialog(
                message = getString(R.string.settings_cancel_message),
                positiveButton = getString(R.string.settings_cancel_revert),
                negativeButton = getString(R.string.settings_cancel_keep_editing),
                positiveButtonColor = ContextCompat.getColor(this, R.color.red_alert),
                negativeButtonColor = ContextCompat.getColor(this, R.color.graphite),
                block = {
                    if (it) {
                        // The revert runs before navigating back, and declining the dialog keeps
                        // the screen open with the edits intact.
                        revertChanges(connectedEarbuds, state)
                        super.onBackPressedWithTransition(transition)
                    }
                }
            )
        } else {
            super.onBackPressedWithTransition(transition)
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        overlay()
    }

    // Wraps the activity content in the "disconnected" overlay layout.
    private fun overlay() {
        val dvBinding = OverlayBinding.inflate(LayoutInflater.from(this), null, false)

        // If the root has no ViewGroup parent, the wrapping is skipped but the flag wiring below
        // still runs.
        binding.root.apply {
            (parent as? ViewGroup)?.let { parent ->
                parent.removeView(this)
                val container = FrameLayout(this@BaseSettingsActivity)
                container.addView(dvBinding.root)
                dvBinding.container.addView(this, 0)
                parent.addView(container)
                parent.requestLayout()
            }
        }

        // editableFlag stays true only while every flag in the array is true
        val flags = arrayOf(editFlag, negated(disconnectedFlag))
        // editFlag is still false here, so editableFlag starts out false until the first
        // connection enables editing.
        val editableFlag = ObservableBoolean(true)
        for (flag in flags) {
            if (!flag.get()) {
                editableFlag.set(false)
            }
            observeBoolean(flag, block = AllSelectedObserver(editableFlag, *flags))
        }

        val disconnectedAny = negated(editableFlag)
        dvBinding.message = getString(R.string.settings_disconnected_text)

        observeBoolean(disconnectedFlag, block = DisconnectedTextUpdater(dvBinding, this))

        observeBoolean(disconnectedAny, block = DisconnectedOverlayUpdater(dvBinding))
        dvBinding.disconnectedOverlay.setVisibleOrGone(disconnectedAny.get())

        // Mutable holder captured by the observer lambda, so the first-connection step runs once
        // per activity instance.
        val observerState = Ref.BooleanRef()
        viewModel.connectedEarbuds.observe(this) { earbuds ->
            disconnectedFlag.set(earbuds == null)
            // The settings are backed up once, on the first connection.
            if (earbuds != null && !observerState.element) {
                observerState.element = true
                // applyChanges runs before editFlag is set, so editing opens only after the backup
                // is in place.
                applyChanges(earbuds, state)
                editFlag.set(true)
            }
        }
    }
}
