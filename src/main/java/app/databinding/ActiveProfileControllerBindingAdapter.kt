package app.databinding

import android.widget.ImageView

/** The mode icons of a button-function row: the icon of the earbuds' active mode shows activated. */
object ActiveProfileControllerBindingAdapter {
    @JvmStatic
    fun setupStandbyView(view: ImageView, active: Boolean) {
        view.isActivated = active
    }
}
