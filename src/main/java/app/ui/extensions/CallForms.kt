package app.ui.extensions

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean

// The view and observable helpers in the form some screens call them: the receiver passed first.

fun negated(flag: ObservableBoolean): ObservableBoolean = flag.negated()

fun observeBoolean(flag: ObservableBoolean, block: (Boolean) -> Unit) = flag.observeBoolean(block)

fun setVisibleOrGone(view: View, visibility: Boolean) = view.setVisibleOrGone(visibility)

fun fadeIn(view: View, listener: () -> Unit) = view.fadeIn(listener)

fun fadeOut(view: View, listener: () -> Unit) = view.fadeOut(listener)

/** [ViewGroup.animateToHeight] with its default duration and interpolator. */
fun animateToHeightWithDefaults(view: ViewGroup, height: Int, doOnEnd: () -> Unit) = view.animateToHeight(height, listener = doOnEnd)

fun <T : View> whenLaidOut(view: T, action: (T) -> Unit) = view.whenLaidOut(action)
