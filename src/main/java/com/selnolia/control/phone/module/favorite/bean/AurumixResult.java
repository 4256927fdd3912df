/*
 * Holds the lists that make up one Aurumix favorites result: songs, albums, two playlist lists and
 * singers. Each list is null until its setter runs. Setters store the given list itself, so later
 * changes to that list show through the getters.
 */
package com.selnolia.control.phone.module.favorite.bean;

import com.zalnorel.aurumixapi.bean.AlbumBean;
import com.zalnorel.aurumixapi.bean.Playlists;
import com.zalnorel.aurumixapi.bean.Singer;
import com.zalnorel.aurumixapi.bean.SongData;

import java.util.List;

public class AurumixResult {

    private List<SongData> songDataList;

    private List<AlbumBean> albums;

    private List<Playlists> playlists;

    /**
     * Has the same element type as playlists but is kept as a separate list; nothing here merges
     * or checks the two.
     */
    private List<Playlists> myPlaylists;

    private List<Singer> mySingers;

    public List<SongData> getSongDataList() {
        return songDataList;
    }

    public void setSongDataList(List<SongData> songDataList) {
        this.songDataList = songDataList;
    }

    public List<AlbumBean> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumBean> albums) {
        this.albums = albums;
    }

    public List<Playlists> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(List<Playlists> playlists) {
        this.playlists = playlists;
    }

    public List<Playlists> getMyPlaylists() {
        return myPlaylists;
    }

    public void setMyPlaylists(List<Playlists> myPlaylists) {
        this.myPlaylists = myPlaylists;
    }

    public List<Singer> getMySingers() {
        return mySingers;
    }

    public void setMySingers(List<Singer> mySingers) {
        this.mySingers = mySingers;
    }
}
