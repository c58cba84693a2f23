package com.syririx.abrenewable.fragment;

import android.content.DialogInterface;

import com.syririx.abrenewable.view.ui.dashboard.DashboardFragment;
import com.syririx.abrenewable.view.ui.home.HomeFragment;

/**
 * One listener class shared by several fragments' dialogs; kind picks the static handler, and no
 * fragment instance is held.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 to 7 map to fixed handlers; 8 or any unlisted value reaches
        // HomeFragment.dismissDialog, so adding a case must not reuse an existing number.
        switch (kind) {
            case 0:
                MainScrollingFragment.ignoreSettingDialogClick(dialog, which);
                return;
            case 1:
                MainScrollingFragment.ignoreInContextDialogClick(dialog, which);
                return;
            case 2:
                MainScrollingFragment.dismissGetPermissonDialogAlt(dialog, which);
                return;
            case 3:
                MainScrollingFragment.dismissGetPermissonDialog(dialog, which);
                return;
            case 4:
                MyItemFragment.onLogoffDismiss(dialog, which);
                return;
            case 5:
                MyItemFragment.onCancelLoginDismiss(dialog, which);
                return;
            case 6:
                SocialCircleFragment.dismissDialog(dialog, which);
                return;
            case 7:
                DashboardFragment.onSuccessDialogConfirm(dialog, which);
                return;
            default:
                HomeFragment.dismissDialog(dialog, which);
                return;
        }
    }
}
