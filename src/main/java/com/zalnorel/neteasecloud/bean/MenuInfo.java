/*
 * Holds one entry of an item action menu: an integer action code from the TYPE_ constants, a title
 * for display, and a hasLine flag that stays false unless set. The constructors store the type as
 * given, without checking it against the twelve codes from 1 to 12.
 */
package com.zalnorel.neteasecloud.bean;

public class MenuInfo {

    /**
     * Callers compare getType() against these codes to decide which action a tapped entry
     * triggers.
     */
    public static final int TYPE_FAVORITE = 1;
    public static final int TYPE_CANCEL_FAVORITE = 2;
    public static final int TYPE_ADD_TO_SONG_LIST = 3;
    public static final int TYPE_REMOVE_FORM_SONG_LIST = 4;
    public static final int TYPE_SIMILAR_RECOMMEND = 5;
    public static final int TYPE_VIEW_ARTIST = 6;
    public static final int TYPE_VIEW_ALBUM = 7;
    public static final int TYPE_NEXT_PLAY = 8;
    public static final int TYPE_ADD_TO_PLAYQUEUE_LAST_PLAY = 9;
    public static final int TYPE_NOW_PLAY = 10;
    public static final int TYPE_ADD_TO_LOCAL_PLAYLIST = 11;
    public static final int TYPE_VIEW_COMMENT = 12;

    private int type;
    private String title;
    /**
     * Only the three-argument constructor or setHasLine changes it; the two-argument constructor
     * leaves it false.
     */
    private boolean hasLine = false;

    public MenuInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public MenuInfo(int type, String title, boolean hasLine) {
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
