package com.zalnorel.applemusicapi.bean;

/**
 * One song as sent to the device to play.
 */
public class AppleMusicPlayInfo {
    private String songId;
    private String librarySongId;
    private String songName;
    private String artistName;
    private String albumName;
    private String coverUrl;
    private int duration;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getLibrarySongId() {
        return librarySongId;
    }

    public void setLibrarySongId(String librarySongId) {
        this.librarySongId = librarySongId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
