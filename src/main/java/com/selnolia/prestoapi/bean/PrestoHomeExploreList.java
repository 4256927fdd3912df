package com.selnolia.prestoapi.bean;

import java.util.List;

/**
 * One section of the explore page: its type (0 composers, 1 artists, 2 labels, 3 classical
 * genres, 4 jazz genres), title and entries.
 */
public class PrestoHomeExploreList {
    private int type;
    private String title;
    private List<PrestoHomeExplore.ExploreItem> data;

    public PrestoHomeExploreList() {
    }

    public PrestoHomeExploreList(int type, String title, List<PrestoHomeExplore.ExploreItem> data) {
        this.type = type;
        this.title = title;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PrestoHomeExplore.ExploreItem> getData() {
        return data;
    }

    public void setData(List<PrestoHomeExplore.ExploreItem> data) {
        this.data = data;
    }
}
