package com.galvemex.sennheiser.tvclear.ui.home

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import app.databinding.AmbientAwarenessBinding
import app.databinding.BackgroundBinding
import app.databinding.BatteryBindingImpl
import app.databinding.BottomNavBinding2
import app.databinding.DetailsBinding
import app.databinding.EarbudsStatusBinding
import app.databinding.IconTextBinding
import app.databinding.PaddingBinding
import app.databinding.RecyclerListBinding
import app.databinding.StyledItemBinding2
import app.databinding.TitleHolderBinding
import com.sennheiser.tvclear.R

/**
 * Until the app's DataBinderMapperImpl comes in, this hands DataBindingUtil the bindings of Home's
 * screens (and the views on them) as that mapper does.
 */
object HomeBindings : DataBinderMapper() {
    private val layouts = mapOf<Int, (DataBindingComponent?, View) -> ViewDataBinding>(
        R.layout.activity_home to { c, v -> BottomNavBinding2(c, v) },
        R.layout.fragment_device_status to { c, v -> EarbudsStatusBinding(c, v) },
        R.layout.view_ambient_awareness_slider to { c, v -> AmbientAwarenessBinding(c, v) },
        R.layout.view_battery to { c, v -> BatteryBindingImpl(c, v) },
        R.layout.fragment_settings_list to { c, v -> RecyclerListBinding(c, v) },
        R.layout.holder_delegate_padding to { c, v -> PaddingBinding(c, v) },
        R.layout.holder_delegate_title to { c, v -> TitleHolderBinding(c, v) },
        R.layout.holder_delegate_settings_item to { c, v -> StyledItemBinding2(c, v) },
        R.layout.holder_delegate_line to { c, v -> BackgroundBinding(c, v) },
        R.layout.holder_delegate_warning_message to { c, v -> IconTextBinding(c, v) },
        R.layout.activity_connect_help to { c, v -> DetailsBinding(c, v) },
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
