package com.selnolia.bean;

/**
 * One entry of a {@link com.selnolia.dialog.BaseMenuDialog}: what it does (type 0 = delete,
 * 1 = rename, which pick the entry's icon) and the text it shows.
 */
public class MenuInfo {
    private final int type;
    private final String title;

    public MenuInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
