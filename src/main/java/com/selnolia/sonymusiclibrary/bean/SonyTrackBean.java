package com.selnolia.sonymusiclibrary.bean;

import java.io.Serializable;
import java.util.List;

/** A track; album holds its album (cover, grade). */
public class SonyTrackBean implements Serializable {
    private int id;
    private String name;
    private String artist;
    private String icon;
    private int albumId;
    private String composer;
    private String workName;
    private String auditionUrl;
    private int cdNo;
    private int trackNo;
    private int grade;
    private int duration;
    private String format;
    private String bitrate;
    private SonyAlbumBean.Album album;
    private List<SonyAlbumBean.Label> labelList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getAuditionUrl() {
        return auditionUrl;
    }

    public void setAuditionUrl(String auditionUrl) {
        this.auditionUrl = auditionUrl;
    }

    public int getCdNo() {
        return cdNo;
    }

    public void setCdNo(int cdNo) {
        this.cdNo = cdNo;
    }

    public int getTrackNo() {
        return trackNo;
    }

    public void setTrackNo(int trackNo) {
        this.trackNo = trackNo;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getBitrate() {
        return bitrate;
    }

    public void setBitrate(String bitrate) {
        this.bitrate = bitrate;
    }

    public SonyAlbumBean.Album getAlbum() {
        return album;
    }

    public void setAlbum(SonyAlbumBean.Album album) {
        this.album = album;
    }

    public List<SonyAlbumBean.Label> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<SonyAlbumBean.Label> labelList) {
        this.labelList = labelList;
    }

}
