package com.zalnorel.mylibrary.bean;

/**
 * One stream of an online track as handed to the device: its url, quality, audio type and the
 * codec as JSON.
 */
public class AirAbleStreamBean {
    private String streamUrl;
    private String quality;
    private String audioType;
    private String codec;

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getCodec() {
        return codec;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }
}
