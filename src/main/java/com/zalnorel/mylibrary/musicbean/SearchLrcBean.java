package com.zalnorel.mylibrary.musicbean;

import java.util.List;

/**
 * Lyrics found for a track: the candidates and the one currently chosen.
 */
public class SearchLrcBean {
    private int selectIndex;
    private List<LyricsResultBean> lyricsResult;

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public List<LyricsResultBean> getLyricsResult() {
        return lyricsResult;
    }

    public void setLyricsResult(List<LyricsResultBean> lyricsResult) {
        this.lyricsResult = lyricsResult;
    }

    public static class LyricsResultBean {
        private String song;
        private String singer;
        private int duration;

        public String getSong() {
            return song;
        }

        public void setSong(String song) {
            this.song = song;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
