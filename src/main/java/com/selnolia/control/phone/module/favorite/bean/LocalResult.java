package com.selnolia.control.phone.module.favorite.bean;

import com.zalnorel.mylibrary.musicbean.AlbumInfo;
import com.zalnorel.mylibrary.musicbean.ArtistInfo;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.SongList;

import java.util.List;

/**
 * The device library's favourites, one list per section of the favourites page (only the list of
 * the section it stands for is set). All lists are null until set.
 */
public class LocalResult {
    // 最近播放
    private List<Music> recentlyMusicList;
    // 单曲
    private List<Music> musicList;
    // 艺术家
    private List<ArtistInfo> artistList;
    // 专辑
    private List<AlbumInfo> albumList;
    // 歌单
    private List<SongList> songListList;

    public List<Music> getRecentlyMusicList() {
        return recentlyMusicList;
    }

    public void setRecentlyMusicList(List<Music> recentlyMusicList) {
        this.recentlyMusicList = recentlyMusicList;
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<Music> musicList) {
        this.musicList = musicList;
    }

    public List<ArtistInfo> getArtistList() {
        return artistList;
    }

    public void setArtistList(List<ArtistInfo> artistList) {
        this.artistList = artistList;
    }

    public List<AlbumInfo> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<AlbumInfo> albumList) {
        this.albumList = albumList;
    }

    public List<SongList> getSongListList() {
        return songListList;
    }

    public void setSongListList(List<SongList> songListList) {
        this.songListList = songListList;
    }
}
