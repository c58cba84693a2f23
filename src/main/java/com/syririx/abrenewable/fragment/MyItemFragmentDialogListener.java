package com.syririx.abrenewable.fragment;

import android.content.DialogInterface;

/**
 * Confirm-button listener for two MyItemFragment dialogs; kind 0 confirms logoff, any other value
 * confirms cancelling the login.
 */
public final class MyItemFragmentDialogListener implements DialogInterface.OnClickListener {
    public final MyItemFragment fragment;
    public final int kind;

    public MyItemFragmentDialogListener(MyItemFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                MyItemFragment.onLogoffConfirm(fragment, dialog, which);
                return;
            default:
                MyItemFragment.onCancelLoginConfirm(fragment, dialog, which);
                return;
        }
    }
}
