package com.syririx.abrenewable;

import android.view.View;

/**
 * Back, camera and submit clicks of the rating screen, chosen by kind.
 */
public final class RatingClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final RatingActivity activity;

    public RatingClickDispatcher(RatingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RatingActivity.onBackClick(this.activity, view);
                return;
            case 1:
                RatingActivity.onCameraClick(this.activity, view);
                return;
            // Kinds other than 0 and 1 submit.
            default:
                RatingActivity.onSubmitClick(this.activity, view);
        }
    }
}
