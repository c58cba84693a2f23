package com.syririx.abrenewable;

import android.view.View;

/**
 * Back, send, upload and close clicks of the social screen share this listener.
 */
public final class SocialClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final SocialActivity activity;

    public SocialClickDispatcher(SocialActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SocialActivity.onBackClick(this.activity, view);
                return;
            case 1:
                SocialActivity.onSendClick(this.activity, view);
                return;
            case 2:
                SocialActivity.onUploadImgClick(this.activity, view);
                return;
            // Any kind of 3 or more reaches this handler.
            default:
                SocialActivity.onSquareXClick(this.activity, view);
        }
    }
}
