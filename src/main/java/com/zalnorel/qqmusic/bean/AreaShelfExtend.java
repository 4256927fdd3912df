package com.zalnorel.qqmusic.bean;

import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.AreaShelf;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.List;

/**
 * One shelf of an area page with its items taken out by kind: songs (shelf type 1004), albums
 * (1005) or folders (1006); the other two lists stay null.
 */
public class AreaShelfExtend {

    private AreaShelf areaShelf;
    private List<SongInfo> songInfoList;
    private List<Album> albumList;
    private List<Folder> folderList;

    public AreaShelf getAreaShelf() {
        return areaShelf;
    }

    public void setAreaShelf(AreaShelf areaShelf) {
        this.areaShelf = areaShelf;
    }

    public List<SongInfo> getSongInfoList() {
        return songInfoList;
    }

    public void setSongInfoList(List<SongInfo> songInfoList) {
        this.songInfoList = songInfoList;
    }

    public List<Album> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<Album> albumList) {
        this.albumList = albumList;
    }

    public List<Folder> getFolderList() {
        return folderList;
    }

    public void setFolderList(List<Folder> folderList) {
        this.folderList = folderList;
    }
}
