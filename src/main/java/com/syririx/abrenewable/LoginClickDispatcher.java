package com.syririx.abrenewable;

import android.view.View;

/**
 * Five login-screen buttons share this listener; kind picks the handler.
 */
public final class LoginClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final LoginActivity activity;

    public LoginClickDispatcher(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LoginActivity.onClearUsernameClick(this.activity, view);
                return;
            case 1:
                LoginActivity.onManualClick(this.activity, view);
                return;
            case 2:
                LoginActivity.onRegisterClick(this.activity, view);
                return;
            case 3:
                LoginActivity.onPrivacyClick(this.activity, view);
                return;
            // Kinds other than 0 to 3 all open the agreement handler.
            default:
                LoginActivity.onAgreementClick(this.activity, view);
        }
    }
}
