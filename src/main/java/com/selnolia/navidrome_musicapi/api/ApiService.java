/*
 * Declares the HTTP endpoints as Retrofit methods, all GET requests with their arguments sent as
 * query parameters. scrobble returns a Call to be executed directly, while the rest return
 * Observables suited to NetworkManager.request. The leading slashes make each path resolve from
 * the host root, whatever path the base URL contains.
 */
package com.selnolia.navidrome_musicapi.api;

import com.selnolia.navidrome_musicapi.bean.NavidromeServersBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Because this returns a Call, the request does not pass through ApiResultObserver; the caller
     * must enqueue or execute it.
     */
    @GET("/rest/scrobble")
    Call<ApiResponse<Object>> scrobble(
            @Query("id") String id,
            @Query("time") String time
    );

    @GET("/ZidooMusicControl/v2/addNavidromeServer")
    Observable<ApiResponse<Object>> addNavidromeServer(
            @Query("sName") String sName,
            @Query("uName") String uName,
            @Query("pwd") String pwd,
            @Query("url") String url,
            @Query("port") String port
    );

    @GET("/ZidooMusicControl/v2/getNavidromeServers")
    Observable<ApiResponse<List<NavidromeServersBean>>> getNavidromeServers();

    @GET("/ZidooMusicControl/v2/deleteNavidromeServer")
    Observable<ApiResponse<Object>> deleteNavidromeServer(
            @Query("id") long id
    );

    @GET("/ZidooMusicControl/v2/loginNavidrome")
    Observable<ApiResponse<Object>> loginNavidrome(
            @Query("id") long id
    );

    /**
     * Retrofit omits null query values and the interceptor also strips empty strings, so an empty
     * playlistId is not sent at all; type and isShuffle are always sent in their text form.
     */
    @GET("/ZidooMusicControl/v2/playNavidrome")
    Observable<ApiResponse<Object>> playNavidrome(
            @Query("id") String id,
            @Query("type") int type,
            @Query("playlistId") String playlistId,
            @Query("isShuffle") boolean isShuffle
    );

    @GET("/ZidooMusicControl/v2/playNavidromeQueue")
    Observable<ApiResponse<Object>> playNavidromeQueue(
            @Query("id") String id,
            @Query("type") int type
    );

    @GET("/ZidooMusicControl/v2/playNavidromeRadio")
    Observable<ApiResponse<Object>> playNavidromeRadio(
            @Query("id") String id
    );
}
