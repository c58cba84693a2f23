package com.syririx.abrenewable.dialog;

import android.view.View;

/**
 * Routes a click to a static handler on SheQuHuiShouBottomSheetDialog, chosen by action.
 */
public final class SheQuHuiShouClickListener implements View.OnClickListener {
    // Selects which dialog handler this listener forwards to.
    public final int action;
    public final SheQuHuiShouBottomSheetDialog dialog;

    public SheQuHuiShouClickListener(SheQuHuiShouBottomSheetDialog sheQuHuiShouBottomSheetDialog, int i) {
        this.action = i;
        this.dialog = sheQuHuiShouBottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 means confirm; any other value runs the truck switch handler.
        switch (this.action) {
            case 0:
                SheQuHuiShouBottomSheetDialog.onMakeSureClick(this.dialog, view);
                return;
            default:
                SheQuHuiShouBottomSheetDialog.onTruckSwitchClick(this.dialog, view);
                return;
        }
    }
}
