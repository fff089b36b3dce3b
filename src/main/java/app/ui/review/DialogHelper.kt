/*
 * Builds and shows a two-button confirmation dialog that cannot be cancelled. Each button's click
 * listener passes true or false to an optional ConfirmListener. A show listener colors the
 * buttons, because an AlertDialog's buttons are only available once it is shown. Callers supply
 * the title, the texts and the colors, and get the user's choice through onResult.
 */
package app.ui.review

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.sennheiser.tvclear.R

object DialogHelper {

    private class ConfirmPositiveClickListener(private val listener: ConfirmListener?) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            // With a null listener the click reports nothing, and the dialog just closes as usual.
            listener?.onResult(true)
        }
    }

    private class ConfirmNegativeClickListener(private val listener: ConfirmListener?) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            listener?.onResult(false)
        }
    }

    class DialogColorListener(val primaryColor: Int, val secondaryColor: Int) : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface) {
            // Does nothing if the dialog is not an appcompat AlertDialog.
            val alertDialog = dialog as? AlertDialog ?: return
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(primaryColor)
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(secondaryColor)
        }
    }

    fun showDialog(context: Context, title: String?,  positiveText:String?,  negativeText:String?,
                   positiveButtonColor:Int, negativeButtonColor: Int, listener: ConfirmListener?) {

        context.setTheme(R.style.AppTheme)
        val builder = AlertDialog.Builder(context, com.karumi.dexter.R.style.Theme_AppCompat_Light_Dialog_Alert)
        // Back presses and outside taps cannot dismiss the dialog, so the user has to choose one
        // of the two buttons.
        builder.setCancelable(false)
        builder.setTitle(title)
        builder.setPositiveButton(positiveText, ConfirmPositiveClickListener(listener))
        builder.setNegativeButton(negativeText, ConfirmNegativeClickListener(listener))

        val dialog = builder.create()

        // colorize buttons
        dialog.setOnShowListener(DialogColorListener(positiveButtonColor, negativeButtonColor))

        dialog.show()
    }

    interface DialogMarker

    interface ConfirmListener {

        fun onResult(result: Boolean)
    }
}
