/*
 * Holds one navigation entry: a title, a type code and up to two icon resource ids. The values sit
 * in public fields that the getters also return.
 */
package com.selnolia.streamer.player.bean;

/**
 * 导航
 */
public class NavigationBean {
    public String title;
    public int icon;
    public int type;
    public int darkIcon;
    /**
     * icon and darkIcon stay 0 with this form.
     */
    public NavigationBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    /**
     * darkIcon stays 0 unless setDarkIcon sets it later.
     */
    public NavigationBean(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    /**
     * The argument order puts darkIcon before type.
     */
    public NavigationBean(String title, int icon, int darkIcon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
        this.darkIcon = darkIcon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public int getDarkIcon() {
        return darkIcon;
    }

    public void setDarkIcon(int darkIcon) {
        this.darkIcon = darkIcon;
    }
}
