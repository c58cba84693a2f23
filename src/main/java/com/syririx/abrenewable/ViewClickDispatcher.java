package com.syririx.abrenewable;

import android.view.View;

import com.syririx.abrenewable.dialog.AddCategoryContentDialog;
import com.syririx.abrenewable.fragment.MainScrollingFragment;
import com.syririx.abrenewable.view.DragSortActivity;
import com.syririx.abrenewable.view.ExpensesActivity;
import com.syririx.abrenewable.view.ui.home.HomeFragment;
import com.syririx.abrenewable.view.ui.notifications.NotificationsFragment;

/**
 * Untyped target lets one listener serve nine screens; kind and target type must agree or the cast
 * fails when clicked.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CustomizeWebView.onBackClick((CustomizeWebView) this.target, view);
                return;
            case 1:
                GuideActivity.onFinishGuideClick((GuideActivity) this.target, view);
                return;
            case 2:
                MySocialActivity.onBackClicked((MySocialActivity) this.target, view);
                return;
            case 3:
                AddCategoryContentDialog.onSubmitClick((AddCategoryContentDialog) this.target, view);
                return;
            case 4:
                MainScrollingFragment.openCustomerService((MainScrollingFragment) this.target, view);
                return;
            case 5:
                DragSortActivity.onBackButtonClick((DragSortActivity) this.target, view);
                return;
            case 6:
                ExpensesActivity.onBackButtonClick((ExpensesActivity) this.target, view);
                return;
            case 7:
                HomeFragment.onTextHomeClick((HomeFragment) this.target, view);
                return;
            // Any kind of 8 or more reaches this handler, so target must then be a
            // NotificationsFragment.
            default:
                NotificationsFragment.handleTextHomeClick((NotificationsFragment) this.target, view);
        }
    }
}
