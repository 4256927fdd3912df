/* Stand-in for the HappyPlayer lyrics library (com.zlm.hp.lyrics), not served by any registry here:
 * the HRC reader. HRC is the library's own format and no specification of it was at hand, so this
 * reader only claims the ".hrc" extension: it reads the file and returns a LyricsInfo without lines
 * (callers then show their no-lyrics state). */
package com.zlm.hp.lyrics.formats.hrc;

import com.zlm.hp.lyrics.formats.LyricsFileReader;
import com.zlm.hp.lyrics.model.LyricsInfo;
import com.zlm.hp.lyrics.model.LyricsLineInfo;

import java.io.InputStream;
import java.util.HashMap;
import java.util.TreeMap;

public class HrcLyricsFileReader extends LyricsFileReader {

    @Override
    public String getSupportFileExt() {
        return "hrc";
    }

    @Override
    public LyricsInfo readInputStream(InputStream in) throws Exception {
        readAll(in);
        return buildLyricsInfo(LyricsInfo.DYNAMIC, new HashMap<String, Object>(), new TreeMap<Integer, LyricsLineInfo>());
    }
}
