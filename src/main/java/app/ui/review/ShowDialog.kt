package app.ui.review

import android.content.Context

/**
 * The two-button confirmation dialog of [DialogHelper], its result handed to [block] (true for the
 * positive button).
 */
fun Context.showDialog(
    message: String,
    positiveButton: String,
    negativeButton: String,
    positiveButtonColor: Int,
    negativeButtonColor: Int,
    block: (Boolean) -> Unit
) = DialogHelper.showDialog(this, message, positiveButton, negativeButton, positiveButtonColor, negativeButtonColor,
    object : DialogHelper.ConfirmListener {
        override fun onResult(result: Boolean) = block(result)
    })
