/* Stand-in for the HappyPlayer lyrics library (com.zlm.hp.lyrics), not served by any registry here:
 * the base of the per-format readers. A reader says which file extension it takes and turns a
 * file, a byte array or a text into a LyricsInfo. */
package com.zlm.hp.lyrics.formats;

import com.zlm.hp.lyrics.model.LyricsInfo;
import com.zlm.hp.lyrics.model.LyricsLineInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public abstract class LyricsFileReader {

    /** Parses a whole lyrics file read from in. */
    public abstract LyricsInfo readInputStream(InputStream in) throws Exception;

    /** The extension (without dot, lower case) this reader parses. */
    public abstract String getSupportFileExt();

    public boolean isFileSupported(String ext) {
        return ext != null && ext.equalsIgnoreCase(getSupportFileExt());
    }

    public LyricsInfo readFile(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            return readInputStream(in);
        } finally {
            in.close();
        }
    }

    /** Parses data; when saveFile is not null the data is also written to it. */
    public LyricsInfo readLrcText(byte[] data, File saveFile) throws Exception {
        if (saveFile != null) {
            File parent = saveFile.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            OutputStream out = new FileOutputStream(saveFile);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        }
        return readInputStream(new ByteArrayInputStream(data));
    }

    /** Parses the lyrics text (UTF-8); when saveFile is not null the text is also written to it. */
    public LyricsInfo readLrcText(String text, File saveFile) throws Exception {
        return readLrcText(text.getBytes(StandardCharsets.UTF_8), saveFile);
    }

    protected static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Text of a lyrics file: a byte order mark picks UTF-8 or UTF-16; otherwise UTF-8 when the bytes
     * are valid UTF-8, else GBK (the usual encoding of Chinese lyrics files).
     */
    protected static String decodeText(byte[] data) {
        if (data.length >= 3 && (data[0] & 0xff) == 0xEF && (data[1] & 0xff) == 0xBB && (data[2] & 0xff) == 0xBF) {
            return new String(data, 3, data.length - 3, StandardCharsets.UTF_8);
        }
        if (data.length >= 2 && (data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xFE) {
            return new String(data, 2, data.length - 2, StandardCharsets.UTF_16LE);
        }
        if (data.length >= 2 && (data[0] & 0xff) == 0xFE && (data[1] & 0xff) == 0xFF) {
            return new String(data, 2, data.length - 2, StandardCharsets.UTF_16BE);
        }
        try {
            return StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            return new String(data, Charset.forName("GBK"));
        }
    }

    /**
     * The LyricsInfo for lines keyed by start time: the lines are re-keyed 0..n-1 in time order, and
     * a line without an end time ends where the next one starts.
     */
    protected LyricsInfo buildLyricsInfo(int type, Map<String, Object> tags, SortedMap<Integer, LyricsLineInfo> linesByTime) {
        TreeMap<Integer, LyricsLineInfo> lines = new TreeMap<>();
        LyricsLineInfo previous = null;
        for (LyricsLineInfo line : linesByTime.values()) {
            if (previous != null && previous.getEndTime() <= 0) {
                previous.setEndTime(line.getStartTime());
            }
            lines.put(lines.size(), line);
            previous = line;
        }
        LyricsInfo info = new LyricsInfo();
        info.setLyricsFileExt(getSupportFileExt());
        info.setLyricsType(type);
        info.setLyricsTags(tags);
        info.setLyricsLineInfoTreeMap(lines);
        return info;
    }
}
