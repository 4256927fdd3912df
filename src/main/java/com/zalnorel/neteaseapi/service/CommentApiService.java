/*
 * Declares Retrofit bindings for song comments. Parameterised endpoints take a @FieldMap whose
 * entries become form fields, and Retrofit rejects null keys or values in that map.
 * getSongChildrenCommentList and replayComments return the raw body as a String instead of a
 * parsed ApiResult, which needs a converter able to produce String.
 */
package com.zalnorel.neteaseapi.service;

import com.zalnorel.neteaseapi.bean.CommentResult;
import com.zalnorel.neteaseapi.bean.HotCommentResult;
import com.zalnorel.neteaseapi.response.ApiResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface CommentApiService {
    @FormUrlEncoded
    @POST("/openapi/music/basic/comments/get/v2")
    Observable<ApiResult<CommentResult>> getSongCommentList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/openapi/music/resource/comment/reply/list/asc")
    Observable<String> getSongChildrenCommentList(@FieldMap Map<String, Object> params);

    /**
     * 获取歌曲热评
     */
    @FormUrlEncoded
    @POST("/openapi/music/comment/get-best-comments-by-song")
    Observable<ApiResult<HotCommentResult>> getSongHotComments(@Field("songId") String songId);

    @FormUrlEncoded
    @POST("/openapi/v1/resource/comments/reply")
    Observable<String> replayComments(@FieldMap Map<String, Object> params);
}
