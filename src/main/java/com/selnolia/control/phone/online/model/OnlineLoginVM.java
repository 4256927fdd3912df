/*
 * Holds two observable Boolean flags, a shared value and a login state, that screens can set and
 * watch through a ViewModel, which outlives configuration changes.
 */
package com.selnolia.control.phone.online.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class OnlineLoginVM extends ViewModel {

    private MutableLiveData<Boolean> sharedData = new MutableLiveData<>();
    private MutableLiveData<Boolean> isLogin = new MutableLiveData<>();

    /**
     * LiveData.setValue must run on the main thread, so both setters may only be called from it.
     */
    public void setSharedData(Boolean data) {
        sharedData.setValue(data);
    }

    public void setIsLogin(Boolean data) {
        isLogin.setValue(data);
    }

    public LiveData<Boolean> getSharedData() {
        return sharedData;
    }

    public LiveData<Boolean> getIsLogin() {
        return isLogin;
    }
}
