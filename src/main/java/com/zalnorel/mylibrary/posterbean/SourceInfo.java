package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * A scanned source (folder or share) of the poster wall.
 */
public class SourceInfo implements Serializable {
    private long id;
    private String name;

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
