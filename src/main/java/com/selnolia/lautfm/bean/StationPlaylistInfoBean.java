package com.selnolia.lautfm.bean;


/**
 * A show airing on the chosen day, at its hour.
 */
public class StationPlaylistInfoBean {
    private String name;
    private String description;
    private int hour;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }
}
