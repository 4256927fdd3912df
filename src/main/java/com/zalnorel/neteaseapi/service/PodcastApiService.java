/*
 * Declares Retrofit bindings for podcasts and their voices: episode lists, subscriptions, category
 * browsing, recommendations, recently played records and play URLs. Observable methods fire the
 * request when subscribed. The caller executes the Call methods, which block its thread: the sync
 * episode list, both play URL lookups and the sync scene voice list. Two pairs share a path and
 * field set and differ only in return type, so keep each twin in step when changing either.
 * getMyCollectPodcast pages by a cursor string passed as lastId rather than by an offset.
 */
package com.zalnorel.neteaseapi.service;

import com.zalnorel.neteaseapi.bean.MyCollectPodcast;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.bean.PodcastCategoryList;
import com.zalnorel.neteaseapi.bean.PodcastCategoryTag;
import com.zalnorel.neteaseapi.bean.RecentlyPlayedVoice;
import com.zalnorel.neteaseapi.bean.SceneVO;
import com.zalnorel.neteaseapi.bean.SearchPodcastResult;
import com.zalnorel.neteaseapi.bean.VoiceCategoryList;
import com.zalnorel.neteaseapi.bean.VoiceListVO;
import com.zalnorel.neteaseapi.bean.VoiceUrlInfo;
import com.zalnorel.neteaseapi.bean.VoiceVO;
import com.zalnorel.neteaseapi.response.ApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PodcastApiService {

    /**
     * 获取电台详情和节目列表
     */
    @FormUrlEncoded
    @POST("/openapi/voice/list")
    Call<ApiResult<VoiceListVO>> getVoicesInPodcastSync(@Field("id") long podcastId,
                                                        @Field("limit") int pageSize,
                                                        @Field("offset") int offset,
                                                        @Field("asc") boolean asc);

    /**
     * 获取电台详情和节目列表
     */
    @FormUrlEncoded
    @POST("/openapi/voice/list")
    Observable<ApiResult<VoiceListVO>> getVoicesInPodcast(@Field("id") long podcastId,
                                                          @Field("limit") int pageSize,
                                                          @Field("offset") int offset,
                                                          @Field("asc") boolean asc);

    /**
     * Subscribing and unsubscribing both send the podcast id under the key radioId.
     */
    @FormUrlEncoded
    @POST("/openapi/podcast/subscribe")
    Observable<ApiResult<Boolean>> subscribePodcast(@Field("radioId") long podcastId);

    @FormUrlEncoded
    @POST("/openapi/podcast/unsubscribe")
    Observable<ApiResult<Boolean>> unsubscribePodcast(@Field("radioId") long podcastId);

    @POST("/openapi/voice/category/top")
    Observable<ApiResult<List<PodcastCategoryTag>>> getCategoryPodcastTop();

    /**
     * The categoryId argument is sent under the key parentId.
     */
    @FormUrlEncoded
    @POST("/openapi/voice/category/second")
    Observable<ApiResult<List<PodcastCategoryTag>>> getCategoryPodcastSecond(@Field("parentId") long categoryId);

    /**
     * categoryId is a long here and in getCategoryRecommendPodcast but an int in getCategoryVoice,
     * so values outside int range fit only these two.
     */
    @FormUrlEncoded
    @POST("/openapi/voice/category/voice")
    Observable<ApiResult<PodcastCategoryList>> getCategoryPodcast(@Field("limit") int limit,
                                                                  @Field("offset") int offset,
                                                                  @Field("categoryType") int type,
                                                                  @Field("categoryId") long categoryId);

    /**
     * filterIds is one string sent as is, so the caller formats any ids it contains.
     */
    @FormUrlEncoded
    @POST("/openapi/voice/category/rcmd/voice")
    Observable<ApiResult<PodcastCategoryList>> getCategoryRecommendPodcast(@Field("limit") int limit,
                                                                           @Field("offset") int offset,
                                                                           @Field("categoryType") int categoryType,
                                                                           @Field("categoryId") long categoryId,
                                                                           @Field("filterIds") String filterIds);

    @FormUrlEncoded
    @POST("/openapi/voice/category/rcmd/program")
    Observable<ApiResult<VoiceCategoryList>> getCategoryVoice(@Field("limit") int limit,
                                                              @Field("categoryType") int type,
                                                              @Field("categoryId") int categoryId,
                                                              @Field("filterIds") String filterIds);

    /**
     * Paged by limit and offset, unlike getSimilarRecommendPodcast, which takes only a limit and a
     * voice id.
     */
    @FormUrlEncoded
    @POST("/openapi/podcast/recommend/guess/like/radio/list")
    Observable<ApiResult<List<Podcast>>> getRecommendPodcast(@Field("limit") int limit,
                                                                                   @Field("offset") int offset);

    /**
     * 根据节目id 获取相似推荐节目列表
     */
    @FormUrlEncoded
    @POST("/openapi/voice/similar")
    Observable<ApiResult<List<Podcast>>> getSimilarRecommendPodcast(@Field("limit") int limit, @Field("id") long voiceId);

    /**
     * 我收藏的播客列表
     */
    @FormUrlEncoded
    @POST("/openapi/podcast/fallspage/my/collect")
    Observable<ApiResult<MyCollectPodcast>> getMyCollectPodcast(@Field("cursor") String lastId, @Field("limit") int limit);

    /**
     * 获取"最近播放"节目列表
     */
    @FormUrlEncoded
    @POST("/openapi/djradio/play/progress/record/list")
    Observable<ApiResult<SearchPodcastResult>> getRecentlyPlayedPodcast(@Field("limit") int limit);

    /**
     * The recently played lookups return different wrappers: SearchPodcastResult for podcasts,
     * VoiceListVO here, and RecentlyPlayedVoice, which takes no limit field.
     */
    @FormUrlEncoded
    @POST("/openapi/voicebook/play/progress/record/list")
    Observable<ApiResult<VoiceListVO>> getRecentlyPlayedVoiceBook(@Field("limit") int limit);

    @POST("/openapi/voice/play/record/list")
    Observable<ApiResult<RecentlyPlayedVoice>> getRecentlyPlayedVoice();


    /**
     * Returns a Call whose payload is a plain String rather than a structured object like the
     * VoiceUrlInfo from getVoicePlayUrlV1; executing it blocks the caller.
     */
    @FormUrlEncoded
    @POST("/openapi/dj/program/playurl/get")
    Call<ApiResult<String>> getVoicePlayUrl(@Field("id") String id);

    /**
     * All ids go in one ids field as a single string.
     */
    @FormUrlEncoded
    @POST("/openapi/voice/get/voicelist")
    Observable<ApiResult<PodcastCategoryList>> batchGetPodcastList(@Field("ids") String ids);

    /**
     * 根据FM中的推荐分类(fm rcmd)获取FM列表
     */
    @FormUrlEncoded
    @POST("/openapi/podcast/scene/fm/list")
    Observable<ApiResult<List<SceneVO>>> getRecommendFmScenes(@Field("channelId") String channelId);

    /**
     * 根据voiceId获取播放地址信息
     */
    @FormUrlEncoded
    @POST("/openapi/podcast/play/url/get/v1")
    Call<ApiResult<VoiceUrlInfo>> getVoicePlayUrlV1(@Field("resourceId") String  resourceId,
                                                                      @Field("resourceType") String resourceType);

    /**
     * Sends the same channelId key as getRecommendFmScenes, plus a sceneId.
     */
    @FormUrlEncoded
    @POST("/openapi/podcast/scene/fm/voice/list")
    Observable<ApiResult<List<VoiceVO>>> getRecommendVoiceFromScene(@Field("channelId") String channelId,
                                                                                      @Field("sceneId") String sceneId);

    /**
     * Blocking twin of getRecommendVoiceFromScene, with the same path and keys.
     */
    @FormUrlEncoded
    @POST("/openapi/podcast/scene/fm/voice/list")
    Call<ApiResult<List<VoiceVO>>> getRecommendVoiceFromSceneSync(@Field("channelId") String channelId,
                                                                  @Field("sceneId") String sceneId);
}
