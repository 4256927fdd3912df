/*
 * Stateless static helpers that turn SDK song, album, singer and playlist models into display
 * values: a quality badge resource id, slash-joined names, the largest available cover URL, listen
 * counts scaled by ten thousand or a hundred million with a unit suffix from string resources, and
 * lyric text with timestamps removed. The search helpers share one matching rule. A keyword made
 * only of letters also matches any Chinese character whose pinyin contains it, while other
 * keywords match as literal text. highlightSmart applies that rule to a whole string.
 * searchLyricContext first finds the first matching lyric line, cuts a window of up to three lines
 * around it, then highlights inside that window.
 */
package com.zalnorel.qqmusic.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.zalnorel.mylibrary.play.ThemeManager;
import com.zalnorel.qqmusic.R;
import com.zalnorel.qqmusicapi.connect.util.QQMusicUtils;
import com.github.promeg.pinyinhelper.Pinyin;
import com.tencent.qqmusic.openapisdk.model.Album;
import com.tencent.qqmusic.openapisdk.model.Folder;
import com.tencent.qqmusic.openapisdk.model.FolderCreator;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.tencent.qqmusic.openapisdk.model.SongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QQNormalUtils {
    // 获取音质图标
    public static int getTimbreResId(Context context, SongInfo item) {
        // The icon comes from a theme attribute through ThemeManager, so the drawable follows the
        // current theme. A null song returns 0, the same value used when no quality matches, so
        // callers should treat 0 as no icon.
        if (item == null) {
            return 0;
        }
        // The order of these checks is the precedence: a song with several qualities gets the icon
        // of the earliest one, so reordering branches changes which badge is shown. The two
        // getSongHasQuality calls test numeric quality codes through QQMusicUtils instead of a
        // SongInfo flag.
        if (item.hasQualityDolby()) {
            return ThemeManager.getInstance().getResourceId(context, R.attr.qq_track_dolby_icon);
        } else if (QQMusicUtils.getSongHasQuality(item, 18)) {
            return ThemeManager.getInstance().getResourceId(context, R.attr.qq_track_excellent_icon);
        } else if (item.hasQualityGalaxy()) {
            return ThemeManager.getInstance().getResourceId(context, R.attr.qq_track_galaxy_icon);
        } else if (QQMusicUtils.getSongHasQuality(item, 20)) {
            return ThemeManager.getInstance().getResourceId(context, R.attr.qq_track_vinyl_icon);
        } else if (item.hasQualityHiRes()) {
            return ThemeManager.getInstance().getResourceId(context, R.attr.qq_track_hires_icon);
        } else if (item.hasQualitySQ()) {
            return ThemeManager.getInstance().getResourceId(context, R.attr.qq_track_sq_icon);
        } else if (item.hasQualityHQ()) {
            return ThemeManager.getInstance().getResourceId(context, R.attr.qq_track_hq_icon);
        } else {
            return 0;
        }
    }

    public static int getTimbreResId(SongInfo item, boolean isLight) {
        // Same precedence as the theme-based overload, but it returns a fixed drawable, using the
        // light variant when isLight is true. Keep both overloads in the same order or the two
        // badges can disagree for one song.
        if (item == null) {
            return 0;
        }
        if (item.hasQualityDolby()) {
            return isLight ? R.drawable.qqmusic_tag_dolby_light : R.drawable.qqmusic_tag_dolby;
        } else if (QQMusicUtils.getSongHasQuality(item, 18)) {
            return isLight ? R.drawable.qqmusic_tag_master_light : R.drawable.qqmusic_tag_master;
        } else if (item.hasQualityGalaxy()) {
            return isLight ? R.drawable.qqmusic_tag_atmos_light : R.drawable.qqmusic_tag_atmos;
        } else if (QQMusicUtils.getSongHasQuality(item, 20)) {
            return isLight ? R.drawable.qqmusic_tag_vinyl_light : R.drawable.qqmusic_tag_vinyl;
        } else if (item.hasQualityHiRes()) {
            return isLight ? R.drawable.qqmusic_tag_hires_light : R.drawable.qqmusic_tag_hires;
        } else if (item.hasQualitySQ()) {
            return isLight ? R.drawable.qqmusic_tag_sq_light : R.drawable.qqmusic_tag_sq;
        } else if (item.hasQualityHQ()) {
            return isLight ? R.drawable.qqmusic_tag_hq_light : R.drawable.qqmusic_tag_hq;
        } else {
            return 0;
        }
    }

    /**
     * 获取歌手名称列表
     */
    public static String getSingerName(List<Singer> singerList) {
        // Joins non-empty names with "/" and skips empty ones. The separator is written before
        // every name after index 0, so ["", "A", "B"] gives "/A/B" while ["A", "", "B"] gives
        // "A/B". A null list throws on size().
        StringBuilder singerString = new StringBuilder();
        for (int i = 0; i < singerList.size(); i++) {
            Singer singer = singerList.get(i);
            if (i == 0) {
                if (!TextUtils.isEmpty(singer.getName()))
                    singerString.append(singer.getName());
            } else {
                if (!TextUtils.isEmpty(singer.getName())) {
                    singerString.append("/").append(singer.getName());
                }
            }
        }
        return singerString.toString();
    }


    /**
     * 获取创建者名称
     */
    public static String getCreatorName(List<FolderCreator> singerList) {
        // Same joining rule as getSingerName, applied to playlist creators.
        StringBuilder singerString = new StringBuilder();
        for (int i = 0; i < singerList.size(); i++) {
            FolderCreator singer = singerList.get(i);
            if (i == 0) {
                if (!TextUtils.isEmpty(singer.getName()))
                    singerString.append(singer.getName());
            } else {
                if (!TextUtils.isEmpty(singer.getName())) {
                    singerString.append("/").append(singer.getName());
                }
            }
        }
        return singerString.toString();
    }


    /**
     * 获取歌手图片
     */
    public static String getSingerPic(Singer singer) {
        // Prefers the largest non-empty sized URL, in the order 500, 300, then 150. Only when all
        // three are empty is the plain getSingerPic value returned, and it is returned unchecked,
        // so it may be empty or null.
        String singerPic = "";
        if (!TextUtils.isEmpty(singer.getSingerPic500x500())) {
            singerPic = singer.getSingerPic500x500();
        } else if (!TextUtils.isEmpty(singer.getSingerPic300x300())) {
            singerPic = singer.getSingerPic300x300();
        } else if (!TextUtils.isEmpty(singer.getSingerPic150x150())) {
            singerPic = singer.getSingerPic150x150();
        } else {
            singerPic = singer.getSingerPic();
        }

        return singerPic;
    }

    /**
     * 获取专辑图片
     */
    public static String getAlbumPic(Album album) {
        // Tries the sized fields and the big/medium/small URL fields in turn from largest to
        // smallest. A 500x500 URL wins over the big URL, which wins over 300x300. The plain getPic
        // value is the last fallback and is returned unchecked.
        String albumPic = "";
        if (!TextUtils.isEmpty(album.getPic500x500())) {
            albumPic = album.getPic500x500();
        } else if (!TextUtils.isEmpty(album.getAlbumBigUrl())) {
            albumPic = album.getAlbumBigUrl();
        } else if (!TextUtils.isEmpty(album.getPic300x300())) {
            albumPic = album.getPic300x300();
        } else if (!TextUtils.isEmpty(album.getAlbumMediumUrl())) {
            albumPic = album.getAlbumMediumUrl();
        } else if (!TextUtils.isEmpty(album.getPic150x150())) {
            albumPic = album.getPic150x150();
        } else if (!TextUtils.isEmpty(album.getAlbumSmallUrl())) {
            albumPic = album.getAlbumSmallUrl();
        } else {
            albumPic = album.getPic();
        }
        return albumPic;
    }

    /**
     * 获取歌曲图片
     */
    public static String getSongPic(SongInfo songInfo) {
        // Same largest-first fallback as getSingerPic, over the song's album cover fields.
        String songPic = "";
        if (!TextUtils.isEmpty(songInfo.getAlbumPic500x500())) {
            songPic = songInfo.getAlbumPic500x500();
        } else if (!TextUtils.isEmpty(songInfo.getAlbumPic300x300())) {
            songPic = songInfo.getAlbumPic300x300();
        } else if (!TextUtils.isEmpty(songInfo.getAlbumPic150x150())) {
            songPic = songInfo.getAlbumPic150x150();
        } else {
            songPic = songInfo.getAlbumPic();
        }
        return songPic;
    }

    /**
     * 只清理歌词的时间戳
     */
    public static String cleanLrc(String lrc) {
        // Null input gives an empty string instead of throwing.
        if (lrc == null) return "";

        String cleaned = lrc;

        // 1. 移除常见的无效头部（连同其后的一个字符）
        String avalibleHeader = "[offset:0]";
        // Everything before the header is dropped, along with the header itself and the one
        // character after it (such as its line break). Math.min keeps the substring index in range
        // when the header ends the text.
        int headerIndex = cleaned.indexOf(avalibleHeader);
        if (headerIndex != -1) {
            cleaned = cleaned.substring(Math.min(cleaned.length(), headerIndex + avalibleHeader.length() + 1));
        }

        // 2. 移除时间戳
        cleaned = cleaned.replaceAll("\\[\\d{2}:\\d{2}\\.\\d{1,2}\\]", "");

        // 3. 清理多余空白
        StringBuilder builder = new StringBuilder();
        // The timestamp pattern above only covers two-digit minutes and seconds with one or two
        // fraction digits, so "[01:23.45]Hello" becomes "Hello" and tags of other shapes stay.
        // Lines are then trimmed and blank ones dropped, including lines that held only a
        // timestamp. The final trim removes the last appended newline.
        String[] lines = cleaned.split("\n");
        for (String line : lines) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty()) {
                builder.append(trimmed).append("\n");
            }
        }

        return builder.toString().trim();
    }

    // 高亮关键字
    public static SpannableString highlightSmart(String text, String keyword, int color) {
        // A null or blank keyword returns the text without highlights, and null text becomes
        // empty.
        if (text == null || keyword == null || keyword.trim().isEmpty()) {
            return new SpannableString(text == null ? "" : text);
        }

        // 先处理 HTML 标签（如果有）
        boolean hasHtmlTags = text.contains("<") || text.contains(">") ||
                text.contains("&lt;") || text.contains("&gt;") ||
                text.contains("&nbsp;") || text.matches(".*&#\\d+;.*");

        // Html.fromHtml with flags is used only on API 24 and above, and only when the text looks
        // like it holds tags or entities. toString() drops markup and decodes entities, so
        // highlight offsets refer to the plain text. If parsing throws, text keeps its original
        // value, without the escape replacement.
        if (hasHtmlTags && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 先处理特殊的Unicode转义字符
            String unescaped = text.replace("\\u003c", "<").replace("\\u003e", ">");
            // 再解析HTML实体
            try {
                text = Html.fromHtml(unescaped, Html.FROM_HTML_MODE_LEGACY).toString();
            } catch (Exception e) {
                // 忽略解析错误
            }
        } else {
            // 处理可能存在的Unicode转义字符
            text = text.replace("\\u003c", "<").replace("\\u003e", ">");
        }
        // The keyword is trimmed only after the blank check, so surrounding spaces never take part
        // in matching.
        keyword = keyword.trim();
        SpannableString spannable = new SpannableString(text);

        // Only a keyword made entirely of ASCII letters takes the pinyin path. Any digit, space or
        // CJK character sends it to literal, case-sensitive matching.
        boolean isEnglishInput = keyword.matches("[a-zA-Z]+");

        if (isEnglishInput) {
            highlightByPinyinAndEnglish(spannable, text, keyword, color);
        } else {
            highlightByChinese(spannable, text, keyword, color);
        }

        return spannable;
    }

    // 中文关键字高亮
    private static void highlightByChinese(SpannableString spannable, String text, String
            keyword, int color) {
        // Pattern.quote makes regex characters in the keyword literal, so a keyword like "a.b"
        // matches only that exact text.
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            setHighlight(spannable, matcher.start(), matcher.end(), color);
        }
    }

    // 拼音和英文混合高亮
    private static void highlightByPinyinAndEnglish(SpannableString spannable, String text, String
            keyword, int color) {
        String lowerKeyword = keyword.toLowerCase(Locale.ROOT);

        // 拼音匹配
        for (int i = 0; i < text.length(); i++) {
            // In this per-character pass, a Chinese character is highlighted when its pinyin
            // contains the keyword, so a character read as zhang matches "an". Any other character
            // matches only when the keyword is that single letter, ignoring case.
            char c = text.charAt(i);
            if (isChinese(c)) {
                String pinyin = Pinyin.toPinyin(c).toLowerCase(Locale.ROOT);
                if (pinyin.contains(lowerKeyword)) {
                    setHighlight(spannable, i, i + 1, color);
                }
            } else {
                String current = String.valueOf(c).toLowerCase(Locale.ROOT);
                if (current.equals(lowerKeyword)) {
                    setHighlight(spannable, i, i + 1, color);
                }
            }
        }

        // 子串匹配（不区分大小写）
        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        // The substring pass then covers multi-letter runs such as English words. Spans from both
        // passes may overlap on the same characters.
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            setHighlight(spannable, matcher.start(), matcher.end(), color);
        }
    }

    /**
     * Adds a colour span and a NORMAL style span over the range from start to the exclusive end.
     * Both highlight helpers route every match through here.
     */
    private static void setHighlight(SpannableString spannable, int start, int end, int color) {
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Only the range U+4E00 to U+9FA5 counts. Characters outside it, including CJK punctuation, go
     * to the single-letter comparison instead of pinyin.
     */
    private static boolean isChinese(char c) {
        String s = Character.toString(c);
        return s.matches("[\\u4E00-\\u9FA5]");
    }


    /**
     * 在歌词中搜索关键字，以第一处匹配行为准：显示该行之前一行和之后一行；
     * 匹配在首行时显示前三行，匹配在末行时显示之前两行；没有匹配时显示开头部分
     */
    public static SpannableStringBuilder searchLyricContext(String lyrics, String keyword, int
            color) {
        // Null lyrics, or a null or blank keyword, yield an empty builder.
        if (lyrics == null || keyword == null || keyword.trim().isEmpty()) {
            return new SpannableStringBuilder("");
        }
        keyword = keyword.trim();
        // 将歌词按行分割
        String[] lines = lyrics.split("\n");

        // 存储匹配关键字的行索引
        List<Integer> matchedLineIndices = new ArrayList<>();

        // 遍历每一行，检查是否包含关键字
        for (int i = 0; i < lines.length; i++) {
            // Every matching index is collected, but only the first one decides the window below.
            if (lineContainsKeyword(lines[i], keyword)) {
                matchedLineIndices.add(i);
            }
        }

        // 确定要显示的行范围
        int startLine = 0;
        int endLine = 0;

        // 没有匹配到关键字时按首行处理
        int firstMatchIndex = matchedLineIndices.isEmpty() ? 0 : matchedLineIndices.get(0);
        // 匹配到第一行
        if (firstMatchIndex == 0) {
            startLine = firstMatchIndex;
            // 显示之后两行
            endLine = Math.min(lines.length - 1, startLine + 2);
        } else {
            // 不是第一行，判断是否是最后一行，如果是 显示之前两行
            if (firstMatchIndex + 1 >= lines.length) {
                if (firstMatchIndex > 2) {
                    startLine = Math.max(0, firstMatchIndex - 2);
                    endLine = lines.length - 1;
                } else {// 歌词很短 全部显示
                    startLine = 0;
                    endLine = lines.length - 1;
                }
            } else {
                // 一般情况，显示前一行和后一行
                startLine = Math.max(0, firstMatchIndex - 1);
                endLine = Math.min(lines.length - 1, firstMatchIndex + 1);
            }
        }

        // 拼接要显示的行
        StringBuilder resultBuilder = new StringBuilder();
        // endLine never exceeds the last index. When split returns an empty array (lyrics made
        // only of newlines), endLine is -1 and nothing is appended. Each shown line gets a
        // trailing newline.
        for (int i = startLine; i <= endLine; i++) {
            resultBuilder.append(lines[i]).append("\n");
        }

        String resultString = resultBuilder.toString();
        // Highlighting runs on the cut window, so span offsets refer to the returned text, not to
        // the full lyrics.
        return highlightSmart2(resultString, keyword, color);
    }

    /**
     * 对文本中的关键字进行高亮显示
     */
    private static SpannableStringBuilder highlightSmart2(String text, String keyword, int color) {
        // Follows highlightByPinyinAndEnglish but builds a SpannableStringBuilder. Non-letter
        // keywords are first compared character by character, which only hits when the keyword is
        // a single character. The shared substring pass then covers longer keywords.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);

        if (keyword == null || keyword.isEmpty()) {
            return spannable;
        }
        // 检查关键字是否为英文输入
        boolean isEnglishInput = keyword.matches("[a-zA-Z]+");

        // 如果关键字是英文，需要检查拼音匹配
        if (isEnglishInput) {
            String lowerKeyword = keyword.toLowerCase(Locale.ROOT);
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);

                if (isChinese(c)) {
                    String pinyin = Pinyin.toPinyin(c).toLowerCase(Locale.ROOT);
                    if (pinyin.contains(lowerKeyword)) {
                        spannable.setSpan(new ForegroundColorSpan(color), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new StyleSpan(Typeface.NORMAL), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    String current = String.valueOf(c).toLowerCase(Locale.ROOT);
                    if (current.equals(lowerKeyword)) {
                        spannable.setSpan(new ForegroundColorSpan(color), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new StyleSpan(Typeface.NORMAL), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        } else {
            // 中文关键字直接匹配
            for (int i = 0; i < text.length(); i++) {
                if (String.valueOf(text.charAt(i)).equals(keyword)) {
                    spannable.setSpan(new ForegroundColorSpan(color), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new StyleSpan(Typeface.NORMAL), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // 通用的子串匹配（适用于所有情况）
        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        // This pass is case-insensitive for every keyword and adds only a colour span, not the
        // NORMAL style span of the per-character passes.
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * 检查一行文本是否包含关键字
     */
    private static boolean lineContainsKeyword(String line, String keyword) {
        // Null or empty lines never match.
        if (line == null || line.isEmpty()) {
            return false;
        }

        // 检查关键字是否为英文输入
        boolean isEnglishInput = keyword.matches("[a-zA-Z]+");

        // Any line accepted here also gets at least one highlight from highlightSmart2, which uses
        // the same pinyin, single-letter and case-insensitive substring tests. The loop returns at
        // the first hit. Non-letter keywords need a case-sensitive literal occurrence.
        if (isEnglishInput) {
            // 处理拼音匹配
            String lowerKeyword = keyword.toLowerCase(Locale.ROOT);
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (isChinese(c)) {
                    String pinyin = Pinyin.toPinyin(c).toLowerCase(Locale.ROOT);
                    if (pinyin.contains(lowerKeyword)) {
                        return true;
                    }
                } else {
                    String current = String.valueOf(c).toLowerCase(Locale.ROOT);
                    if (current.contains(lowerKeyword)) {
                        return true;
                    }
                }
            }
            // 通用的英文子串匹配
            Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(line);
            return matcher.find();
        } else {
            // 中文关键字直接检查是否包含
            return line.contains(keyword);
        }
    }

    /**
     * 安全获取列表元素，避免索引越界
     */
    public static <T> T getOrNull(List<T> list, int index) {
        // Returns null for a null list or an index outside 0 to size-1, instead of throwing. A
        // null result can also mean the stored element itself is null.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static String getAlbumListenNumText(Context context, Album item) {
        // A null count is treated as 0, and 0 gives an empty string. The thresholds are strict:
        // 10000 stays "10000", 123456 gives "12.3" plus the qq_wan string, and 150000000 gives
        // "1.5" plus qq_yi. String.format uses the default locale, so the decimal separator can
        // vary.
        long num = item.getListenNum() != null ? item.getListenNum() : 0;
        if (num != 0) {
            String listenNum = num + "";
            if (num > 100000000) {
                listenNum = String.format("%.1f", num / 100000000f) + context.getString(R.string.qq_yi);
            } else if (num > 10000) {
                listenNum = String.format("%.1f", num / 10000f) + context.getString(R.string.qq_wan);
            }
            return listenNum;
        } else {
            return "";
        }
    }

    public static String getFolderListenNumText(Context context, Folder item) {
        // Same scaling and thresholds as getAlbumListenNumText, for a playlist's listen count.
        long num = item.getListenNum() != null ? item.getListenNum() : 0;
        if (num != 0) {
            String listenNum = num + "";
            if (num > 100000000) {
                listenNum = String.format("%.1f", num / 100000000f) + context.getString(R.string.qq_yi);
            } else if (num > 10000) {
                listenNum = String.format("%.1f", num / 10000f) + context.getString(R.string.qq_wan);
            }
            return listenNum;
        } else {
            return "";
        }
    }

    public static String getListenNumText(Context context, Long listenNum) {
        // Same scaling, but listenNum is unboxed for the comparison, so a null value throws
        // NullPointerException instead of giving an empty string.
        if (listenNum != 0) {
            String listenNumText = listenNum + "";
            if (listenNum > 100000000) {
                listenNumText = String.format("%.1f", listenNum / 100000000f) + context.getString(R.string.qq_yi);
            } else if (listenNum > 10000) {
                listenNumText = String.format("%.1f", listenNum / 10000f) + context.getString(R.string.qq_wan);
            }
            return listenNumText;
        } else {
            return "";
        }
    }
}
