package com.syririx.abrenewable;

import android.view.View;

/**
 * Four click handlers of one activity share this class; kind decides which runs.
 */
public final class ChuKuClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final ChuKuActivity activity;

    public ChuKuClickDispatcher(ChuKuActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChuKuActivity.onWarehouseClick(this.activity, view);
                return;
            case 1:
                ChuKuActivity.onBackClick(this.activity, view);
                return;
            case 2:
                ChuKuActivity.onChangeThingsClick(this.activity, view);
                return;
            // Kinds other than 0, 1 and 2 fall through to creating an order.
            default:
                ChuKuActivity.onCreateOrderClick(this.activity, view);
        }
    }
}
