/*
 * Holds the app-wide constants: string keys and integer ids for fragments, ids for menus, view
 * modes and home-screen focus areas, plus one mutable static run-state field. Nothing here is
 * computed; every value is a literal, and callers compare against these names rather than raw
 * values. Each static final String or int is a compile-time constant, so Java inlines it into the
 * code that uses it, and a changed value takes effect only in classes that are recompiled.
 */
package com.selnolia.streamer.player.tools;

public class AppConfig {
    /**
     * String keys start here. Every string value in this class is distinct, so no two keys
     * collide. The trailing comments only echo the value, and a constant's name need not match its
     * value: FRAGMENT_HOME_ALL_MUSICS holds home_musics.
     */
    public static final String FRAGMENT_HOME_INDEX = "home_index";// home_index
    public static final String FRAGMENT_HOME_ALBUM = "home_album";
    public static final String FRAGMENT_HOME_ARTIST = "home_artist";
    public static final String FRAGMENT_HOME_PLAYLIST = "home_playlist";
    public static final String FRAGMENT_HOME_COMPOSER = "home_composer";
    public static final String FRAGMENT_HOME_YEARS = "home_years";
    public static final String FRAGMENT_HOME_YEARS_SONG = "home_years_song";
    public static final String FRAGMENT_HOME_YEARS_ALBUM = "home_years_album";
    public static final String FRAGMENT_HOME_GENRES = "home_genres";
    public static final String FRAGMENT_HOME_GENRES_SONG = "home_genres_song";
    public static final String FRAGMENT_HOME_GENRES_ALBUM = "home_genres_album";
    public static final String FRAGMENT_HOME_ALL_MUSICS = "home_musics";// home_musics
    public static final String FRAGMENT_HOME_SOURCE = "home_source";// home_source
    public static final String FRAGMENT_SOURCE_DETAIL_LIST = "source_detail";// source_detail
    public static final String FRAGMENT_PLAY_DETAIL = "play_detail";// play_detail
    public static final String FRAGMENT_ARTIST_MUSIC = "artist_music";// artist_music
    public static final String FRAGMENT_COMPOSER_MUSIC = "composermusic";
    public static final String FRAGMENT_ARTIST_ALBUM = "artist_album";// artist_album
    public static final String FRAGMENT_COMPOSER_ALBUM = "composer_album";// composer_album
    public static final String FRAGMENT_GENRE_MUSIC = "genre_music";// genre_music
    public static final String FRAGMENT_GENRE_ALBUM = "genre_album";// genre_album
    public static final String FRAGMENT_MUSICLIST_DETAIL = "music_list_detail";
    public static final String FRAGMENT_ALBUM_DETAIL_TAG = "album_detail";// album_detail
    public static final String FRAGMENT_ARTIST_DETAIL_ALBUM_TAG = "artist_detail_album";
    public static final String FRAGMENT_COMPOSER_DETAIL_ALBUM_TAG = "composer_detail_album";
    public static final String FRAGMENT_ARTIST_DETAIL_TRACK_TAG = "artist_detail_track";
    public static final String FRAGMENT_COMPOSER_DETAIL_TRACK_TAG = "composer_detail_track";
    public static final String FRAGMENT_FAVORITE_TRACK_TAG = "favorite_track";// favorite_track
    public static final String FRAGMENT_FAVORITE_ALBUM_TAG = "favorite_album";
    public static final String FRAGMENT_FAVORITE_ARTIST_TAG = "favorite_artist";
    public static final String FRAGMENT_MY_PLAYLIST_TAG = "my_playlist";
    public static final String FRAGMENT_PLAYLIST_DETAIL_TAG = "playlist_detail";
    public static final String FRAGMENT_PLAYLIST_M3U_DETAIL_TAG = "playlist_m3u_detail";
    public static final String FRAGMENT_BAIDUDISK_TAG = "baiducloud";
    public static final String FRAGMENT_FTP_TAG = "ftp";
    public static final String FRAGMENT_SMB_TAG = "smb";
    public static final String FRAGMENT_WEBDAV_TAG = "webdav";
    /**
     * Integer fragment ids start here and are spread through the class out of order. Across all of
     * them, each value from 0 to 24 appears exactly once, so a new id should take 25 or higher to
     * stay unique. For example, SETTING_OTHER is 15 while SETTING_PLAYING through SETTING_WIFI
     * fill 11 to 14, and SETTING_DISPLAY_NAV takes 23.
     */
    public static final int FRAGMENT_PLAYLIST = 0;// 歌单列表
    public static final int FRAGMENT_FAVORITE_TRACKS = 1;// 喜欢的单曲
    public static final int FRAGMENT_FAVORITE_ARTISTS = 2;// 喜欢的歌手
    public static final int FRAGMENT_FAVORITE_ALBUMS = 3;// 喜欢的专辑
    public static final int FRAGMENT_NETWORK_MUSICS = 4;// 网络音乐
    public static final int FRAGMENT_RECENTLY_PLAYED = 8;// 最近播放
    public static final int FRAGMENT_SOURCE_DETAIL = 9;
    public static final int FRAGMENT_SETTING_DISPLAY = 10;// 设置主页-显示设置
    public static final int FRAGMENT_SETTING_OTHER = 15;// 设置主页-其它设置
    public static final int FRAGMENT_SETTING_PLAYING = 11;// 设置主页-播放设置
    public static final int FRAGMENT_SETTING_DECODE = 12;// 设置主页-解码设置
    public static final int FRAGMENT_SETTING_SCAN = 13;// 设置主页-扫描设置
    public static final int FRAGMENT_SETTING_WIFI = 14;// 设置主页-wifi模式设置
    public static final int FRAGMENT_SETTING_DISPLAY_NAV = 23;// 设置主页-显示导航
    public static final int FRAGMENT_ARTIST_DETAIL = 5; // 歌手详情
    public static final int FRAGMENT_COMPOSER_DETAIL = 24; // 作曲家详情
    public static final int FRAGMENT_ALBUM_DETAIL = 6;// 专辑详情
    public static final int FRAGMENT_SEARCH_MAIN = 7;// 搜索主页
    /**
     * Menu ids use 1 to 6, which overlap the fragment ids: ARTIST_MENU and
     * FRAGMENT_FAVORITE_ARTISTS are both 2. Compare a value only against constants of its own
     * group.
     */
    public static final int ARTIST_MENU = 2;// 歌手音乐详情菜单
    public static final int ALBUM_MENU = 3;// 专辑详情菜单
    public static final int MUSIC_MENU = 1;// 音乐列表菜单
    public static final int MUSIC_LIST_MENU = 4;// 歌单详情菜单
    public static final int MUSIC_QUEUE_MENU = 5;// 歌单队列菜单
    public static final int COMPOSER_MENU = 6;// 作曲家音乐详情菜单
    /**
     * View modes are 0 to 2. Zero also equals FRAGMENT_PLAYLIST and FOCUS_HOME_NAVGATION, so the
     * group has to be known from context.
     */
    public static final int VIEW_MODE_LIST = 0;
    public static final int VIEW_MODE_GRID = 1;
    public static final int VIEW_MODE_LIST_GRID = 2;
    /**
     * This string key sits among the integer ids, but the ints around it still belong to the
     * fragment id range.
     */
    public static final String FRAGMENT_DIRECTORY_MUSICS = "directory_musics";
    public static final int FRAGMENT_HOME_ALBUM_DETAIL = 16;// 专辑列表详情
    public static final int FRAGMENT_HOME_ARTIST_DETAIL = 17;// 歌手列表详情
    public static final int FRAGMENT_HOME_GENRE_DETAIL = 18;// 风格列表详情
    public static final String FRAGMENT_SEARCH_FILENAME = "search_filename"; // 文件名搜索
    public static final int FRAGMENT_RECENTLY_ADDED_TRACKS = 19;//最近添加单曲
    public static final int FRAGMENT_RECENTLY_ADDED_ALBUMS = 20;//最近添加专辑
    public static final int FRAGMENT_GENRES = 22;//风格
    public static final int FRAGMENT_HOME_SOURCE_CHILD = 21;
    public static final String FRAGMENT_RECENTLY_ADD_TRACKS = "recently_add_tracks";//最近新增单曲
    public static final String FRAGMENT_RECENTLY_PLAYED_TRACKS = "recently_played_tracks";//最近播放单曲
    public static final String FRAGMENT_RECENTLY_ADD_ABLUMS = "recently_add_albums";//最近新增专辑
    public static final String FRAGMENT_SONGLIST_DETAIL = "songlist_detail";//歌单
    public static final String FRAGMENT_SOURCE_MUSIC_MODE_LIST = "source_music_mode_list";
    public static final String FRAGMENT_SEARCH_ARTISTS = "search_artists";
    public static final String FRAGMENT_SEARCH_ALBUMS = "search_albums";
    public static final String FRAGMENT_SEARCH_TRACKS = "search_tracks";
    /**
     * This is the only non-final field. It starts at 0, and any class can read or overwrite it.
     * This class defines no values for it.
     */
    public static int sAppRunState;
    /**
     * Focus areas are 0 to 2, a group separate from the ids above.
     */
    public static final int FOCUS_HOME_NAVGATION = 0;
    public static final int FOCUS_HOME_LIST = 1;
    public static final int FOCUS_HOME_LEFT_MENU = 2;
}
