/*
 * Wraps a list of MusicInfo songs that starts as an empty ArrayList, so the getter returns null
 * only after setSongListVo(null).
 */
package com.zalnorel.neteaseapi.bean;

import java.util.ArrayList;
import java.util.List;

public class RecentlyPlayedMusic {
    public RecentlyPlayedMusic() {
    }

    private List<MusicInfo> songListVo = new ArrayList<>();

    public List<MusicInfo> getSongListVo() {
        return songListVo;
    }

    public void setSongListVo(List<MusicInfo> songListVo) {
        this.songListVo = songListVo;
    }
}
