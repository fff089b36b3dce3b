package com.galvemex.sennheiser.tvclear.ui.onboarding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import app.databinding.AnimatedButtonBinding
import app.databinding.BulletListBinding2
import app.databinding.ButtonBarBinding
import app.databinding.ButtonPairBinding
import app.databinding.ButtonsToolbarBinding
import app.databinding.DataCollectionBinding
import app.databinding.LottieTextButtonBinding
import app.databinding.OnboardingNoResultsBinding
import app.databinding.PairingConnectBinding
import app.databinding.PrimaryButtonImageBinding
import app.databinding.TextButtonsBinding
import app.databinding.ToolbarButtonsBinding
import app.databinding.WebViewContentBinding
import com.sennheiser.tvclear.R
import databinding.LocationPermissionBinding

/**
 * Until the app's DataBinderMapperImpl comes in (it constructs all 77 bindings), this hands
 * DataBindingUtil the bindings of the onboarding screens as that mapper does.
 */
object OnboardingBindings : DataBinderMapper() {
    private val layouts = mapOf<Int, (DataBindingComponent?, View) -> ViewDataBinding>(
        R.layout.activity_onboarding_intro to { c, v -> ButtonPairBinding(c, v) },
        R.layout.activity_onboarding_data_collection to { c, v -> DataCollectionBinding(c, v) },
        R.layout.activity_legal_content to { c, v -> WebViewContentBinding(c, v) },
        R.layout.activity_onboarding_bluetooth_permission to { c, v -> ButtonsToolbarBinding(c, v) },
        R.layout.activity_onboarding_bluetooth_permission_rationale to { c, v -> PrimaryButtonImageBinding(c, v) },
        R.layout.activity_onboarding_bluetooth_enable to { c, v -> AnimatedButtonBinding(c, v) },
        R.layout.activity_onboarding_location_permission to { c, v -> LocationPermissionBinding(c, v) },
        R.layout.activity_onboarding_location_permission_rationale to { c, v -> LottieTextButtonBinding(c, v) },
        R.layout.activity_onboarding_notification_permission to { c, v -> TextButtonsBinding(c, v) },
        R.layout.activity_onboarding_pairing_intro to { c, v -> ButtonBarBinding(c, v) },
        R.layout.activity_onboarding_pairing_help to { c, v -> BulletListBinding2(c, v) },
        R.layout.activity_onboarding_pairing_search to { c, v -> PairingConnectBinding(c, v) },
        R.layout.activity_onboarding_pairing_no_results to { c, v -> OnboardingNoResultsBinding(c, v) },
        R.layout.activity_onboarding_pairing_finished to { c, v -> ToolbarButtonsBinding(c, v) },
    )

    fun register() {
        val mapper = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (mapper.get(null) as MergedDataBinderMapper).addMapper(this)
    }

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        layouts[layoutId]?.invoke(component, view)

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(id: Int): String? = null
}
