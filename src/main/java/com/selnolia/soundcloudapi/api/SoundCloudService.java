/*
 * Declares the endpoints of the SoundCloud REST API as a Retrofit interface: searching tracks,
 * playlists and users, reading user, track, playlist and comment data, and liking, reposting,
 * following, commenting and editing playlists. Every method takes the accept and Authorization
 * headers as arguments, so the caller supplies the token on each request rather than once. List
 * endpoints take limit, offset and linked_partitioning queries. A paged reply is continued by
 * passing its next link to getNextPage or getNextPage2. Request bodies such as SoundCommentInfo
 * and SoundCreatePlaylist, and every reply type, go to and from objects through the converter set
 * on the Retrofit instance.
 */
package com.selnolia.soundcloudapi.api;

import com.selnolia.soundcloudapi.bean.SoundBaseInfo;
import com.selnolia.soundcloudapi.bean.SoundCommentInfo;
import com.selnolia.soundcloudapi.bean.SoundCreatePlaylist;
import com.selnolia.soundcloudapi.bean.SoundFollowingInfo;
import com.selnolia.soundcloudapi.bean.SoundPlaylistInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackCollect;
import com.selnolia.soundcloudapi.bean.SoundTrackComment;
import com.selnolia.soundcloudapi.bean.SoundTrackInfo;
import com.selnolia.soundcloudapi.bean.SoundTrackQuery;
import com.selnolia.soundcloudapi.bean.SoundTrackStream;
import com.selnolia.soundcloudapi.bean.SoundUpdatePlaylist;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit.create turns this interface into a proxy. Calling a method only builds a Call; nothing
 * is sent until execute() or enqueue() runs it, and each Call can be run once unless it is cloned.
 * Paths that begin with a slash resolve against the host of the base URL, so any path segment in
 * that base is dropped. Overloads share a name and differ by parameter types: for example,
 * getUserInfo(accept, auth) reads /me while getUserInfo(accept, auth, user_id) reads
 * /users/{user_id}. Primitive int and boolean queries are always sent, as text such as limit=50 or
 * linked_partitioning=true.
 */
public interface SoundCloudService {

    /**
     * 搜索全部歌曲
     *
     * @param Authorization
     * @param accept
     * @param limit
     */
    @GET("/tracks")
    Call<SoundTrackQuery> searchAll(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                    @Query("genres") String genres, @Query("limit") int limit, @Query("offset") int offset,
                                    @Query("linked_partitioning") boolean linked_partitioning);
    /**
     * 根据关键字查找歌曲
     *
     * @param Authorization
     * @param accept
     * @param q
     * @param limit
     */
    @GET("/tracks")
    Call<SoundTrackQuery> searchTrack(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                      @Query("q") String q, @Query("limit") int limit, @Query("offset") int offset,
                                      @Query("linked_partitioning") boolean linked_partitioning);

    @GET
    Call<SoundTrackQuery> getNextPage(@Header("accept") String accept, @Header("Authorization") String Authorization, @Url String next);

    /**
     * Sends the same kind of request as getNextPage, but the reply is read as SoundFollowingInfo,
     * the type declared by the follower, following and user search endpoints. A next link should
     * go to whichever variant matches the type of its first page, because the declared return type
     * alone decides which class the converter builds.
     */
    @GET
    Call<SoundFollowingInfo> getNextPage2(@Header("accept") String accept, @Header("Authorization") String Authorization, @Url String next);

    /**
     * 根据track ID获取歌曲详细信息
     *
     * @param Authorization
     * @param track_id
     * @param accept
     */
    @GET("/tracks/{track_id}")
    Call<SoundTrackInfo> getTrack(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                  @Path("track_id") String track_id);

    /**
     * 获取用户喜欢的歌曲
     *
     * @param Authorization
     * @param accept
     * @param id
     * @param limit
     * @param linked_partitioning
     * @return
     */
    @GET("/me/likes/tracks")
    Call<SoundTrackQuery> getUserLikeTracks(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                            @Query("limit") int limit, @Query("access") String id,
                                            @Query("linked_partitioning") boolean linked_partitioning);

    /**
     * 根据用户ID获取他喜欢的歌曲
     */
    @GET("/users/{user_id}/likes/tracks")
    Call<List<SoundPlaylistInfo.Track>> getUserLikeTracks(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                                          @Path("user_id") String user_id, @Query("limit") int limit);

    /**
     * 获取当前用户的歌曲列表
     *
     * @param Authorization
     * @param accept
     */
    @GET("/me/tracks")
    Call<SoundTrackQuery> getUserTracks(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                        @Query("limit") int limit, @Query("linked_partitioning") boolean linked_partitioning);

    /**
     * 根据用户ID获取他的歌曲列表
     */
    @GET("/users/{user_id}/tracks")
    Call<SoundTrackQuery> getUserTracks(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                        @Path("user_id") String user_id, @Query("limit") int limit, @Query("linked_partitioning") boolean linked_partitioning);

    /**
     * 获取用户详细信息
     *
     * @param Authorization
     * @param accept
     */
    @GET("/me")
    Call<SoundUserInfo> getUserInfo(@Header("accept") String accept, @Header("Authorization") String Authorization);

    /**
     * 通过ID获取用户详细信息
     *
     * @param Authorization
     * @param accept
     */
    @GET("/users/{user_id}")
    Call<SoundUserInfo> getUserInfo(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("user_id") String user_id);

    /**
     * 获取当前用户的粉丝
     *
     * @param Authorization
     * @param accept
     */
    @GET("/me/followers")
    Call<SoundFollowingInfo> getUserFollowers(@Header("accept") String accept, @Header("Authorization") String Authorization, @Query("limit") int limit);

    /**
     * 根据ID获取用户的粉丝
     *
     * @param Authorization
     * @param accept
     */
    @GET("/users/{user_id}/followers")
    Call<SoundFollowingInfo> getUserFollowers(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("user_id") String user_id, @Query("limit") int limit);

    /**
     * 获取当前用户关注的用户列表
     *
     * @param Authorization
     * @param accept
     */
    @GET("/me/followings")
    Call<SoundFollowingInfo> getUserFollowings(@Header("accept") String accept, @Header("Authorization") String Authorization, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * 根据用户ID获取他关注的用户列表
     *
     * @param Authorization
     * @param accept
     */
    @GET("/users/{user_id}/followings")
    Call<SoundFollowingInfo> getUserFollowings(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("user_id") String user_id, @Query("limit") int limit);


    /**
     * 获取歌单信息
     *
     * @param Authorization
     * @param accept
     * @param playlist_id
     * @param show_tracks
     * @return
     */
    @GET("/playlists/{playlist_id}")
    Call<SoundPlaylistInfo> getPlaylist(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("playlist_id") String playlist_id, @Query("show_tracks") boolean show_tracks);

    /**
     * 根据歌单id获取歌单详细信息
     *
     * @param Authorization
     * @param accept
     * @param playlist_id
     * @param show_tracks
     * @return
     */
    @GET("/playlists/{playlist_id}")
    Call<SoundUpdatePlaylist> getUpdatePlaylist(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("playlist_id") String playlist_id, @Query("show_tracks") boolean show_tracks);

    /**
     * 获取当前用户的喜欢歌单列表
     *
     * @param Authorization
     * @param accept
     */
    @GET("/me/likes/playlists")
    Call<SoundTrackQuery> getUserLikePlaylists(@Header("accept") String accept, @Header("Authorization") String Authorization, @Query("limit") int limit, @Query("linked_partitioning") boolean linked_partitioning);

    /**
     * 获取某个用户的喜欢歌单列表
     *
     * @param Authorization
     * @param accept
     */
    @GET("/users/{user_id}/likes/playlists")
    Call<List<SoundPlaylistInfo>> getUserLikePlaylists(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("user_id") String user_id, @Query("limit") int limit, @Query("show_tracks") boolean show_tracks);

    /**
     * 获取当前用户歌单列表
     *
     * @param Authorization
     * @param accept
     */
    @GET("/me/playlists")
    Call<SoundTrackQuery> getUserPlaylists(@Header("accept") String accept, @Header("Authorization") String Authorization, @Query("limit") int limit, @Query("linked_partitioning") boolean linked_partitioning, @Query("show_tracks") boolean show_tracks);

    /**
     * 获取某个用户的歌单列表
     *
     * @param Authorization
     * @param accept
     */
    @GET("/users/{user_id}/playlists")
    Call<SoundTrackQuery> getUserPlaylists(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("user_id") String user_id, @Query("limit") int limit, @Query("show_tracks") boolean show_tracks, @Query("linked_partitioning") boolean linked_partitioning);

    /**
     * 获取歌单里的歌曲
     *
     * @param accept
     * @param Authorization
     */
    @GET("/playlists/{playlist_id}/tracks")
    Call<SoundTrackQuery> getPlaylistTracks(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("playlist_id") String playlist_id, @Query("linked_partitioning") boolean linked_partitioning);

    /**
     * 获取我的最近活动的歌曲
     */
    @GET("/me/activities/tracks")
    Call<SoundTrackQuery> getMeActivityTracks(@Header("accept") String accept, @Header("Authorization") String Authorization, @Query("limit") int limit);

    /**
     * 获取歌曲的评论信息
     *
     * @param Authorization
     * @param track_id
     */
    @GET("/tracks/{track_id}/comments")
    Call<List<SoundTrackComment>> getTrackComments(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                                   @Path("track_id") String track_id, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * 获取歌曲的Stream URL
     *
     * @param Authorization
     * @param accept
     * @param track_id
     */
    @GET("/tracks/{track_id}/streams")
    Call<SoundTrackStream> getTrackStream(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("track_id") String track_id);

    /**
     * 获取歌曲的like用户
     *
     * @param Authorization
     * @param track_id
     * @param limit
     */
    @GET("/tracks/{track_id}/favoriters")
    Call<List<SoundUserInfo>> getTrackLikes(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                            @Path("track_id") String track_id, @Query("limit") int limit);

    /**
     * 获取歌曲的收藏用户
     *
     * @param Authorization
     * @param track_id
     * @param limit
     */
    @GET("/tracks/{track_id}/reposters")
    Call<SoundTrackCollect> getTrackReposters(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                              @Path("track_id") String track_id, @Query("limit") int limit);

    /**
     * 为歌曲评论
     *
     * @param Authorization
     * @param track_id
     */
    @POST("/tracks/{track_id}/comments")
    Call<SoundTrackComment> reportTrackComments(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                                @Path("track_id") String track_id, @Body SoundCommentInfo info);

    /**
     * 点赞歌曲
     *
     * @param accept
     * @param Authorization
     * @param track_id
     */
    @POST("/likes/tracks/{track_id}")
    Call<SoundBaseInfo> likeTrack(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("track_id") String track_id);

    /**
     * 取消点赞歌曲
     *
     * @param accept
     * @param Authorization
     * @param track_id
     */
    @DELETE("/likes/tracks/{track_id}")
    Call<SoundBaseInfo> unLikeTrack(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("track_id") String track_id);

    /**
     * 创建歌单
     *
     * @param accept
     * @param Authorization
     */
    @POST("/playlists")
    Call<SoundPlaylistInfo> createPlaylist(@Header("accept") String accept, @Header("Authorization") String Authorization, @Body SoundCreatePlaylist playlist);

    /**
     * 删除歌单
     *
     * @param accept
     * @param Authorization
     * @param playlist_id
     * @return
     */
    @DELETE("/playlists/{playlist_id}")
    Call<SoundBaseInfo> deletePlaylist(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("playlist_id") String playlist_id);

    /**
     * 删除某首歌
     *
     * @param accept
     * @param Authorization
     * @param track_id
     * @return
     */
    @DELETE("/tracks/{track_id}")
    Call<Void> deleteTrack(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("track_id") String track_id);

    /**
     * 修改歌单
     *
     * @param accept
     * @param Authorization
     * @param playlist_id
     * @return
     */
    @PUT("/playlists/{playlist_id}")
    Call<SoundPlaylistInfo> updatePlaylist(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("playlist_id") String playlist_id, @Body SoundCreatePlaylist playlist);

    /**
     * 上传歌曲
     *
     * @return
     */
    @POST("/tracks")
    Call<Void> uploadTrack();

    /**
     * 更新已上传的歌曲
     *
     * @return
     */
    @PUT("/tracks/{track_id}")
    Call<Void> updataTrack();

    /**
     * 删除歌曲
     *
     * @return
     */
    @DELETE("/tracks/{track_id}")
    Call<Void> deleteTrack();

    /**
     * 收藏歌曲
     *
     * @param track_id
     * @return
     */
    @POST("/reposts/tracks/{track_id}")
    Call<Void> reportTrack(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("track_id") String track_id);

    /**
     * 取消收藏歌曲
     *
     * @param track_id
     * @return
     */
    @DELETE("/reposts/tracks/{track_id}")
    Call<Void> deleteReportTrack(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("track_id") String track_id);

    /**
     * 收藏歌单
     *
     * @param playlist_id
     * @return
     */
    @POST("/reposts/playlists/{playlist_id}")
    Call<Void> reportPlaylist(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("playlist_id") String playlist_id);

    /**
     * 取消收藏歌单
     *
     * @param playlist_id
     * @return
     */
    @DELETE("/reposts/playlists/{playlist_id}")
    Call<Void> deleteReportPlaylist(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("playlist_id") String playlist_id);


    /**
     * 点赞歌单
     *
     * @param playlist_id
     * @return
     */
    @POST("/likes/playlists/{playlist_id}")
    Call<SoundBaseInfo> likePlaylist(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("playlist_id") String playlist_id);

    /**
     * 取消点赞歌单
     *
     * @param playlist_id
     * @return
     */
    @DELETE("/likes/playlists/{playlist_id}")
    Call<SoundBaseInfo> unLikePlaylist(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("playlist_id") String playlist_id);

    /**
     * 关注用户
     *
     * @param user_id
     * @return
     */
    @PUT("/me/followings/{user_id}")
    Call<SoundBaseInfo> followingsUser(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("user_id") String user_id);

    /**
     * 取消关注用户
     *
     * @param user_id
     * @return
     */
    @DELETE("/me/followings/{user_id}")
    Call<SoundBaseInfo> deleteFollowingsUser(@Header("accept") String accept, @Header("Authorization") String Authorization, @Path("user_id") String user_id);


    /**
     * 搜索全部歌单
     *
     * @param accept
     * @param Authorization
     * @param genres
     * @return
     */
    @GET("/playlists")
    Call<SoundTrackQuery> searchAllPlaylists(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                             @Query("genres") String genres, @Query("limit") int limit, @Query("offset") int offset,
                                             @Query("linked_partitioning") boolean linked_partitioning);

    /**
     * 根据关键字查找歌单
     *
     * @param Authorization
     * @param accept
     * @param q
     */
    @GET("/playlists")
    Call<SoundTrackQuery> searchPlaylists(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                          @Query("q") String q, @Query("limit") int limit, @Query("offset") int offset,
                                          @Query("linked_partitioning") boolean linked_partitioning);

    /**
     * 根据关键字查找用户
     *
     * @param Authorization
     * @param accept
     * @param q
     */
    @GET("/users")
    Call<SoundFollowingInfo> searchUsers(@Header("accept") String accept, @Header("Authorization") String Authorization,
                                         @Query("q") String q, @Query("limit") int limit, @Query("offset") int offset,
                                         @Query("linked_partitioning") boolean linked_partitioning);
}
