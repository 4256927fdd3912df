/*
 * Integer codes for the kinds of detail screen. DetailFragmentFactory stores them under "type" in
 * a fragment's argument bundle, and AlbumDetailLoader compares its type against TYPE_SONG_ALBUM to
 * choose how it finds the album.
 */
package com.zalnorel.applemusic.ui.detail;

/**
 * Holds only constants: library, catalog and song-based variants each get their own code.
 */
public class DetailConstants {

    /**
     * 乐库歌曲
     */
    public static final int TYPE_SONGS = 0;
    /**
     * 专辑详情
     */
    public static final int TYPE_ALBUM = 1;
    /**
     * 播放列表
     */
    public static final int TYPE_PLAYLIST = 2;
    /**
     * 艺人详情
     */
    public static final int TYPE_ARTIST = 3;
    /**
     * 乐库单曲
     */
    public static final int TYPE_LIBRARY_SONGS = 3;
    /**
     * 乐库专辑
     */
    public static final int TYPE_LIBRARY_ALBUM = 4;
    /**
     * 乐库播放列表
     */
    public static final int TYPE_LIBRARY_PLAYLIST = 5;
    /**
     * 排行榜歌曲
     */
    public static final int TYPE_RANK_SONGS = 6;
    /**
     * 艺人热门歌曲
     */
    public static final int TYPE_ARTIST_TOP_SONGS = 7;
    /**
     * 根据歌曲查看专辑
     */
    public static final int TYPE_SONG_ALBUM = 8;
    /**
     * 根据歌曲查看艺人
     */
    public static final int TYPE_SONG_ARTIST = 9;
}
