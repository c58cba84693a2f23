/*
 * Wraps a LoginDataSource in one shared instance and relays login outcomes to a single registered
 * listener. It also remembers the logged-in user. login first hands the data source a callback,
 * then starts the data source's login. The callback wraps each outcome in a Result and passes it
 * to the listener. A listener must be set before the outcome arrives, or the outcome is dropped.
 */
package com.syririx.abrenewable.livedata;

import com.syririx.abrenewable.data.login.LoggedInUser;
import com.syririx.abrenewable.request.LoginDataSource;
import com.syririx.abrenewable.request.Result;

import java.io.IOException;

public class LoginRepository {

    private static volatile LoginRepository instance;

    private LoginDataSource dataSource;

    /**
     * Only one listener is held; a later add replaces the earlier one.
     */
    public LoginDataListenerInLoginRepository loginDataListenerInLoginRepository = null;

    public void addLoginDataListenerInLoginRepository(LoginDataListenerInLoginRepository loginDataListenerInLoginRepository) {
        this.loginDataListenerInLoginRepository = loginDataListenerInLoginRepository;
    }

    private LoggedInUser user = null;

    private LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }


    /**
     * The first call creates the instance, and later calls return it. Any data source passed to a
     * later call is ignored.
     */
    public static LoginRepository getInstance(LoginDataSource dataSource) {
        if (instance == null) {
            instance = new LoginRepository(dataSource);
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return user != null;
    }


    private void setLoggedInUser(LoggedInUser user) {
        this.user = user;
    }

    public void login(String username, String password) {

        // Registered before dataSource.login runs, so the callback is in place when the data
        // source reports back.
        dataSource.addLoginDataListener(new LoginDataSource.LoginDataListener() {
            @Override
            public void fail(LoggedInUser data) {
                if (loginDataListenerInLoginRepository != null) {
                    // The data passed to fail is discarded; the listener receives a generic
                    // IOException inside Result.Error.
                    loginDataListenerInLoginRepository.fail(new Result.Error(new IOException("Error logging in")));
                }
            }

            @Override
            public void success(LoggedInUser data) {
                if (loginDataListenerInLoginRepository != null) {
                    Result.Success<LoggedInUser> result = new Result.Success<>(data);
                    loginDataListenerInLoginRepository.success(result);
                    // The user is stored only after the listener is notified, and only when a
                    // listener exists. Without a listener, isLoggedIn stays false.
                    setLoggedInUser(result.getData());
                }
            }
        });

        dataSource.login(username, password);
    }

    public void logout() {
        // Local state is cleared before the data source is told to log out.
        user = null;
        dataSource.logout();
    }


    public interface LoginDataListenerInLoginRepository {
        void success(Result<LoggedInUser> result);

        void fail(Result<LoggedInUser> result);
    }


}
