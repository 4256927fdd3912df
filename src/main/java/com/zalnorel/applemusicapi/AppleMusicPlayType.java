/*
 * Integer constants 0 to 6 naming play source types; the values are distinct and consecutive, so
 * they work as switch labels or indices.
 */
package com.zalnorel.applemusicapi;

public class AppleMusicPlayType {
    public static final int TYPE_SONG = 0;//我的音乐 歌曲
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_ARTIST = 2;
    public static final int TYPE_PLAYLIST = 3;
    public static final int TYPE_HOT_SONG = 4;//热门歌曲
    public static final int TYPE_SEARCH_SONG = 5;//搜索歌曲
    public static final int TYPE_ADD_TO_QUEUE_SONG = 6;//添加到播放队列中的歌曲
}
