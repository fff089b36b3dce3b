package com.galvemex.sennheiser.tvclear

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import app.databinding.LottieImageBinding
import app.databinding.PasswordFieldBinding
import app.databinding.PrimaryButtonScreenBinding
import app.databinding.TitleToolbarBinding
import app.databinding.ToolbarCardBinding
import com.sennheiser.tvclear.R

/**
 * Until the app's DataBinderMapperImpl comes in (it constructs all 77 bindings), this hands
 * DataBindingUtil the bindings of the start's screens (and the common text field) as that mapper does.
 */
object StartBindings : DataBinderMapper() {
    private val layouts = mapOf<Int, (DataBindingComponent?, View) -> ViewDataBinding>(
        R.layout.activity_splash to { c, v -> LottieImageBinding(c, v) },
        R.layout.activity_bluetooth_disabled to { c, v -> PrimaryButtonScreenBinding(c, v) },
        R.layout.activity_active_phone_call to { c, v -> ToolbarCardBinding(c, v) },
        R.layout.activity_killswitch to { c, v -> TitleToolbarBinding(c, v) },
        R.layout.view_edittext to { c, v -> PasswordFieldBinding(c, v) },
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
