package com.selnolia.control.phone.client.bean;

/**
 * One choice of an app setting with several values (the start screen): the value stored and the
 * string resource of its name.
 */
public class SettingItem {
    private final int setting;
    private final int name;

    public SettingItem(int setting, int name) {
        this.setting = setting;
        this.name = name;
    }

    public int getSetting() {
        return setting;
    }

    public int getName() {
        return name;
    }
}
