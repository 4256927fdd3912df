/*
 * Plain data holder for one podcast play history entry: episode text, enclosure and feed
 * addresses, artwork, a played flag, a subscription flag and a publish date. Each value is read
 * and written through getters and setters that do no checks.
 */
package com.selnolia.podcastui.bean;

public class PodcastPlayHistoryBean {

    private String description;
    private String enclosureUrl;
    private String feedUrl;
    private String formTag;
    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String artworkUrl;
    /**
     * Reached through two accessor pairs, isIsPlayed/setIsPlayed and isPlayed/setPlayed, which
     * read and write this same field.
     */
    private boolean isPlayed;
    private String title;
    private boolean subscribed;
    /**
     * Kept as the raw string it was set with; nothing here parses or validates it.
     */
    private String pubDate;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEnclosureUrl() {
        return enclosureUrl;
    }

    public void setEnclosureUrl(String enclosureUrl) {
        this.enclosureUrl = enclosureUrl;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public String getFormTag() {
        return formTag;
    }

    public void setFormTag(String formTag) {
        this.formTag = formTag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    /**
     * The parameter has a different name, but the value is stored in artworkUrl.
     */
    public void setArtworkUrl(String imageUrl) {
        this.artworkUrl = imageUrl;
    }

    public boolean isIsPlayed() {
        return isPlayed;
    }

    public void setIsPlayed(boolean isPlayed) {
        this.isPlayed = isPlayed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }
}
