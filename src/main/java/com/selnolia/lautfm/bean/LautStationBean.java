/*
 * Holds one radio station's details and is Serializable so it can be passed or stored as a whole.
 * The stream URL is what the station list adapter uses to match a playing station and to delete
 * stations. id and createTime are boxed Longs that stay null until set.
 */
package com.selnolia.lautfm.bean;

import java.io.Serializable;

/**
 * 电台名称和描述等信息的bean
 */
public class LautStationBean implements Serializable {
    /**
     * Kept fixed so a serialized station still deserializes after compatible changes to the class,
     * instead of depending on a computed id.
     */
    private static final long serialVersionUID = 1L;
    private Long id;
    private String name;
    /**
     * Identity used by the list adapter: compared by hash code for the playing row and by text
     * equality for deletion.
     */
    private String stream_url;
    private String format;
    private String description;
    private String location;
    private String display_name;
    private String imageUrl;
    private boolean favor;
    private String page_url;
    private boolean isPlayStatus;
    private String stationUrl;
    private String top_artists;
    private Long createTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStream_url() {
        return stream_url;
    }

    public void setStream_url(String stream_url) {
        this.stream_url = stream_url;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * getFavor and isFavor read the same field, so either can be used.
     */
    public boolean getFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    /**
     * setIsPlayStatus and setPlayStatus write the same flag, and getIsPlayStatus and isPlayStatus
     * both read it.
     */
    public boolean getIsPlayStatus() {
        return isPlayStatus;
    }

    public void setIsPlayStatus(boolean playStatus) {
        isPlayStatus = playStatus;
    }

    public String getStationUrl() {
        return stationUrl;
    }

    public void setStationUrl(String stationUrl) {
        this.stationUrl = stationUrl;
    }

    public boolean isFavor() {
        return favor;
    }

    public boolean isPlayStatus() {
        return isPlayStatus;
    }

    public void setPlayStatus(boolean playStatus) {
        isPlayStatus = playStatus;
    }

    public String getTop_artists() {
        return top_artists;
    }

    public void setTop_artists(String top_artists) {
        this.top_artists = top_artists;
    }

    /**
     * May return null; unboxing it into a long without a check throws NullPointerException.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

}
