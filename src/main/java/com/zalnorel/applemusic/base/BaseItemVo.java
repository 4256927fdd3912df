/*
 * Base view model for the nested Apple Music lists. The int constants select row layouts, grouped
 * by range: 1–4 for list containers, 10–13 for item styles within them, 21–24 for song, artist and
 * album rows, 30–32 for search rows, and 41–47 for detail headers and sections. Each instance
 * carries one of these values in mViewType.
 */
package com.zalnorel.applemusic.base;

/**
 * Apple的页面分为水平方向的列表和垂直方向的列表
 * <p>
 * 垂直方向的列表包括
 * {@link #TYPE_VERTICAL_GRID}
 * {@link #TYPE_VERTICAL_LIST}
 * 垂直方向又包括这两种样式
 * {@link #TYPE_VERTICAL_GRID_ITEM}
 * {@link #TYPE_VERTICAL_LIST_ITEM}
 * <p>
 * 水平方向的列表包括
 * {@link #TYPE_HORIZONTAL_GRID}
 * {@link #TYPE_HORIZONTAL_LIST}
 * 水平方向又包括这两种样式
 * {@link #TYPE_HORIZONTAL_LIST_ITEM}
 * {@link #TYPE_HORIZONTAL_GRID_ITEM}
 */
public abstract class BaseItemVo extends com.valbedex.androidx.adapter.NestedItemVo {

    public static final int TYPE_HORIZONTAL_LIST = 1;
    public static final int TYPE_HORIZONTAL_GRID = 2;
    public static final int TYPE_VERTICAL_LIST = 3;
    public static final int TYPE_VERTICAL_GRID = 4;

    public static final int TYPE_HORIZONTAL_LIST_ITEM = 10;
    public static final int TYPE_HORIZONTAL_GRID_ITEM = 11;
    public static final int TYPE_VERTICAL_LIST_ITEM = 12;
    public static final int TYPE_VERTICAL_GRID_ITEM = 13;

    /**
     * Search rows use the 30s range. It stays clear of the 20s media rows, so the ranges never
     * overlap.
     */
    public static final int TYPE_SEARCH_KEYWORD_ITEM = 30;
    public static final int TYPE_SEARCH_HINT_ITEM = 31;
    public static final int TYPE_SEARCH_ITEM = 32;

    public static final int TYPE_SONG_ITEM = 21;
    public static final int TYPE_SONG_NO_COVER_ITEM = 22;
    public static final int TYPE_ARTIST_ITEM = 23;
    public static final int TYPE_ALBUM_ITEM = 24;

    /**
     * Detail-page header rows come in one variant per page kind: artist, songs, playlist and
     * album.
     */
    public static final int TYPE_DETAIL_HEADER_ARTIST_ITEM = 41;
    public static final int TYPE_DETAIL_HEADER_SONGS_ITEM = 42;
    public static final int TYPE_DETAIL_HEADER_PLAYLIST_ITEM = 43;
    public static final int TYPE_DETAIL_HEADER_ALBUM_ITEM = 44;

    public static final int TYPE_DETAIL_EMPTY_ITEM = 45;
    public static final int TYPE_DETAIL_FEATURED_ALBUM_LIST = 46;
    public static final int TYPE_DETAIL_FEATURED_ALBUM_ITEM = 47;

    /**
     * Bundle keys for refresh payloads, naming the data to rebind and the target position.
     */
    public static final String KEY_REFRESH_BUNDLES = "refreshBundles";
    public static final String KEY_REFRESH_POSITION = "refreshPosition";

    /**
     * The default is 0, which matches no constant, so every item needs setViewType before it is
     * shown.
     */
    protected int mViewType;

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public int getViewType() {
        return mViewType;
    }
}
