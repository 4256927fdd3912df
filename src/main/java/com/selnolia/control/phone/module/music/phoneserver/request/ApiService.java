/*
 * Retrofit description of the device's HTTP control endpoint. Api creates the implementation, and
 * each call returns an Observable that performs the GET when subscribed.
 */
package com.selnolia.control.phone.module.music.phoneserver.request;

import com.selnolia.control.phone.module.music.phoneserver.bean.PlayMusicModel;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The leading slash makes the path resolve from the host root, and both arguments are sent as
 * URL-encoded query parameters.
 */
public interface ApiService {

    /**
     * 请求控制设备播放指定的本地音乐。
     *
     * @param requestIp 请求方IP
     * @param playPath  资源地址
     */
    @GET("/ZidooMusicControl/v2/playControlDeviceMusic")
    Observable<PlayMusicModel> playControlDeviceLocalMusic(@Query("requestIp") String requestIp,
                                                           @Query("playPath") String playPath);
}
