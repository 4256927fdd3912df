/* Stand-in for the HappyPlayer lyrics library (com.zlm.hp.lyrics), not served by any registry here:
 * the list of readers LyricsReader picks from by file extension. The app replaces the list by
 * reflection (every declared field set, static, to a new ArrayList of readers), so this class must
 * declare exactly one field: a static, non-final List. */
package com.zlm.hp.lyrics.utils;

import com.zlm.hp.lyrics.formats.LyricsFileReader;
import com.zlm.hp.lyrics.formats.hrc.HrcLyricsFileReader;
import com.zlm.hp.lyrics.formats.krc.KrcLyricsFileReader;
import com.zlm.hp.lyrics.formats.ksc.KscLyricsFileReader;
import com.zlm.hp.lyrics.formats.lrc.LrcLyricsFileReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LyricsIOUtils {
    private static List<LyricsFileReader> readers;

    static {
        readers = new ArrayList<>();
        readers.add(new HrcLyricsFileReader());
        readers.add(new KscLyricsFileReader());
        readers.add(new KrcLyricsFileReader());
        readers.add(new LrcLyricsFileReader());
    }

    public static LyricsFileReader getLyricsFileReader(File file) {
        return getLyricsFileReader(file.getName());
    }

    /** The first reader in the list that takes the extension of fileName, or null. */
    public static LyricsFileReader getLyricsFileReader(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        String ext = dot >= 0 ? fileName.substring(dot + 1) : "";
        for (LyricsFileReader reader : readers) {
            if (reader != null && reader.isFileSupported(ext)) {
                return reader;
            }
        }
        return null;
    }
}
