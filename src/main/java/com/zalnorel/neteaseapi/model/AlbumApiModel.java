/*
 * Wraps a Retrofit-generated AlbumApiService for album detail, album songs, the subscribed-album
 * list and subscribe or unsubscribe calls. Each async method gives the service's Observable and
 * the caller's Subscriber to toSubscribe, and the Subscriber receives the raw ApiResult whether it
 * succeeded or not. queryAlbumSongListSync instead runs its Call on the calling thread and turns
 * every failure into an empty list.
 */
package com.zalnorel.neteaseapi.model;

import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.MultiAlbumList;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.service.AlbumApiService;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlbumApiModel {

    private AlbumApiService service;

    public AlbumApiModel(Retrofit retrofit) {
        service = retrofit.create(AlbumApiService.class);
    }

    /**
     * The request runs on the io scheduler, not on the caller's thread, and callbacks arrive on
     * the Android main thread so the Subscriber can touch UI; subscribing starts the request at
     * once.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void queryAlbumDetail(Subscriber<ApiResult<Album>> subscriber, String albumId) {
        toSubscribe(service.queryAlbumDetail(albumId), subscriber);
    }

    public void queryAlbumSongList(Subscriber<ApiResult<List<MusicInfo>>> subscriber, String albumId) {
        toSubscribe(service.queryAlbumSongList(albumId), subscriber);
    }

    /**
     * Blocks the calling thread until the response arrives.
     */
    public List<MusicInfo> queryAlbumSongListSync(String albumId) {
        try {
            ApiResult<List<MusicInfo>> body = service.queryAlbumSongListSync(albumId).execute().body();
            if (body != null && body.isSuccess()) {
                return body.getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached on an IOException, a null body or a body whose isSuccess is false, so callers
        // cannot tell an empty album from a failed request.
        return Collections.emptyList();
    }

    public void getSubscribeAlbumList(Subscriber<ApiResult<MultiAlbumList>> subscriber, int limit, int offset) {
        // Passes offset first and limit second, the reverse of this method's own parameter order.
        toSubscribe(service.getSubscribeAlbumList(offset, limit), subscriber);
    }

    public void subscribeAlbum(Subscriber<ApiResult<String>> subscriber, String albumId) {
        toSubscribe(service.subscribeAlbum(albumId), subscriber);
    }

    public void unsubscribeAlbum(Subscriber<ApiResult<String>> subscriber, String albumId) {
        toSubscribe(service.unsubscribeAlbum(albumId), subscriber);
    }

}
