package com.selnolia.calmradioapi.service;

import com.selnolia.calmradioapi.bean.CalmRadioBaseBean;
import com.selnolia.calmradioapi.bean.CalmRadioChannel;
import com.selnolia.calmradioapi.bean.CalmRadioChannelCategory;
import com.selnolia.calmradioapi.bean.CalmRadioChannelRow;
import com.selnolia.calmradioapi.bean.CalmRadioQuality;
import com.selnolia.calmradioapi.bean.CalmRadioToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Calm Radio paths of the device's music control service. Relative paths: CalmRadioApi's base URL
 * already ends in the service prefix.
 */
public interface CalmRadioService {

    /**
     * 获取音乐服务登录信息
     */
    @GET("getMusicServicePlatformLoginInfo")
    Call<CalmRadioToken> getLoginInfo(@Query("tag") String tag);

    /**
     * 登陆音乐服务平台; the body "logout" signs out
     */
    @GET("loginMusicServicePlatform")
    Call<CalmRadioBaseBean> loginMusicServicePlatform(@Query("tag") String tag, @Query("loginJson") String body);

    @GET("getCalmRadioChannelInfo")
    Call<CalmRadioChannel> getCalmRadioChannelInfo(@Query("id") String id);

    @GET("searchCalmRadioChannelInfo")
    Call<List<CalmRadioChannel>> searchCalmRadioChannelInfo(@Query("searchText") String searchText);

    /**
     * 播放电台, by channel id
     */
    @GET("playCalmRadio")
    Call<CalmRadioBaseBean> playCalmRadio(@Query("id") String id);

    @GET("getCalmRadioMetadataRows")
    Call<List<CalmRadioChannelRow>> getCalmRadioMetadataRows();

    /**
     * Categories of one row
     */
    @GET("getCalmRadioMetadataCategories")
    Call<List<CalmRadioChannelCategory>> getCalmRadioMetadataCategories(@Query("id") String id);

    /**
     * Channels of one category
     */
    @GET("getCalmRadioMetadataChannels")
    Call<List<CalmRadioChannel>> getCalmRadioMetadataChannels(@Query("category") String category);

    @GET("getCalmRadioFavoriteChannels")
    Call<List<CalmRadioChannel>> getCalmRadioFavoriteChannels(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * 最近播放
     */
    @GET("getCalmRadioLastChannels")
    Call<List<CalmRadioChannel>> getCalmRadioLastChannels(@Query("offset") int offset, @Query("limit") int limit);

    @GET("isCalmRadioFavoriteChannel")
    Call<CalmRadioBaseBean> isCalmRadioFavoriteChannel(@Query("id") String id);

    @GET("favoriteCalmRadioChannel")
    Call<CalmRadioBaseBean> favoriteCalmRadioChannel(@Query("id") String id, @Query("isFavorite") boolean isFavorite);

    /**
     * 获取音质列表
     */
    @GET("getMusicStreamQuality")
    Call<CalmRadioQuality> getMusicStreamQuality(@Query("id") String tag);

    /**
     * 设置音质
     */
    @GET("setAirAbleStreamQuality")
    Call<CalmRadioBaseBean> setAirAbleStreamQuality(@Query("id") String tag, @Query("quality") String quality);

    /**
     * 喜欢或者取消喜欢正在播放的电台, songId is the channel id
     */
    @GET("favorMusicServiceMusic")
    Call<CalmRadioBaseBean> favorMusicServiceMusic(@Query("tag") String tag, @Query("songId") String songId, @Query("favor") boolean favorite);
}
