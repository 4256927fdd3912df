package com.selnolia.kkboxapi.service;

import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.kkboxapi.bean.BoxDeviceToken;
import com.selnolia.kkboxapi.bean.BoxQualityQuery;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 玩音乐接口。
 */
public interface KKBoxDeviceService {

    /**
     * 登陆音乐服务平台
     */
    @GET("/ZidooMusicControl/v2/loginMusicServicePlatform")
    Call<BoxDeviceBase> loginMusicServicePlatform(@Query("tag") String type, @Query("loginJson") String json);

    /**
     * 获取音乐服务登录信息
     */
    @GET("/ZidooMusicControl/v2/getMusicServicePlatformLoginInfo")
    Call<BoxDeviceToken> getMusicServicePlatformLoginInfo(@Query("tag") String type, @Query("refresh") boolean refresh);

    /**
     * 获取当前播放歌曲的码率
     */
    @GET("/ZidooMusicControl/v2/getMusicStreamQuality")
    Call<BoxQualityQuery> getMusicStreamQuality(@Query("id") String id);

    /**
     * 喜欢或者取消喜欢Box音乐，songId是歌曲id
     */
    @GET("/ZidooMusicControl/v2/favorMusicServiceMusic")
    Call<BoxDeviceBase> favorMusicServiceMusic(@Query("tag") String serviceTag, @Query("songId") String songId, @Query("favor") boolean favorite);

    /**
     * 设置KKBox收藏状态
     * isFavorite: 收藏状态，true为收藏，false为取消收藏
     */
    @GET("/ZidooMusicControl/v2/favoriteKKBoxItem")
    Call<BoxDeviceBase> favoriteOrCancelKKBoxItem(@Query("type") int type, @Query("itemId") String kkboxItemId, @Query("isFavorite") boolean isFavorite);
    /**
     * 播放KKBox音乐
     * */
    @GET("/ZidooMusicControl/v2/playKKBoxMusic")
    Call<BoxDeviceBase> playKKBoxMusic(@Query("mode") int mode, @Query("itemId") String itemId,@Query("isChange") boolean isChange,@Query("isShuffle") boolean isShuffle, @Query("trackId")String trackId);

    /**
     * 歌曲添加至播放列表
     * */
    @GET("/ZidooMusicControl/v2/playKKBoxMusicToPlayQueue")
    Call<BoxDeviceBase> playKKBoxMusicToPlayQueue(@Query("trackId") String trackId,@Query("parentId")String parentId,@Query("playType") int playType,@Query("playlistId") int playlistId);

    /**
     * 全部添加至播放列表
     * */
    @GET("/ZidooMusicControl/v2/addAllKKBoxMusicToPlayQueue")
    Call<BoxDeviceBase> addAllKKBoxMusicToPlayQueue(@Query("itemId") String itemId,@Query("mode")int mode,@Query("playType") int playType,@Query("playlistId") int playlistId);

    /**
     * 查看是否收藏KKBox内容
     * @param kkboxItemId KKBox的itemId
     * */
    @GET("/ZidooMusicControl/v2/isKKBoxFavorite")
    Call<BoxDeviceBase> isKKBoxFavorite(@Query("type") int type, @Query("itemId") String kkboxItemId);

    /**
     * 设置音质
     */
    @GET("/ZidooMusicControl/v2/setAirAbleStreamQuality")
    Call<BoxDeviceBase> setMusicStreamQuality(@Query("id") String platformTag, @Query("quality")  String qualityJson);

}
