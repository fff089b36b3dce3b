package com.galvemex.sennheiser.tvclear

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import app.databinding.BulletBinding
import app.databinding.BulletListBinding3
import app.databinding.ClickableItemBinding
import app.databinding.DoubleTapGesturesBinding
import app.databinding.IconButtonBinding
import app.databinding.IconButtonItemBinding
import app.databinding.LevelBarBinding
import app.databinding.MediaPlayerRecyclerBinding
import app.databinding.PaddingBinding
import app.databinding.PlayerItemBinding
import app.databinding.PrimaryButtonBinding4
import app.databinding.PrimaryButtonItemBinding
import app.databinding.ProgressFragmentBinding
import app.databinding.QualaTiaBinding
import app.databinding.SingleTextBinding
import app.databinding.TextOnlyBinding
import app.databinding.TitleHolderBinding
import app.databinding.ToolbarFragmentBinding
import app.databinding.ToolbarRecyclerBinding
import com.sennheiser.tvclear.R

/**
 * Until the app's DataBinderMapperImpl comes in (it constructs all 77 bindings), this hands
 * DataBindingUtil the bindings of the setup wizard's and help centre's layouts as that mapper does.
 */
object WizardBindings : DataBinderMapper() {
    private val layouts = mapOf<Int, (DataBindingComponent?, View) -> ViewDataBinding>(
        R.layout.activity_onboarding_configure to { c, v -> ProgressFragmentBinding(c, v) },
        R.layout.activity_help_center to { c, v -> ToolbarRecyclerBinding(c, v) },
        R.layout.activity_help_topic to { c, v -> ToolbarFragmentBinding(c, v) },
        R.layout.fragment_configure_switch_on to { c, v -> PrimaryButtonBinding4(c, v) },
        R.layout.fragment_configuration_fit to { c, v -> PrimaryButtonItemBinding(c, v) },
        R.layout.fragment_configuration_sleeve to { c, v -> BulletListBinding3(c, v) },
        R.layout.fragment_configuration_place to { c, v -> BulletBinding(c, v) },
        R.layout.fragment_configuration_doubletap to { c, v -> DoubleTapGesturesBinding(c, v) },
        R.layout.fragment_configuration_hearing_profile to { c, v -> MediaPlayerRecyclerBinding(c, v) },
        R.layout.holder_delegate_hearing_profile_setting to { c, v -> QualaTiaBinding(c, v) },
        R.layout.holder_delegate_help_topic to { c, v -> ClickableItemBinding(c, v) },
        R.layout.holder_delegate_more_help to { c, v -> IconButtonBinding(c, v) },
        R.layout.holder_delegate_padding to { c, v -> PaddingBinding(c, v) },
        R.layout.holder_delegate_title to { c, v -> TitleHolderBinding(c, v) },
        R.layout.holder_delegate_paragraph to { c, v -> SingleTextBinding(c, v) },
        R.layout.holder_delegate_icon_link to { c, v -> TextOnlyBinding(c, v) },
        R.layout.view_sennheiser_progress_bar to { c, v -> LevelBarBinding(c, v) },
        R.layout.view_media_button to { c, v -> PlayerItemBinding(c, v) },
        R.layout.view_button_icon_primary to { c, v -> IconButtonItemBinding(c, v) },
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
