package com.selnolia.control.phone.client.bean;

import com.selnolia.control.phone.client.tool.LandMenuManager;

/**
 * One group of the tablet home's side menu: which menu it is, its label, -1 for a group that opens
 * a list of entries (music, servers) or 0 for one that opens a screen, and its place in the menu.
 */
public class MenuBean {
    private LandMenuManager.Menu id;
    private String name;
    private int parentId;
    private int position;

    public MenuBean(LandMenuManager.Menu id, String name, int parentId, int position) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.position = position;
    }

    public LandMenuManager.Menu getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPosition() {
        return position;
    }
}
