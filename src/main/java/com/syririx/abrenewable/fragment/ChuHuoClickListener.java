package com.syririx.abrenewable.fragment;

import android.view.View;

/**
 * Click listener for the output data fragment. Type 0 is the time picker, and any other value is
 * the site name.
 */
public final class ChuHuoClickListener implements View.OnClickListener {

    public final int type;
    public final ChuHuoDataFragment fragment;

    public ChuHuoClickListener(ChuHuoDataFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p0) {
        switch(type) {
            case 0: {
                ChuHuoDataFragment.onTimeChooseClick(fragment, p0);
                break;
            }
            default:
                ChuHuoDataFragment.onSiteNameClick(fragment, p0);
        }
    }
}
