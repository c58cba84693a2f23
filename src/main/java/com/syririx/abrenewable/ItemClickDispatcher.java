package com.syririx.abrenewable;

import android.view.View;
import android.widget.AdapterView;

import com.syririx.abrenewable.view.ui.dashboard.DashboardFragment;

/**
 * Target is untyped because the default case needs a DashboardFragment, while kinds 0 and 1 need a
 * ChangeThingsActivity; a mismatched pair fails at the cast.
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                ChangeThingsActivity.onLeftItemClick((ChangeThingsActivity) this.target, adapterView, view, position, id);
                return;
            case 1:
                ChangeThingsActivity.onRightItemClick((ChangeThingsActivity) this.target, adapterView, view, position, id);
                return;
            // Every kind except 0 and 1 ends here, so target must then be a DashboardFragment.
            default:
                DashboardFragment.onExpensesItemClick((DashboardFragment) this.target, adapterView, view, position, id);
        }
    }
}
