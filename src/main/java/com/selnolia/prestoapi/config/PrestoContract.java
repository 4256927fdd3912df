/*
 * Gathers integer codes and one web address string as public constants, with no behaviour of its
 * own.
 */
package com.selnolia.prestoapi.config;

public class PrestoContract {

    /**
     * Codes 0 to 7 form one run; the rest fall into 10 to 12, 20 to 26 and 27 to 54, and every
     * value in the class is distinct.
     */
    public static final int PRESTO_COLLECT_ALBUM = 0;
    public static final int PRESTO_COLLECT_PLAYLIST = 1;
    public static final int PRESTO_USER_PLAYLIST = 2;
    public static final int PRESTO_COLLECT_COMPOSER = 3;
    public static final int PRESTO_COLLECT_ARTIST= 4;
    public static final int PRESTO_COLLECT_LABEL = 5;
    public static final int PRESTO_COLLECT_ARTICLE = 6;
    public static final int PRESTO_PURCHASE = 7;
    /**
     * Together with PRESTO_ALBUM_ID, declared at the bottom, these make up the 10 to 12 group.
     */
    public static final int PRESTO_PLAYLIST_ID= 11;
    public static final int PRESTO_USER_PLAYLIST_ID = 12;
    public static final int PRESTO_HOME_ALBUM = 27;
    public static final int PRESTO_HOME_PLAYLIST = 28;
    public static final int PRESTO_HOME_CLASSICAL_ROTW = 29;
    public static final int PRESTO_HOME_JAZZ_ROTW = 30;
    public static final int PRESTO_HOME_CLASSICAL_ARTICLE = 31;
    public static final int PRESTO_HOME_JAZZ_ARTICLE = 32;
    public static final int PRESTO_HOME_CLASSICAL_PRE = 33;
    public static final int PRESTO_HOME_JAZZ_PRE = 34;
    public static final int PRESTO_HOME_CLASSICAL_NEW = 35;
    public static final int PRESTO_HOME_JAZZ_NEW = 36;
    public static final int PRESTO_HOME_PLAYLISTS = 37;
    public static final int PRESTO_EXPLORE_COMPOSER = 38;
    public static final int PRESTO_EXPLORE_ARTIST = 39;
    public static final int PRESTO_EXPLORE_LABEL = 40;
    public static final int PRESTO_EXPLORE_CLASSICAL_GENRE = 41;
    public static final int PRESTO_EXPLORE_JAZZ_GENRE = 42;
    public static final int PRESTO_EXPLORE_AWARD = 43;
    public static final int PRESTO_EXPLORE_ALBUM = 44;
    public static final int PRESTO_EXPLORE_ARTICLE = 45;
    public static final int PRESTO_EXPLORE_INFO_COMPOSER = 46;
    public static final int PRESTO_EXPLORE_INFO_ARTIST = 47;
    public static final int PRESTO_EXPLORE_INFO_LABEL = 48;
    public static final int PRESTO_EXPLORE_INFO_GENRE = 49;
    public static final int PRESTO_ARTICLE_ALBUM = 50;
    public static final int PRESTO_EXPLORE_INFO_CONDUCTOR = 51;
    public static final int PRESTO_EXPLORE_WORK = 52;
    public static final int PRESTO_EXPLORE_COMPOSER_INITIAL = 53;
    public static final int PRESTO_EXPLORE_LABEL_INITIAL = 54;
    /**
     * Declared after 54 but numbered 26, next to the codes 20 to 25 that follow it; a new constant
     * must avoid every value already taken, including these out-of-order ones.
     */
    public static final int PRESTO_WORK_ALBUM = 26;
    public static final int PRESTO_ARTIST_GROUP = 20;
    public static final int PRESTO_SEARCH_ALBUM = 21;
    public static final int PRESTO_SEARCH_COMPOSER = 22;
    public static final int PRESTO_SEARCH_ARTIST = 23;
    public static final int PRESTO_SEARCH_WORK = 24;
    public static final int PRESTO_SEARCH_LABEL = 25;

    public static final int PRESTO_ALBUM_ID = 10;
    /**
     * The only non-integer constant here: a fixed https address rather than a code.
     */
    public static final String FREE_URL = "https://www.prestomusic.com/streaming";
}
