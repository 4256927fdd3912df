package com.selnolia.control.phone.tv.api.lrclib.bean;

/**
 * One lyrics record of LRCLIB (the public lyrics library the TV now-playing screen falls back to):
 * the song it is for and its lyrics, plain and time-synced (LRC text).
 */
public class LyricInfo {
    private long id;
    private String trackName;
    private String artistName;
    private String albumName;
    private double duration;
    private boolean instrumental;
    private String plainLyrics;
    private String syncedLyrics;

    public String getSyncedLyrics() {
        return syncedLyrics;
    }
}
