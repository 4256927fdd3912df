/* Stand-in for the HappyPlayer lyrics library (com.zlm.hp.lyrics), not served by any registry here:
 * one lyrics line: its text and when it is sung (milliseconds from the start of the track). */
package com.zlm.hp.lyrics.model;

public class LyricsLineInfo {
    private int startTime;
    private int endTime;
    private String lineLyrics;

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /** When the line ends: given by KRC/KSC, the next line's start for LRC, 0 if unknown. */
    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public String getLineLyrics() {
        return lineLyrics;
    }

    public void setLineLyrics(String lineLyrics) {
        this.lineLyrics = lineLyrics;
    }
}
