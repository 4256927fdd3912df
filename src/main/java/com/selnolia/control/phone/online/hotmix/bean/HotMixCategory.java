package com.selnolia.control.phone.online.hotmix.bean;

import java.io.Serializable;

/** A HotMix genre: its label and the category key the device's lists take. */
public class HotMixCategory implements Serializable {
    private String name;
    private String category;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
