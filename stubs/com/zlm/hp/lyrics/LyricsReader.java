/* Stand-in for the HappyPlayer lyrics library (com.zlm.hp.lyrics), not served by any registry here:
 * loads one lyrics file, text or byte array with the reader LyricsIOUtils gives for its extension
 * and keeps the lines. A load that fails (no reader for the extension, unreadable data) is printed
 * and leaves the reader without lines. */
package com.zlm.hp.lyrics;

import com.zlm.hp.lyrics.formats.LyricsFileReader;
import com.zlm.hp.lyrics.model.LyricsInfo;
import com.zlm.hp.lyrics.model.LyricsLineInfo;
import com.zlm.hp.lyrics.utils.LyricsIOUtils;

import java.io.File;
import java.io.IOException;
import java.util.TreeMap;

public class LyricsReader {
    private TreeMap<Integer, LyricsLineInfo> lrcLineInfos;

    public void loadLrc(File lrcFile) {
        try {
            if (lrcFile == null || !lrcFile.exists()) {
                throw new IOException("lyrics file missing: " + lrcFile);
            }
            setLyricsInfo(reader(lrcFile.getName()).readFile(lrcFile));
        } catch (Exception e) {
            e.printStackTrace();
            lrcLineInfos = null;
        }
    }

    /** Parses data as a file called fileName (its extension picks the format); saveLrcFile, if not null, receives the data. */
    public void loadLrc(byte[] data, File saveLrcFile, String fileName) {
        try {
            setLyricsInfo(reader(fileName).readLrcText(data, saveLrcFile));
        } catch (Exception e) {
            e.printStackTrace();
            lrcLineInfos = null;
        }
    }

    /** Parses text as a file called fileName (its extension picks the format); saveLrcFile, if not null, receives it. */
    public void loadLrc(String text, File saveLrcFile, String fileName) {
        try {
            setLyricsInfo(reader(fileName).readLrcText(text, saveLrcFile));
        } catch (Exception e) {
            e.printStackTrace();
            lrcLineInfos = null;
        }
    }

    private static LyricsFileReader reader(String fileName) throws IOException {
        LyricsFileReader reader = LyricsIOUtils.getLyricsFileReader(fileName);
        if (reader == null) {
            throw new IOException("no lyrics reader for " + fileName);
        }
        return reader;
    }

    private void setLyricsInfo(LyricsInfo info) {
        lrcLineInfos = info == null ? null : info.getLyricsLineInfoTreeMap();
    }

    /** The lines of the last load, keyed 0..n-1 in time order; null before a load succeeded. */
    public TreeMap<Integer, LyricsLineInfo> getLrcLineInfos() {
        return lrcLineInfos;
    }
}
