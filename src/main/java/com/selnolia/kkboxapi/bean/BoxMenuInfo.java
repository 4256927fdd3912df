package com.selnolia.kkboxapi.bean;

/**
 * One row of a KKBox item menu: type says what it does, hasLine draws a divider above it.
 */
public class BoxMenuInfo {
    private final int type;
    private final String title;
    private final boolean hasLine;

    public BoxMenuInfo(int type, String title) {
        this(type, title, false);
    }

    public BoxMenuInfo(int type, String title, boolean hasLine) {
        this.type = type;
        this.title = title;
        this.hasLine = hasLine;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasLine() {
        return hasLine;
    }
}
