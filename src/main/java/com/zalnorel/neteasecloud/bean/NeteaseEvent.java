package com.zalnorel.neteasecloud.bean;

import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.Podcast;

/**
 * EventBus message between the Netease screens: what happened (message) and the playlist,
 * podcast or other value it concerns.
 */
public class NeteaseEvent {

    private final String message;
    private Playlist playlist;
    private Podcast podcast;
    private Object data;

    public NeteaseEvent(String message) {
        this.message = message;
    }

    public NeteaseEvent(String message, Playlist playlist) {
        this.message = message;
        this.playlist = playlist;
    }

    public NeteaseEvent(String message, Podcast podcast) {
        this.message = message;
        this.podcast = podcast;
    }

    public NeteaseEvent(String message, Object data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    public Podcast getPodcast() {
        return podcast;
    }

    public Object getData() {
        return data;
    }
}
