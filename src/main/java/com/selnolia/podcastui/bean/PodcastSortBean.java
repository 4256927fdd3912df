package com.selnolia.podcastui.bean;

/**
 * One choice of a sort or search-engine list: the name shown and the value it stands for.
 */
public class PodcastSortBean {

    private String name;
    private int tag;

    public PodcastSortBean(String name, int tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public int getTag() {
        return tag;
    }
}
