/*
 * Turns a dialog click into onDialogResult(false) on the stored ConfirmDialogListener, ignoring
 * the dialog and button index passed in.
 */
package app.ui.review;

import android.content.DialogInterface;

public final class ConfirmNegativeClickListener implements DialogInterface.OnClickListener {
    public final ToolbarRecyclerBaseBinding.ConfirmDialogListener confirmDialogListener;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ToolbarRecyclerBaseBinding.ConfirmDialogListener confirmDialogListener = this.confirmDialogListener;
        // Paired with the positive handler's true, one listener can serve both buttons.
        confirmDialogListener.onDialogResult(false);
    }

    public ConfirmNegativeClickListener(ToolbarRecyclerBaseBinding.ConfirmDialogListener confirmDialogListener) {
        this.confirmDialogListener = confirmDialogListener;
    }
}
