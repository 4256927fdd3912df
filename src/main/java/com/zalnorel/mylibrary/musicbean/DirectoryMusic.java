package com.zalnorel.mylibrary.musicbean;

import java.io.Serializable;

/**
 * One entry of a folder listing of the device's music library: a sub-folder, a track (music), or
 * the "back" entry leading to the parent folder.
 */
public class DirectoryMusic implements Serializable {
    private String name;
    private String uri;
    private boolean directory;
    private boolean backup;
    private int childCount;
    private Music music;

    public DirectoryMusic() {
    }

    /**
     * The "back" entry of a listing: it leads to the folder uri.
     */
    public DirectoryMusic(String uri) {
        this.uri = uri;
        this.backup = true;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public boolean isBackup() {
        return backup;
    }

    public void setBackup(boolean backup) {
        this.backup = backup;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public Music getMusic() {
        return music;
    }

    public void setMusic(Music music) {
        this.music = music;
    }
}
