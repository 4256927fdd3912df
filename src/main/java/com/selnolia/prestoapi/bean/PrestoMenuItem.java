package com.selnolia.prestoapi.bean;

/**
 * One row of the Presto menus: icon (a drawable id), title and the action type.
 */
public class PrestoMenuItem {
    private int icon;
    private String title;
    private int type;

    public PrestoMenuItem() {
    }

    public PrestoMenuItem(int icon, String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
