package com.syririx.abrenewable.dialog;

import android.view.View;

/**
 * Routes a click to a static handler on SheQuHuiShouBottomSheetDialog2, chosen by action.
 */
public final class SheQuHuiShouDialog2ClickListener implements View.OnClickListener {
    // Selects which dialog handler this listener forwards to.
    public final int action;
    public final SheQuHuiShouBottomSheetDialog2 dialog;

    public SheQuHuiShouDialog2ClickListener(SheQuHuiShouBottomSheetDialog2 sheQuHuiShouBottomSheetDialog2, int i) {
        this.action = i;
        this.dialog = sheQuHuiShouBottomSheetDialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 confirms and 1 deletes; 2 or any other value, including negatives, runs the truck
        // switch handler.
        switch (this.action) {
            case 0:
                SheQuHuiShouBottomSheetDialog2.onMakeSureClick(this.dialog, view);
                return;
            case 1:
                SheQuHuiShouBottomSheetDialog2.onMakeDeleteClick(this.dialog, view);
                return;
            default:
                SheQuHuiShouBottomSheetDialog2.onTruckSwitchClick(this.dialog, view);
                return;
        }
    }
}
