package com.syririx.abrenewable;

import android.view.View;

/**
 * Routes the activity's back, car icon and calculate buttons through one listener type; kind is
 * fixed at construction.
 */
public final class ChangeThingsClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final ChangeThingsActivity activity;

    public ChangeThingsClickDispatcher(ChangeThingsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChangeThingsActivity.onBackBtnClick(this.activity, view);
                return;
            case 1:
                ChangeThingsActivity.onCarIconClick(this.activity, view);
                return;
            // Kinds outside 0 and 1 reach the calculate handler rather than failing.
            default:
                ChangeThingsActivity.onCalBtnClick(this.activity, view);
        }
    }
}
