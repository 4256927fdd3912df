/*
 * Declares the Retrofit endpoints of the player's music-control service, all under one versioned
 * path prefix. Most are GETs that carry everything in query parameters. Only the platform login is
 * a form POST: its payload goes in a loginJson body field while the platform tag stays in the
 * query string. Gson decodes replies into SoundBaseBean, except the login-info query, which has
 * its own type.
 */
package com.selnolia.soundcloudapi.api;

import com.selnolia.soundcloudapi.bean.SoundBaseBean;
import com.selnolia.soundcloudapi.bean.SoundMusicServerLoginInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SoundCloudPlayService {

    /**
     * All five play helpers in SoundCloudPlayApi reach this one endpoint and tell sources apart
     * only by mode.
     */
    @GET("/ZidooMusicControl/v2/playSoundCloudMusic")
    Call<SoundBaseBean> playSoundCloudMusic(@Query("mode") int mode,
                                            @Query("itemId") String itemId,
                                            @Query("isChange") boolean isChange,
                                            @Query("isShuffle") boolean isShuffle,
                                            @Query("trackId") String trackId);

    @FormUrlEncoded
    @POST("/ZidooMusicControl/v2/loginMusicServicePlatform")
    Call<SoundBaseBean> loginMusicServicePlatform(@Query("tag") String tag,
                                                  @Field("loginJson") String loginJson);

    @GET("/ZidooMusicControl/v2/getMusicServicePlatformLoginInfo")
    Call<SoundMusicServerLoginInfo> getMusicServicePlatformLoginInfo(@Query("tag") String tag,
                                                                     @Query("refresh") boolean refresh);

    /**
     * Adds a single track, sent as trackId, to the local playlist playlistId.
     */
    @GET("/ZidooMusicControl/v2/addSoundMusicToLocalPlaylist")
    Call<SoundBaseBean> addSoundMusicToLocalPlaylist(@Query("trackId") String trackId, @Query("playlistId") int playlistId, @Query("mode") int mode);

    @GET("/ZidooMusicControl/v2/addAllSoundMusicToLocalPlaylist")
    Call<SoundBaseBean> addAllSoundMusicToLocalPlaylist(@Query("itemId") String itemId, @Query("playlistId") int playlistId, @Query("mode") int mode, @Query("type") int type);

    /**
     * The caller's itemId is sent under the query name songId, and favor true or false likes or
     * unlikes it.
     */
    @GET("/ZidooMusicControl/v2/favorMusicServiceMusic")
    Call<SoundBaseBean> favorMusicServiceMusic(@Query("tag") String tag, @Query("songId") String songId, @Query("favor") boolean favor);
}
