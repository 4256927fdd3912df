/*
 * Holds per-category counts that Gson reads from one JSON object. There is one boxed Integer for
 * each key: music artists, played items, played movies, box sets, audio, playlists, music albums,
 * series and movies, plus a status value. Gson fills each field through its @SerializedName
 * string, so renaming a Java field is harmless, but changing an annotation string breaks the
 * mapping. The class has no logic; callers read the counts through the getters after
 * deserialization.
 */
package com.selnolia.control.phone.online.emby.bean;

import com.google.gson.annotations.SerializedName;

/**
 * All fields are boxed, so a key missing from the response leaves its getter returning null rather
 * than 0. Unboxing such a value, for example in arithmetic or when assigning it to an int, throws
 * NullPointerException.
 */
public class EmbyFavoriteCountBean {

    /**
     * MusicArtist : 0
     * Playlist : 0
     * status : 1
     */

    @SerializedName("MusicArtist")
    private Integer MusicArtist;
    @SerializedName("Played")
    private Integer Played;
    @SerializedName("MoviePlayed")
    private Integer MoviePlayed;
    @SerializedName("BoxSet")
    private Integer BoxSet;
    @SerializedName("Audio")
    private Integer Audio;
    @SerializedName("Playlist")
    private Integer Playlist;
    /**
     * Its key is lower-case, unlike the count keys, but it is read and written the same way, and
     * this class gives its value no meaning.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("MusicAlbum")
    private Integer MusicAlbum;
    @SerializedName("Series")
    private Integer Series;
    @SerializedName("Movie")
    private Integer Movie;

    public Integer getAudio() {
        return Audio;
    }

    public void setAudio(Integer audio) {
        Audio = audio;
    }

    public Integer getMusicArtist() {
        return MusicArtist;
    }

    public void setMusicArtist(Integer musicArtist) {
        MusicArtist = musicArtist;
    }

    public Integer getMusicAlbum() {
        return MusicAlbum;
    }

    public void setMusicAlbum(Integer musicAlbum) {
        MusicAlbum = musicAlbum;
    }

    public Integer getPlaylist() {
        return Playlist;
    }

    public void setPlaylist(Integer playlist) {
        Playlist = playlist;
    }

    public Integer getPlayed() {
        return Played;
    }

    public void setPlayed(Integer played) {
        Played = played;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSeries() {
        return Series;
    }

    public void setSeries(Integer series) {
        Series = series;
    }

    public Integer getMovie() {
        return Movie;
    }

    public void setMovie(Integer movie) {
        Movie = movie;
    }

    public Integer getMoviePlayed() {
        return MoviePlayed;
    }

    public void setMoviePlayed(Integer moviePlayed) {
        MoviePlayed = moviePlayed;
    }

    public Integer getBoxSet() {
        return BoxSet;
    }

    public void setBoxSet(Integer boxSet) {
        BoxSet = boxSet;
    }

}
