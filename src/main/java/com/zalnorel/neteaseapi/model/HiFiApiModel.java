package com.zalnorel.neteaseapi.model;

import com.zalnorel.neteaseapi.bean.HiFiZoneBean;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.service.HiFiApiService;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HiFiApiModel {

    private HiFiApiService service;

    public HiFiApiModel(Retrofit retrofit) {
        service = retrofit.create(HiFiApiService.class);
    }

    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void getHiFiModule(String code, NeteaseCloudApiCallback<ApiResult<HiFiZoneBean>> callback) {
        toSubscribe(service.getHiFiModule(code), callback);
    }
}
