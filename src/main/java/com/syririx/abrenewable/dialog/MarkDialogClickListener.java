package com.syririx.abrenewable.dialog;

import android.view.View;

/**
 * Routes a click to a static handler on MarkDialog, chosen by action.
 */
public final class MarkDialogClickListener implements View.OnClickListener {
    // Selects which dialog handler this listener forwards to.
    public final int action;
    public final MarkDialog dialog;

    public MarkDialogClickListener(MarkDialog markDialog, int i) {
        this.action = i;
        this.dialog = markDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 means delete; any other value runs the sure handler.
        switch (this.action) {
            case 0:
                MarkDialog.onDeleteClick(this.dialog, view);
                return;
            default:
                MarkDialog.onSureClick(this.dialog, view);
                return;
        }
    }
}
