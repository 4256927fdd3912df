package com.zalnorel.neteaseapi.bean;

import java.io.Serializable;

/**
 * The podcast of a scene-FM episode.
 */
public class SceneFmPodcastVO implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
