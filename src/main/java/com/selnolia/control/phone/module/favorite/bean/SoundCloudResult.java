/*
 * Holds a SoundCloud favorites result as four lists of SoundTrackInfo: tracks, playlists, and the
 * user's own liked tracks and playlists. Each list is null until set and is stored by reference.
 */
package com.selnolia.control.phone.module.favorite.bean;

import com.selnolia.soundcloudapi.bean.SoundTrackInfo;

import java.util.List;

/**
 * Because every list shares one element type, the field a value sits in, not the value itself,
 * tells a playlist from a track.
 */
public class SoundCloudResult {

    //单曲
    private List<SoundTrackInfo> tracks;
    //歌单
    private List<SoundTrackInfo> playlists;
    //我喜欢的单曲
    private List<SoundTrackInfo> myTracks;
    //我的歌单
    private List<SoundTrackInfo> myPlaylists;

    public List<SoundTrackInfo> getTracks() {
        return tracks;
    }

    public void setTracks(List<SoundTrackInfo> tracks) {
        this.tracks = tracks;
    }

    public List<SoundTrackInfo> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<SoundTrackInfo> playlists) {
        this.playlists = playlists;
    }

    public List<SoundTrackInfo> getMyTracks() {
        return myTracks;
    }

    public void setMyTracks(List<SoundTrackInfo> myTracks) {
        this.myTracks = myTracks;
    }

    public List<SoundTrackInfo> getMyPlaylists() {
        return myPlaylists;
    }

    public void setMyPlaylists(List<SoundTrackInfo> myPlaylists) {
        this.myPlaylists = myPlaylists;
    }
}
