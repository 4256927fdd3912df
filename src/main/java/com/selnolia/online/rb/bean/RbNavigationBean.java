/*
 * Holds one navigation entry: its display title, a type used to identify it, and optional icon and
 * dark-icon resource values.
 */
package com.selnolia.online.rb.bean;

public class RbNavigationBean {
    public String title;
    /**
     * icon and darkIcon stay 0 when a constructor without them is used; for example, the
     * two-argument form leaves both at 0.
     */
    public int icon, type;
    public int darkIcon;

    public RbNavigationBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public RbNavigationBean(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    public RbNavigationBean(String title, int icon, int darkIcon, int type) {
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
