/* Stand-in for the HappyPlayer lyrics library (com.zlm.hp.lyrics), not served by any registry here:
 * what a reader got from one lyrics file: its extension, type, tags and lines (keyed 0..n-1 in
 * time order). */
package com.zlm.hp.lyrics.model;

import java.util.Map;
import java.util.TreeMap;

public class LyricsInfo {
    /** Lines with a start time only (LRC). */
    public static final int LRC = 0;
    /** Lines with start and end times, sung word by word (KRC, KSC). */
    public static final int DYNAMIC = 1;

    private String lyricsFileExt;
    private int lyricsType;
    private Map<String, Object> lyricsTags;
    private TreeMap<Integer, LyricsLineInfo> lyricsLineInfoTreeMap;

    public String getLyricsFileExt() {
        return lyricsFileExt;
    }

    public void setLyricsFileExt(String lyricsFileExt) {
        this.lyricsFileExt = lyricsFileExt;
    }

    public int getLyricsType() {
        return lyricsType;
    }

    public void setLyricsType(int lyricsType) {
        this.lyricsType = lyricsType;
    }

    public Map<String, Object> getLyricsTags() {
        return lyricsTags;
    }

    public void setLyricsTags(Map<String, Object> lyricsTags) {
        this.lyricsTags = lyricsTags;
    }

    public TreeMap<Integer, LyricsLineInfo> getLyricsLineInfoTreeMap() {
        return lyricsLineInfoTreeMap;
    }

    public void setLyricsLineInfoTreeMap(TreeMap<Integer, LyricsLineInfo> lyricsLineInfoTreeMap) {
        this.lyricsLineInfoTreeMap = lyricsLineInfoTreeMap;
    }
}
