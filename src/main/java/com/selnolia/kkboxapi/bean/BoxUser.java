package com.selnolia.kkboxapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in member (also a playlist's owner). url reads like https://host/tw/profile/..., its
 * fourth part being the member's territory.
 */
public class BoxUser implements Serializable {
    private String id;
    private String name;
    private String url;
    private String description;
    private List<BoxImage> images;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public List<BoxImage> getImages() {
        return images;
    }
}
