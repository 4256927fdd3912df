package com.zalnorel.applemusic.dialog;

import com.zalnorel.applemusicapi.bean.DataDto;

/**
 * What a menu dialog shows and acts on. Unset fields stay false and null.
 */
public class DialogInfo {
    private String id;
    private String playId;
    private String songName;
    private String description;
    private String coverUrl;
    private boolean library;
    private boolean showAlbum;
    private boolean showArtist;
    private boolean hideNowPlay;
    private boolean hideNextPlay;
    private boolean hideAddToPlayQueueLasPlay;
    private DataDto dataDto;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean isLibrary() {
        return library;
    }

    public void setLibrary(boolean library) {
        this.library = library;
    }

    public boolean isShowAlbum() {
        return showAlbum;
    }

    public void setShowAlbum(boolean showAlbum) {
        this.showAlbum = showAlbum;
    }

    public boolean isShowArtist() {
        return showArtist;
    }

    public void setShowArtist(boolean showArtist) {
        this.showArtist = showArtist;
    }

    public boolean isHideNowPlay() {
        return hideNowPlay;
    }

    public void setHideNowPlay(boolean hideNowPlay) {
        this.hideNowPlay = hideNowPlay;
    }

    public boolean isHideNextPlay() {
        return hideNextPlay;
    }

    public void setHideNextPlay(boolean hideNextPlay) {
        this.hideNextPlay = hideNextPlay;
    }

    public boolean isHideAddToPlayQueueLasPlay() {
        return hideAddToPlayQueueLasPlay;
    }

    public void setHideAddToPlayQueueLasPlay(boolean hideAddToPlayQueueLasPlay) {
        this.hideAddToPlayQueueLasPlay = hideAddToPlayQueueLasPlay;
    }

    public DataDto getDataDto() {
        return dataDto;
    }

    public void setDataDto(DataDto dataDto) {
        this.dataDto = dataDto;
    }
}
