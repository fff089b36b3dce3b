/*
 * Wraps an input connection so content committed by an input method goes first to the dispatcher
 * and reaches the wrapped connection only when it is not handled. The wrapper is built with
 * mutable set to false. commitContent wraps the platform content info for the dispatcher, returns
 * true as soon as the dispatcher reports it handled, and otherwise delegates with the original
 * arguments.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final DataCollectionViewModel callback;

    public ContentInputConnection(InputConnection inputConnection, CallbackDispatcher callbackDispatcher) {
        super(inputConnection, false);
        this.callback = callbackDispatcher;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        ImeContent imeContent;
        DataCollectionViewModel dataCollectionViewModel = this.callback;
        if (inputContentInfo == null) {
            imeContent = null;
        } else if (Build.VERSION.SDK_INT >= 25) {
            imeContent = new ImeContent(new ImeContent.Api25ContentInfo(inputContentInfo));
        } else {
            imeContent = null;
        }
        if (((CallbackDispatcher) dataCollectionViewModel).commitContentFromIme(imeContent, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
