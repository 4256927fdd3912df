/*
 * Data holder for one work: title, names, image, artists, duration, composer, product link, a code
 * and its list of PrestoTrack entries, with plain getters and setters.
 */
package com.selnolia.prestoapi.bean;

import java.util.List;

public class PrestoWork {
    /**
     * Set explicitly to 0, the same value an unset int field would hold.
     */
    private int workId = 0;
    private String workTitle;
    private String primaryName;
    private String image;
    private List<String> artists;
    private String workDuration;
    /**
     * These three are typed as Object, so callers must check the runtime type before casting; when
     * parsed by Gson they come back as a String, number, boolean, list or map, depending on the
     * JSON value.
     */
    private Object otherInfo;
    private Object recordingDate;
    private Object recordingVenue;
    private String productLink;
    /**
     * The accessors for this field are isIsExcerpt and setIsExcerpt, built from the field's own
     * name.
     */
    private boolean isExcerpt;
    private int composerId;
    private String composerName;
    /**
     * An int, like workId and composerId, so an unset value reads 0.
     */
    private int prestoCode;
    /**
     * Null until set; each element is a PrestoTrack.
     */
    private List<PrestoTrack> tracks;

    public String getWorkTitle() {
        return workTitle;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    public String getPrimaryName() {
        return primaryName;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getArtists() {
        return artists;
    }

    public void setArtists(List<String> artists) {
        this.artists = artists;
    }

    public String getWorkDuration() {
        return workDuration;
    }

    public void setWorkDuration(String workDuration) {
        this.workDuration = workDuration;
    }

    public Object getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(Object otherInfo) {
        this.otherInfo = otherInfo;
    }

    public Object getRecordingDate() {
        return recordingDate;
    }

    public void setRecordingDate(Object recordingDate) {
        this.recordingDate = recordingDate;
    }

    public Object getRecordingVenue() {
        return recordingVenue;
    }

    public void setRecordingVenue(Object recordingVenue) {
        this.recordingVenue = recordingVenue;
    }

    public boolean isIsExcerpt() {
        return isExcerpt;
    }

    public void setIsExcerpt(boolean isExcerpt) {
        this.isExcerpt = isExcerpt;
    }

    public String getProductLink() {
        return productLink;
    }

    public void setProductLink(String productLink) {
        this.productLink = productLink;
    }

    public int getWorkId() {
        return workId;
    }

    public void setWorkId(int workId) {
        this.workId = workId;
    }

    public int getComposerId() {
        return composerId;
    }

    public void setComposerId(int composerId) {
        this.composerId = composerId;
    }

    public String getComposerName() {
        return composerName;
    }

    public void setComposerName(String composerName) {
        this.composerName = composerName;
    }

    public List<PrestoTrack> getTracks() {
        return tracks;
    }

    public void setTracks(List<PrestoTrack> tracks) {
        this.tracks = tracks;
    }

    public int getPrestoCode() {
        return prestoCode;
    }

    public void setPrestoCode(int prestoCode) {
        this.prestoCode = prestoCode;
    }
}
