package com.zalnorel.neteaseapi.bean;

/**
 * A podcast category, first or second level: its id and name.
 */
public class PodcastCategoryTag {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
