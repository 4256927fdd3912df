package com.zalnorel.mylibrary.musicbean;

import java.io.Serializable;

/**
 * A playlist of the device's music library (an M3U playlist when m3uFilePath is set).
 */
public class SongList implements Serializable {
    private int id;
    private String name;
    private String m3uFilePath;
    private int m3uMusicSize;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getM3uFilePath() {
        return m3uFilePath;
    }

    public void setM3uFilePath(String m3uFilePath) {
        this.m3uFilePath = m3uFilePath;
    }

    public int getM3uMusicSize() {
        return m3uMusicSize;
    }

    public void setM3uMusicSize(int m3uMusicSize) {
        this.m3uMusicSize = m3uMusicSize;
    }
}
