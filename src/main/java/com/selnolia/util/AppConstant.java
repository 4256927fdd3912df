/*
 * Type codes and string tags for the app's sections and music sources, plus one mutable flag.
 * Codes are unique only within a group: 1 to 5 name source kinds while 1 to 17 name sections, so
 * values repeat. For example, 13 is both TYPE_MUSIC_LIBRARY and TYPE_YEAR, and 5 is both TYPE_MY
 * and TYPE_MUSIC_APP.
 */
package com.selnolia.util;

public class AppConstant {

    /**
     * 1 is also TYPE_LOCAL_MUSIC, so a switch that uses both codes as case labels in one statement
     * would not compile.
     */
    public static final int TYPE_NOW_PLAYING = 1;
    public static final int TYPE_MY = 5;
    public static final String TAG_NOW_PLAYING = "NowPlaying";
    public static final String TAG_MY = "My";

    public static final int TYPE_MUSIC_LIBRARY = 13;
    public static final String TAG_SOURCE = "Source";
    public static final String TAG_SETTINGS = "Settings";
    public static final String TAG_LISTEN_CASUALLY = "SXT";
    public static final String TAG_TAG_MY_FAVORITE = "MyFavorites";

    /**
     * Equal to TAG_MUSIC_CONNECT, so string comparisons cannot tell the two apart.
     */
    public static final String TAG_CAST = "Cast";
    public static final String TAG_FILE = "File";
    public static final String TAG_TRACKS = "Tracks";
    public static final String TAG_ALBUMS = "Albums";
    public static final String TAG_ARTISTS = "Artists";
    public static final String TAG_PLAYLISTS = "Playlists";
    public static final String TAG_GENRES = "Genres";
    public static final String TAG_MUSIC_FOLDER = "MusicFolder";
    public static final String TAG_CD = "CD";
    public static final String TAG_MUSIC_LIBRARY = "MusicLibrary";
    /**
     * 6 is shared with TYPE_OTHER.
     */
    public static final int TYPE_LISTEN_CASUALLY = 6;
    public static final int TYPE_CD = 10;
    public static final int TYPE_YEAR = 13;
    public static final String TAG_OTHER = "Other";

    public static final int TYPE_MUSIC_APP = 5;
    public static final int TYPE_MY_FAVORITE = 17;
    public static final int TYPE_CAST = 16;
    public static final int TYPE_FILE = 15;
    public static final String TAG_CLOUD_DISK = "CloudDisk";
    public static final int TYPE_LOCAL_MUSIC = 1;
    public static final int TYPE_ONLINE_STREAMER = 2;
    public static final int TYPE_MUSIC_CONNECT = 4;
    public static final String TAG_MUSIC_APP = "APP";
    public static final int TYPE_CLOUD_DISK = 3;
    public static final String TAG_LOCAL_MUSIC = "Local";
    public static final String TAG_ONLINE_STREAMER = "Streamer";
    public static final String TAG_MUSIC_CONNECT = "Cast";
    /**
     * TYPE_TRACKS through TYPE_ALBUMS (2 to 4) coincide with the codes for the streamer, cloud
     * disk and connect sources.
     */
    public static final int TYPE_TRACKS = 2;
    public static final int TYPE_ARTISTS = 3;
    public static final int TYPE_ALBUMS = 4;
    public static final int TYPE_PLAYLIST = 9;
    public static final int TYPE_GENRES = 7;
    public static final int TYPE_MUSIC_FOLDER = 8;
    public static final int TYPE_SETTING = 11;
    public static final int TYPE_SOURCE = 14;
    public static final int TYPE_OTHER = 6;
    /**
     * The only non-final member: a process-wide flag that starts false and can be changed by any
     * caller.
     */
    public static boolean isOpenDetail;

    public static final int TYPE_COMPOSER = 12;

}
