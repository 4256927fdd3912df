package com.zalnorel.tuneinapi.bean;

import java.io.Serializable;

/**
 * A stream of the user's own (an item of type "Url"): the device plays it by URL, with its title and image.
 */
public class TuneinCustomStream implements Serializable {
    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
