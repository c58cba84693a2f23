package com.syririx.abrenewable;

import android.view.View;
import android.widget.AdapterView;

/**
 * Left and right list item clicks share this listener; kind 0 is the left list.
 */
public final class SheQuHuiShouItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final SheQuHuiShouActivity activity;

    public SheQuHuiShouItemClickDispatcher(SheQuHuiShouActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                SheQuHuiShouActivity.onLeftItemClick(this.activity, adapterView, view, position, id);
                return;
            // Any kind other than 0 is treated as the right list.
            default:
                SheQuHuiShouActivity.onRightItemClick(this.activity, adapterView, view, position, id);
        }
    }
}
