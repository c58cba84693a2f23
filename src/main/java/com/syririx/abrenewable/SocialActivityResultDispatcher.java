package com.syririx.abrenewable;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Two launcher callbacks; kind 0 expects a Uri from media picking, any other kind an
 * ActivityResult.
 */
public final class SocialActivityResultDispatcher implements ActivityResultCallback {
    public final int kind;
    public final SocialActivity activity;

    public SocialActivityResultDispatcher(SocialActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                // The picked Uri may be null if nothing was chosen; the cast passes null through.
                SocialActivity.onPickMediaResult(this.activity, (Uri) result);
                return;
            default:
                SocialActivity.onTakePhotoResult(this.activity, (ActivityResult) result);
        }
    }
}
