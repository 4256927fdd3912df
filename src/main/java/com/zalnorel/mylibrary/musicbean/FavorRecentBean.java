package com.zalnorel.mylibrary.musicbean;

import java.util.List;

/**
 * Counts and recent tracks shown on the "my music" page.
 */
public class FavorRecentBean {
    private int favoriteTrackCount;
    private int favoriteArtistCount;
    private int favoriteAlbumCount;
    private int playlistCount;
    private int recntlyPlayedCount;
    private List<Music> recenltPlayMusics;

    public int getFavoriteTrackCount() {
        return favoriteTrackCount;
    }

    public void setFavoriteTrackCount(int favoriteTrackCount) {
        this.favoriteTrackCount = favoriteTrackCount;
    }

    public int getFavoriteArtistCount() {
        return favoriteArtistCount;
    }

    public void setFavoriteArtistCount(int favoriteArtistCount) {
        this.favoriteArtistCount = favoriteArtistCount;
    }

    public int getFavoriteAlbumCount() {
        return favoriteAlbumCount;
    }

    public void setFavoriteAlbumCount(int favoriteAlbumCount) {
        this.favoriteAlbumCount = favoriteAlbumCount;
    }

    public int getPlaylistCount() {
        return playlistCount;
    }

    public void setPlaylistCount(int playlistCount) {
        this.playlistCount = playlistCount;
    }

    public int getRecntlyPlayedCount() {
        return recntlyPlayedCount;
    }

    public void setRecntlyPlayedCount(int recntlyPlayedCount) {
        this.recntlyPlayedCount = recntlyPlayedCount;
    }

    public List<Music> getRecenltPlayMusics() {
        return recenltPlayMusics;
    }

    public void setRecenltPlayMusics(List<Music> recenltPlayMusics) {
        this.recenltPlayMusics = recenltPlayMusics;
    }
}
