package com.zalnorel.neteaseapi.model;

import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.RecommendCover;
import com.zalnorel.neteaseapi.callback.NeteaseCloudApiCallback;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.service.RecommendApiService;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecommendApiModel {

    private RecommendApiService service;

    public RecommendApiModel(Retrofit retrofit) {
        service = retrofit.create(RecommendApiService.class);
    }

    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void loadDailyRecommendPlaylist(NeteaseCloudApiCallback<ApiResult<List<MusicInfo>>> callback, int limit) {
        toSubscribe(service.loadDailyRecommendPlaylist(limit), callback);
    }

    public void loadDailyRecommendCover(NeteaseCloudApiCallback<ApiResult<RecommendCover>> callback) {
        toSubscribe(service.loadDailyRecommendCover(), callback);
    }

    public void loadTopList(NeteaseCloudApiCallback<ApiResult<List<Playlist>>> callback, int limit, int offset) {
        toSubscribe(service.loadTopList(limit, offset), callback);
    }

    public void loadRecommendPlaylist(NeteaseCloudApiCallback<ApiResult<MultiPlaylists>> callback, int limit, int offset) {
        toSubscribe(service.loadRecommendPlaylist(limit, offset), callback);
    }
}
