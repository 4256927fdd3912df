package com.selnolia.lautfm.bean;

/**
 * Posted on EventBus when a station list changed: type 4 a recently played station was deleted,
 * 5 a favourite was added or removed, 6 the lists should be read again; url is the station's
 * stream URL.
 */
public class StationEvent {

    private final int type;
    private final String url;

    public StationEvent(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
