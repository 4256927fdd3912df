/* Stand-in for the HappyPlayer lyrics library (com.zlm.hp.lyrics), not served by any registry here:
 * the KRC reader, after the public description of the format (no library source used). A KRC file
 * is "krc1" followed by zlib data XORed with a fixed 16-byte key; inside is UTF-8 text with LRC-like
 * tags and lines "[start,duration]<offset,duration,0>word<offset,duration,0>word..." (milliseconds;
 * word offsets from the line start). A line's text is its words joined; per-word times are not kept.
 * Plain KRC text (already decoded) is read as well. */
package com.zlm.hp.lyrics.formats.krc;

import android.util.Base64;

import com.zlm.hp.lyrics.formats.LyricsFileReader;
import com.zlm.hp.lyrics.model.LyricsInfo;
import com.zlm.hp.lyrics.model.LyricsLineInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

public class KrcLyricsFileReader extends LyricsFileReader {
    private static final byte[] HEADER = {'k', 'r', 'c', '1'};
    private static final int[] KEY = {64, 71, 97, 119, 94, 50, 116, 71, 81, 54, 49, 45, 206, 210, 110, 105};
    private static final Pattern TAG = Pattern.compile("^\\[([A-Za-z#][A-Za-z0-9_#-]*):(.*)\\]$");
    private static final Pattern LINE = Pattern.compile("^\\[(\\d+),(\\d+)\\](.*)$");
    private static final Pattern WORD = Pattern.compile("<\\d+,\\d+,\\d+>");

    @Override
    public String getSupportFileExt() {
        return "krc";
    }

    @Override
    public LyricsInfo readInputStream(InputStream in) throws Exception {
        String text = decodeKrc(readAll(in));
        SortedMap<Integer, LyricsLineInfo> lines = new TreeMap<>();
        Map<String, Object> tags = new HashMap<>();
        for (String raw : text.split("\\r\\n|\\r|\\n")) {
            String line = raw.trim();
            Matcher tag = TAG.matcher(line);
            if (tag.matches()) {
                tags.put(tag.group(1).toLowerCase(), tag.group(2).trim());
                continue;
            }
            Matcher m = LINE.matcher(line);
            if (!m.matches()) {
                continue;
            }
            int start = Integer.parseInt(m.group(1));
            int duration = Integer.parseInt(m.group(2));
            LyricsLineInfo info = new LyricsLineInfo();
            info.setStartTime(start);
            info.setEndTime(start + duration);
            info.setLineLyrics(WORD.matcher(m.group(3)).replaceAll("").trim());
            lines.put(start, info);
        }
        return buildLyricsInfo(LyricsInfo.DYNAMIC, tags, lines);
    }

    /**
     * The text is taken as KRC text when it starts with '['; otherwise as Base64 of a KRC file
     * (encrypted or not). The decoded bytes are what saveFile receives.
     */
    @Override
    public LyricsInfo readLrcText(String text, File saveFile) throws Exception {
        String trimmed = text.trim();
        byte[] data = null;
        if (!trimmed.startsWith("[")) {
            try {
                data = Base64.decode(trimmed, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                data = null;
            }
        }
        if (data == null) {
            data = text.getBytes(StandardCharsets.UTF_8);
        }
        return readLrcText(data, saveFile);
    }

    /** The text of a KRC file: decrypted and inflated when it has the "krc1" header, else as is. */
    private static String decodeKrc(byte[] data) throws Exception {
        if (!hasHeader(data)) {
            return decodeText(data);
        }
        byte[] body = new byte[data.length - HEADER.length];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (data[i + HEADER.length] ^ KEY[i % KEY.length]);
        }
        InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(body));
        try {
            return decodeText(readAll(in));
        } finally {
            in.close();
        }
    }

    private static boolean hasHeader(byte[] data) {
        if (data.length < HEADER.length) {
            return false;
        }
        for (int i = 0; i < HEADER.length; i++) {
            if (data[i] != HEADER[i]) {
                return false;
            }
        }
        return true;
    }
}
