package com.zalnorel.neteasecloud.bean;

/**
 * A group of the charts page: the category key the chart playlists are filed under and its title.
 */
public class Category {

    private String category;
    private String title;

    public Category(String category, String title) {
        this.category = category;
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }
}
