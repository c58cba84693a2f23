package com.syririx.abrenewable;

import android.view.View;

/**
 * Ten buttons of the order detail screen share this listener; kind picks the handler.
 */
public final class OrderDetailClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final OrderDetailActivity activity;

    public OrderDetailClickDispatcher(OrderDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OrderDetailActivity.onBackClick(this.activity, view);
                return;
            case 1:
                OrderDetailActivity.onWxClick(this.activity, view);
                return;
            case 2:
                OrderDetailActivity.onEditClick(this.activity, view);
                return;
            case 3:
                OrderDetailActivity.onUpdateOrderClick(this.activity, view);
                return;
            case 4:
                OrderDetailActivity.onSaveClick(this.activity, view);
                return;
            case 5:
                OrderDetailActivity.onHideCarNumberClick(this.activity, view);
                return;
            case 6:
                OrderDetailActivity.onRefreshClick(this.activity, view);
                return;
            case 7:
                OrderDetailActivity.onPhotoClick(this.activity, view);
                return;
            case 8:
                OrderDetailActivity.onAttachPhotoClick(this.activity, view);
                return;
            // Kinds 9 and up, or any unlisted value, go to the mark button handler.
            default:
                OrderDetailActivity.onMarkButtonClick(this.activity, view);
        }
    }
}
