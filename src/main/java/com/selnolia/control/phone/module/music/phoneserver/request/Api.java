/*
 * Builds a Retrofit client aimed at the selected control device and sends it play requests. The
 * constructor reads the device from the App and refuses to build unless the phone and the device
 * look to share a subnet. It then wires OkHttp, the converters and the RxJava adapter. Each
 * request method gets an Observable from ApiService and hands it to toSubscribe, which runs the
 * call on an IO thread and delivers results on the main thread.
 */
package com.selnolia.control.phone.module.music.phoneserver.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.selnolia.calmradioapi.interceptor.BaseInterceptor;
import com.selnolia.control.phone.module.music.phoneserver.bean.PlayMusicModel;
import com.selnolia.control.phone.module.music.phoneserver.utils.NetUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Api {
    /**
     * 请求超时时间
     */
    private static final int DEFAULT_TIMEOUT = 10;

    private ApiService service;
    private Retrofit retrofit;

    public Api(Context context) throws Exception {
        ZcpDevice device = ((App) context.getApplicationContext()).getDevice();
        String ip = NetUtils.getIpAddress();
        String host = device.getHost();
        // A missing address fails before any string cutting, with the same message as a subnet
        // mismatch.
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(host)) throw new Exception("Not in the same network");
        String ip_tag = ip.substring(0, ip.lastIndexOf("."));
        String host_tag = host.substring(0, host.lastIndexOf("."));
        if (!ip_tag.equals(host_tag)) throw new Exception("Not in the same network");
        // The base URL holds only host and port, so ApiService paths resolve from the server root.
        String url = String.format("http://%s:%s", device.getHost(), device.getPort());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new BaseInterceptor());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(url)
                .build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * 请求控制设备播放指定的本地音乐。
     *
     * @param subscriber
     * @param requestIp  请求方IP
     * @param playPath   音乐资源地址
     */
    public void playControlDeviceLocalMusic(Subscriber<PlayMusicModel> subscriber, String requestIp, String playPath) {
        Log.i("ApiLog", "playControlDeviceLocalMusic: requestIp = " + requestIp + "   playPath = " + playPath);
        Observable observable = service.playControlDeviceLocalMusic(requestIp, playPath);
        toSubscribe(observable, subscriber);
    }

    /**
     * subscribeOn IO keeps the HTTP call off the main thread, and observeOn main lets the
     * subscriber touch views and show toasts in its callbacks.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> subscribe) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscribe);
    }
}
