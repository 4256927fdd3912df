/*
 * Holds a Sony Music favorites result as lists of albums, tracks, the user's created playlists and
 * other playlists. Every list is null until set and is stored by reference.
 */
package com.selnolia.control.phone.module.favorite.bean;

import com.selnolia.sonymusiclibrary.bean.SonyAlbumBean;
import com.selnolia.sonymusiclibrary.bean.SonyPlaylistBean;
import com.selnolia.sonymusiclibrary.bean.SonyTrackBean;

import java.util.List;

/**
 * Albums use the nested SonyAlbumBean.Album type, while tracks and playlists use their bean types
 * directly.
 */
public class SonyResult {
    //专辑
    private List<SonyAlbumBean.Album> albums;
    //单曲
    private List<SonyTrackBean> tracks;
    //创建的播放列表
    private List<SonyPlaylistBean> myPlaylists;
    //播放列表
    private List<SonyPlaylistBean> playlists;

    public List<SonyTrackBean> getTracks() {
        return tracks;
    }

    public void setTracks(List<SonyTrackBean> tracks) {
        this.tracks = tracks;
    }

    public List<SonyAlbumBean.Album> getAlbums() {
        return albums;
    }

    public void setAlbums(List<SonyAlbumBean.Album> albums) {
        this.albums = albums;
    }

    public List<SonyPlaylistBean> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<SonyPlaylistBean> playlists) {
        this.playlists = playlists;
    }

    /**
     * myPlaylists and playlists share SonyPlaylistBean and are kept apart only by which setter
     * filled them.
     */
    public List<SonyPlaylistBean> getMyPlaylists() {
        return myPlaylists;
    }

    public void setMyPlaylists(List<SonyPlaylistBean> myPlaylists) {
        this.myPlaylists = myPlaylists;
    }
}
