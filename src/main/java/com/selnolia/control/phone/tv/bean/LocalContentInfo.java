package com.selnolia.control.phone.tv.bean;

import com.zalnorel.mylibrary.musicbean.MusicState;

import java.io.Serializable;

/**
 * One tile of the TV home's local row: its kind (1 now playing, 6 listening, 11 settings, 13
 * player, 14 sources, 15 files, 16 cast, ...), a tag, the title and subtitle shown, an icon and,
 * for the now-playing tile, the device's play state.
 */
public class LocalContentInfo implements Serializable {
    private int type;
    private String tag;
    private String title;
    private String subTitle;
    private String icon;
    private MusicState state;

    public LocalContentInfo(int type, String tag, String title, String icon) {
        this(type, tag, title, "", icon);
    }

    public LocalContentInfo(int type, String tag, String title, String subTitle, String icon) {
        this.type = type;
        this.tag = tag;
        this.title = title;
        this.subTitle = subTitle;
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public MusicState getState() {
        return state;
    }

    public void setState(MusicState state) {
        this.state = state;
    }
}
