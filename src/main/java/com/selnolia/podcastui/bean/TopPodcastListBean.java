package com.selnolia.podcastui.bean;

/**
 * One podcast of the top list: its directory id (imId), title, description and artwork.
 */
public class TopPodcastListBean {

    private int imId;
    private String title;
    private String description;
    private String artworkUrl;

    public int getImId() {
        return imId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

}