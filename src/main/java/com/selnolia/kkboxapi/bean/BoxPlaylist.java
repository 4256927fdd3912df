package com.selnolia.kkboxapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BoxPlaylist implements Serializable {
    private String id;
    private String title;
    private String description;
    private String url;
    @SerializedName("updated_at")
    private String updatedAt;
    private List<BoxImage> images;
    private BoxUser owner;
    private BoxTrackQuery tracks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getUrl() {
        return url;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public List<BoxImage> getImages() {
        return images;
    }

    public void setImages(List<BoxImage> images) {
        this.images = images;
    }

    public BoxUser getOwner() {
        return owner;
    }

    public BoxTrackQuery getTracks() {
        return tracks;
    }

    public void setTracks(BoxTrackQuery tracks) {
        this.tracks = tracks;
    }
}
