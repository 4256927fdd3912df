package com.selnolia.navidrome_musicapi.bean;

/**
 * One song of a Subsonic server, the shape every song list of the screens is mapped into
 * (MapperUtil copies the fields of the same names from the songs of each response).
 * starred is the date the user starred it, null when not starred.
 */
public class NavidroSongBean {
    private String id;
    private String title;
    private String artist;
    private String artistId;
    private String album;
    private String albumId;
    private String starred;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getStarred() {
        return starred;
    }

    public void setStarred(String starred) {
        this.starred = starred;
    }
}
