/*
 * Describes one menu entry: a type code from the constants below, a title to show and a hasLine
 * flag. Type and title are fixed at construction; only hasLine can change afterwards.
 */
package com.selnolia.navidrome_musicapi.bean;

public class NavidromeMenuInfo {
    /**
     * Type codes are compared as plain ints, and no constant uses 6; a new action needs a value
     * not already listed.
     */
    public static final int TYPE_FAVORITE = 1;
    public static final int TYPE_CANCEL_FAVORITE = 2;
    public static final int TYPE_ADD_TO_SONG_LIST = 3;
    public static final int TYPE_REMOVE_FORM_SONG_LIST = 4;
    public static final int TYPE_VIEW_ARTIST = 5;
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
    private int type;
    private String title;
    private boolean hasLine = false;

    /**
     * Leaves hasLine at its default of false.
     */
    public NavidromeMenuInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * The only constructor that sets hasLine at creation; otherwise setHasLine must be called
     * afterwards.
     */
    public NavidromeMenuInfo(int type, String title, boolean hasLine) {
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
