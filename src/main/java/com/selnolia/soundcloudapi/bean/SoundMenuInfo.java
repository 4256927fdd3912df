/*
 * Holds one menu entry: an int type code, a display title and a hasLine flag. The type and title
 * are fixed by the constructors and have getters only; hasLine is the only field that can change
 * later, and it stays false when the two-argument constructor is used. The TYPE_ codes run from 1
 * to 16 without gaps, and nothing checks that a passed type is one of them.
 */
package com.selnolia.soundcloudapi.bean;

public class SoundMenuInfo {
    public static final int TYPE_FAVORITE = 1;
    public static final int TYPE_CANCEL_FAVORITE = 2;
    public static final int TYPE_ADD_TO_SONG_LIST = 3;
    public static final int TYPE_REMOVE_FORM_SONG_LIST = 4;
    public static final int TYPE_VIEW_ARTIST = 5;
    public static final int TYPE_VIEW_COMMENT = 6;
    public static final int TYPE_DELETE_TRACK = 7;
    public static final int TYPE_REMOVE_TRACK = 8;
    public static final int TYPE_ADD_LOCAL_PLAYLIST = 9;
    public static final int TYPE_PLAY_NOW = 10;
    public static final int TYPE_PLAY_NEXT = 11;
    public static final int TYPE_PLAY_LIST_END = 12;
    public static final int TYPE_PLAY_ALL_NOW = 13;
    public static final int TYPE_PLAY_ALL_NEXT = 14;
    public static final int TYPE_PLAY_ALL_LIST_END = 15;
    public static final int TYPE_ADD_ALL_LOCAL_PLAYLIST = 16;

    private int type;
    private String title;
    private boolean hasLine = false;

    public SoundMenuInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public SoundMenuInfo(int type, String title, boolean hasLine) {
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
