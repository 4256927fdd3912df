package com.selnolia.calmradioapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one category (genre) of a row; its id selects the channels.
 */
public class CalmRadioChannelCategory implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("title")
    private String title;

    @SerializedName("background_art_url")
    private String backgroundArtUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackgroundArtUrl() {
        return backgroundArtUrl;
    }

    public void setBackgroundArtUrl(String backgroundArtUrl) {
        this.backgroundArtUrl = backgroundArtUrl;
    }
}
