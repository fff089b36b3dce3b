/*
 * Dialog click handler that stores a listener given at construction; its onClick reads
 * DeviceStatusFragment.currentState and returns.
 */
package app.ui.review;

import android.content.DialogInterface;

import app.devicestatus.DeviceStatusFragment;
import dialogs.DefaultInfoDialogListener;

public final class InfoDialogClickListener implements DialogInterface.OnClickListener {
    public final ToolbarRecyclerBaseBinding.InfoDialogListener infoDialogListener;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reads the device status state; the value itself is not used
        int state = DeviceStatusFragment.currentState;
    }

    /**
     * The parameter is a DefaultInfoDialogListener stored in an InfoDialogListener field, so that
     * class must be assignable to ToolbarRecyclerBaseBinding.InfoDialogListener.
     */
    public InfoDialogClickListener(DefaultInfoDialogListener infoDialogListener) {
        this.infoDialogListener = infoDialogListener;
    }
}
