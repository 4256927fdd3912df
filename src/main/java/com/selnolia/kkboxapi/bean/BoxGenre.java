package com.selnolia.kkboxapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A category or a radio station: categories carry a title, stations a name; both an id and
 * pictures.
 */
public class BoxGenre implements Serializable {
    private String id;
    private String title;
    private String name;
    private String category;
    private List<BoxImage> images;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public List<BoxImage> getImages() {
        return images;
    }
}
