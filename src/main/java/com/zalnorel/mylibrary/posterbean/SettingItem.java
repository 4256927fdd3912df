package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * One choice of a poster wall setting: the name shown and the value sent.
 */
public class SettingItem implements Serializable {
    private String name;
    private int setting;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSetting() {
        return setting;
    }

    public void setSetting(int setting) {
        this.setting = setting;
    }
}
