package com.selnolia.library.lrc;

import java.util.List;

/**
 * Lyrics for {@link LrcView}: the timed lines in time order.
 */
public class LrcInfo {
    private List<LrcText> lyrics;

    public List<LrcText> getLyrics() {
        return lyrics;
    }
}
