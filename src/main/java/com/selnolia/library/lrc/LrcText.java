package com.selnolia.library.lrc;

/**
 * One timed lyric line: shown from {@code start} milliseconds after the lyrics start.
 */
public class LrcText {
    private long start;
    private String lrc;

    public long getStart() {
        return start;
    }

    public String getLrc() {
        return lrc;
    }
}
