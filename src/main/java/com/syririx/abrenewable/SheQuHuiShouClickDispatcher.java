package com.syririx.abrenewable;

import android.view.View;

/**
 * Seven buttons of the screen share this listener; kind fixes which handler runs.
 */
public final class SheQuHuiShouClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final SheQuHuiShouActivity activity;

    public SheQuHuiShouClickDispatcher(SheQuHuiShouActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SheQuHuiShouActivity.onBackClick(this.activity, view);
                return;
            case 1:
                SheQuHuiShouActivity.onSitesClick(this.activity, view);
                return;
            case 2:
                SheQuHuiShouActivity.onAddThingClick(this.activity, view);
                return;
            case 3:
                SheQuHuiShouActivity.onSettleReceiptClick(this.activity, view);
                return;
            case 4:
                SheQuHuiShouActivity.onSettleTempClick(this.activity, view);
                return;
            case 5:
                SheQuHuiShouActivity.onAddFirstCategoryClick(this.activity, view);
                return;
            // Kinds 6 and up, or any unlisted value, add a second category.
            default:
                SheQuHuiShouActivity.onAddSecondCategoryClick(this.activity, view);
        }
    }
}
