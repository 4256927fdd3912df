/*
 * Declares the Retrofit endpoints for song data: play URLs, song details, liking a song, supported
 * qualities, no-privilege hint text, Dolby and hi-res listings, recent plays and batch details.
 * Each method is a form-encoded POST, and its @Field parameters become the request body; Retrofit
 * builds the implementation from the annotations. Several endpoints come in pairs. One variant
 * returns an rx Observable that callers subscribe to. The other, named Sync, returns a Call that
 * the caller executes itself. Results are wrapped in ApiResult, except the play hint, which is
 * parsed straight into PlayHint.
 */
package com.zalnorel.neteaseapi.service;

import com.zalnorel.neteaseapi.bean.DolbyVoContent;
import com.zalnorel.neteaseapi.bean.HiresVoContent;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.MusicQualityType;
import com.zalnorel.neteaseapi.bean.PlayHint;
import com.zalnorel.neteaseapi.bean.RecentlyPlayedMusic;
import com.zalnorel.neteaseapi.bean.UrlInfo;
import com.zalnorel.neteaseapi.response.ApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 歌曲相关API
 */
public interface SongApiService {

    /**
     * 获取歌曲播放链接
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/song/playurl/get/v2")
    Observable<ApiResult<UrlInfo>> fetchMusicPlayUrl(@Field("songId") String songId, @Field("bitrate") int bitrate);

    /**
     * Same endpoint and fields as fetchMusicPlayUrl, but it returns a Retrofit Call. The caller
     * either runs execute() off the main thread or uses enqueue(), then reads the ApiResult from
     * the response body.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/song/playurl/get/v2")
    Call<ApiResult<UrlInfo>> fetchMusicPlayUrlSync(@Field("songId") String songId, @Field("bitrate") int bitrate);

    /**
     * 获取歌曲基本信息
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/song/detail/get/v2")
    Observable<ApiResult<MusicInfo>> fetchMusicInfoDetail(@Field("songId") String songId, @Field("withUrl") boolean withUrl, @Field("bitrate") int bitrate);

    /**
     * The detail overloads all hit one endpoint and differ only in which form fields they send.
     * This one sends no bitrate field at all.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/song/detail/get/v2")
    Call<ApiResult<MusicInfo>> fetchMusicInfoDetailSync(@Field("songId") String songId, @Field("withUrl") boolean withUrl);
    /**
     * Call counterpart of the Observable fetchMusicInfoDetail, with the same three fields.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/song/detail/get/v2")
    Call<ApiResult<MusicInfo>> fetchMusicInfoDetailSync(@Field("songId") String songId, @Field("withUrl") boolean withUrl, @Field("bitrate") int bitrate);

    @FormUrlEncoded
    @POST("/openapi/music/basic/song/detail/get/v2")
    Call<ApiResult<MusicInfo>> fetchMusicInfoDetailSync(@Field("songId") String songId, @Field("withUrl") boolean withUrl,
                                                        @Field("level") String level, @Field("immerseType") String immerseType);

    /**
     * Adds an effects field between level and immerseType. Java tells this overload from the one
     * above by argument count: five here against four there.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/song/detail/get/v2")
    Call<ApiResult<MusicInfo>> fetchMusicInfoDetailSync(@Field("songId") String songId, @Field("withUrl") boolean withUrl,
                                                        @Field("level") String level, @Field("effects") String effects,
                                                        @Field("immerseType") String immerseType);

    /**
     * 收藏/取消收藏歌曲到我喜欢的列表，这里每次操作一个歌曲id
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/playlist/song/like/v2")
    Call<ApiResult<Boolean>> addOrRemoveFromMyFavoritePlaylist(@Field("songId") String songId, @Field("isLike") boolean isLike);

    /**
     * 返回歌曲音质列表
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/song/music/quality/sound/get")
    Observable<ApiResult<MusicQualityType>> getMusicSupportQuality(@Field("songId") String songId);


    /**
     * Call counterpart of getMusicSupportQuality, for callers that block on the result.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/song/music/quality/sound/get")
    Call<ApiResult<MusicQualityType>> getMusicSupportQualitySync(@Field("songId") String songId);

    /**
     * 获取歌曲播放权限提示文案
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/song/text/play/get/v2")
    Observable<PlayHint> getHintForNoPrivilege(@Field("songId") String songId);

    /**
     * 获取杜比内容
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/dolby/list/get/v2")
    Observable<ApiResult<DolbyVoContent>> getDolbyContent(@Field("resourceTypes") String resourceTypes,
                                                          @Field("withUrl") boolean withUrl,
                                                          @Field("bitrate") int bitrate,
                                                          @Field("effects") String effects);

    /**
     * 获取hires内容
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/hi/res/get")
    Observable<ApiResult<HiresVoContent>> getHiresContent(@Field("resourceTypes") String resourceTypes,
                                                          @Field("withUrl") boolean withUrl,
                                                          @Field("bitrate") int bitrate);

    /**
     * 获取最近播放记录
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/song/play/record/list")
    Observable<ApiResult<RecentlyPlayedMusic>> getRecentlyPlayedMusicList(@Field("limit") int limit,
                                                                          @Field("qualityFlag") boolean qualityFlag);

    /**
     * 获取歌曲信息列表
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/song/list/get/v2")
    Observable<ApiResult<List<MusicInfo>>> batchFetchMusicInfo(@Field("songIdList") String songIdList);
    /**
     * songIdList is a single form field, so the caller must join the ids into one string first.
     * The whole list comes back inside one ApiResult.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/song/list/get/v2")
    Call<ApiResult<List<MusicInfo>>> batchFetchMusicInfoSync(@Field("songIdList") String songIdList);
}
