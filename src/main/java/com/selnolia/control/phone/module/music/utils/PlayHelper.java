/*
 * Collects the arguments for a playback request through chained setters and sends them in one call
 * to MusicManager.getAsync(). A helper comes from a static helper factory with an optional music
 * and song. It is then configured with sort, genres, category, play mode, artist id and skip flag.
 * Finally it is finished by a play method, addAndPlay or nextPlay. Each play method passes a fixed
 * numeric type code through unchanged, and the genre and category lists are sent as JSON strings.
 */
package com.selnolia.control.phone.module.music.utils;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PlayHelper {
    private Music music;
    private Music song;
    /**
     * Values sent when no setter is called are an empty play mode, sort 0, empty genre and
     * category lists, and artist id -1.
     */
    private String playMode = "";
    private int sort;
    private List<Integer> genresList = new ArrayList<>();
    private List<Integer> categoryList = new ArrayList<>();
    private int artistId = -1;
    private boolean isSkipPlay = false;

    private PlayHelper() {
    }

    private PlayHelper(Music music) {
        this.music = music;
    }

    private PlayHelper(Music music, Music song) {
        this.music = music;
        this.song = song;
    }

    public static PlayHelper helper(Music music) {
        return new PlayHelper(music);
    }

    public static PlayHelper helper() {
        return new PlayHelper();
    }

    public static PlayHelper helper(Music music, Music song) {
        return new PlayHelper(music, song);
    }

    public PlayHelper sort(int sort) {
        this.sort = sort;
        return this;
    }

    public PlayHelper genres(List<Integer> genresList) {
        this.genresList = genresList;
        return this;
    }

    public PlayHelper category(List<Integer> categoryList) {
        this.categoryList = categoryList;
        return this;
    }

    public PlayHelper setPlayMode(String playMode) {
        this.playMode = playMode;
        return this;
    }

    public PlayHelper setArtistId(int artistId) {
        this.artistId = artistId;
        return this;
    }

    public PlayHelper setSkipPlay(boolean skipPlay) {
        isSkipPlay = skipPlay;
        return this;
    }

    public long getMusicId() {
        return music != null ? music.getId() : -1;
    }

    /**
     * Each numeric code in these methods becomes the type argument of MusicManager.playMusic; the
     * id is -1 where no target id is given.
     */
    public void playQueue() {
        play(0, -1);
    }

    public void playFavorite() {
        play(1, -1);
    }

    public void playMusic() {
        play(2, -1);
    }

    public void playRecentMusic() {
        play(8, -1);
    }

    public void playRecentMusic(boolean isRecentPlay) {
        play(8, -1, isRecentPlay);
    }

    public void playArtist(int id) {
        play(3, id);
    }

    public void playComposer(int id) {
        play(10, id);
    }

    public void playYear(int id) {
        play(11, id);
    }

    public void playAlbum(int id, int albumType, long albumTypeId) {
        play(4, id, albumType, albumTypeId);
    }

    public void playSongList(int id) {
        play(5, id);
    }

    public void playFolderMusic(int id) {
        play(6, id);
    }

    private void play(int type, int id) {
        play(type, id, -1, -1);
    }

    private void play(int type, int id, boolean isRecentPlay) {
        play(type, id, -1, -1, isRecentPlay);
    }

    /**
     * Without a music, musicId and musicType are 0 and trackId is empty. The track index is
     * zero-based: a song numbered 3 sends 2, and no song sends -1. The lists serialize as JSON
     * arrays, so [3, 7] is sent as "[3,7]".
     */
    private void play(int type, int id, int albumType, long albumTypeId) {
        long musicId = 0;
        int musicType = 0;
        String trackId = "";
        if (music != null) {
            musicId = music.getId();
            musicType = music.getType();
            trackId = music.getTrackId();
        }
        int track = song == null ? -1 : song.getNumber() - 1;
        Gson gson = new Gson();
        MusicManager.getAsync().playMusic(type, id, musicId, trackId, musicType, track, sort, playMode, gson.toJson(genresList), gson.toJson(categoryList), artistId, isSkipPlay, albumType, albumTypeId);
    }

    /**
     * Used only by playRecentMusic(boolean). It sends the same fields without trackId, through the
     * playMusic overload that takes isRecentPlay.
     */
    private void play(int type, int id, int albumType, long albumTypeId, boolean isRecentPlay) {
        long musicId = 0;
        int musicType = 0;
        if (music != null) {
            musicId = music.getId();
            musicType = music.getType();
        }
        int track = song == null ? -1 : song.getNumber() - 1;
        Gson gson = new Gson();
        MusicManager.getAsync().playMusic(type, id, musicId, musicType, track, sort, playMode, gson.toJson(genresList), gson.toJson(categoryList), artistId, isSkipPlay, albumType, albumTypeId, isRecentPlay);
    }

    /**
     * Sends only the music id (0 without music) and the zero-based track index; the sort, mode and
     * filter setters have no effect here.
     */
    public void addAndPlay() {
        long musicId = 0;
        if (music != null) {
            musicId = music.getId();
        }
        int track = song == null ? -1 : song.getNumber() - 1;
        MusicManager.getAsync().addAndPlay(musicId, track);
    }

    /**
     * Passes the stored music as is, which is null for a helper made by helper().
     */
    public void nextPlay() {
        MusicManager.getAsync().nextPlay(music);
    }
}
