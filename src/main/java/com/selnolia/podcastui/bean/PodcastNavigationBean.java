/*
 * Holds one navigation entry: a title string, an int type, and optional icon and darkIcon values.
 * Fields the chosen constructor omits stay 0. The fields are public as well as exposed through
 * getters, and only darkIcon has a setter.
 */
package com.selnolia.podcastui.bean;

public class PodcastNavigationBean {
    public String title;
    public int type;
    public int icon;
    public int darkIcon;
    /**
     * Both icon and darkIcon stay 0.
     */
    public PodcastNavigationBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    /**
     * darkIcon stays 0.
     */
    public PodcastNavigationBean(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    /**
     * Parameter order puts type last, after icon and darkIcon.
     */
    public PodcastNavigationBean(String title, int icon, int darkIcon, int type) {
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
