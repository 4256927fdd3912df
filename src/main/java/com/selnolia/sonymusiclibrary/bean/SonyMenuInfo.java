/*
 * Holds one menu entry: an integer action type, a display title and a flag for drawing a divider
 * line. The TYPE_ constants are the distinct action codes 1 to 19 that callers pass in as type and
 * later compare against getType(). Type and title are fixed at construction, and only the line
 * flag can change afterwards.
 */
package com.selnolia.sonymusiclibrary.bean;

public class SonyMenuInfo {
    public static final int TYPE_FAVORITE = 1;
    public static final int TYPE_CANCEL_FAVORITE = 2;
    public static final int TYPE_ADD_TO_SONG_LIST = 3;
    public static final int TYPE_REMOVE_FORM_SONG_LIST = 4;
    public static final int TYPE_VIEW_ARTIST = 5;
    public static final int TYPE_VIEW_COMMENT = 6;
    public static final int TYPE_DELETE_TRACK = 7;
    public static final int TYPE_REMOVE_TRACK = 8;
    public static final int TYPE_VIEW_ALBUM = 9;
    public static final int TYPE_PLAY_NOW = 10;
    public static final int TYPE_PLAY_NEXT = 11;
    public static final int TYPE_ADD_PLAY_QUEUE = 12;
    public static final int TYPE_AUDITION = 13;
    public static final int TYPE_ADD_LOCAL_PLAYLIST = 14;
    public static final int TYPE_PLAY_ALL_NOW = 15;
    public static final int TYPE_PLAY_ALL_NEXT = 16;
    public static final int TYPE_ADD_PLAY_ALL_QUEUE = 17;
    public static final int TYPE_ALL_ADD_LOCAL_PLAYLIST = 18;
    public static final int TYPE_INFO = 19;
    /**
     * One of the TYPE_ codes; the constructors do not check it, so any int is kept as given.
     */
    private int type;
    private String title;
    /**
     * Stays false unless the three-argument constructor or setHasLine sets it.
     */
    private boolean hasLine = false;

    public SonyMenuInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public SonyMenuInfo(int type, String title, boolean hasLine) {
        this.type = type;
        this.title = title;
        this.hasLine = hasLine;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }
}
