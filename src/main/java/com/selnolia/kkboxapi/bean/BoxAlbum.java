package com.selnolia.kkboxapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BoxAlbum implements Serializable {
    private String id;
    private String name;
    private String url;
    @SerializedName("release_date")
    private String releaseDate;
    private List<BoxImage> images;
    private BoxArtist artist;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public List<BoxImage> getImages() {
        return images;
    }

    public BoxArtist getArtist() {
        return artist;
    }
}
