package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;

/** One row of the Emby "Mine" page: its icon, its label and the count shown beside it. */
public class EmbyFavoriteItem implements Serializable {
    private int icon;
    private String name;
    private String count;

    public EmbyFavoriteItem(int icon, String name, String count) {
        this.icon = icon;
        this.name = name;
        this.count = count;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
