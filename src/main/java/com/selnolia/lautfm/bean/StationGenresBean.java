package com.selnolia.lautfm.bean;

/**
 * A laut.fm genre.
 */
public class StationGenresBean {

    private String name;

    public StationGenresBean() {
    }

    public StationGenresBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
