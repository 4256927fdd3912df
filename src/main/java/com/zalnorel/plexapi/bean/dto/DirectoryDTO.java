package com.zalnorel.plexapi.bean.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One library section of the Plex server (/library/sections). type "artist" is a music section.
 */
public class DirectoryDTO implements Serializable {
    private String key;
    private String title;
    private String type;
    private String uuid;
    @SerializedName("Location")
    private List<LocationDTO> location;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public List<LocationDTO> getLocation() {
        return location;
    }
}
