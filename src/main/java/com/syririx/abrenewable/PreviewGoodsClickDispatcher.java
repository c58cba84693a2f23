package com.syririx.abrenewable;

import android.view.View;

/**
 * Back and delete clicks of the preview screen share this listener.
 */
public final class PreviewGoodsClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final PreviewGoodsActivity activity;

    public PreviewGoodsClickDispatcher(PreviewGoodsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PreviewGoodsActivity.onBackClick(this.activity, view);
                return;
            // Any kind other than 0 deletes, so a wrong kind removes rather than navigates back.
            default:
                PreviewGoodsActivity.onDeleteClick(this.activity, view);
        }
    }
}
