package com.zalnorel.applemusicapi.bean;

/**
 * Relationships of a resource that the app reads.
 */
public class RelationshipsDto {
    private ContentsDto contents;
    private ResultDto tracks;

    public ContentsDto getContents() {
        return contents;
    }

    public void setContents(ContentsDto contents) {
        this.contents = contents;
    }

    public ResultDto getTracks() {
        return tracks;
    }

    public void setTracks(ResultDto tracks) {
        this.tracks = tracks;
    }
}
