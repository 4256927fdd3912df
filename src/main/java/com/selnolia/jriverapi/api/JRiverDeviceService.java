/*
 * Declares the device's music-control endpoints as Retrofit GET requests. Their paths begin with a
 * slash, so they resolve from the host root rather than relative to the base URL path.
 */
package com.selnolia.jriverapi.api;

import com.selnolia.jriverapi.bean.devicebean.JRiverBaseBean;
import com.selnolia.jriverapi.bean.devicebean.JRiverLoginInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface JRiverDeviceService {

    //getMusicServicePlatformLoginInfo?tag=jriversdk
    @GET("/ZidooMusicControl/v2/getMusicServicePlatformLoginInfo")
    Call<JRiverLoginInfo> getMusicServicePlatformLoginInfo(@Query("tag") String tag);

    /**
     * The value sent as mode is named index here, and JRiverDeviceApi passes its mode argument
     * into it.
     */
    @GET("/ZidooMusicControl/v2/playJRiverMusic")
    Call<JRiverBaseBean> playJRiverMusic(@Query("tagId") String tagId, @Query("mode") int index,@Query("isChange") boolean isChange,@Query("isShuffle") boolean isShuffle,@Query("key") int key);

    @GET("/ZidooMusicControl/v2/addJRiverMusicToPlayQueue")
    Call<JRiverBaseBean> addJRiverMusicToPlayQueue(@Query("key") int key, @Query("playType") int playType);

    @GET("/ZidooMusicControl/v2/addJRiverMusicListToPlayQueue")
    Call<JRiverBaseBean> addJRiverMusicListToPlayQueue(@Query("tagId") String tagId,@Query("playType") int key,@Query("mode") int mode);

}
