package com.syririx.abrenewable.fragment;

import android.view.View;

/**
 * Kind picks which MyItemFragment button handler runs; 0 to 6 are explicit and any other value
 * opens the privacy policy.
 */
public final class MyItemFragmentClickListener implements View.OnClickListener {
    public final MyItemFragment fragment;
    public final int kind;

    public MyItemFragmentClickListener(MyItemFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The default branch catches 7 and every unlisted value, so a mistyped kind silently opens
        // the privacy policy rather than failing.
        switch (kind) {
            case 0:
                MyItemFragment.onChangePasswordClick(fragment, view);
                return;
            case 1:
                MyItemFragment.onLogoffClick(fragment, view);
                return;
            case 2:
                MyItemFragment.onSocialClick(fragment, view);
                return;
            case 3:
                MyItemFragment.onCallClick(fragment, view);
                return;
            case 4:
                MyItemFragment.onSecondCallClick(fragment, view);
                return;
            case 5:
                MyItemFragment.onCancelLoginClick(fragment, view);
                return;
            case 6:
                MyItemFragment.onUserAgreementClick(fragment, view);
                return;
            default:
                MyItemFragment.onPrivacyPolicyClick(fragment, view);
                return;
        }
    }
}
