/*
 * Carries one string tag, set in the constructor and only read afterward.
 */
package com.selnolia.control.phone.newui.home.v2.bean;

public class SettingEvent {
    private String tag;

    public SettingEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
