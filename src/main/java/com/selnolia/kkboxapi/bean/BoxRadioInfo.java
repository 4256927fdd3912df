package com.selnolia.kkboxapi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A station with its tracks.
 */
public class BoxRadioInfo implements Serializable {
    private String id;
    private String name;
    private List<BoxImage> images;
    private BoxTrackQuery tracks;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<BoxImage> getImages() {
        return images;
    }

    public BoxTrackQuery getTracks() {
        return tracks;
    }
}
