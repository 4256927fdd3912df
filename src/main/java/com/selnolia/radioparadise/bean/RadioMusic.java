package com.selnolia.radioparadise.bean;

/**
 * One gapless song of a channel as RPClient.getRadioMusic assembles it from the play info.
 */
public class RadioMusic {

    private String userId;
    private String playerId;
    private String channel;
    private int bitrate;
    private String source;
    private String numSongs;
    private String nextEventId;
    private String currentEventId;
    private String maxEventId;
    private String name;
    private String artistName;
    private String albumName;
    private String extension;
    private String imageUrl;
    private String musicUrl;
    private String songId;
    private int duration;
    private int offset;
    private String type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setNumSongs(String numSongs) {
        this.numSongs = numSongs;
    }

    public void setNextEventId(String nextEventId) {
        this.nextEventId = nextEventId;
    }

    public void setCurrentEventId(String currentEventId) {
        this.currentEventId = currentEventId;
    }

    public void setMaxEventId(String maxEventId) {
        this.maxEventId = maxEventId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setType(String type) {
        this.type = type;
    }
}
