package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;

/** One entry of the favourites page: a label, its type and count. */
public class EmbyFavoriteItem implements Serializable {
    private String name;
    private String type;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
