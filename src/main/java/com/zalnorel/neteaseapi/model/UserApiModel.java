package com.zalnorel.neteaseapi.model;

import com.zalnorel.neteaseapi.bean.Profile;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.service.UserApiService;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserApiModel {

    private UserApiService service;

    public UserApiModel(Retrofit retrofit) {
        service = retrofit.create(UserApiService.class);
    }

    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void fetchUserDetail(NeteaseCloudApiCallback<ApiResult<Profile>> callback) {
        toSubscribe(service.fetchUserDetail(), callback);
    }
}
