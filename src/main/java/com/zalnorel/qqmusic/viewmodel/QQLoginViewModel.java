/*
 * Reports whether the QQ Music account is logged in by requesting login info and posting a
 * Boolean, where only a body whose isHasLogin is true yields true.
 */
package com.zalnorel.qqmusic.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnorel.qqmusicapi.connect.bean.QQLoginInfo;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QQLoginViewModel extends ViewModel {

    private MutableLiveData<Boolean> loginState = new MutableLiveData<>();

    public MutableLiveData<Boolean> isLogin(){
        return loginState;
    }

    /**
     * The flag is passed straight to the login-info request. A missing body, a not-logged-in body
     * and a transport failure all post false, so observers cannot tell "logged out" apart from
     * "request failed".
     */
    public void getLoginState(Context context, boolean isShowLoginPage){
        QQDeviceApi qqDeviceApi = QQDeviceApi.getInstance(context);
        qqDeviceApi.getQQMusicLoginInfo(isShowLoginPage).enqueue(new Callback<QQLoginInfo>() {
            @Override
            public void onResponse(Call<QQLoginInfo> call, Response<QQLoginInfo> response) {
                QQLoginInfo body = response.body();
                if (body != null && body.isHasLogin()){
                    loginState.postValue(true);
                }else {
                    loginState.postValue(false);
                }
            }

            @Override
            public void onFailure(Call<QQLoginInfo> call, Throwable t) {
                loginState.postValue(false);
            }
        });
    }
}
