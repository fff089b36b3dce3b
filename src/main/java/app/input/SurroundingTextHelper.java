/*
 * Sets the given text as the editor's initial surrounding sub-text, starting at offset zero.
 */
package app.input;

import android.view.inputmethod.EditorInfo;

public final class SurroundingTextHelper {
    public static void setSurroundingSubText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
