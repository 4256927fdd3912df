package com.selnolia.podcastui.bean;

/**
 * A podcast the device has subscribed to (online) or holds as a local feed: its feed, title, description, artwork and the list it came from (formTag).
 */
public class SubscribedPodcastBean {

    private String feedUrl;
    private String title;
    private String description;
    private String artworkUrl;
    private String formTag;

    public String getFeedUrl() {
        return feedUrl;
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

    public String getFormTag() {
        return formTag;
    }

}