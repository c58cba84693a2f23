package com.syririx.abrenewable.dialog;

import android.view.View;

/**
 * Routes a click to a static handler on TakePhotoChooseDialog, chosen by action.
 */
public final class TakePhotoChooseClickListener implements View.OnClickListener {
    // Selects which dialog handler this listener forwards to.
    public final int action;
    public final TakePhotoChooseDialog dialog;

    public TakePhotoChooseClickListener(TakePhotoChooseDialog takePhotoChooseDialog, int i) {
        this.action = i;
        this.dialog = takePhotoChooseDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        TakePhotoChooseDialog takePhotoChooseDialog = this.dialog;
        // 0 dismisses and 1 takes a photo; any other value runs onTakePicClick, so adding a button
        // needs its own case before default.
        switch (i) {
            case 0:
                TakePhotoChooseDialog.onDismissClick(takePhotoChooseDialog, view);
                return;
            case 1:
                TakePhotoChooseDialog.onTakePhotoClick(takePhotoChooseDialog, view);
                return;
            default:
                TakePhotoChooseDialog.onTakePicClick(takePhotoChooseDialog, view);
                return;
        }
    }
}
