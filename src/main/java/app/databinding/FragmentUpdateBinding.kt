/*
 * Drives an update screen from an OtaViewData (stateB) and sends two button clicks to OtaCallbacks
 * (stateA). Setters and observable-field changes record dirty bits in pendingFlags under a lock
 * and ask for a rebind. executeBindings takes and clears those bits. It re-reads and re-registers
 * only the fields the bits touch, then derives titles, texts, images, visibility and the start
 * button's enabled state from the update state, connected devices and readiness flags. It then
 * writes only the view groups whose bit masks are dirty. Clicks reach onPositionClicked through
 * two PositionClickListener objects tagged with positions 1 and 2.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import com.airbnb.lottie.LottieAnimationView
import com.sennheiser.tvclear.R
import com.galvemex.sennheiser.tvclear.ui.common.button.SennheiserPrimaryButton
import com.galvemex.sennheiser.tvclear.ui.common.toolbar.SennheiserToolbar
import androidx.databinding.adapters.TextViewBindingAdapter as TextAdapters
import ui.click.PositionClickListener
import com.galvemex.sennheiser.tvclear.BaseApp
import nl.cynevo.t4.device.FirmwareVersion
import app.ota.OtaCallbacks
import app.ota.OtaViewData
import app.setup.Language
import app.update.UpdateState
import nl.cynevo.t4.device.CynevoCradle
import nl.cynevo.t4.device.CynevoDevice
import nl.cynevo.t4.device.CynevoEarbuds

/**
 * Takes the view array filled by mapBindings. Slot 0 is the root ConstraintLayout. Slots 1–3, 5–7,
 * 12, 13 and 15 go to the base binding's views, and slots 4 and 8–11 and 14 become the fields
 * declared here. Each cast must match the inflated layout, or building the binding throws
 * ClassCastException.
 */
class FragmentUpdateBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : LottiePairingBinding(
    component,
    view,
    bindings[3] as ImageView,
    bindings[1] as LottieAnimationView,
    bindings[2] as LottieAnimationView,
    bindings[13] as LinearLayout,
    bindings[12] as LinearLayout,
    bindings[7] as ConstraintLayout,
    bindings[15] as SennheiserToolbar,
    bindings[6] as TextView,
    bindings[5] as TextView
), PositionClickListener.Callback {

    /**
     * Public entry point: mapBindings walks the view tree into an 18-slot array, using
     * sViewIdIndexMap to give views matched by id their slots.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, null, sViewIdIndexMap))

    /**
     * Dirty bits, guarded by synchronized(this). Bits 0x1–0x800 are the observable fields in local
     * id order 0–11: language, cradle, earbuds, languageUpdate, phone battery, bluetooth,
     * currentState, device battery, updateEnabled, version, progress, targetProducts. 0x1000 is
     * stateB, 0x2000 is stateA and 0x4000 is a full rebind. Init replaces the starting -1 with
     * 0x4000 before the first pass.
     */
    @JvmField
    var pendingFlags: Long = -1L

    /**
     * Slot 10; its visibility follows the updating flag through BindingAdapters.setVisible.
     */
    @JvmField
    val containerLayout: LinearLayout
    /**
     * Slot 11; its drawable level is set from currentProgress whenever progress (0x400), the view
     * data or a full rebind is dirty.
     */
    @JvmField
    val progressIcon: ImageView
    /**
     * Slot 14; made visible from state == Finished, and its click goes to position 2.
     */
    @JvmField
    val primaryButton: SennheiserPrimaryButton
    /**
     * Slot 4; shows versionString.
     */
    @JvmField
    val titleText2: TextView
    /**
     * Slot 8; its text comes from buttonString, it is enabled by startEnabled, and its click goes
     * to position 1.
     */
    @JvmField
    val actionButton: SennheiserPrimaryButton
    /**
     * Slot 9; its visibility follows the same updating flag as containerLayout.
     */
    @JvmField
    val statusIcon: ImageView

    // The base binding's views under the names this layout gives them.
    private val statusImage get() = imageView
    private val languageAnimation get() = lottieLeft
    private val firmwareAnimation get() = lottieRight
    private val chargeLayout get() = layoutLeft
    private val infoLayout get() = layoutRight
    private val instructionsLayout get() = constraintContainer
    /**
     * The names cross over here: descriptionView is the base titleText and receives
     * descriptionString, while titleView below is subtitleText and receives titleString.
     */
    private val descriptionView get() = titleText
    private val titleView get() = subtitleText

    /**
     * Position 1 is attached to actionButton and position 2 to primaryButton; both call back into
     * onPositionClicked on this binding.
     */
    @JvmField
    val primaryClickListener: PositionClickListener
    @JvmField
    val secondaryClickListener: PositionClickListener

    /**
     * Clears the layout tags on the bound views and tags the root with this binding so it can be
     * found from the view. It then sets only the full-rebind bit and requests a rebind, so the
     * first executeBindings writes every view and attaches the listeners.
     */
    init {
        statusImage.setTag(null)
        languageAnimation.setTag(null)
        firmwareAnimation.setTag(null)
        chargeLayout.setTag(null)
        infoLayout.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        containerLayout = bindings[10] as LinearLayout
        containerLayout.setTag(null)
        progressIcon = bindings[11] as ImageView
        progressIcon.setTag(null)
        primaryButton = bindings[14] as SennheiserPrimaryButton
        primaryButton.setTag(null)
        titleText2 = bindings[4] as TextView
        titleText2.setTag(null)
        actionButton = bindings[8] as SennheiserPrimaryButton
        actionButton.setTag(null)
        statusIcon = bindings[9] as ImageView
        statusIcon.setTag(null)
        instructionsLayout.setTag(null)
        descriptionView.setTag(null)
        titleView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Built before requestRebind below, because the 0x4000 pass that attaches them needs them
        // to exist.
        primaryClickListener = PositionClickListener(this, 1)
        secondaryClickListener = PositionClickListener(this, 2)
        synchronized(this) {
            pendingFlags = 16384L
        }
        requestRebind()
    }

    /**
     * Position 1 calls cancel() and position 2 calls retry(). With no callbacks set, or for any
     * other position, a click does nothing. stateA is read at click time, so callbacks replaced by
     * setStateA take effect without a rebind.
     */
    override fun onPositionClicked(position: Int) {
        when (position) {
            1 -> {
                stateA?.run { cancel() }
            }
            2 -> {
                stateA?.run { retry() }
            }
        }
    }

    /**
     * Runs in two phases: first it computes values under the dirty masks, then it writes each view
     * group whose mask is dirty. Each mask ORs 0x4000 (full rebind), 0x1000 (new view data) and
     * the bits of the fields a value depends on. For example, 0x5048 = 0x4000 | 0x1000 | 0x40
     * currentState | 0x8 languageUpdate covers the two animations.
     */
    override fun executeBindings() {
        val update            = UpdateState.Update
        val prepare           = UpdateState.Prepare
        val download          = UpdateState.Download
        val connect           = UpdateState.Connect
        val finished          = UpdateState.Finished
        val failed            = UpdateState.Failed

        val flag: Long
        // Takes and clears the bits in one locked step; changes that arrive during this pass set
        // fresh bits for the next pass.
        synchronized(this) {
            flag = pendingFlags; pendingFlags = 0L
        }

        // May be null. Then every viewData?. read yields null, updateRegistration gets null and
        // drops its listener, and the defaults below are what get written.
        val viewData = stateB

        var versionString: String? = null
        var statusDrawable: Drawable? = null
        var startEnabled = false
        var buttonString: String? = null
        var updating = false
        // Defaults written when no view data is set: status image and both animations visible,
        // every boolean-driven group hidden, texts null, progress 0.
        var statusImageVisibility = View.VISIBLE
        var finishedVisible = false
        var descriptionVisible = false
        var languageAnimationVisibility = View.VISIBLE
        var firmwareAnimationVisibility = View.VISIBLE
        var chargeVisible = false
        var titleString: String? = null
        var progress = 0
        var infoVisible = false
        var instructionsVisible = false
        var descriptionString: String? = null

        // 0x5fff is every bit except stateA's 0x2000, so changing only the callbacks computes
        // nothing.
        if ((flag and 0x5fffL) != 0L) {
            val language: Language?
            val version: FirmwareVersion?
            if ((flag and 0x5a09L) != 0L) {
                // Registering under local ids 0 and 9 makes later changes return through
                // onFieldChange as 0x1 and 0x200. Re-registering on each pass also moves the
                // listener when the view data object is replaced.
                val languageField = viewData?.targetFirmwareLanguage
                val versionField = viewData?.targetFirmwareVersion
                updateRegistration(0, languageField)
                updateRegistration(9, versionField)
                language = languageField?.get()
                version = versionField?.get()
            } else {
                // Language and version are read only by the 0x5a09 version-text block, which is
                // skipped whenever these stay null.
                language = null
                version = null
            }

            val state: UpdateState?
            val cradle: CynevoCradle?
            val earbuds: CynevoEarbuds?
            if ((flag and 0x5dfeL) != 0L) {
                // Every later check that reads cradle, earbuds or state uses a mask contained in
                // 0x5dfe, so the null fallbacks in the else branch never reach a view.
                val cradleField = viewData?.connectedCradle
                val earbudsField = viewData?.connectedEarbuds
                val stateField = viewData?.currentState
                updateRegistration(1, cradleField)
                updateRegistration(2, earbudsField)
                updateRegistration(6, stateField)
                cradle = cradleField?.get()
                earbuds = earbudsField?.get()
                state = stateField?.get()
                // These values depend only on currentState. Example: state Failed gives the retry
                // button text, finishedVisible false and descriptionVisible false. A null state
                // gives the start text with the description shown. Finished gets the updating
                // text.
                if ((flag and 0x5040L) != 0L && viewData != null) {
                    updating = OtaViewData.isUpdating(state)
                    // INVISIBLE keeps the status image's layout space while an update runs.
                    statusImageVisibility = if (OtaViewData.isUpdating(state)) View.INVISIBLE else View.VISIBLE
                    finishedVisible = state == finished
                    val context = root.context
                    buttonString = context.getString(
                        when (state) {
                            null -> R.string.update_start
                            UpdateState.Failed -> R.string.update_error_general_retry
                            else -> R.string.update_updating
                        }
                    )
                    descriptionVisible = state !in arrayOf(failed, finished)
                }
            } else {
                state = null
                cradle = null
                earbuds = null
            }

            // Read and registered on every computing pass, so all blocks below see the current
            // value. Null counts as false, which selects the firmware texts and images.
            val languageUpdateField = viewData?.languageUpdate
            updateRegistration(3, languageUpdateField)
            val languageUpdate = languageUpdateField?.get() ?: false

            // Example: a language update that is running shows languageAnimation and hides
            // firmwareAnimation. When nothing is running, both are INVISIBLE.
            if ((flag and 0x5048L) != 0L && viewData != null) {
                languageAnimationVisibility =
                    if (languageUpdate && OtaViewData.isUpdating(state)) View.VISIBLE else View.INVISIBLE
                firmwareAnimationVisibility =
                    if (languageUpdate || !OtaViewData.isUpdating(state)) View.INVISIBLE else View.VISIBLE
            }

            var phoneBattery = false
            var bluetooth = false
            var deviceBattery = false
            // Null readiness fields count as false. No block outside this mask reads these three
            // flags, so their false defaults never reach a view.
            if ((flag and 0x5cfeL) != 0L) {
                val phoneBatteryField = viewData?.phoneBatterySufficient
                val bluetoothField = viewData?.bluetoothEnabled
                val deviceBatteryField = viewData?.deviceBatterySufficient
                updateRegistration(4, phoneBatteryField)
                updateRegistration(5, bluetoothField)
                updateRegistration(7, deviceBatteryField)
                phoneBattery = phoneBatteryField?.get() ?: false
                bluetooth = bluetoothField?.get() ?: false
                deviceBattery = deviceBatteryField?.get() ?: false
                // Shown only before any update state exists and when the device battery is
                // insufficient. It also needs the device the update works with to be connected:
                // earbuds for a language update, the cradle otherwise.
                chargeVisible = (flag and 0x50ceL) != 0L && viewData != null && state == null && !deviceBattery &&
                    (if (languageUpdate) earbuds != null else cradle != null)
                // Never shown for a language update. For firmware, it is shown while updating,
                // after a failure, or when idle with phone battery, device battery and bluetooth
                // all true.
                infoVisible = (flag and 0x50f8L) != 0L && viewData != null && !languageUpdate &&
                    (OtaViewData.isUpdating(state) || state == failed ||
                        state == null && deviceBattery && phoneBattery && bluetooth)
                if ((flag and 0x50f0L) != 0L && viewData != null) {
                    // Shown after a failure, or whenever all three readiness flags hold and the
                    // state is not Finished, which includes while updating.
                    instructionsVisible = state == failed ||
                        (phoneBattery && deviceBattery && bluetooth && state !in arrayOf(finished))
                }
            }

            var updateAllowed = false
            if ((flag and 0x594eL) != 0L) {
                val updateEnabledField = viewData?.updateEnabled
                updateRegistration(8, updateEnabledField)
                // Null counts as false, which keeps the start button disabled.
                updateAllowed = updateEnabledField?.get() ?: false
            }

            if ((flag and 0x54feL) != 0L) {
                val progressField = viewData?.currentProgress
                updateRegistration(10, progressField)
                // A null progress reads as 0.
                progress = progressField?.get() ?: 0
                if (viewData != null) {
                    val context = root.context
                    // The first matching branch wins, so the order sets priority. With no state,
                    // an insufficient phone battery outranks a missing cradle, which outranks
                    // docking, then device battery, then bluetooth. Example: state null, phone
                    // battery true, cradle null, languageUpdate false gives
                    // update_available_fw_title. While updating, progress is a format argument, so
                    // each progress change (0x400) re-runs this block.
                    titleString = when {
                        state == null && !phoneBattery ->
                            context.getString(R.string.update_charge_title)
                        state == null && cradle == null && !languageUpdate ->
                            context.getString(R.string.update_available_fw_title)
                        state == null && !languageUpdate &&
                            cradle?.dockingStatus != CynevoDevice.DockingStatus.BothDocked &&
                            earbuds?.dockingStatus != CynevoDevice.DockingStatus.BothDocked ->
                            context.getString(R.string.update_available_fw_title)
                        // For a language update this branch catches missing earbuds, a docking
                        // status other than None, or either bud battery at 0.
                        state == null && languageUpdate && (earbuds == null ||
                            earbuds.dockingStatus != CynevoDevice.DockingStatus.None ||
                            earbuds.leftBatteryLevel == 0 || earbuds.rightBatteryLevel == 0) ->
                            context.getString(R.string.update_available_language_title)
                        state == null && !deviceBattery ->
                            context.getString(R.string.update_charge_title)
                        state == null && !bluetooth ->
                            context.getString(
                                if (languageUpdate) R.string.update_available_language_title
                                else R.string.update_available_fw_title
                            )
                        state == null ->
                            context.getString(
                                if (!languageUpdate) R.string.update_available_fw_title
                                else R.string.update_available_language_title
                            )
                        // States that are neither null, updating, Failed nor Finished fall through
                        // to the empty string.
                        OtaViewData.isUpdating(state) ->
                            context.getString(
                                if (languageUpdate) R.string.update_updating_language_title
                                else R.string.update_updating_fw_title,
                                progress
                            )
                        state == failed ->
                            context.getString(R.string.update_error_general_title)
                        state == finished ->
                            context.getString(
                                if (languageUpdate) R.string.update_complete_language_title
                                else R.string.update_complete_fw_title
                            )
                        else -> ""
                    }
                }
            }

            // 0x5bff covers every field except currentProgress, so progress ticks skip the version
            // text, status image, description and start-button check.
            if ((flag and 0x5bffL) != 0L) {
                val productsField = viewData?.targetProducts
                updateRegistration(11, productsField)
                val products = productsField?.get()

                // Example: languageUpdate false with products [Earbuds] formats
                // update_version_earbuds with version.asString(). A null version gives an empty
                // argument. For a language update with no language, the label falls back to
                // vp_language_en_us.
                if ((flag and 0x5a09L) != 0L && viewData != null) {
                    val context = root.context
                    val versionLabel = if (languageUpdate) {
                        if (language != null) language.nameResId else R.string.vp_language_en_us
                    } else if (products != null && products.contains(CynevoDevice.Type.Earbuds)) {
                        R.string.update_version_earbuds
                    } else {
                        R.string.update_version_cradle
                    }
                    versionString = context.getString(
                        versionLabel,
                        if (version != null) version.asString() else ""
                    )
                }

                if ((flag and 0x58feL) != 0L && viewData != null) {
                    // The idle branches match the title order. Unlike the title, Failed is tested
                    // before isUpdating, and a running update yields no image. Drawables come from
                    // BaseApp.instance, not the root view's context.
                    statusDrawable = when {
                        state == null && !phoneBattery ->
                            ContextCompat.getDrawable(BaseApp.instance, R.drawable.img_update_charge_phone)
                        state == null && cradle == null && !languageUpdate ->
                            ContextCompat.getDrawable(BaseApp.instance, R.drawable.img_update_error)
                        state == null && !languageUpdate &&
                            cradle?.dockingStatus != CynevoDevice.DockingStatus.BothDocked &&
                            earbuds?.dockingStatus != CynevoDevice.DockingStatus.BothDocked ->
                            ContextCompat.getDrawable(BaseApp.instance, R.drawable.img_update_prepare)
                        state == null && languageUpdate && (earbuds == null ||
                            earbuds.dockingStatus != CynevoDevice.DockingStatus.None ||
                            earbuds.leftBatteryLevel == 0 || earbuds.rightBatteryLevel == 0) ->
                            ContextCompat.getDrawable(BaseApp.instance, R.drawable.img_find_my_earbuds_disconnected)
                        state == null && !deviceBattery ->
                            ContextCompat.getDrawable(BaseApp.instance, R.drawable.img_update_charge_earbuds)
                        state == null && !bluetooth ->
                            ContextCompat.getDrawable(BaseApp.instance, R.drawable.img_update_error)
                        state == failed ->
                            ContextCompat.getDrawable(BaseApp.instance, R.drawable.img_update_error)
                        OtaViewData.isUpdating(state) -> null
                        state == null ->
                            ContextCompat.getDrawable(
                                BaseApp.instance,
                                if (languageUpdate) R.drawable.img_update_prepare_earbuds
                                else R.drawable.img_update_prepare
                            )
                        else -> {
                            val app = BaseApp.instance
                            // The finished image follows the first updated product
                            val finishedImage = when (products?.firstOrNull()) {
                                CynevoDevice.Type.Cradle -> R.drawable.img_update_case_finished
                                CynevoDevice.Type.Earbuds ->
                                    if (languageUpdate) R.drawable.img_update_earbuds_finished
                                    else R.drawable.img_update_earbuds_case_finished
                                else -> R.drawable.img_update_earbuds_case_finished
                            }
                            ContextCompat.getDrawable(app, finishedImage)
                        }
                    }

                    val context = root.context
                    // Same idle priority as the title. The integers 20 and 30 are format arguments
                    // of the two charge strings.
                    descriptionString = when {
                        state == null && !phoneBattery ->
                            context.getString(R.string.update_charge_text_phone, 20)
                        state == null && cradle == null && !languageUpdate ->
                            context.getString(R.string.update_error_disconnected_text)
                        state == null && !languageUpdate &&
                            cradle?.dockingStatus != CynevoDevice.DockingStatus.BothDocked &&
                            earbuds?.dockingStatus != CynevoDevice.DockingStatus.BothDocked ->
                            context.getString(R.string.update_error_earbuds_missing)
                        state == null && languageUpdate && (earbuds == null ||
                            earbuds.dockingStatus != CynevoDevice.DockingStatus.None ||
                            earbuds.leftBatteryLevel == 0 || earbuds.rightBatteryLevel == 0) ->
                            context.getString(R.string.update_error_earbuds_docked)
                        state == null && !deviceBattery ->
                            context.getString(R.string.update_charge_text_device, 30)
                        state == null && !bluetooth ->
                            context.getString(R.string.update_instructions_bullet_1)
                        // The format argument is 25 for a language update, 30 when the targets
                        // include earbuds, and 2 otherwise. For example, a firmware update
                        // targeting only the cradle formats with 2. Failed and Finished states get
                        // the empty string.
                        state == null ->
                            context.getString(
                                if (languageUpdate) R.string.update_available_language_text
                                else R.string.update_available_fw_text,
                                if (languageUpdate) 25
                                else if (products != null && products.contains(CynevoDevice.Type.Earbuds)) 30
                                else 2
                            )
                        OtaViewData.isUpdating(state) ->
                            context.getString(
                                R.string.update_updating_text,
                                if (languageUpdate) 25
                                else if (products != null && products.contains(CynevoDevice.Type.Earbuds)) 30
                                else 2
                            )
                        else -> ""
                    }
                }

                if ((flag and 0x594eL) != 0L && viewData != null) {
                    // A null or empty target list leaves startEnabled false.
                    if (products != null && !products.isEmpty()) {
                        BaseApp.instance
                        // 1 means every target device is ready; other values name the first problem found
                        var checkResult = 1
                        // Checks targets in list order and stops at the first failure. The codes
                        // differ by failure, but only checkResult == 1 is used below.
                        loop@ for (type in products) {
                            when (type) {
                                // A language update needs the earbuds connected (else 5) with
                                // docking status None (else 3). Firmware needs the cradle
                                // connected (else 6) and BothDocked (else 4). Both bud batteries
                                // must then be at least 30 (else 7), and for firmware the cradle's
                                // three levels too (else 8). Example: firmware, cradle BothDocked,
                                // left bud at 25 gives 7, so the button is disabled.
                                CynevoDevice.Type.Earbuds -> {
                                    if (languageUpdate) {
                                        if (earbuds == null) {
                                            checkResult = 5
                                            break@loop
                                        }
                                        if (earbuds.dockingStatus != CynevoDevice.DockingStatus.None) {
                                            checkResult = 3
                                            break@loop
                                        }
                                    } else {
                                        if (cradle == null) {
                                            checkResult = 6
                                            break@loop
                                        }
                                        if (cradle.dockingStatus != CynevoDevice.DockingStatus.BothDocked) {
                                            checkResult = 4
                                            break@loop
                                        }
                                    }
                                    if (earbuds != null &&
                                        (earbuds.leftBatteryLevel < 30 || earbuds.rightBatteryLevel < 30)
                                    ) {
                                        checkResult = 7
                                        break@loop
                                    }
                                    if (cradle != null && !languageUpdate &&
                                        (cradle.leftBatteryLevel < 30 || cradle.rightBatteryLevel < 30 ||
                                            cradle.cradleBatteryLevel < 30)
                                    ) {
                                        checkResult = 8
                                        break@loop
                                    }
                                }
                                // The cradle must be connected (else 6) with its own battery at
                                // least 30 (else 8). It must then have docking status None for a
                                // language update or BothDocked for firmware (else 3 or 4). Target
                                // types other than Earbuds and Cradle add no check.
                                CynevoDevice.Type.Cradle -> {
                                    if (cradle == null) {
                                        checkResult = 6
                                        break@loop
                                    }
                                    if (cradle.cradleBatteryLevel < 30) {
                                        checkResult = 8
                                        break@loop
                                    }
                                    if (languageUpdate) {
                                        if (cradle.dockingStatus != CynevoDevice.DockingStatus.None) {
                                            checkResult = 3
                                            break@loop
                                        }
                                    } else {
                                        if (cradle.dockingStatus != CynevoDevice.DockingStatus.BothDocked) {
                                            checkResult = 4
                                            break@loop
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }
                        // Also needs updateEnabled and no update in progress.
                        startEnabled = checkResult == 1 && updateAllowed &&
                            !OtaViewData.isUpdating(state)
                    }
                }
            }
        }

        // Each write uses the same mask as the value it writes, so a view is touched only when one
        // of its inputs, the view data or a full rebind is dirty. With null view data, the
        // defaults are written.
        if ((flag and 0x5040L) != 0L) {
            statusImage.visibility = statusImageVisibility
            BindingAdapters.setVisible(containerLayout, updating)
            BindingAdapters.setVisible(primaryButton, finishedVisible)
            TextAdapters.setText(actionButton, buttonString)
            BindingAdapters.setVisible(statusIcon, updating)
            BindingAdapters.setVisible(descriptionView, descriptionVisible)
        }
        if ((flag and 0x58feL) != 0L) {
            statusImage.setImageDrawable(statusDrawable)
            TextAdapters.setText(descriptionView, descriptionString)
        }
        if ((flag and 0x5048L) != 0L) {
            languageAnimation.visibility = languageAnimationVisibility
            firmwareAnimation.visibility = firmwareAnimationVisibility
        }
        if ((flag and 0x50ceL) != 0L) {
            BindingAdapters.setVisible(chargeLayout, chargeVisible)
        }
        if ((flag and 0x50f8L) != 0L) {
            BindingAdapters.setVisible(infoLayout, infoVisible)
        }
        if ((flag and 0x5400L) != 0L) {
            // Updated on progress changes (0x400) without recomputing the texts that ignore
            // progress.
            BindingAdapters.setImageLevel(progressIcon, progress)
        }
        // Click listeners are only attached on the first full bind
        if ((flag and 0x4000L) != 0L) {
            // invalidateAll also sets 0x4000, so it re-attaches these same listener objects.
            primaryButton.setOnClickListener(secondaryClickListener)
            actionButton.setOnClickListener(primaryClickListener)
        }
        if ((flag and 0x5a09L) != 0L) {
            TextAdapters.setText(titleText2, versionString)
        }
        if ((flag and 0x594eL) != 0L) {
            // Default false, so the button stays disabled whenever view data or targets are
            // missing.
            actionButton.isEnabled = startEnabled
        }
        if ((flag and 0x50f0L) != 0L) {
            BindingAdapters.setVisible(instructionsLayout, instructionsVisible)
        }
        if ((flag and 0x54feL) != 0L) {
            TextAdapters.setText(titleView, titleString)
        }
    }

    /**
     * True while any bit is set, including a bare 0x2000 left by setStateA.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return pendingFlags != 0L
        }
    }

    /**
     * localFieldId is the id given to updateRegistration and maps to bit 1 shl localFieldId; for
     * example, 6 (currentState) maps to 0x40. Only whole-object changes reported as BR._all set a
     * bit and return true, which lets the binding schedule a rebind. Other field ids and unknown
     * local ids return false.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `class`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x1L
                    }
                    true
                } else false
            }
            1 -> {
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x2L
                    }
                    true
                } else false
            }
            2 -> {
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x4L
                    }
                    true
                } else false
            }
            3 -> {
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x8L
                    }
                    true
                } else false
            }
            4 -> {
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x10L
                    }
                    true
                } else false
            }
            5 -> {
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x20L
                    }
                    true
                } else false
            }
            6 -> {
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x40L
                    }
                    true
                } else false
            }
            7 -> {
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x80L
                    }
                    true
                } else false
            }
            8 -> {
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x100L
                    }
                    true
                } else false
            }
            9 -> {
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x200L
                    }
                    true
                } else false
            }
            10 -> {
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x400L
                    }
                    true
                } else false
            }
            11 -> {
                return if (fieldId == BR._all) {
                    synchronized(this) {
                        pendingFlags = pendingFlags or 0x800L
                    }
                    true
                } else false
            }
        }
        return false
    }

    /** Variable 5 is the callbacks (stateA), 6 the view data (stateB), as the setters notify. */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> setStateA(variable as OtaCallbacks?)
            6 -> setStateB(variable as OtaViewData?)
            else -> return false
        }
        return true
    }

    /**
     * Replaces all bits with 0x4000, which every mask includes, so the next pass recomputes and
     * rewrites every view and re-attaches the click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            pendingFlags = 16384L
        }
        requestRebind()
    }

    /**
     * Sets only 0x2000, which no mask in executeBindings tests, so the requested pass changes no
     * view. notifyPropertyChanged(5) informs observers of this binding's variable 5.
     */
    override fun setStateA(Variable: OtaCallbacks?) {
        stateA = Variable
        synchronized(this) {
            pendingFlags = pendingFlags or 0x2000L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * 0x1000 is in every mask except the listener one, so new view data recomputes and rewrites
     * everything and re-registers each field against the new object.
     */
    override fun setStateB(Variable: OtaViewData?) {
        stateB = Variable
        synchronized(this) {
            pendingFlags = pendingFlags or 0x1000L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    companion object {
        /**
         * Lookup that mapBindings uses to place views found by id: toolbar goes to slot 15, which
         * is passed to the base binding; progress_container goes to 16 and icon_download to 17.
         */
        @JvmField
        val sViewIdIndexMap = SparseIntArray()

        init {
            sViewIdIndexMap.put(R.id.toolbar, 15)
            sViewIdIndexMap.put(R.id.progress_container, 16)
            sViewIdIndexMap.put(R.id.icon_download, 17)
        }
    }
}
