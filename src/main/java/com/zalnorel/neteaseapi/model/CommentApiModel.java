/*
 * Wraps a Retrofit-generated CommentApiService for song comments, child comments, replies and hot
 * comments. Three methods build a HashMap of request parameters first. Every method then gives the
 * service Observable and the caller's Subscriber to toSubscribe, which runs the request on the io
 * scheduler and calls back on the Android main thread.
 */
package com.zalnorel.neteaseapi.model;

import android.text.TextUtils;

import com.zalnorel.neteaseapi.bean.CommentResult;
import com.zalnorel.neteaseapi.bean.HotCommentResult;
import com.zalnorel.neteaseapi.response.ApiResult;
import com.zalnorel.neteaseapi.service.CommentApiService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentApiModel {

    private CommentApiService service;

    public CommentApiModel(Retrofit retrofit) {
        service = retrofit.create(CommentApiService.class);
    }

    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    public void getSongCommentList(Subscriber<ApiResult<CommentResult>> subscriber, String songId,
                                   String cursor, int offset, int limit) {
        Map<String, Object> map = new HashMap<>();
        // The top-level list names the song with resourceId plus a fixed type of "song", while the
        // child list below uses a songId key instead.
        map.put("resourceId", songId);
        map.put("type", "song");
        // cursor is put even when null or empty, unlike in getSongChildrenCommentList, so this map
        // may hold a null value.
        map.put("cursor", cursor);
        map.put("offset", offset);
        map.put("limit", limit);
        toSubscribe(service.getSongCommentList(map), subscriber);
    }

    /**
     * The Subscriber receives a plain String rather than an ApiResult, so any decoding is left to
     * the caller; replayComments works the same way.
     */
    public void getSongChildrenCommentList(Subscriber<String> subscriber, String songId, String commentId, String cursor, int limit) {
        Map<String, Object> map = new HashMap<>();
        map.put("songId", songId);
        // TextUtils.isEmpty is true for both null and "", so in either case the cursor key is left
        // out of the map entirely.
        if (!TextUtils.isEmpty(cursor)) {
            map.put("cursor", cursor);
        }
        map.put("commentId", commentId);
        map.put("limit", limit);
        toSubscribe(service.getSongChildrenCommentList(map), subscriber);
    }

    public void replayComments(Subscriber<String> subscriber, String songId, String commentId, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("content", content);
        map.put("resourceId", songId);
        // resourceType is always 0 here, and songId goes in as resourceId, so replies from this
        // method always target a song resource of that one type.
        map.put("resourceType", 0);
        toSubscribe(service.replayComments(map), subscriber);
    }

    public void getSongHotComments(Subscriber<ApiResult<HotCommentResult>> subscriber, String songId) {
        toSubscribe(service.getSongHotComments(songId), subscriber);
    }

}
