package listeners

import android.view.View
import app.model.ItemModel

/**
 * Click on a list row; [kind] tells which action the row's view stands for (9: delete the row's
 * beta code).
 */
class ItemClickListener(private val kind: Int, private val item: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 9) {
            val row = item as ItemModel
            row.onDelete(row.betaCode)
        }
    }
}
