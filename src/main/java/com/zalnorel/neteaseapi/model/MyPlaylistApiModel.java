/*
 * Wraps a Retrofit-generated MyPlaylistApiService covering playlist songs, the user's subscribed,
 * created and favorite playlists, tags, detail, subscribe and unsubscribe, adding and removing
 * songs, and radar playlists. Async methods give the service Observable and the caller's
 * Subscriber to toSubscribe, which runs the request on the io scheduler and calls back on the
 * Android main thread. Three methods run their Call synchronously on the calling thread:
 * fetchMusicInfoDetailSync turns failure into an empty list, while the add and remove methods
 * return the raw ApiResult or null.
 */
package com.zalnorel.neteaseapi.model;

import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.PlayListTag;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.PlaylistsFromTag;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.service.MyPlaylistApiService;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPlaylistApiModel {
    private MyPlaylistApiService service;

    public MyPlaylistApiModel(Retrofit retrofit) {
        service = retrofit.create(MyPlaylistApiService.class);
    }

    /**
     * The request and its unsubscription run on io, and callbacks run on the main thread, so
     * Subscribers may update UI directly.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void fetchMusicInfoDetail(Subscriber<ApiResult<List<MusicInfo>>> subscriber, String playlistId, int limit, int offset) {
        toSubscribe(service.fetchMusicInfoDetail(playlistId, limit, offset), subscriber);
    }

    /**
     * Blocks until the response arrives. An IOException, a null body and a result with isSuccess
     * false all give the same empty list, which callers cannot tell apart from an empty playlist
     * page.
     */
    public List<MusicInfo> fetchMusicInfoDetailSync(String playlistId, int limit, int offset) {
        try {
            ApiResult<List<MusicInfo>> body = service.fetchMusicInfoDetailSync(playlistId, limit, offset).execute().body();
            if (body != null && body.isSuccess()) {
                return body.getData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    public void loadMySubedPlaylist(Subscriber<ApiResult<MultiPlaylists>> subscriber, int limit, int offset) {
        // limit goes first and offset second, in both the subscribed and the created playlist
        // loads.
        toSubscribe(service.loadMySubedPlaylist(limit, offset), subscriber);
    }

    public void loadMyCreatePlaylist(Subscriber<ApiResult<MultiPlaylists>> subscriber, int limit, int offset) {
        toSubscribe(service.loadMyCreatePlaylist(limit, offset), subscriber);
    }

    public void loadMyFavoritePlaylist(Subscriber<ApiResult<Playlist>> subscriber) {
        toSubscribe(service.loadMyFavoritePlaylist(), subscriber);
    }

    public void loadPlaylistTags(Subscriber<ApiResult<List<PlayListTag>>> subscriber) {
        toSubscribe(service.loadPlaylistTags(), subscriber);
    }

    public void loadPlaylistFromTag(Subscriber<ApiResult<PlaylistsFromTag>> subscriber, String tag, int limit, int offset) {
        toSubscribe(service.loadPlaylistFromTag(tag, limit, offset), subscriber);
    }

    public void loadPlaylistDetail(Subscriber<ApiResult<Playlist>> subscriber, String playlistId) {
        toSubscribe(service.loadPlaylistDetail(playlistId), subscriber);
    }

    public void subscribePlaylist(Subscriber<ApiResult<Boolean>> subscriber, String playlistId) {
        toSubscribe(service.subscribePlaylist(playlistId), subscriber);
    }

    public void unsubscribePlaylist(Subscriber<ApiResult<Boolean>> subscriber, String playlistId) {
        toSubscribe(service.unsubscribePlaylist(playlistId), subscriber);
    }

    public ApiResult<List<String>> addSongToMyPlaylist(String playlistId, String songIdList) {
        // A fresh Call is built on each invocation. It is built before the try, so only the
        // IOException from execute is caught.
        Call<ApiResult<List<String>>> apiResultCall = service.addSongToMyPlaylist(playlistId, songIdList);
        try {
            ApiResult<List<String>> body = apiResultCall.execute().body();
            // The body is returned whether or not isSuccess holds, so the caller must check it;
            // null stands for an IOException or an empty body. songIdList is one String forwarded
            // unchanged.
            if (body != null) {
                return body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public ApiResult<Boolean> removeSongFromMyPlaylist(String playlistId, String songIdList) {
        // Same shape as addSongToMyPlaylist, but the result is an ApiResult<Boolean> whose success
        // the caller must check, with null again meaning an IOException or an empty body.
        Call<ApiResult<Boolean>> apiResultCall = service.removeSongFromMyPlaylist(playlistId, songIdList);
        try {
            ApiResult<Boolean> body = apiResultCall.execute().body();
            if (body != null) {
                return body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void getRadarPlaylist(Subscriber<ApiResult<List<Playlist>>> subscriber, boolean originalCoverFlag) {
        toSubscribe(service.getRadarPlaylist(originalCoverFlag), subscriber);
    }
}
