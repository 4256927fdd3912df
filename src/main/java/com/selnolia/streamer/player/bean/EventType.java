/*
 * Carries an event message plus an optional payload. The message string names the event, and each
 * constructor fills only the fields that event needs. Fields left out keep their defaults of null,
 * 0 or false. None of them change after construction, because there are no setters.
 */
package com.selnolia.streamer.player.bean;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;

import java.util.List;

/**
 * 事件类型
 */
public class EventType {
    private AlbumInfo albumInfo;
    private ArtistInfo artistInfo;
    private String message;
    private String name;
    private String content;
    private List<String> contentList;
    private int index;
    private boolean flag;

    public EventType(String message){
        this.message = message;
    }

    public EventType(String message,List<String> contentList){
        this.message = message;
        this.contentList = contentList;
    }

    /**
     * The name argument is stored in content, so it is read back with getContent, not getName.
     */
    public EventType(String message, AlbumInfo albumInfo, String name){
        this.message = message;
        this.albumInfo = albumInfo;
        this.content = name;
    }

    /**
     * As in the album form, the name is stored in content.
     */
    public EventType(String message, ArtistInfo artistInfo, String name){
        this.message = message;
        this.artistInfo = artistInfo;
        this.content = name;
    }

    public EventType(String message, String content){
        this.message = message;
        this.content = content;
    }

    public EventType(String message, int index){
        this.message = message;
        this.index = index;
    }

    public EventType(String message, boolean checked){
        this.message = message;
        this.flag = checked;
    }

    /**
     * Pairs text with a boolean, so getContent and isFlag both hold values.
     */
    public EventType(String message, String content, boolean checked){
        this.message = message;
        this.content = content;
        this.flag = checked;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public int getIndex() {
        return index;
    }

    public boolean isFlag() {
        return flag;
    }

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public ArtistInfo getArtistInfo() {
        return artistInfo;
    }
}
