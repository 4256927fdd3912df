/*
 * String keys for favorite categories, grouped as public constants on one class; every value is
 * lowercase with words joined by underscores, and each key differs from the others even where two
 * share the same description.
 */
package com.selnolia.control.phone.module.favorite.config;

public class FavoriteType {
    /**
     * 播放列表
     */
    public static final String TYPE_PLAYLISTS = "playlists";
    /**
     * 歌曲
     */
    public static final String TYPE_TRACKS = "tracks";
    /**
     * 专辑
     */
    public static final String TYPE_ALBUMS = "albums";
    /**
     * 艺术家
     */
    public static final String TYPE_ARTISTS = "artists";
    /**
     * These two keys have no description, so their meaning rests only on their values.
     */
    public static final String TYPE_ALBUM_ARTISTS = "album_artists";
    public static final String TYPE_PURCHASES = "purchases";
    /**
     * 最近播放
     */
    public static final String TYPE_RECENTLY_PLAY = "recently_play";
    /**
     * 作曲家
     */
    public static final String TYPE_COMPOSERS = "composers";
    /**
     * 我的歌单
     */
    public static final String TYPE_MY_PLAYLISTS = "my_playlists";
    /**
     * 我的歌单
     */
    public static final String TYPE_CREATE_PLAYLISTS = "create_playlists";

    /**
     * 子歌单
     */
    public static final String TYPE_SUB_PLAYLISTS="sub_playlists";
    /**
     * 我的歌曲
     */
    public static final String TYPE_MY_TRACKS = "my_tracks";
    /**
     * 标签
     */
    public static final String TYPE_LABELS = "labels";


    /**
     * 播客
     */
    public static final String TYPE_PODCASTS = "podcasts";

    /**
     * 节目
     */
    public static final String TYPE_ARTICLES = "articles";

    /**
     * 电台
     */
    public static final String TYPE_STATION = "station";

}
