package com.selnolia.podcastui.bean;

/**
 * One podcast a search found: its feed, title, subtitle, description, artwork and whether the device has subscribed to it.
 */
public class PodcastSearchBean {

    private String feedUrl;
    private String title;
    private String subtitle;
    private String description;
    private String artworkUrl;
    private boolean subscribed;

    public String getFeedUrl() {
        return feedUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

}