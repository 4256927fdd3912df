package com.selnolia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The music library's display choices, kept in the app's preferences: the sort order of each
 * list (the value is the tag of the chosen sort entry, 0 until one is chosen), the view mode of
 * the home lists (0 until changed), the now-playing layout and whether lyrics show (off until
 * switched on).
 */
public class SelnoliaMusic {
    private static final String PREFS = "selnolia_music";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    private static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getAlbumSongSort(Context context) {
        return getInt(context, "album_song_sort");
    }

    public static void setAlbumSongSort(Context context, int value) {
        putInt(context, "album_song_sort", value);
    }

    public static int getAlbumSort(Context context) {
        return getInt(context, "album_sort");
    }

    public static void setAlbumSort(Context context, int value) {
        putInt(context, "album_sort", value);
    }

    public static int getArtistDetailAlbumSort(Context context) {
        return getInt(context, "artist_detail_album_sort");
    }

    public static void setArtistDetailAlbumSort(Context context, int value) {
        putInt(context, "artist_detail_album_sort", value);
    }

    public static int getArtistDetailTrackSort(Context context) {
        return getInt(context, "artist_detail_track_sort");
    }

    public static void setArtistDetailTrackSort(Context context, int value) {
        putInt(context, "artist_detail_track_sort", value);
    }

    public static int getArtistSort(Context context) {
        return getInt(context, "artist_sort");
    }

    public static void setArtistSort(Context context, int value) {
        putInt(context, "artist_sort", value);
    }

    public static int getAudioSort(Context context) {
        return getInt(context, "audio_sort");
    }

    public static void setAudioSort(Context context, int value) {
        putInt(context, "audio_sort", value);
    }

    public static int getComposerDetailAlbumSort(Context context) {
        return getInt(context, "composer_detail_album_sort");
    }

    public static void setComposerDetailAlbumSort(Context context, int value) {
        putInt(context, "composer_detail_album_sort", value);
    }

    public static int getComposerDetailTrackSort(Context context) {
        return getInt(context, "composer_detail_track_sort");
    }

    public static void setComposerDetailTrackSort(Context context, int value) {
        putInt(context, "composer_detail_track_sort", value);
    }

    public static int getComposerSort(Context context) {
        return getInt(context, "composer_sort");
    }

    public static void setComposerSort(Context context, int value) {
        putInt(context, "composer_sort", value);
    }

    public static int getFavoriteAlbumSort(Context context) {
        return getInt(context, "favorite_album_sort");
    }

    public static void setFavoriteAlbumSort(Context context, int value) {
        putInt(context, "favorite_album_sort", value);
    }

    public static int getFavoriteArtistSort(Context context) {
        return getInt(context, "favorite_artist_sort");
    }

    public static void setFavoriteArtistSort(Context context, int value) {
        putInt(context, "favorite_artist_sort", value);
    }

    public static int getFavoriteSongSort(Context context) {
        return getInt(context, "favorite_song_sort");
    }

    public static void setFavoriteSongSort(Context context, int value) {
        putInt(context, "favorite_song_sort", value);
    }

    public static int getFolderSort(Context context) {
        return getInt(context, "folder_sort");
    }

    public static void setFolderSort(Context context, int value) {
        putInt(context, "folder_sort", value);
    }

    public static int getGenreAlbumSort(Context context) {
        return getInt(context, "genre_album_sort");
    }

    public static void setGenreAlbumSort(Context context, int value) {
        putInt(context, "genre_album_sort", value);
    }

    public static int getGenreAudioSort(Context context) {
        return getInt(context, "genre_audio_sort");
    }

    public static void setGenreAudioSort(Context context, int value) {
        putInt(context, "genre_audio_sort", value);
    }

    public static int getHomeGenreSort(Context context) {
        return getInt(context, "home_genre_sort");
    }

    public static void setHomeGenreSort(Context context, int value) {
        putInt(context, "home_genre_sort", value);
    }

    public static int getMyM3uPlaylistSort(Context context) {
        return getInt(context, "my_m3u_playlist_sort");
    }

    public static void setMyM3uPlaylistSort(Context context, int value) {
        putInt(context, "my_m3u_playlist_sort", value);
    }

    public static int getMyPlaylistSort(Context context) {
        return getInt(context, "my_playlist_sort");
    }

    public static void setMyPlaylistSort(Context context, int value) {
        putInt(context, "my_playlist_sort", value);
    }

    public static int getPlaylistSongSort(Context context) {
        return getInt(context, "playlist_song_sort");
    }

    public static void setPlaylistSongSort(Context context, int value) {
        putInt(context, "playlist_song_sort", value);
    }

    public static int getSourceDetailSort(Context context) {
        return getInt(context, "source_detail_sort");
    }

    public static void setSourceDetailSort(Context context, int value) {
        putInt(context, "source_detail_sort", value);
    }

    public static int getSourceMusicModeSort(Context context) {
        return getInt(context, "source_music_mode_sort");
    }

    public static void setSourceMusicModeSort(Context context, int value) {
        putInt(context, "source_music_mode_sort", value);
    }

    public static int getYearAlbumSort(Context context) {
        return getInt(context, "year_album_sort");
    }

    public static void setYearAlbumSort(Context context, int value) {
        putInt(context, "year_album_sort", value);
    }

    public static int getYearAudioSort(Context context) {
        return getInt(context, "year_audio_sort");
    }

    public static void setYearAudioSort(Context context, int value) {
        putInt(context, "year_audio_sort", value);
    }

    public static int getAlbumViewMode(Context context) {
        return getInt(context, "album_view_mode");
    }

    public static void setAlbumViewMode(Context context, int value) {
        putInt(context, "album_view_mode", value);
    }

    public static int getArtistViewMode(Context context) {
        return getInt(context, "artist_view_mode");
    }

    public static void setArtistViewMode(Context context, int value) {
        putInt(context, "artist_view_mode", value);
    }

    public static int getComposerViewMode(Context context) {
        return getInt(context, "composer_view_mode");
    }

    public static void setComposerViewMode(Context context, int value) {
        putInt(context, "composer_view_mode", value);
    }

    public static int getMusicViewMode(Context context) {
        return getInt(context, "music_view_mode");
    }

    public static void setMusicViewMode(Context context, int value) {
        putInt(context, "music_view_mode", value);
    }

    public static int getPlayDetailMode(Context context) {
        return getInt(context, "play_detail_mode");
    }

    public static void setPlayDetailMode(Context context, int value) {
        putInt(context, "play_detail_mode", value);
    }

    public static boolean isShowLyrics(Context context) {
        return prefs(context).getBoolean("show_lyrics", false);
    }

    public static void setShowLyrics(Context context, boolean showLyrics) {
        prefs(context).edit().putBoolean("show_lyrics", showLyrics).apply();
    }
}
