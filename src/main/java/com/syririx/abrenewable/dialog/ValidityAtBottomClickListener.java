package com.syririx.abrenewable.dialog;

import android.view.View;

/**
 * Routes a click to a static handler on ValidityAtBottomDialog, chosen by action.
 */
public final class ValidityAtBottomClickListener implements View.OnClickListener {
    // Selects which dialog handler this listener forwards to.
    public final int action;
    public final ValidityAtBottomDialog dialog;

    public ValidityAtBottomClickListener(ValidityAtBottomDialog validityAtBottomDialog, int i) {
        this.action = i;
        this.dialog = validityAtBottomDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 closes; any other value runs onGoBugClick.
        switch (this.action) {
            case 0:
                ValidityAtBottomDialog.onCloseClick(this.dialog, view);
                return;
            default:
                ValidityAtBottomDialog.onGoBugClick(this.dialog, view);
                return;
        }
    }
}
