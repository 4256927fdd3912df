/*
 * Lyric view contract: set the lyrics reader, play from a time, pause or release, and change
 * typeface, font sizes and highlight colours.
 */
package com.selnolia.streamer.player.view;

import android.graphics.Typeface;

import com.zlm.hp.lyrics.LyricsReader;

public interface ILrcView {

    void setLyricsReader(LyricsReader lyricsReader);

    void pause();

    void release();

    void play(int time);

    void setTypeFace(Typeface typeFace,boolean refresh);

    void setFontSize(float fontSize,boolean refresh);

    void setVisibility(int visibility);
    
    void destroyDrawingCache();

    void initLrcData();

    void setPaintHLColor(int[] colors,boolean refresh);

    void setExtraLrcFontSize(float fontSize, boolean refresh);
}
