package com.syririx.abrenewable;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long-click variant; the handler's return value tells the list whether the long click was
 * consumed.
 */
public final class SheQuHuiShouItemLongClickDispatcher implements AdapterView.OnItemLongClickListener {
    public final int kind;
    public final SheQuHuiShouActivity activity;

    public SheQuHuiShouItemLongClickDispatcher(SheQuHuiShouActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                return SheQuHuiShouActivity.onLeftItemLongClick(this.activity, adapterView, view, position, id);
            // Any kind other than 0 goes to the right list handler.
            default:
                return SheQuHuiShouActivity.onRightItemLongClick(this.activity, adapterView, view, position, id);
        }
    }
}
