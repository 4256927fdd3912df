package com.selnolia.podcastui.bean;

import java.util.List;

/**
 * A podcast's RSS channel: title, description, artwork and its episodes.
 */
public class FeedChannel {

    private String title;
    private String description;
    private String imageUrl;
    private List<PodcastListBean> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<PodcastListBean> getItems() {
        return items;
    }

    public void setItems(List<PodcastListBean> items) {
        this.items = items;
    }

}