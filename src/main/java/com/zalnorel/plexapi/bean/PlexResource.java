package com.zalnorel.plexapi.bean;

import java.io.Serializable;

/**
 * A Plex server the account can reach, as the settings page names it.
 */
public class PlexResource implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
