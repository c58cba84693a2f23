package com.syririx.abrenewable;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * Target is typed as KeyEvent.Callback so both a LoginActivity and a Chip fit; kinds 0 and 1 need
 * the activity, any other kind needs a Chip.
 */
public final class LoginCheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public LoginCheckedChangeDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0:
                LoginActivity.onPasswordVisibilityChanged((LoginActivity) this.target, button, isChecked);
                return;
            case 1:
                LoginActivity.onAgreePrivacyChanged((LoginActivity) this.target, button, isChecked);
                return;
            default:
                // Reached for every kind beyond 1, so target must be a Chip.
                Chip.a((Chip) this.target, button, isChecked);
        }
    }
}
