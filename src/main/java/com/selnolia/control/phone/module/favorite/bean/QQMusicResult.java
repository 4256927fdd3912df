/*
 * Holds a QQ Music favorites result as five lists: songs, albums, created folders, favourited
 * folders and singers. Unlike the other result holders, each list starts as an empty ArrayList, so
 * a fresh instance returns empty lists rather than null.
 */
package com.selnolia.control.phone.module.favorite.bean;

import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class QQMusicResult {

    private List<SongInfo> favorSongList = new ArrayList<>();// 单曲
    private List<Album> favorAlbumList = new ArrayList<>();// 专辑
    /**
     * Created and favourited folders share the Folder type, so the list a folder sits in decides
     * which group it belongs to.
     */
    private List<Folder> createFolderList = new ArrayList<>();//创建的歌单
    private List<Folder> favorFolderList = new ArrayList<>();//收藏的歌单
    private List<Singer> favorSingerList = new ArrayList<>();// 歌手

    public List<SongInfo> getFavorSongList() {
        return favorSongList;
    }

    /**
     * A setter replaces the default list with the given reference. If that reference is null, the
     * getter returns null afterwards.
     */
    public void setFavorSongList(List<SongInfo> favorSongList) {
        this.favorSongList = favorSongList;
    }

    public List<Album> getFavorAlbumList() {
        return favorAlbumList;
    }

    public void setFavorAlbumList(List<Album> favorAlbumList) {
        this.favorAlbumList = favorAlbumList;
    }

    public List<Folder> getCreateFolderList() {
        return createFolderList;
    }

    public void setCreateFolderList(List<Folder> createFolderList) {
        this.createFolderList = createFolderList;
    }

    public List<Folder> getFavorFolderList() {
        return favorFolderList;
    }

    public void setFavorFolderList(List<Folder> favorFolderList) {
        this.favorFolderList = favorFolderList;
    }

    public List<Singer> getFavorSingerList() {
        return favorSingerList;
    }

    public void setFavorSingerList(List<Singer> favorSingerList) {
        this.favorSingerList = favorSingerList;
    }
}
