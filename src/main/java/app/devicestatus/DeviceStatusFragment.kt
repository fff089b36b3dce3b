/*
 * Shows the state of the connected earbuds and cradle, offers firmware updates and sends ambient
 * awareness level changes to the earbuds. onViewCreated copies the SDK's connected devices and the
 * view model's stored product into the shared DeviceStatusViewData, which the layout binds to. Any
 * change of product, earbuds firmware or cradle firmware reruns updateFirmwareBanner. That method
 * rebuilds the view model's firmwareUpdates list and expands or collapses the banner.
 * startFirmwareUpdate later reads that same list. Level changes pass through one main-thread
 * handler that delays and merges them.
 */
package app.devicestatus

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.Intent
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.databinding.DeviceStatusBinding
import app.setup.TransitionAnimation
import app.ui.base.BaseFragment
import app.ui.extensions.animateToHeightWithDefaults
import app.ui.extensions.fadeIn
import app.ui.extensions.fadeOut
import app.ui.extensions.observeField
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.setValueNotifying
import app.ui.base.BaseListener
import app.ui.review.DialogHelper.DialogColorListener
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.home.help.ConnectHelpActivity
import com.galvemex.sennheiser.tvclear.ui.update.OtaActivity
import device.stats.DeviceConstants
import nl.cynevo.t4.CynevoServices
import nl.cynevo.t4.device.CynevoDevice.Type
import nl.cynevo.t4.device.CynevoEarbuds.TransparencyLevel

class DeviceStatusFragment : BaseFragment<BaseListener, DeviceStatusViewModel, DeviceStatusBinding>(), DeviceStatusView {

    /**
     * Shared by the 100 ms send and the 3000 ms reset to Off, so removeCallbacksAndMessages(null)
     * in the level observer cancels both kinds of pending work.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @get:LayoutRes override val layoutId: Int = R.layout.fragment_device_status
    @get:StringRes override val titleResId: Int = 0
    override val viewModelClass: Class<DeviceStatusViewModel> = DeviceStatusViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The slider presenter is this fragment, as a DeviceStatusView. The battery presenter is
        // the shared view data.
        binding.sliderPresenter = this
        binding.batteryPresenter = viewModel.deviceStatus

        CynevoServices.connectedEarbuds.observe(viewLifecycleOwner) { earbuds ->
            val dataValue = viewModel.deviceStatus

            dataValue.earbuds.set(earbuds)
            // The SDK sets the same earbuds again when their state changes; set() alone skips that.
            dataValue.earbuds.notifyChange()
            // Null when the earbuds disconnect; the level observer ignores null. Notified even when
            // equal, so that the observer records the earbuds' level before the user slides.
            dataValue.ambientAwarenessOverrideLevel.setValueNotifying(earbuds?.transparencyLevel)
        }
        // Notified even when the same cradle instance is set again, so bindings still refresh.
        CynevoServices.connectedCradle.observe(viewLifecycleOwner) {
            viewModel.deviceStatus.cradle.set(it)
            viewModel.deviceStatus.cradle.notifyChange()
        }

        // A plain set: setting the same status object again does not notify bindings.
        CynevoServices.connectingStatus.observe(viewLifecycleOwner) {
            viewModel.deviceStatus.connectingStatus.set(it)
        }

        // Left becomes a null product, which hides the banner on the next pass. Product, earbuds
        // firmware and cradle firmware each rerun the banner, because it depends on all three.
        viewModel.statusLiveData.observe(viewLifecycleOwner) {
            viewModel.deviceStatus.product.set(it.fold(
                    ifLeft = { null },
                    ifRight = { it }
            ))

            updateFirmwareBanner()
        }

        viewModel.cradleLiveData.observe(viewLifecycleOwner) {
            updateFirmwareBanner()
        }

        viewModel.earbudsLiveData.observe(viewLifecycleOwner) {
            updateFirmwareBanner()
        }

        // Held by the closure across emissions. The first emission only records a level. After
        // that, a change to a different, non-null level is sent.
        var previousLevel: TransparencyLevel? = null
        viewModel.deviceStatus.ambientAwarenessOverrideLevel.observeField { level ->
            if(previousLevel != null && previousLevel != level && level != null) {
                // use postDelayed here. If the user presses sliders/buttons in quick succession, just postpone this and send later
                mainHandler.removeCallbacksAndMessages(null)
                // Example: a slide from Off to a new level sends that level 100 ms later. A second
                // slide within those 100 ms cancels the first send, so only the last level goes
                // out.
                mainHandler.postDelayed({
                    level.update()
                }, 100L)

                // if the ambient awareness level is max (button), set this to off a short while later (some delay, so the user understands what just happened)
                if(level.value >= 5) {
                    // A level with value 5 or more falls back to Off after 3 s. The observer then
                    // sees a change from that level to Off and sends Off. Any other change within
                    // those 3 s cancels this reset.
                    mainHandler.postDelayed({
                        viewModel.deviceStatus.ambientAwarenessOverrideLevel.set(TransparencyLevel.Off)
                    }, 3000)
                }
            }

            previousLevel = level
        }
    }

    /**
     * The banner is shown only while there is a stored product and a newer firmware entry, or
     * while the matching DeviceConstants flag is set.
     */
    private fun updateFirmwareBanner() {
        val product = viewModel.deviceStatus.product.get()
        val earbuds = viewModel.earbudsLiveData.value
        val cradle = viewModel.cradleLiveData.value

        // Rebuilt from scratch each time, so entries from an earlier product or table state never
        // linger.
        viewModel.firmwareUpdates.clear()

        if (product != null) {
            earbuds?.firstOrNull()?.let {
                // Only the first earbuds entry is compared. If it is newer than either the left or
                // the right earbud firmware, the whole earbuds list is placed at the front.
                if (DeviceConstants.DEFAULT_FLAG || it.version > product.leftEarbudsFirmware || it.version > product.rightEarbudsFirmware) {
                    viewModel.firmwareUpdates.apply {
                        removeAll { e -> e.model == it.model }
                        addAll(0, earbuds)
                    }
                }
            }

            cradle?.firstOrNull()?.let {
                val productCradleFirmware = product.cradleFirmware
                // && binds tighter than ||. Unless the flag is set, a product with a null cradle
                // firmware adds no cradle entries.
                if (DeviceConstants.DERIVED_FLAG || productCradleFirmware != null && it.version > productCradleFirmware) {
                    viewModel.firmwareUpdates.apply {
                        removeAll { e -> e.model == it.model }
                        // Cradle entries go after any earbuds entries, so earbuds updates are
                        // listed first.
                        addAll(this.size, cradle)
                    }
                }
            }
        }

        if (viewModel.firmwareUpdates.isNotEmpty()) {
            // An UNSPECIFIED measure gives the container's full natural height, which becomes the
            // target of the expand animation.
            binding.firmwareUpdateContainer.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            setVisibleOrGone(binding.firmwareUpdateContainer, true)
            animateToHeightWithDefaults(binding.firmwareUpdateContainer, binding.firmwareUpdateContainer.measuredHeight, doOnEnd =  {
                fadeIn(binding.firmwareUpdateContainer) {}
                fadeIn(binding.firmwareUpdateImg) {}
                fadeIn(binding.firmwareUpdateTitle) {}
                fadeIn(binding.firmwareUpdateChevron) {
                    // Runs after the last fade-in, so the parent lays out again around the
                    // expanded banner.
                    binding.firmwareUpdateContainer.let {
                        it.parent?.requestLayout()
                    }
                }
            })

        } else if (binding.firmwareUpdateContainer.visibility != View.GONE) {
            // Reached only when the banner is not already GONE, so an empty list does not run the
            // collapse again. The contents fade out first, then the height shrinks to 1 and the
            // container becomes GONE.
            fadeOut(binding.firmwareUpdateImg) {}
            fadeOut(binding.firmwareUpdateTitle) {}
            fadeOut(binding.firmwareUpdateChevron) {
                animateToHeightWithDefaults(binding.firmwareUpdateContainer, 1, doOnEnd = {
                    setVisibleOrGone(binding.firmwareUpdateContainer, false)
                })
            }
        }
    }


    override fun openConnectHelp() {
        startActivity(Intent(requireContext(), ConnectHelpActivity::class.java))
    }

    /**
     * Does nothing without a stored product.
     */
    override fun startFirmwareUpdate() {
        viewModel.deviceStatus.product.get()?.let { product ->
            val products = viewModel.firmwareUpdates.mapNotNull {
                when (it.model) {
                    product.earbudsModel -> Type.Earbuds
                    product.cradleModel -> Type.Cradle
                    else -> null
                }
            }.distinct()

            if (products.isNotEmpty()) {
                val cynevoCradle = CynevoServices.connectedCradle.value
                // cradle is not connected, open popup instead of OTA proceeding on the next step.
                if(cynevoCradle == null) {
                    // Shown whenever the cradle is not connected, even when only earbuds need an
                    // update. The OK button just closes the dialog, and no update starts.
                    val context = requireContext()
                    val title = getString(R.string.home_cradle_not_connected_title)
                    val message = getString(R.string.home_cradle_not_connected_text, 30)
                    val buttonText = getString(R.string.ok)
                    val buttonColor = ContextCompat.getColor(requireContext(), R.color.blue)
                    context.setTheme(R.style.AppTheme)
                    val builder = AlertDialog.Builder(context, com.karumi.dexter.R.style.Theme_AppCompat_Light_Dialog_Alert)
                    // Not cancelable, so the dialog closes only through its OK button.
                    builder.setCancelable(false)
                    builder.setMessage(message)
                    builder.setPositiveButton(buttonText) { _, _ -> }
                    if (title.isNotEmpty()) {
                        builder.setTitle(title)
                    }
                    val dialog = builder.create()
                    dialog.setOnShowListener(DialogColorListener(buttonColor, buttonColor))
                    dialog.show()
                    return
                }
                // The device types are passed as an array, each type at most once.
                startActivityWithTransition(
                        OtaActivity.DeviceTypeIntents.createIntent(requireContext(), products.toTypedArray(), false, null),
                        TransitionAnimation.ModalIn
                )
            }
        }
    }

    companion object{
        const val REQUEST_CODE = 0
    }
}
