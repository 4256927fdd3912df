/*
 * Wraps a Retrofit-generated ArtistApiService for artist detail, top songs, album lists, artist
 * lists by type and subscribed artists. Async methods give the service Observable and the caller's
 * Subscriber to toSubscribe, which runs the request on the io scheduler and delivers results on
 * the Android main thread. The two Sync methods execute their Call on the calling thread and
 * handle failure differently: one returns the raw ApiResult or null, the other returns an empty
 * list.
 */
package com.zalnorel.neteaseapi.model;

import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.PageAlbum;
import com.zalnorel.neteaseapi.bean.SearchArtistsResult;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.service.ArtistApiService;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArtistApiModel {
    private ArtistApiService service;

    public ArtistApiModel(Retrofit retrofit) {
        service = retrofit.create(ArtistApiService.class);
    }

    /**
     * The request and its unsubscription run on io, and the Subscriber's callbacks run on the main
     * thread.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void queryArtistDetail(Subscriber<ApiResult<Artist>> subscriber, String artistId) {
        // Detail parameters travel as one map. The four boolean flags are always true, so every
        // detail request sends the same flag set and callers cannot turn any of them off.
        Map<String, Object> params = new HashMap<>();
        params.put("artistId", artistId);
        params.put("extFlag", true);
        params.put("personalFlag", true);
        params.put("creatorRoleFlag", true);
        params.put("subCountFlag", true);
        toSubscribe(service.queryArtistDetail(params), subscriber);
    }

    /**
     * Returns the whole ApiResult without checking isSuccess, so callers must check it themselves;
     * null means an IOException or an empty body. artistIds is one String passed as is, so any
     * joining of several ids happens before this call.
     */
    public ApiResult<List<Artist>> queryArtistListDetailSync(String artistIds) {
        try {
            Call<ApiResult<List<Artist>>> call = service.queryArtistListDetailSync(artistIds);
            ApiResult<List<Artist>> body = call.execute().body();
            if (body != null) {
                return body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void queryArtistTopSongList(Subscriber<ApiResult<List<MusicInfo>>> subscriber, String artistId, int top) {
        toSubscribe(service.queryArtistTopSongList(artistId, top), subscriber);
    }

    public void queryArtistTopSongListByPage(Subscriber<ApiResult<List<MusicInfo>>> subscriber,
                                             String artistId, int type, int limit, int offset) {
        toSubscribe(service.queryArtistTopSongListByPage(artistId, type, limit, offset), subscriber);
    }

    /**
     * Unlike queryArtistListDetailSync, this returns only the data list and folds an IOException,
     * a null body and a non-success result into the same empty list.
     */
    public List<MusicInfo> queryArtistTopSongListByPageSync(String artistId, int type, int limit, int offset) {
        try {
            Call<ApiResult<List<MusicInfo>>> call = service.queryArtistTopSongListByPageSync(artistId, type, limit, offset);
            ApiResult<List<MusicInfo>> body = call.execute().body();
            if (body != null && body.isSuccess()) {
                return body.getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    public void queryArtistAlbumList(Subscriber<ApiResult<PageAlbum>> subscriber,
                                     String artistId, String sortType, int limit, int offset) {
        toSubscribe(service.queryArtistAlbumList(artistId, sortType, limit, offset), subscriber);
    }

    public void queryArtistListByType(Subscriber<ApiResult<SearchArtistsResult>> subscriber, int type) {
        toSubscribe(service.queryArtistListByType(type), subscriber);
    }

    public void queryArtistListByTypeAndGender(Subscriber<ApiResult<List<Artist>>> subscriber, int areaId, int gender) {
        toSubscribe(service.queryArtistListByTypeAndGender(areaId, gender), subscriber);
    }

    public void querySubscribedArtistList(Subscriber<ApiResult<SearchArtistsResult>> subscriber, int limit, int offset) {
        // Here limit goes first and offset second, matching this method's parameter order, unlike
        // the album model's subscribed list.
        toSubscribe(service.querySubscribedArtistList(limit, offset), subscriber);
    }

}
