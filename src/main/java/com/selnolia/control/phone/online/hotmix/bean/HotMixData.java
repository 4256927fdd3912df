package com.selnolia.control.phone.online.hotmix.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** A HotMix or BBC radio station as the device lists it (type "bbc" for BBC stations). */
public class HotMixData implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String type;
    private String url;
    @SerializedName("isFavorite")
    private boolean isFavorite;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
