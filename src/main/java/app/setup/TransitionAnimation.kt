/*
 * Pairs enter and exit animation resources for screen transitions; NoAnimation uses 0 for both,
 * meaning no animation resource.
 */
package app.setup

import com.sennheiser.tvclear.R

enum class TransitionAnimation(
    val enterAnimRes: Int,
    val exitAnimRes: Int
) {
    SlideForward(R.anim.slide_in_end, R.anim.slide_out_start),
    SlideBackward(R.anim.slide_in_start, R.anim.slide_out_end),
    ModalIn(R.anim.slide_in_bottom, R.anim.fade_out_half),
    ModalOut(R.anim.fade_in_half, R.anim.slide_out_bottom),
    Fade(R.anim.fade_in, R.anim.fade_out),
    NoAnimation(0, 0)
}
