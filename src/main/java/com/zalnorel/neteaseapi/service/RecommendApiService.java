package com.zalnorel.neteaseapi.service;

import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.RecommendCover;
import com.zalnorel.neteaseapi.response.ApiResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RecommendApiService {

    @FormUrlEncoded
    @POST("/openapi/music/basic/recommend/songlist/get/v2")
    Observable<ApiResult<List<MusicInfo>>> loadDailyRecommendPlaylist(@Field("limit") int limit);

    @POST("/openapi/music/basic/recommend/songlist/cover/get")
    Observable<ApiResult<RecommendCover>> loadDailyRecommendCover();

    @FormUrlEncoded
    @POST("/openapi/music/basic/toplist/get/v2")
    Observable<ApiResult<List<Playlist>>> loadTopList(@Field("limit") int limit, @Field("offset") int offset);

    @FormUrlEncoded
    @POST("/openapi/music/basic/recommend/playlist/get/v2")
    Observable<ApiResult<MultiPlaylists>> loadRecommendPlaylist(@Field("limit") int limit, @Field("offset") int offset);
}
