/*
 * Holds the outcome of one login attempt: the logged-in user on success, or null when the attempt
 * failed.
 */
package com.syririx.abrenewable.livedata;

import androidx.annotation.Nullable;

import com.syririx.abrenewable.data.login.LoggedInUser;

public class LoginResult {
    @Nullable
    private LoggedInUser success;

    public LoginResult(@Nullable LoggedInUser success) {
        this.success = success;
    }

    @Nullable
    public LoggedInUser getSuccess() {
        return success;
    }
}
