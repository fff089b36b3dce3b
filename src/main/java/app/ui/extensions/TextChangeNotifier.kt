/*
 * Reports an edit text's contents after each change, posting the callback to run later on the
 * view's queue.
 */
package app.ui.extensions

import android.text.Editable
import android.widget.EditText
import app.ui.review.EmptyTextWatcher

class TextChangeNotifier(
    val editText: EditText,
    val onTextChanged: (String) -> Unit
) : EmptyTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        editText.post { onTextChanged(s.toString()) }
    }
}
