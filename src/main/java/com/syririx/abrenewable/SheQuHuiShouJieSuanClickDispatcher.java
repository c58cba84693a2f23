package com.syririx.abrenewable;

import android.view.View;

/**
 * Five buttons of the settlement screen share this listener.
 */
public final class SheQuHuiShouJieSuanClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final SheQuHuiShouJieSuanActivity activity;

    public SheQuHuiShouJieSuanClickDispatcher(SheQuHuiShouJieSuanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SheQuHuiShouJieSuanActivity.onCalClick(this.activity, view);
                return;
            case 1:
                SheQuHuiShouJieSuanActivity.onMarkClick(this.activity, view);
                return;
            case 2:
                SheQuHuiShouJieSuanActivity.hideCarNumberPanel(this.activity, view);
                return;
            case 3:
                SheQuHuiShouJieSuanActivity.onBackClick(this.activity, view);
                return;
            // Kinds other than 0 to 3 open image upload.
            default:
                SheQuHuiShouJieSuanActivity.onUploadImgClick(this.activity, view);
        }
    }
}
