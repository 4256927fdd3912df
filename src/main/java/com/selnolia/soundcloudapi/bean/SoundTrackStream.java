package com.selnolia.soundcloudapi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The stream addresses SoundCloud gives for a track.
 */
public class SoundTrackStream {
    @SerializedName("http_mp3_128_url")
    private String httpMp3Url;
    @SerializedName("hls_mp3_128_url")
    private String hlsMp3Url;

    public String getHttpMp3Url() {
        return httpMp3Url;
    }

    public String getHlsMp3Url() {
        return hlsMp3Url;
    }
}
