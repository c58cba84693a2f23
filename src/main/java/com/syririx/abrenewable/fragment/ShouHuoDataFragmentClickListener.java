package com.syririx.abrenewable.fragment;

import android.view.View;

/**
 * Kind 0 opens the time chooser; every other value handles the site name click.
 */
public final class ShouHuoDataFragmentClickListener implements View.OnClickListener {
    public final ShouHuoDataFragment fragment;
    public final int kind;

    public ShouHuoDataFragmentClickListener(ShouHuoDataFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ShouHuoDataFragment.onTimeChooseClick(fragment, view);
                return;
            default:
                ShouHuoDataFragment.onSiteNameClick(fragment, view);
                return;
        }
    }
}
