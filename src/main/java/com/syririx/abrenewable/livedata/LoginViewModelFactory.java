/*
 * Builds LoginViewModel instances for ViewModelProvider, each backed by the shared
 * LoginRepository.
 */
package com.syririx.abrenewable.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.syririx.abrenewable.request.LoginDataSource;

public class LoginViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Any other requested class throws. A new LoginDataSource is built each time, but
        // getInstance uses it only when first creating the repository.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(LoginRepository.getInstance(new LoginDataSource()));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

}
