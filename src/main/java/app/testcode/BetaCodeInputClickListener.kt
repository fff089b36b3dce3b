package app.testcode

import android.view.View
import items.BetaCodeInputItem

/**
 * The input row's button: hands the entered code to the row's submit action and empties the field.
 */
class BetaCodeInputClickListener(
    private val item: BetaCodeInputItem,
    private val holder: BetaCodeInputAdapter.BetaCodeInputViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val field = holder.inputField
        item.onSubmit(field.text.toString())
        field.setText("")
    }
}
