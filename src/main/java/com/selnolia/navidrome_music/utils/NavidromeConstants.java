/*
 * Shared string keys and int codes: favorite and list identifiers, detail page kinds, album list
 * ordering types, and play source and queue position codes.
 */
package com.selnolia.navidrome_music.utils;

public class NavidromeConstants {
    public static final String NAVIDROME_TRACK_FAVORITE = "track_favorite";
    public static final String NAVIDROME_ALBUM_FAVORITE = "album_favorite";
    public static final String NAVIDROME_ARTIST_FAVORITE = "artist_favorite";
    public static final String NAVIDROME_PLAYLIST_CREATE = "playlist_create";
    public static final String NAVIDROME_ARTIST_ALL = "artist_all";

    public static final String NAVIDROME_DETAILS_TRACK_FAVORITE = "details_track_favorite", NAVIDROME_DETAILS_ALBUM = "details_album",
            NAVIDROME_DETAILS_ARTIST = "details_artist", NAVIDROME_DETAILS_PLAYLIST = "details_playlist",
            NAVIDROME_DETAILS_DISCOVER = "details_discover";

    /**
     * Lowercase words that select how an album list is ordered or picked.
     */
    public static final String NAVIDROME_ALBUM_TYPE_RECENT = "recent", NAVIDROME_ALBUM_TYPE_NEWEST = "newest",
            NAVIDROME_ALBUM_TYPE_FREQUENT = "frequent", NAVIDROME_ALBUM_TYPE_RANDOM = "random",
            NAVIDROME_ALBUM_TYPE_HIGHEST = "highest";

    /**
     * The queue codes reuse 0 to 2, the same values as PLAY_DISCOVER to PLAY_ALBUM. A number's
     * meaning depends on which parameter it is passed to. PLAY_SEARCH is 4 because 3 is already
     * PLAY_PLAYLIST.
     */
    public static final int PLAY_DISCOVER = 0, PLAY_FAVORITE = 1, PLAY_ALBUM = 2, PLAY_PLAYLIST = 3,
            PLAY_QUEUE_NOW = 0, PLAY_QUEUE_NEXT = 1, PLAY_QUEUE_END = 2, PLAY_SEARCH = 4;



}
