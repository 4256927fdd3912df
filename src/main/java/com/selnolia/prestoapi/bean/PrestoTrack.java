/*
 * Data holder for one track: two identifiers, a title in two forms, duration text, a stream list,
 * a URL and an availability flag, with plain getters and setters.
 */
package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoTrack {

    /**
     * id and trackID are separate string fields with their own accessors; neither is derived from
     * the other.
     */
    private String id;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int absTrack;
    private List<String> availableStreams;
    private String trackTitle;
    private String singleFieldTrackTitle;
    /**
     * Duration is stored as text, not a number, so any arithmetic needs parsing first.
     */
    private String duration;
    private String trackUrl;
    /**
     * Defaults to false until set.
     */
    private boolean available;
    private String trackID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAbsTrack() {
        return absTrack;
    }

    public void setAbsTrack(int absTrack) {
        this.absTrack = absTrack;
    }

    /**
     * Returns the stored list itself, or null if never set.
     */
    public List<String> getAvailableStreams() {
        return availableStreams;
    }

    public void setAvailableStreams(List<String> availableStreams) {
        this.availableStreams = availableStreams;
    }

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getSingleFieldTrackTitle() {
        return singleFieldTrackTitle;
    }

    public void setSingleFieldTrackTitle(String singleFieldTrackTitle) {
        this.singleFieldTrackTitle = singleFieldTrackTitle;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getTrackID() {
        return trackID;
    }

    public void setTrackID(String trackID) {
        this.trackID = trackID;
    }
}
