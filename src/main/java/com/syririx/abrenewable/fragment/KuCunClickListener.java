package com.syririx.abrenewable.fragment;

import android.view.View;

/**
 * Click listener for the stock data fragment. Type 0 is the time picker, and any other value is
 * the site name.
 */
public final class KuCunClickListener implements View.OnClickListener {

    public final int type;
    public final KuCunDataFragment fragment;

    public KuCunClickListener(KuCunDataFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p0) {
        switch(type) {
            case 0: {
                KuCunDataFragment.onTimeChooseClick(this.fragment, p0);
                break;
            }
            default:
                KuCunDataFragment.onSiteNameClick(this.fragment, p0);
        }
    }
}
