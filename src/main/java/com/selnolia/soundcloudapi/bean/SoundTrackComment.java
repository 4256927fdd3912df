package com.selnolia.soundcloudapi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a track: its text, the time in the track it points at (ms) and its writer.
 */
public class SoundTrackComment {
    private long id;
    private String body;
    @SerializedName("created_at")
    private String createdAt;
    private long timestamp;
    private SoundPlaylistInfo.User user;

    public long getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public SoundPlaylistInfo.User getUser() {
        return user;
    }
}
