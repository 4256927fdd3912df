/*
 * Data holder for one menu row: an integer type that the dialogs compare against the constants
 * below to choose an action, a display title, and a hasLine flag.
 */
package com.zalnorel.spreaker.dialog;

import com.zalnorel.mylibrary.adapter.common.NestedItemVo;

public class MenuVo extends NestedItemVo {
    public static final int TYPE_NOW_PLAY = 1;
    public static final int TYPE_NEXT_PLAY = 2;
    public static final int TYPE_ADD_PLAY_QUEUE_END = 3;
    public static final int TYPE_ADD_TO_LOCAL_PLAYLIST = 4;
    /**
     * The dialogs switch a row between these two types as the episode's like state becomes known.
     */
    public static final int TYPE_LIKE_NO = 101;
    public static final int TYPE_LIKE_YES = 102;
    public static final int TYPE_OPEN_EPISODE_DESCRIPTION = 103;
    public static final int TYPE_SPREAKER_ADD_TO_QUEUE = 104;
    private int type;
    private String title;
    /**
     * Stays false unless set through the three-argument constructor or the setter.
     */
    private boolean hasLine;

    public MenuVo() {
    }

    public MenuVo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public MenuVo(int type, String title, boolean hasLine) {
        this.type = type;
        this.title = title;
        this.hasLine = hasLine;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }
}
