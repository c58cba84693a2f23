package com.syririx.abrenewable.dialog;

import android.view.View;

/**
 * Routes one click type to a static handler on SecondCategoryLongClickDialog, so one class serves
 * several buttons.
 */
public final class SecondCategoryLongClickListener implements View.OnClickListener {
    // Selects which dialog handler this listener forwards to.
    public final int action;
    public final SecondCategoryLongClickDialog dialog;

    public SecondCategoryLongClickListener(SecondCategoryLongClickDialog secondCategoryLongClickDialog, int i) {
        this.action = i;
        this.dialog = secondCategoryLongClickDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 means change; every other value, including unexpected ones, means delete.
        switch (this.action) {
            case 0:
                SecondCategoryLongClickDialog.handleChangeClick(this.dialog, view);
                return;
            default:
                SecondCategoryLongClickDialog.handleDeleteClick(this.dialog, view);
                return;
        }
    }
}
