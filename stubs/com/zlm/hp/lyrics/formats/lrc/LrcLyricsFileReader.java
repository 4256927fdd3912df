/* Stand-in for the HappyPlayer lyrics library (com.zlm.hp.lyrics), not served by any registry here:
 * the LRC reader. Lines "[mm:ss.xx]text" (also [mm:ss], [mm:ss.x], [mm:ss.xxx], [mm:ss:xx]),
 * several stamps before one text, and tags "[key:value]" ([ti:], [ar:], [al:], [by:], [offset:]
 * ...). The offset tag is kept as a tag (text), not applied to the times. */
package com.zlm.hp.lyrics.formats.lrc;

import com.zlm.hp.lyrics.formats.LyricsFileReader;
import com.zlm.hp.lyrics.model.LyricsInfo;
import com.zlm.hp.lyrics.model.LyricsLineInfo;
import com.zlm.hp.lyrics.utils.TimeUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcLyricsFileReader extends LyricsFileReader {
    private static final Pattern TAG = Pattern.compile("^\\[([A-Za-z#][A-Za-z0-9_#-]*):(.*)\\]$");
    private static final Pattern TIME = Pattern.compile("\\[\\s*(\\d+:\\d+(?:[.:]\\d+)?)\\s*\\]");
    /** Word stamps of enhanced LRC, "<mm:ss.xx>", dropped from the text. */
    private static final Pattern WORD_TIME = Pattern.compile("<\\d+:\\d+(?:[.:]\\d+)?>");

    @Override
    public String getSupportFileExt() {
        return "lrc";
    }

    @Override
    public LyricsInfo readInputStream(InputStream in) throws Exception {
        String text = decodeText(readAll(in));
        SortedMap<Integer, LyricsLineInfo> lines = new TreeMap<>();
        Map<String, Object> tags = new HashMap<>();
        for (String line : text.split("\\r\\n|\\r|\\n")) {
            parserLineInfos(lines, tags, line);
        }
        return buildLyricsInfo(LyricsInfo.LRC, tags, lines);
    }

    /**
     * Parses one line. A tag line puts its value (trimmed) under its key in lower case. A line that
     * starts with time stamps adds one line per stamp, keyed by its start time (a later line with the
     * same time replaces the earlier), all with the text after the stamps. Other lines are ignored.
     */
    protected void parserLineInfos(SortedMap<Integer, LyricsLineInfo> lyricsLineInfos, Map<String, Object> lyricsTags, String lineString) {
        if (lineString == null) {
            return;
        }
        String line = lineString.trim();
        if (line.isEmpty()) {
            return;
        }
        Matcher tag = TAG.matcher(line);
        if (tag.matches()) {
            lyricsTags.put(tag.group(1).toLowerCase(), tag.group(2).trim());
            return;
        }
        Matcher time = TIME.matcher(line);
        List<Integer> times = new ArrayList<>();
        int end = 0;
        while (time.find() && time.start() == end) {
            try {
                times.add(TimeUtils.parseInteger(time.group(1)));
            } catch (NumberFormatException e) {
                return;
            }
            end = time.end();
        }
        if (times.isEmpty()) {
            return;
        }
        String text = WORD_TIME.matcher(line.substring(end)).replaceAll("").trim();
        for (int startTime : times) {
            LyricsLineInfo info = new LyricsLineInfo();
            info.setStartTime(startTime);
            info.setLineLyrics(text);
            lyricsLineInfos.put(startTime, info);
        }
    }
}
