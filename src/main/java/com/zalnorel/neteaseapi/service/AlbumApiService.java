/*
 * Declares Retrofit bindings for album endpoints. Each method posts form-encoded fields, and the
 * @Field names, not the Java parameter names, decide the request keys. Observable methods run when
 * subscribed, while the caller executes the Call returned by queryAlbumSongListSync, which shares
 * its path with queryAlbumSongList.
 */
package com.zalnorel.neteaseapi.service;

import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.MultiAlbumList;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.response.ApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AlbumApiService {

    /**
     * Takes offset before limit, the reverse of the paging methods in the artist and playlist
     * services.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/album/subed/get/v2")
    Observable<ApiResult<MultiAlbumList>> getSubscribeAlbumList(@Field("offset") int offset, @Field("limit") int limit);


    /**
     * 专辑内歌曲列表（同步方式）
     *
     * @param albumId 专辑ID
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/album/song/list/get/v2")
    Call<ApiResult<List<MusicInfo>>> queryAlbumSongListSync(@Field("albumId") String albumId);

    @FormUrlEncoded
    @POST("/openapi/music/basic/album/detail/get/v2")
    Observable<ApiResult<Album>> queryAlbumDetail(@Field("albumId") String albumId);

    /**
     * 专辑内歌曲列表（异步方式）
     *
     * @param albumId 专辑ID
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/album/song/list/get/v2")
    Observable<ApiResult<List<MusicInfo>>> queryAlbumSongList(@Field("albumId") String albumId);

    /**
     * subscribeAlbum and unsubscribeAlbum differ only in path; both carry a plain String as the
     * ApiResult payload.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/album/sub")
    Observable<ApiResult<String>> subscribeAlbum(@Field("albumId") String albumId);

    @FormUrlEncoded
    @POST("/openapi/music/basic/album/unsub")
    Observable<ApiResult<String>> unsubscribeAlbum(@Field("albumId") String albumId);
}
