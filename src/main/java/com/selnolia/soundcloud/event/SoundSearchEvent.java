package com.selnolia.soundcloud.event;

/**
 * How many results a search tab ("track", "playlist" or "user") now shows.
 */
public class SoundSearchEvent {
    private final String type;
    private final int count;

    public SoundSearchEvent(String type, int count) {
        this.type = type;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
