package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;

/**
 * A video file of an episode.
 */
public class EpisodeVideo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
