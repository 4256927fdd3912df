package com.zalnorel.neteaseapi.model;

import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.bean.QRCode;
import com.zalnorel.neteaseapi.bean.QRCodeStatus;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.bean.AccessToken;
import com.zalnorel.neteaseapi.service.LoginApiService;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginApiModel {

    private NeteaseApi api;
    private LoginApiService service;

    public LoginApiModel(NeteaseApi api, Retrofit retrofit) {
        this.api = api;
        service = retrofit.create(LoginApiService.class);
    }

    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void getLoginQRCode(NeteaseCloudApiCallback<ApiResult<QRCode>> callback, int type, String size) {
        toSubscribe(service.getLoginQRCode(type, size), callback);
    }

    public void getQRCodeStatus(NeteaseCloudApiCallback<ApiResult<QRCodeStatus>> callback, String uniKey) {
        toSubscribe(service.getQRCodeStatus(uniKey), callback);
    }

    public void getAccessToken(NeteaseCloudApiCallback<ApiResult<AccessToken>> callback, String code) {
        toSubscribe(service.getAccessToken(code), callback);
    }
}
