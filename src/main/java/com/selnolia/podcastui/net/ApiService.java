/*
 * Declares the Retrofit endpoints of a podcast control service reached over plain GET requests,
 * with every argument sent in the query string. Most methods return a `BaseResponse` wrapper whose
 * payload type varies by call. `PodcastRetrofitUtil` turns the interface into a live
 * implementation. Its RxJava3 call adapter makes each method return an `Observable` that sends the
 * request only when subscribed.
 */
package com.selnolia.podcastui.net;

import com.selnolia.podcastui.bean.PodcastInfoBean;
import com.selnolia.podcastui.bean.PodcastPlayHistoryBean;
import com.selnolia.podcastui.bean.PodcastSearchBean;
import com.selnolia.podcastui.bean.PodcastSubStatusBean;
import com.selnolia.podcastui.bean.SubscribedPodcastBean;
import com.selnolia.podcastui.bean.TopPodcastListBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Paths begin with a slash, so Retrofit resolves them from the root of the base URL rather
     * than appending to any path it has. Query values are URL-encoded, and a null argument leaves
     * that parameter out.
     */
    @GET("/ZidooMusicControl/v2/addOpmlPodcastList")
    Observable<BaseResponse<Object>> addOpmlPodcastList(@Query("filePath") String filePath, @Query("fileName") String fileName);

    /**
     * `type`, `sort` and `isList` go out as plain text, so a boolean arrives as "true" or "false".
     * Their meanings are settled by the server, not here.
     */
    @GET("/ZidooMusicControl/v2/addPodcastToPlayQueue")
    Observable<BaseResponse<Object>> addPodcastToPlayQueue(@Query("type") int type, @Query("sort") int sort, @Query("isList") boolean isList, @Query("enclosureUrl") String enclosureUrl, @Query("feedUrl") String feedUrl);

    @GET("/ZidooMusicControl/v2/deletePodcastRecord")
    Observable<BaseResponse<Object>> deletePodcastRecord(@Query("enclosureUrl") String enclosureUrl, @Query("type") String type);

    /**
     * Same response shape as `getOnlineSubscribedPodcasts`, so callers can share one list handler
     * for both.
     */
    @GET("/ZidooMusicControl/v2/getLocalSubscribedPodcasts")
    Observable<BaseResponse<List<SubscribedPodcastBean>>> getLocalSubscribedPodcasts(@Query("sort") int sort);

    @GET("/ZidooMusicControl/v2/getOnlineSubscribedPodcasts")
    Observable<BaseResponse<List<SubscribedPodcastBean>>> getOnlineSubscribedPodcasts(@Query("sort") int sort);

    @GET("/ZidooMusicControl/v2/getPodcastPlayHistory")
    Observable<BaseResponse<List<PodcastPlayHistoryBean>>> getPodcastPlayHistory();

    @GET("/ZidooMusicControl/v2/getPodcastRecentlyUpdated")
    Observable<BaseResponse<List<PodcastPlayHistoryBean>>> getPodcastRecentlyUpdated();

    /**
     * `formTag` is passed through unchanged, and the same name appears on `unsubscribePodcast`.
     */
    @GET("/ZidooMusicControl/v2/getPodcastSubscriptionStatus")
    Observable<BaseResponse<PodcastSubStatusBean>> getPodcastSubscriptionStatus(@Query("feedUrl") String feedUrl, @Query("formTag") String formTag);

    @GET("/ZidooMusicControl/v2/getSearchApplePodcasts")
    Observable<BaseResponse<List<PodcastSearchBean>>> getSearchApplePodcasts(@Query("keyword") String keyword);

    @GET("/ZidooMusicControl/v2/getSearchFyydPodcasts")
    Observable<BaseResponse<List<PodcastSearchBean>>> getSearchFyydPodcasts(@Query("keyword") String keyword);

    @GET("/ZidooMusicControl/v2/getTopPodcast")
    Observable<BaseResponse<List<TopPodcastListBean>>> getTopPodcast();

    @GET("/ZidooMusicControl/v2/getTopPodcastInfo")
    Observable<BaseResponse<PodcastInfoBean>> getTopPodcastInfo(@Query("id") String id);

    @GET
    Observable<Response<ResponseBody>> getXmlData(@Url String url);

    /**
     * `playMode` is free text and `singlePlay` is sent as "true" or "false".
     */
    @GET("/ZidooMusicControl/v2/playPodcastMusic")
    Observable<BaseResponse<Object>> playPodcastMusic(@Query("feedUrl") String feedUrl, @Query("enclosureUrl") String enclosureUrl, @Query("playMode") String playMode, @Query("singlePlay") boolean singlePlay);

    @GET("/ZidooMusicControl/v2/getSearchPodcasts")
    Observable<BaseResponse<List<PodcastSearchBean>>> getSearchPodcasts(@Query("keyword") String keyword);

    /**
     * Title, description and artwork URL all travel in the query string, so a long description
     * makes a long URL.
     */
    @GET("/ZidooMusicControl/v2/scribePodcast")
    Observable<BaseResponse<Object>> scribePodcast(@Query("feedUrl") String feedUrl, @Query("title") String title, @Query("description") String description, @Query("artworkUrl") String artworkUrl);

    @GET("/ZidooMusicControl/v2/setPodcastPlayStatus")
    Observable<BaseResponse<Object>> setPodcastPlayStatus(@Query("enclosureUrl") String enclosureUrl, @Query("feedUrl") String feedUrl);

    @GET("/ZidooMusicControl/v2/unsubscribePodcast")
    Observable<BaseResponse<Object>> unsubscribePodcast(@Query("feedUrl") String feedUrl, @Query("formTag") String formTag);

    /**
     * The method name keeps its capital first letter, which callers must match.
     */
    @GET("/ZidooMusicControl/v2/addRssPodcast")
    Observable<BaseResponse<Object>> AddRssPodcast(@Query("feedUrl") String feedUrl);
}
