/*
 * Integer codes for the kinds of playback source, seventeen values running from 0 to 16 with no
 * gaps.
 */
package com.zalnorel.qqmusicapi.connect;

public class QQMusicPlayType {

    /**
     * QQMusicConfig uses the same numbers for list kinds, so compare a value from this set only
     * with these constants.
     */
    public static final int TYPE_MUSIC_LIST = 0;
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_SINGER = 2;
    public static final int TYPE_PLAYLIST = 3;
    public static final int TYPE_RECENT_PLAY = 4;
    public static final int TYPE_SEARCH_SONG = 5;
    public static final int TYPE_SINGLE_SONG = 6;
    public static final int TYPE_FAVORITE_SONG = 7;
    public static final int TYPE_DAILY_RECOMMEND = 8;
    public static final int TYPE_LONG_AUDIO = 9;
    public static final int TYPE_RADIO = 10;
    public static final int TYPE_RANK = 11;
    public static final int TYPE_AREA = 12;
    public static final int TYPE_NEW_SONG = 13;
    public static final int TYPE_YOU_LIKE = 14;
    public static final int TYPE_BUY_SONG = 15;
    public static final int TYPE_COLLECTED_LONGAUDIO_SONG = 16;
}
