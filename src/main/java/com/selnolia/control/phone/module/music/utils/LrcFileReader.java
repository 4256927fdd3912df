/*
 * Reads an LRC lyrics file into a LyricsInfo, replacing the library reader's readFile. Non-empty
 * lines are sorted into tag lines and timed lines. Timed lines with several leading timestamps are
 * split into one single-timestamp line per time, and short timestamps are padded with ":00". Every
 * piece is handed to the inherited parserLineInfos together with a map sorted by integer key and a
 * tag map. The sorted entries are then cleared of consecutive repeats and re-keyed 0, 1, 2… in
 * order, while the private parseLrc and parseLine split the same syntax with regular expressions.
 */
package com.selnolia.control.phone.module.music.utils;

import com.zlm.hp.lyrics.formats.lrc.LrcLyricsFileReader;
import com.zlm.hp.lyrics.model.LyricsInfo;
import com.zlm.hp.lyrics.model.LyricsLineInfo;
import com.zlm.hp.lyrics.model.LyricsTag;
import com.zlm.hp.lyrics.utils.StringUtils;
import com.zlm.hp.lyrics.utils.TimeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcFileReader extends LrcLyricsFileReader {

    @Override
    public LyricsInfo readFile(File path) throws Exception {
        // Created before the try so it is always returned; tags and lines are set only after the
        // whole file has been read and cleaned, so a failure part-way leaves them unset by this
        // method.
        LyricsInfo lyricsInfo = new LyricsInfo();
        BufferedReader bufferedReader = null;
        try {
            lyricsInfo.setLyricsFileExt(getSupportFileExt());
            lyricsInfo.setLyricsType(0);
            CharsetDetector charsetDetector = new CharsetDetector();
            // The charset name comes from CharsetDetector, given the file and a length of 8*1024;
            // InputStreamReader throws for a name it does not support, and that exception is
            // caught below.
            String encoder = charsetDetector.getDecodeString(charsetDetector.detectEncoding(path, 8*1024));
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path), encoder));
            String tempLine = null;
            // Sorted by its integer keys, so both cleanup loops further down walk entries in
            // ascending key order.
            SortedMap<Integer,LyricsLineInfo>  lyricsLineInfoTreeMap = new TreeMap<Integer,LyricsLineInfo>();
            Map<String,Object> lyricsTags = new HashMap<String, Object>();
            while ((tempLine = bufferedReader.readLine()) != null) {
                if(tempLine.equals("")){
                    continue;
                }
                // The &apos; entity becomes a plain apostrophe before any parsing.
                tempLine = tempLine.replaceAll("&apos;","'");
                // Only these six prefixes count as tag lines; any other bracketed tag falls
                // through to the timed-line branch.
                if(tempLine.startsWith("[ti:")||tempLine.startsWith("[ar:")||tempLine.startsWith("[offset:")||tempLine.startsWith("[by:")||tempLine.startsWith("[total:")||tempLine.startsWith("[al:")){
                    // tag line
                    parserLineInfos(lyricsLineInfoTreeMap,lyricsTags,tempLine);
                }else{
                    // Text after the last ']' is the lyric shared by every timestamp on the line;
                    // for [00:12.00][01:30.00]Hello it is Hello.
                    String lyricsLine = tempLine.substring(tempLine.lastIndexOf("]") + 1, tempLine.length());
                    int count = StringUtils.findTimeCount(tempLine, "[");
                    if (count > 1) {
                        // one lyric line shared by several timestamps
                        for (int i=0;i<count;i++){
                            // Each pass reads the first bracket pair and then cuts it off at the
                            // bottom of the loop, so indexOf keeps finding the next timestamp:
                            // [00:12.00][01:30.00]Hello first sends [00:12.00]Hello and leaves
                            // [01:30.00]Hello for the second pass.
                            int indexTime = tempLine.indexOf("[");
                            int indexCloseTime = tempLine.indexOf("]");
                            String timeStr = tempLine.substring(indexTime,indexCloseTime);
                            // timeStr keeps the '[' but not the ']'. [00:12.50 is 9 characters and
                            // just gets ']' back; [00:12 is 6 characters and becomes [00:12:00],
                            // so every piece has three time fields.
                            if (timeStr.length() > 6) {
                                parserLineInfos(lyricsLineInfoTreeMap,lyricsTags,timeStr+ "]" + lyricsLine);
                            } else {
                                parserLineInfos(lyricsLineInfoTreeMap,lyricsTags,timeStr+ ":00]" + lyricsLine);
                            }
                            tempLine = tempLine.substring(indexCloseTime + 1, tempLine.length());
                        }
                    } else if (count == 1) {
                        // The substring starts at index 0, so the single timestamp is assumed to
                        // open the line: [01:05]Hi becomes [01:05:00]Hi and [01:05.30]Hi is
                        // rebuilt unchanged.
                        String tempTime = tempLine.substring(0, tempLine.indexOf("]"));
                        if (tempTime.length() > 6) {
                            parserLineInfos(lyricsLineInfoTreeMap, lyricsTags, tempTime + "]" + lyricsLine);
                        } else {
                            parserLineInfos(lyricsLineInfoTreeMap, lyricsTags, tempTime + ":00]" + lyricsLine);
                        }
                    } else {
                        // Lines with no '[' at all go to the parser as they are.
                        parserLineInfos(lyricsLineInfoTreeMap,lyricsTags,tempLine);
                    }
                }
            }
            // drop the earlier of two consecutive identical lines
            ArrayList<Integer> needDeleteKey = new ArrayList<Integer>();
            int tempKey = -1;
            String tempValue = null;
            // tempKey trails one entry behind, so when an entry's text equals the one before it
            // the earlier key is marked; for keys 1000 A, 2000 A, 3000 B only 1000 goes, and a run
            // of three A's keeps only the last.
            for(Map.Entry<Integer,LyricsLineInfo> entry : lyricsLineInfoTreeMap.entrySet() ){
                String value = entry.getValue().getLineLyrics();
                if(value.equals(tempValue)){
                    needDeleteKey.add(tempKey);
                }
                tempKey = entry.getKey();
                tempValue = value;
            }
            // Removal waits until the loop is done because removing from the TreeMap during
            // for-each over its entrySet throws ConcurrentModificationException.
            for (Integer key : needDeleteKey){
                lyricsLineInfoTreeMap.remove(key);
            }
            // re-key lines by their index
            TreeMap<Integer,LyricsLineInfo> lyricsLineInfoTreeMapNew = new TreeMap<Integer,LyricsLineInfo>();
            // Keys are read in ascending order, so the new keys are positions: remaining keys 2000
            // and 3000 become 0 and 1, and the LyricsLineInfo objects are not changed.
            Iterator<Integer> iterator =  lyricsLineInfoTreeMap.keySet().iterator();
            int i = 0;
            while (iterator.hasNext()){
                Integer in = iterator.next();
                lyricsLineInfoTreeMapNew.put(i,lyricsLineInfoTreeMap.get(in));
                i = i+1;
            }
            lyricsInfo.setLyricsTags(lyricsTags);
            lyricsInfo.setLyricsLineInfoTreeMap(lyricsLineInfoTreeMapNew);
        }catch (Exception e){
            // Any exception, such as a missing file or unsupported charset, is only printed and
            // lyricsInfo is still returned.
            e.printStackTrace();
        }finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return lyricsInfo;
    }

    private List<String> parseLrc(String lrc) {
        List<String> list = new ArrayList<>();
        // Each match is either a run of timestamps followed by text up to the next '[' or any
        // other bracketed token; "[00:01.00]Hi[ar:X]" yields "[00:01.00]Hi" and "[ar:X]".
        Pattern pattern = Pattern.compile("((\\[\\d{2}:\\d{2}[:.](\\d{2,3})?])+[^\\[]*)|(\\[.+?])");
        Matcher matcher = pattern.matcher(lrc);
        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list;
    }

    private void parseLine(SortedMap<Integer, LyricsLineInfo> lyricsLineInfoTreeMap, Map<String,Object> lyricsTags,String lineStr) {
        // Tag values are the text between the fixed-length prefix and the last ']', so [ti:Song]
        // stores Song under LyricsTag.TAG_TITLE.
        if (lineStr.startsWith("[ti:")) {
            int iEnd = lineStr.lastIndexOf("]");
            lyricsTags.put(LyricsTag.TAG_TITLE,lineStr.substring(4, iEnd));
        }
        else if (lineStr.startsWith("[ar:")) {
            int iEnd = lineStr.lastIndexOf("]");
            lyricsTags.put(LyricsTag.TAG_ARTIST,lineStr.substring(4, iEnd));
        }
        else if (lineStr.startsWith("[offset:")) {
            int iEnd = lineStr.lastIndexOf("]");
            lyricsTags.put(LyricsTag.TAG_OFFSET,lineStr.substring(8, iEnd));
        }
        else if (lineStr.startsWith("[by:") ||lineStr.startsWith("[total:") || lineStr.startsWith("[al:")) {
            // For these three tags the key is the tag name itself, so [al:Name] stores Name under
            // al, and [by:] stores an empty value because split drops the trailing empty field and
            // leaves one element.
            String keyStr = lineStr.substring(lineStr.indexOf("[") + 1,lineStr.lastIndexOf("]"));
            String[] infos  = keyStr.split(":");
            lyricsTags.put(infos[0],infos.length == 1 ? "": infos[1]);
        }else{
            // The '.' is unescaped and matches any character, so both [01:02.50] and the padded
            // [01:02:00] built by readFile are accepted.
            String timePattern = "\\[\\d+:\\d+.\\d+]";
            String linePattern = "(" + timePattern + ")+";
            Pattern regexLine = Pattern.compile(linePattern);
            Pattern regexTime = Pattern.compile(timePattern);
            Matcher matcherLine = regexLine.matcher(lineStr);
            // Only the first run of timestamps is used; a line without one adds nothing.
            if (matcherLine.find()) {
                String strGroup = matcherLine.group();
                Matcher matcherTime = regexTime.matcher(strGroup);
                while (matcherTime.find()) {
                    LyricsLineInfo lyricsLineInfo = new LyricsLineInfo();
                    String strInfo = matcherTime.group().trim();
                    // Each timestamp in the run gets its own entry, keyed by the value
                    // TimeUtils.parseInteger gives for the text inside the brackets, all with the
                    // same trimmed text after the run; TreeMap.put replaces any entry already at
                    // that key.
                    int time = TimeUtils.parseInteger(strInfo.substring(strInfo.indexOf('[') + 1, strInfo.lastIndexOf(']')));
                    lyricsLineInfo.setStartTime(time);
                    lyricsLineInfo.setLineLyrics(lineStr.substring(matcherLine.end(), lineStr.length()).trim());
                    lyricsLineInfoTreeMap.put(time, lyricsLineInfo);
                }
            }
        }
    }

}
