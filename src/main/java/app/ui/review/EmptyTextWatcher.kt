package app.ui.review

import android.text.TextWatcher

/**
 * Default implementation of [TextWatcher] to be overridden by specific watchers.
 */
abstract class EmptyTextWatcher : TextWatcher {
    /**
     * These two are final no-ops, so subclasses implement only afterTextChanged.
     */
    final override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing
    }

    final override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing
    }
}
