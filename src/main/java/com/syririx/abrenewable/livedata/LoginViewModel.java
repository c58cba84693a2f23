/*
 * Exposes login outcomes to the UI as LiveData. login registers a repository listener that turns a
 * success into a LoginResult carrying the user, and a failure into a LoginResult holding null. It
 * then starts the repository login.
 */
package com.syririx.abrenewable.livedata;

import android.util.Patterns;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.syririx.abrenewable.data.login.LoggedInUser;
import com.syririx.abrenewable.request.Result;

public class LoginViewModel extends ViewModel {

    private MutableLiveData loginFormState = new MutableLiveData();

    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();

    private LoginRepository loginRepository;

    public LoginViewModel(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    public LiveData getLoginFormState() {
        return loginFormState;
    }

    public LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    public void login(String username, String password) {

        // Each call replaces the repository's previous listener, so only the latest registration
        // receives outcomes.
        loginRepository.addLoginDataListenerInLoginRepository(new LoginRepository.LoginDataListenerInLoginRepository() {
            @Override
            public void success(Result<LoggedInUser> result) {
                // A success callback whose result is not a Result.Success posts nothing.
                if (result instanceof Result.Success) {
                    LoggedInUser data = ((Result.Success<LoggedInUser>) result).getData();
                    // setValue requires the main thread; calling it from another thread throws.
                    loginResult.setValue(new LoginResult(data));
                }
            }

            @Override
            public void fail(Result<LoggedInUser> result) {
                // Observers detect failure by getSuccess() returning null.
                loginResult.setValue(new LoginResult(null));
            }
        });

        loginRepository.login(username, password);
    }

    // A name containing '@' must be a valid e-mail address; any other name must not be blank.
    private boolean isUserNameValid(String username) {
        if (username == null) {
            return false;
        }
        if (username.contains("@")) {
            return Patterns.EMAIL_ADDRESS.matcher(username).matches();
        }
        return !username.trim().isEmpty();
    }

    /**
     * The trimmed length must exceed 5, so "abcdef" passes, while " abcde " trims to five
     * characters and fails.
     */
    private boolean isPasswordValid(String password) {
        return password != null && password.trim().length() > 5;
    }
}
