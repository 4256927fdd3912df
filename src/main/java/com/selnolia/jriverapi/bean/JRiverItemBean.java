package com.selnolia.jriverapi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One file as the server lists it with Action=JSON (Browse/Files, Files/GetInfo, Files/Search):
 * a JSON object whose names are the library's field names. Duration is in seconds.
 */
public class JRiverItemBean {

    @SerializedName("Key")
    private int key;
    @SerializedName("Name")
    private String name;
    @SerializedName("Artist")
    private String artist;
    @SerializedName("Album")
    private String album;
    @SerializedName("Duration")
    private double duration;
    @SerializedName("Rating")
    private int rating;
    @SerializedName("Media Type")
    private String mediaType;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public double getDuration() {
        return duration;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getMediaType() {
        return mediaType;
    }
}
