package com.zalnorel.plexapi.bean.dto;

import java.io.Serializable;

/**
 * One folder of a library section on the Plex server (Directory.Location).
 */
public class LocationDTO implements Serializable {
    private int id;
    private String path;

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
