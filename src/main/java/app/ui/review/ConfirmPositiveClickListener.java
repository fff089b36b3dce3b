/*
 * Turns a dialog click into onDialogResult(true) on the stored ConfirmDialogListener, ignoring the
 * dialog and button index passed in.
 */
package app.ui.review;

import android.content.DialogInterface;

public final class ConfirmPositiveClickListener implements DialogInterface.OnClickListener {
    public final ToolbarRecyclerBaseBinding.ConfirmDialogListener confirmDialogListener;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ToolbarRecyclerBaseBinding.ConfirmDialogListener confirmDialogListener = this.confirmDialogListener;
        // Mirrors the negative handler, which passes false to the same kind of listener.
        confirmDialogListener.onDialogResult(true);
    }

    public ConfirmPositiveClickListener(ToolbarRecyclerBaseBinding.ConfirmDialogListener confirmDialogListener) {
        this.confirmDialogListener = confirmDialogListener;
    }
}
