package com.selnolia.lautfm.bean;

/**
 * A day tab of the station's schedule.
 */
public class PlayListTag {

    private final String name;

    public PlayListTag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
