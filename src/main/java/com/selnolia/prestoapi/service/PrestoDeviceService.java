/*
 * Declares Retrofit calls to the device's own control endpoints for login, login info, playback
 * and play queue management. Each path begins with a slash, so Retrofit resolves it from the host
 * root and drops any path in the base URL. Every call returns the same device token bean.
 */
package com.selnolia.prestoapi.service;

import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PrestoDeviceService {

    @GET("/ZidooMusicControl/v2/loginMusicServicePlatform")
    Call<PrestoDeviceToken> loginMusicServicePlatform(@Query("tag") String tag, @Query("loginJson") String loginJson);

    @GET("/ZidooMusicControl/v2/getMusicServicePlatformLoginInfo")
    Call<PrestoDeviceToken> getMusicServicePlatformLoginInfo(@Query("tag") String tag,@Query("refresh") boolean refresh);

    /**
     * This overload and the next differ only in whether itemId is an int or a String, so both
     * build the same URL for equal values.
     */
    @GET("/ZidooMusicControl/v2/playPrestoMusic")
    Call<PrestoDeviceToken> playPrestoMusic(@Query("mode") int mode, @Query("itemId") int itemId, @Query("isChange") boolean isChange, @Query("isShuffle") boolean isShuffle,@Query("trackId") String trackId);
    @GET("/ZidooMusicControl/v2/playPrestoMusic")
    Call<PrestoDeviceToken> playPrestoMusic(@Query("mode") int mode, @Query("itemId") String itemId, @Query("isChange") boolean isChange, @Query("isShuffle") boolean isShuffle,@Query("trackId") String trackId);

    @GET("/ZidooMusicControl/v2/addAllPrestoMusicToPlayQueue")
    Call<PrestoDeviceToken> addAllPrestoMusicToPlayQueue(@Query("itemId") int itemId, @Query("mode") int mode, @Query("playType") int playType, @Query("playlistId") int playlistId,@Query("image") String image);
    @GET("/ZidooMusicControl/v2/addAllPrestoMusicToPlayQueue")
    Call<PrestoDeviceToken> addAllPrestoMusicToPlayQueue(@Query("itemId") String itemId, @Query("mode") int mode, @Query("playType") int playType, @Query("playlistId") int playlistId,@Query("image") String image);
    /**
     * trackId is a String and playlistId an int, matching the types used by
     * addAllPrestoMusicToPlayQueue.
     */
    @GET("/ZidooMusicControl/v2/addPrestoMusicToLocalPlaylist")
    Call<PrestoDeviceToken> addPrestoMusicToLocalPlaylist(@Query("trackId") String trackId, @Query("playlistId") int playlistId, @Query("image") String image, @Query("mode") int mode);
}
