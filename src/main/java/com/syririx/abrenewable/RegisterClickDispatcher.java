package com.syririx.abrenewable;

import android.view.View;

/**
 * Back and register clicks share this listener; kind picks which.
 */
public final class RegisterClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final RegisterActivity activity;

    public RegisterClickDispatcher(RegisterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RegisterActivity.onBackClick(this.activity, view);
                return;
            // Any kind other than 0 runs registration.
            default:
                RegisterActivity.onRegisterClick(this.activity, view);
        }
    }
}
