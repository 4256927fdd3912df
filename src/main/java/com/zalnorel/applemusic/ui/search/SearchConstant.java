/*
 * Integer codes 1 to 5 for the search type that SearchResultFragment keeps in mSearchType.
 */
package com.zalnorel.applemusic.ui.search;

public class SearchConstant {

    public static final int TYPE_MIX = 1;
    public static final int TYPE_ARTIST = 2;
    public static final int TYPE_ALBUM = 3;
    public static final int TYPE_SONG = 4;
    public static final int TYPE_PLAYLIST = 5;

}
