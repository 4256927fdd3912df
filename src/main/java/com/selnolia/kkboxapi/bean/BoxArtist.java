package com.selnolia.kkboxapi.bean;

import java.io.Serializable;
import java.util.List;

public class BoxArtist implements Serializable {
    private String id;
    private String name;
    private String url;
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

    public List<BoxImage> getImages() {
        return images;
    }
}
