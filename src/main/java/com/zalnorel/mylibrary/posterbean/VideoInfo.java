package com.zalnorel.mylibrary.posterbean;

import java.io.Serializable;
import java.util.List;

/**
 * One video file of a poster wall entry: path shown, media descriptions, playback point and type
 * bits (bit 0: playable by navigation).
 */
public class VideoInfo implements Serializable {
    private String displayPath;
    private List<String> medias;
    private int playPoint;
    private int types;

    public String getDisplayPath() {
        return displayPath;
    }

    public void setDisplayPath(String displayPath) {
        this.displayPath = displayPath;
    }

    public List<String> getMedias() {
        return medias;
    }

    public void setMedias(List<String> medias) {
        this.medias = medias;
    }

    public int getPlayPoint() {
        return playPoint;
    }

    public void setPlayPoint(int playPoint) {
        this.playPoint = playPoint;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }
}
