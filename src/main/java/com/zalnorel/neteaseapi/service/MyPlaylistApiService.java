/*
 * Declares Retrofit bindings for playlist tags, details, subscriptions, paged lists and song
 * edits. Read operations return Observables that run when subscribed. Adding songs, removing songs
 * and the sync song list return Calls that the caller executes. Paging methods take limit then
 * offset, sent as separate form fields.
 */
package com.zalnorel.neteaseapi.service;

import com.zalnorel.neteaseapi.bean.MultiPlaylists;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.PlayListTag;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.PlaylistsFromTag;
import com.zalnorel.neteaseapi.response.ApiResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MyPlaylistApiService {


    @POST("/openapi/music/basic/playlist/tag/get/v2")
    Observable<ApiResult<List<PlayListTag>>> loadPlaylistTags();

    @FormUrlEncoded
    @POST("/openapi/music/basic/playlist/detail/get/v2")
    Observable<ApiResult<Playlist>> loadPlaylistDetail(@Field("playlistId") String playlistId);

    /**
     * Here and in unsubscribePlaylist the playlist goes under the key id, not playlistId as in the
     * detail and song list calls.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/playlist/sub/v2")
    Observable<ApiResult<Boolean>> subscribePlaylist(@Field("id") String id);

    @FormUrlEncoded
    @POST("/openapi/music/basic/playlist/unsub/v2")
    Observable<ApiResult<Boolean>> unsubscribePlaylist(@Field("id") String id);

    @FormUrlEncoded
    @POST("/openapi/music/basic/playlist/oftag/get/v2")
    Observable<ApiResult<PlaylistsFromTag>> loadPlaylistFromTag(@Field("tag") String tag, @Field("limit") int limit, @Field("offset") int offset);

    @FormUrlEncoded
    @POST("/openapi/music/basic/playlist/subed/get/v2")
    Observable<ApiResult<MultiPlaylists>> loadMySubedPlaylist(@Field("limit") int limit, @Field("offset") int offset);

    @FormUrlEncoded
    @POST("/openapi/music/basic/playlist/created/get/v2")
    Observable<ApiResult<MultiPlaylists>> loadMyCreatePlaylist(@Field("limit") int limit, @Field("offset") int offset);

    @POST("/openapi/music/basic/playlist/star/get/v2")
    Observable<ApiResult<Playlist>> loadMyFavoritePlaylist();

    /**
     * 歌单内歌曲列表（异步方式）
     *
     * @param playlistId 歌单ID
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/playlist/song/list/get/v3")
    Observable<ApiResult<List<MusicInfo>>> fetchMusicInfoDetail(@Field("playlistId") String playlistId, @Field("limit") int limit, @Field("offset") int offset);

    /**
     * 歌单内歌曲列表（同步方式）
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/playlist/song/list/get/v3")
    Call<ApiResult<List<MusicInfo>>> fetchMusicInfoDetailSync(@Field("playlistId") String playlistId, @Field("limit") int limit, @Field("offset") int offset);

    /**
     * All song ids travel as one string in songIdList, formatted by the caller, who also executes
     * the returned Call. Its payload is a list of strings, unlike the Boolean returned by
     * removeSongFromMyPlaylist.
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/playlist/song/batch/like")
    Call<ApiResult<List<String>>> addSongToMyPlaylist(@Field("playlistId") String playListId, @Field("songIdList") String songIds);

    @FormUrlEncoded
    @POST("/openapi/music/basic/playlist/song/batch/delete")
    Call<ApiResult<Boolean>> removeSongFromMyPlaylist(@Field("playlistId") String playListId, @Field("songIdList") String songIds);

    /**
     * 收藏的雷达歌单
     *
     * @param originalCoverFlag 是否返回原始封面
     */
    @FormUrlEncoded
    @POST("/openapi/music/basic/playlist/radar/get")
    Observable<ApiResult<List<Playlist>>> getRadarPlaylist(@Field("originalCoverFlag") boolean originalCoverFlag);
}
