package com.syririx.abrenewable.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.syririx.abrenewable.view.ui.home.HomeFragment;

/**
 * Carries the list position into the delete confirmation; kind also decides which fragment type
 * the stored fragment is cast to.
 */
public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final int kind;
    public final int position;

    public FragmentDialogClickListener(Fragment fragment, int position, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // Kind 0 requires a SocialCircleFragment; any other kind requires a HomeFragment,
                // else the cast throws.
                SocialCircleFragment.confirmDelete((SocialCircleFragment) fragment, position, dialog, which);
                return;
            default:
                HomeFragment.confirmDelete((HomeFragment) fragment, position, dialog, which);
                return;
        }
    }
}
