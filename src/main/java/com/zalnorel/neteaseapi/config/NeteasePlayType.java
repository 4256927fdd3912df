/*
 * Defines eleven int play-type codes, 0 through 10 with no gaps, as public constants; the class
 * holds nothing else, so callers compare these values directly as ints.
 */
package com.zalnorel.neteaseapi.config;

public class NeteasePlayType {
    /**
     * Code 0 is the only value here without a label comment; anything that switches on these ints
     * depends on each value staying unique.
     */
    public static final int TYPE_MUSIC_LIST = 0;
    //歌单
    public static final int TYPE_PLAYLIST = 1;
    //专辑
    public static final int TYPE_ALBUM = 2;
    //歌手
    public static final int TYPE_ARTIST = 3;
    //私人FM
    public static final int TYPE_PRIVATE_FM = 4;
    //场景电台
    public static final int TYPE_SCENCE_RADIO = 5;
    //每日推荐
    public static final int TYPE_DAILY_RECOMMEND = 6;
    //播客
    public static final int TYPE_PODCAST_VOICE = 7;
    //播客场景FM
    public static final int TYPE_PODCAST_SCENE_FM = 8;
    //搜索歌曲
    public static final int TYPE_SEARCH_SONG = 9;
    //最近听过的
    public static final int TYPE_RECENTLY_PLAYED = 10;
}
