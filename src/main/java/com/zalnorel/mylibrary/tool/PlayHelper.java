/*
 * Collects the settings of one playback request with chained calls and passes them to the
 * asynchronous MusicManager interface. A static helper factory takes an optional music item and
 * song, the setters record sort order, play mode, genre and category id lists, artist id and a
 * skip flag, and one terminal call sends them all. Each public play method only picks a fixed type
 * code and an optional id. The private overloads read the music id and type, turn the song number
 * into a zero-based position and serialize both lists to JSON.
 */
package com.zalnorel.mylibrary.tool;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PlayHelper {
    private Music music;
    private Music song;
    private int sort;
    /**
     * Sent as set, except that the four-argument play path replaces it with "-1" whenever music is
     * present.
     */
    private String playMode = "";
    /**
     * Both lists start empty, so a list that is never set reaches playMusic as the JSON text [].
     */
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

    /**
     * Returns -1 when no music was given, while the play methods send 0 in that case.
     */
    public long getMusicId() {
        if (music != null) {
            return music.getId();
        } else {
            return -1;
        }
    }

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

    /**
     * This is the only public method that reaches the overload carrying isRecentPlay, and that
     * overload leaves playMode as set.
     */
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

    /**
     * Only playAlbum passes a real source type and id. Every other path sends -1 for both.
     */
    public void playAlbum(int id, int sourceType, long sourceId) {
        play(4, id, sourceType, sourceId);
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

    private void play(int type, int id, int sourceType, long sourceId) {
        long musicId = 0;
        int musicType = 0;
        if (music != null) {
            musicId = music.getId();
            musicType = music.getType();
            // This writes the field, not a local, so any later play call on the same helper also
            // sends "-1".
            playMode = "-1";
        }
        // For example, a song numbered 3 gives position 2. A song numbered 0 also gives -1, the
        // same value as no song.
        int songPosition = song == null ? -1 : song.getNumber() - 1;
        Gson gson = new Gson();
        MusicManager.getAsync().playMusic(type, id, musicId, musicType, songPosition, sort, playMode,
                gson.toJson(genresList), gson.toJson(categoryList), artistId, isSkipPlay, sourceType, sourceId);
    }

    private void play(int type, int id, int sourceType, long sourceId, boolean isRecentPlay) {
        long musicId = 0;
        int musicType = 0;
        if (music != null) {
            musicId = music.getId();
            musicType = music.getType();
        }
        int songPosition = song == null ? -1 : song.getNumber() - 1;
        Gson gson = new Gson();
        MusicManager.getAsync().playMusic(type, id, musicId, musicType, songPosition, sort, playMode,
                gson.toJson(genresList), gson.toJson(categoryList), artistId, isSkipPlay, sourceType, sourceId, isRecentPlay);
    }

    /**
     * Sends only music and song. Sort, play mode, lists, artist id and skip flag are ignored here.
     */
    public void addAndPlay() {
        long musicId = 0;
        if (music != null) {
            musicId = music.getId();
        }
        int songPosition = song == null ? -1 : song.getNumber() - 1;
        MusicManager.getAsync().addAndPlay(musicId, songPosition);
    }

    public void nextPlay() {
        MusicManager.getAsync().nextPlay(music);
    }
}
