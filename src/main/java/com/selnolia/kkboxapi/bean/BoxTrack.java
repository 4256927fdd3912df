package com.selnolia.kkboxapi.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A song. favorite is this app's own mark (filled from the favourite list or the device's answer),
 * not a field of the service's track.
 */
public class BoxTrack implements Serializable {
    private String id;
    private String name;
    private long duration;
    private String url;
    @SerializedName("track_number")
    private int trackNumber;
    private boolean explicitness;
    private BoxAlbum album;
    private transient boolean favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

    public boolean isExplicitness() {
        return explicitness;
    }

    public void setExplicitness(boolean explicitness) {
        this.explicitness = explicitness;
    }

    public BoxAlbum getAlbum() {
        return album;
    }

    public void setAlbum(BoxAlbum album) {
        this.album = album;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
