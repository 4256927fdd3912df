package com.zalnorel.plexmusic.bean;

/**
 * EventBus message between the Plex screens: message names the action ("sortPlexMediaData",
 * "playArtistTracks", "initArtistTrackCount", ...); key names the library section it concerns;
 * index carries a number (a count or a position).
 */
public class PlexEvent {
    private final String message;
    private String key;
    private int index;

    public PlexEvent(String message) {
        this.message = message;
    }

    public PlexEvent(String message, String key) {
        this.message = message;
        this.key = key;
    }

    public PlexEvent(String message, int index) {
        this.message = message;
        this.index = index;
    }

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }

    public int getIndex() {
        return index;
    }
}
