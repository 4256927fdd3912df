package com.zalnorel.plexapi.bean.dto;

import java.io.Serializable;

/**
 * One item of the Plex library: an artist, an album, a track or a playlist. key is the path that
 * lists its children (an artist's albums, an album's tracks, a playlist's items); ratingKey is its
 * id (/library/metadata/{ratingKey}); thumb is a server path of its picture.
 */
public class MetadataDTO implements Serializable {
    private String ratingKey;
    private String key;
    private String type;
    private String title;
    private String parentTitle;
    private String grandparentTitle;
    private String thumb;
    private long year;
    private long duration;
    private int leafCount;

    public String getRatingKey() {
        return ratingKey;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public String getGrandparentTitle() {
        return grandparentTitle;
    }

    public String getThumb() {
        return thumb;
    }

    public long getYear() {
        return year;
    }

    public long getDuration() {
        return duration;
    }

    public int getLeafCount() {
        return leafCount;
    }
}
