/*
 * Models one entry in a folder browser: a playable file, a folder holding child entries, or a back
 * entry, chosen by which constructor builds it. Getters expose the fields, and only parentName and
 * path can change afterwards.
 */
package com.selnolia.streamer.player.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹音频存储对象
 */
public class DirectoryAudioId {
    /** 音频ID */
    private long audioId = 0;
    /** 音频地址 */
    private String uri;
    /** 名称 */
    private String name;
    /** 父级名称 */
    private String parentName;
    /** 路径 */
    private String path;
    /** 是否是文件夹   */
    private boolean isDirectory = false;
    /** 是否是返回对象   */
    private boolean isBackup = false;

    private List<DirectoryAudioId> audios;

    /**
     * File entry: its name is the uri itself, and audios stays null.
     */
    public DirectoryAudioId(String uri, long audioId, String path) {
        this.uri = uri;
        this.audioId = audioId;
        name = uri;
        isDirectory = false;
        this.path = path;
    }

    /**
     * Folder entry: uri "/music" and name "rock" give "/music/rock", and it starts with an empty
     * child list.
     */
    public DirectoryAudioId(String uri, String name, String path) {
        this.uri = uri + "/" + name;
        this.name = name;
        audios = new ArrayList<>();
        isDirectory = true;
        this.path = path;
    }

    /**
     * Back entry: "/music" becomes "/music/back"; name, path and audios stay null, and audioId
     * stays 0.
     */
    public DirectoryAudioId(String uri) {
        this.uri = uri + "/back";
        isBackup = true;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getUri() {
        return uri;
    }

    public long getAudioId() {
        return audioId;
    }

    public List<DirectoryAudioId> getAudios() {
        return audios;
    }

    public boolean isDirectory() {
        return isDirectory;
    }

    public boolean isBackup() {
        return isBackup;
    }

    /**
     * Needs an object built by the folder constructor, the only one that creates audios.
     */
    public void addChild(DirectoryAudioId audio) {
        audios.add(audio);
    }
}
