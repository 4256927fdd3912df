/* Stand-in for the HappyPlayer lyrics library (com.zlm.hp.lyrics), not served by any registry here:
 * the KSC reader. No specification was at hand: it reads only the statements of the KSC karaoke
 * script text form that carry lines and titles:
 *   karaoke.add('mm:ss.xxx', 'mm:ss.xxx', 'text', 'word durations');
 *   karaoke.songname := '...';   karaoke.singer := '...';
 * In the text, [ and ] (which group letters into one sung word) are dropped and '' is a quote.
 * Every other statement is ignored, and per-word durations are not kept. */
package com.zlm.hp.lyrics.formats.ksc;

import com.zlm.hp.lyrics.formats.LyricsFileReader;
import com.zlm.hp.lyrics.model.LyricsInfo;
import com.zlm.hp.lyrics.model.LyricsLineInfo;
import com.zlm.hp.lyrics.model.LyricsTag;
import com.zlm.hp.lyrics.utils.TimeUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KscLyricsFileReader extends LyricsFileReader {
    private static final String QUOTED = "'((?:[^']|'')*)'";
    private static final Pattern ADD = Pattern.compile("^karaoke\\.add\\(\\s*" + QUOTED + "\\s*,\\s*" + QUOTED
            + "\\s*,\\s*" + QUOTED + "(?:\\s*,\\s*" + QUOTED + ")?\\s*\\)\\s*;?$");
    private static final Pattern PROPERTY = Pattern.compile("^karaoke\\.(songname|singer)\\s*:=\\s*" + QUOTED + "\\s*;?$");

    @Override
    public String getSupportFileExt() {
        return "ksc";
    }

    @Override
    public LyricsInfo readInputStream(InputStream in) throws Exception {
        String text = decodeText(readAll(in));
        SortedMap<Integer, LyricsLineInfo> lines = new TreeMap<>();
        Map<String, Object> tags = new HashMap<>();
        for (String raw : text.split("\\r\\n|\\r|\\n")) {
            String line = raw.trim();
            Matcher property = PROPERTY.matcher(line);
            if (property.matches()) {
                String key = property.group(1).equals("songname") ? LyricsTag.TAG_TITLE : LyricsTag.TAG_ARTIST;
                tags.put(key, unquote(property.group(2)));
                continue;
            }
            Matcher add = ADD.matcher(line);
            if (!add.matches()) {
                continue;
            }
            int start;
            int end;
            try {
                start = TimeUtils.parseInteger(add.group(1));
                end = TimeUtils.parseInteger(add.group(2));
            } catch (NumberFormatException e) {
                continue;
            }
            LyricsLineInfo info = new LyricsLineInfo();
            info.setStartTime(start);
            info.setEndTime(end);
            info.setLineLyrics(unquote(add.group(3)).replace("[", "").replace("]", "").trim());
            lines.put(start, info);
        }
        return buildLyricsInfo(LyricsInfo.DYNAMIC, tags, lines);
    }

    private static String unquote(String value) {
        return value.replace("''", "'");
    }
}
