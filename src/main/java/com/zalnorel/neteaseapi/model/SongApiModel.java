/*
 * Wraps the song endpoints of SongApiService in two calling styles, using a service built once
 * from the Retrofit instance given to the constructor. Asynchronous methods pass the service's
 * Observable and the caller's Subscriber to toSubscribe, which runs the request on the IO
 * scheduler and delivers results on the Android main thread. Synchronous methods execute a Call on
 * the calling thread and unwrap the ApiResult. Most of them fall back to an empty list or null
 * when there is no body, the result reports failure, or an IOException occurs.
 * addOrRemoveFromMyFavoritePlaylist instead hands back the ApiResult itself.
 */
package com.zalnorel.neteaseapi.model;

import com.zalnorel.neteaseapi.bean.DolbyVoContent;
import com.zalnorel.neteaseapi.bean.HiresVoContent;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.MusicQualityType;
import com.zalnorel.neteaseapi.bean.PlayHint;
import com.zalnorel.neteaseapi.bean.RecentlyPlayedMusic;
import com.zalnorel.neteaseapi.bean.UrlInfo;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.service.SongApiService;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * song info api
 **/
public class SongApiModel {
    /**
     * Retrofit proxy shared by every method and assigned only in the constructor, so each request
     * goes through the same Retrofit configuration.
     */
    private SongApiService service;

    public SongApiModel(Retrofit retrofit) {
        service = retrofit.create(SongApiService.class);
    }

    /**
     * Subscribing starts the request. subscribeOn moves the network work to the IO scheduler, and
     * unsubscribeOn keeps unsubscription, plus any call cancellation it triggers, off the main
     * thread. observeOn makes onNext, onError and onCompleted run on the main thread, so the
     * subscriber may touch views.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void batchFetchMusicInfo(Subscriber<ApiResult<List<MusicInfo>>> subscriber, String songIdList) {
        toSubscribe(service.batchFetchMusicInfo(songIdList), subscriber);
    }

    /**
     * Blocks until the response arrives, so call it off the main thread. Its fallback for a
     * missing body, a failed result or an IOException is an immutable empty list rather than null.
     */
    public List<MusicInfo> batchFetchMusicInfoSync(String songIdList) {
        Call<ApiResult<List<MusicInfo>>> call = service.batchFetchMusicInfoSync(songIdList);
        try {
            // body() is null for a non-2xx HTTP response; the null check below turns that into the
            // fallback instead of a NullPointerException.
            ApiResult<List<MusicInfo>> result = call.execute().body();
            if (null != result && result.isSuccess()) {
                return result.getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Collections.emptyList();
    }

    public void fetchMusicInfoDetail(Subscriber<ApiResult<MusicInfo>> subscriber, String songId, boolean withUrl, int bitrate) {
        toSubscribe(service.fetchMusicInfoDetail(songId, withUrl, bitrate), subscriber);
    }

    /**
     * Same unwrap pattern as the list version, but the fallback is null, so callers must
     * null-check the result.
     */
    public MusicInfo fetchMusicInfoDetailSync(String songId, boolean withUrl, int bitrate) {
        Call<ApiResult<MusicInfo>> call = service.fetchMusicInfoDetailSync(songId, withUrl, bitrate);
        try {
            ApiResult<MusicInfo> result = call.execute().body();
            if (null != result && result.isSuccess()) {
                return result.getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Calls the two-argument service overload with withUrl false and no bitrate argument, and
     * otherwise unwraps like the three-argument version.
     */
    public MusicInfo fetchMusicInfoDetailSync(String songId) {
        Call<ApiResult<MusicInfo>> call = service.fetchMusicInfoDetailSync(songId, false);
        try {
            ApiResult<MusicInfo> result = call.execute().body();
            if (null != result && result.isSuccess()) {
                return result.getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void fetchMusicPlayUrl(Subscriber<ApiResult<UrlInfo>> subscriber, String songId, int bitrate) {
        toSubscribe(service.fetchMusicPlayUrl(songId, bitrate), subscriber);
    }

    public UrlInfo fetchMusicPlayUrlSync(String songId, int bitrate) {
        Call<ApiResult<UrlInfo>> call = service.fetchMusicPlayUrlSync(songId, bitrate);
        try {
            ApiResult<UrlInfo> result = call.execute().body();
            if (null != result && result.isSuccess()) {
                return result.getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void getMusicSupportedQuality(Subscriber<ApiResult<MusicQualityType>> subscriber, String songId) {
        toSubscribe(service.getMusicSupportQuality(songId), subscriber);
    }

    /**
     * 将音乐添加到我喜欢的音乐，或者从我喜欢的音乐中删除
     */
    public ApiResult<Boolean> addOrRemoveFromMyFavoritePlaylist(String songId, boolean isLike) {
        // Unlike the other sync methods, this returns the ApiResult whether or not isSuccess
        // holds, so the caller must check it. Null means only a missing body or an IOException.
        Call<ApiResult<Boolean>> call = service.addOrRemoveFromMyFavoritePlaylist(songId, isLike);
        try {
            ApiResult<Boolean> result = call.execute().body();
            if (null != result) {
                return result;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 歌曲的可用(播放/下载等)性查询
     */
    public void getHintForNoPrivilege(Subscriber<PlayHint> subscriber, String songId) {
        // The subscriber receives a bare PlayHint rather than one wrapped in ApiResult, so it has
        // no success flag to check.
        toSubscribe(service.getHintForNoPrivilege(songId), subscriber);
    }

    /**
     * 获取hires内容
     */
    public void getHiresContent(Subscriber<ApiResult<HiresVoContent>> subscriber, String resourceTypes, boolean withUrl, int bitrate) {
        toSubscribe(service.getHiresContent(resourceTypes, withUrl, bitrate), subscriber);
    }

    /**
     * 获取杜比音效的内容
     */
    public void getDolbyContent(Subscriber<ApiResult<DolbyVoContent>> subscriber, String resourceTypes, boolean withUrl, int bitrate, String effects) {
        toSubscribe(service.getDolbyContent(resourceTypes, withUrl, bitrate, effects), subscriber);
    }

    /**
     * 我最近听的歌曲
     */
    public void getRecentlyPlayedMusicList(Subscriber<ApiResult<RecentlyPlayedMusic>> subscriber, int limit, boolean qualityFlag) {
        toSubscribe(service.getRecentlyPlayedMusicList(limit, qualityFlag), subscriber);
    }
}
