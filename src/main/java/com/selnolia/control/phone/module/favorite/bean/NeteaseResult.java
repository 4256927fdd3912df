/*
 * Holds a NetEase favorites result as five lists of tracks, playlists, artists and podcasts, named
 * as in the fields. Each list is null until set, and setters keep the given list reference.
 */
package com.selnolia.control.phone.module.favorite.bean;

import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.Podcast;

import java.util.List;

public class NeteaseResult {
    private List<MusicInfo> musicInfoList;
    /**
     * createPlaylist and subPlaylist share the Playlist type but are separate lists. This class
     * neither merges nor deduplicates them.
     */
    private List<Playlist> createPlaylist;
    private List<Playlist> subPlaylist;
    private List<Artist> subArtist;
    private List<Podcast> subPodcast;

    /**
     * Getters return the stored reference directly, so a caller that changes the returned list
     * also changes this result.
     */
    public List<MusicInfo> getMusicInfoList() {
        return musicInfoList;
    }

    public void setMusicInfoList(List<MusicInfo> musicInfoList) {
        this.musicInfoList = musicInfoList;
    }

    public List<Playlist> getCreatePlaylist() {
        return createPlaylist;
    }

    public void setCreatePlaylist(List<Playlist> createPlaylist) {
        this.createPlaylist = createPlaylist;
    }

    public List<Playlist> getSubPlaylist() {
        return subPlaylist;
    }

    public void setSubPlaylist(List<Playlist> subPlaylist) {
        this.subPlaylist = subPlaylist;
    }

    public List<Artist> getSubArtist() {
        return subArtist;
    }

    public void setSubArtist(List<Artist> subArtist) {
        this.subArtist = subArtist;
    }

    public List<Podcast> getSubPodcast() {
        return subPodcast;
    }

    public void setSubPodcast(List<Podcast> subPodcast) {
        this.subPodcast = subPodcast;
    }
}
