/*
 * Describes one menu entry: an action type from the TYPE constants, a title given either as an int
 * or as a String, and a hasLine flag. Only hasLine can change after construction, through its
 * setter.
 */
package com.zalnorel.qqmusicapi.connect.bean;

public class QQMenuInfo {

    /**
     * Types run from 0 to 14 without gaps, one value per action.
     */
    public static final int TYPE_NOW_PLAY = 0;
    public static final int TYPE_NEXT_PLAY = 1;
    public static final int TYPE_ADD_TO_PLAY_QUEUE_LAST_PLAY = 2;
    public static final int TYPE_FAVORITE = 3;
    public static final int TYPE_CANCEL_FAVORITE = 4;
    public static final int TYPE_ADD_TO_SONG_LIST = 5;
    public static final int TYPE_REMOVE_FORM_SONG_LIST = 6;
    public static final int TYPE_ADD_TO_LOCAL_SONG_LIST = 7;
    public static final int TYPE_ARTIST = 8;
    public static final int TYPE_ALBUM = 9;
    public static final int TYPE_ALBUM_INFO = 10;
    public static final int TYPE_AUDIO_INFO = 11;
    public static final int TYPE_LYRIC_INFO = 12;
    public static final int TYPE_EDIT_SONG_LIST = 13;
    public static final int TYPE_DELETE_SONG_LIST = 14;


    private int type;
    private int title;
    private String titleStr;
    private boolean hasLine = false;

    /**
     * The int constructors leave titleStr null and the String constructors leave title at 0, so a
     * reader has to check which one was set. hasLine stays false unless it is passed in.
     */
    public QQMenuInfo(int type, int title) {
        this.type = type;
        this.title = title;
    }

    public QQMenuInfo(int type, int title,boolean hasLine) {
        this.type = type;
        this.title = title;
        this.hasLine = hasLine;
    }

    public QQMenuInfo(int type, String title) {
        this.type = type;
        this.titleStr = title;
    }

    public QQMenuInfo(int type, String title,boolean hasLine) {
        this.type = type;
        this.titleStr = title;
        this.hasLine = hasLine;
    }

    public int getType() {
        return type;
    }

    public int getTitle() {
        return title;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }
}
