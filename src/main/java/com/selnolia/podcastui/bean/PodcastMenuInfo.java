/*
 * Describes one menu entry: an int type taken from the TYPE_ constants, an int title value, and a
 * hasLine flag that is false unless set. Type and title are fixed at construction, while hasLine
 * can also be changed afterwards.
 */
package com.selnolia.podcastui.bean;

public class PodcastMenuInfo {
    /**
     * The eight type codes, 0 to 7, tell menu actions apart. The constructors do not check that a
     * given type is one of them.
     */
    public static final int TYPE_PODCAST_SUBSCRIBED = 0;
    public static final int TYPE_VIEW_PODCAST_INFO = 1;
    public static final int TYPE_PLAYED = 2;
    public static final int TYPE_OPEN_PODCAST = 3;
    public static final int TYPE_DELETE_PODCAST = 4;
    public static final int TYPE_NOW_PLAYING = 5;
    public static final int TYPE_NEXT_PLAY = 6;
    public static final int TYPE_ADD_TO_PLAY_QUEUE = 7;
    private int type;
    private int title;
    private boolean hasLine = false;

    /**
     * Leaves hasLine at its default of false.
     */
    public PodcastMenuInfo(int type, int title) {
        this.type = type;
        this.title = title;
    }

    public PodcastMenuInfo(int type, int title, boolean hasLine) {
        this.type = type;
        this.title = title;
        this.hasLine = hasLine;
    }

    public int getType() {
        return type;
    }

    public int getTitle() {
        return title;
    }


    public boolean isHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }
}
