package com.zalnorel.mylibrary.bean;

import java.util.List;

/**
 * An online track as handed to the device to play: id and service, names, cover, streams and, for
 * mixes, the neighbouring pages.
 */
public class AirAbleOnlineMusic {
    private String id;
    private String sourceFrom;
    private String name;
    private String artistName;
    private String albumArtUrl;
    private List<AirAbleStreamBean> streams;
    private boolean station;
    private String mixPrevUrl;
    private String mixNextUrl;
    private String behaviour;
    private OnlineAlbumButtonBean.MessageBean message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getAlbumArtUrl() {
        return albumArtUrl;
    }

    public void setAlbumArtUrl(String albumArtUrl) {
        this.albumArtUrl = albumArtUrl;
    }

    public List<AirAbleStreamBean> getStreams() {
        return streams;
    }

    public void setStreams(List<AirAbleStreamBean> streams) {
        this.streams = streams;
    }

    public boolean isStation() {
        return station;
    }

    public void setStation(boolean station) {
        this.station = station;
    }

    public String getMixPrevUrl() {
        return mixPrevUrl;
    }

    public void setMixPrevUrl(String mixPrevUrl) {
        this.mixPrevUrl = mixPrevUrl;
    }

    public String getMixNextUrl() {
        return mixNextUrl;
    }

    public void setMixNextUrl(String mixNextUrl) {
        this.mixNextUrl = mixNextUrl;
    }

    public String getBehaviour() {
        return behaviour;
    }

    public void setBehaviour(String behaviour) {
        this.behaviour = behaviour;
    }

    public OnlineAlbumButtonBean.MessageBean getMessage() {
        return message;
    }

    public void setMessage(OnlineAlbumButtonBean.MessageBean message) {
        this.message = message;
    }
}
