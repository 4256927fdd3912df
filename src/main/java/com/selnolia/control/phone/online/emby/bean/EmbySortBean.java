package com.selnolia.control.phone.online.emby.bean;

import java.io.Serializable;

/** One sort choice: its label, the server's sort key and the order. */
public class EmbySortBean implements Serializable {
    private String name;
    private String sortName;
    private String sortOrder;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
