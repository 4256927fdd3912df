package com.zalnorel.mylibrary.musicbean;

import java.io.Serializable;

/**
 * An album of the device's music library. index is the item's position in the list shown, set by
 * the screens.
 */
public class AlbumInfo implements Serializable {
    private int id;
    private int albumId;
    private String name;
    private String artist;
    private String cover;
    private String pinyinName;
    private String pinyinArtist;
    private String pubDate;
    private boolean favor;
    private int index;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public void setPinyinName(String pinyinName) {
        this.pinyinName = pinyinName;
    }

    public String getPinyinArtist() {
        return pinyinArtist;
    }

    public void setPinyinArtist(String pinyinArtist) {
        this.pinyinArtist = pinyinArtist;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
