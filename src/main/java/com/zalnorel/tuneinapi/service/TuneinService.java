/*
 * Retrofit declarations of the HTTP endpoints used for token handling, browsing, search, profiles,
 * favorites and playback reporting. Most calls come in pairs: a Call form that the caller executes
 * or enqueues, and an rx Observable form. Methods with @Url take the whole address from the
 * caller, while annotated paths resolve against the Retrofit base URL. The query and form-field
 * maps are sent as the key/value pairs they contain.
 */
package com.zalnorel.tuneinapi.service;

import com.zalnorel.tuneinapi.bean.vo.AccessToken;
import com.zalnorel.tuneinapi.bean.vo.CategoryMoreVo;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;
import com.zalnorel.tuneinapi.bean.vo.NowPlayingVo;
import com.zalnorel.tuneinapi.bean.vo.ProfileVo;
import com.zalnorel.tuneinapi.bean.vo.SearchVo;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface TuneinService {
    /**
     * Each map entry becomes one form-encoded field in the POST body sent to the caller-supplied
     * URL.
     */
    @FormUrlEncoded
    @POST
    Call<AccessToken> getTuneinAccessTokenSync(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Call<AccessToken> refreshTuneinAccessToken(@Url String url, @FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST
    Observable<AccessToken> getTuneinAccessToken(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * The caller builds the whole favor/unfavor URL; the key goes in an x-API-key header, and the
     * raw body comes back undecoded.
     */
    @GET
    Call<ResponseBody> favorOrUnfavorTuneinChildrenSync(@Url String url, @Header("x-API-key") String xKey);

    @GET
    Observable<String> favorOrUnfavorTuneinChildren(@Url String url, @Header("x-API-key") String xKey);

    /**
     * The leading slash makes this path replace any path part of the base URL, keeping only its
     * scheme and host.
     */
    @GET("/categories/root")
    Observable<CategoryRootVo> getTuneinBrowseDataInfo(@QueryMap Map<String, Object> params);

    @GET("/categories/root")
    Call<CategoryRootVo> getTuneinBrowseDataInfoCall(@QueryMap Map<String, Object> params);

    @GET("/profiles/me")
    Call<ProfileVo> getTuneinAccountInfoCall(@QueryMap Map<String, Object> params);

    @GET("/profiles/me")
    Observable<ProfileVo> getTuneinAccountInfo(@QueryMap Map<String, Object> params);

    @GET("/profiles")
    Observable<SearchVo> searchTuneinResultInfo(@QueryMap Map<String, Object> params);

    @GET("/profiles")
    Call<SearchVo> searchTuneinResultInfoCall(@QueryMap Map<String, Object> params);

    @GET
    Call<SearchVo> searchTuneinResultInfoByUrlCall(@Url String url);

    @GET
    Observable<SearchVo> searchTuneinResultInfoByUrl(@Url String url);

    @GET
    Call<CategoryRootVo> getTuneinBrowseResultCall(@Url String url);

    @GET
    Observable<CategoryRootVo> getTuneinBrowseResult(@Url String url);

    @GET
    Call<CategoryMoreVo> getTuneinMoreResultCall(@Url String url);

    @GET
    Observable<CategoryMoreVo> getTuneinMoreResult(@Url String url);

    /**
     * guideId is substituted into the path segment; the map adds the query string.
     */
    @GET("/profiles/{guideId}/nowPlaying")
    Call<NowPlayingVo> getTuneinNowPlayingInfo(@Path("guideId") String guideId,
                                                 @QueryMap Map<String, Object> params);

    @GET("/profiles/{guideId}/media")
    Call<CategoryRootVo> getTuneinRadioPlayInfo(@Path("guideId") String guideId,
                                                        @QueryMap Map<String, Object> params);

    /**
     * The RequestBody is sent as given, so its content type comes from how the caller built it.
     */
    @POST
    Call<ResponseBody> reportTuneinRadioStream(@Url String url,@Header("x-API-key") String xKey,@Body RequestBody body);

    @POST
    Call<ResponseBody> reportTuneinRadioListen(@Url String url,@Header("x-API-key") String xKey,@Body RequestBody body);
}
