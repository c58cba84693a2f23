package com.syririx.abrenewable.fragment;

import android.content.DialogInterface;

/**
 * Routes dialog button clicks to one of two fragment handlers; kind 0 opens app settings, every
 * other value requests permissions.
 */
public final class MainScrollingDialogClickListener implements DialogInterface.OnClickListener {
    public final MainScrollingFragment fragment;
    public final int kind;

    public MainScrollingDialogClickListener(MainScrollingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0 falls to the default branch, so an unexpected value still requests
        // permissions.
        switch (kind) {
            case 0:
                MainScrollingFragment.openAppSettingsFromDialog(fragment, dialog, which);
                return;
            default:
                MainScrollingFragment.requestPermissionsFromDialog(fragment, dialog, which);
                return;
        }
    }
}
