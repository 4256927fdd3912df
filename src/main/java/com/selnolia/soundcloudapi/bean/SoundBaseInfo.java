package com.selnolia.soundcloudapi.bean;

/**
 * SoundCloud's answer to a like, unlike, follow or delete: its status text (e.g. "200 - OK").
 * Callers take any parsed body as success.
 */
public class SoundBaseInfo {
    private String status;

    public String getStatus() {
        return status;
    }
}
