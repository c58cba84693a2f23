package com.syririx.abrenewable.dialog;

import android.view.View;

/**
 * Routes one click type to a static handler on FirstCategoryLongClickDialog, so one class serves
 * several buttons.
 */
public final class FirstCategoryLongClickListener implements View.OnClickListener {
    // Selects which dialog handler this listener forwards to.
    public final int action;
    public final FirstCategoryLongClickDialog dialog;

    public FirstCategoryLongClickListener(FirstCategoryLongClickDialog firstCategoryLongClickDialog, int i) {
        this.action = i;
        this.dialog = firstCategoryLongClickDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 means change; every other value, including unexpected ones, means delete.
        switch (this.action) {
            case 0:
                FirstCategoryLongClickDialog.handleChangeClick(this.dialog, view);
                return;
            default:
                FirstCategoryLongClickDialog.handleDeleteClick(this.dialog, view);
                return;
        }
    }
}
