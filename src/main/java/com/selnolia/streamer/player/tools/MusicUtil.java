/*
 * Static helpers for the player's screens and network checks. They build small HTML snippets for
 * track details and search hits, using gray separators and green highlights, and convert
 * milliseconds to clock text and back. They also compare version strings, read the Wi-Fi address
 * and test hosts over HTTP or TCP. getMusicInfo relies on formatSampleRate and
 * millSecondFormatDuration, and isIpAddress and findIpAddress share IP_PATTERN, the only field.
 * connect and isConnect block the calling thread, while loadIcon and loadImage hand the work to
 * RxJava's io scheduler and to Glide, which update the ImageView on the main thread.
 */
package com.selnolia.streamer.player.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalnorel.mylibrary.musicbean.Music;
import com.selnolia.streamer.player.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MusicUtil {

    /**
     * Starts with the display extension and appends each later field only when it is present, each
     * after a gray, HTML-escaped pipe, so the result must be shown by an HTML-aware renderer. For
     * example FLAC at 44100 Hz lasting 185000 ms renders as "FLAC | 44.1 kHz | 3:05", with
     * channels, bits and codec placed between the rate and the duration when they are non-empty.
     */
    public static String getMusicInfo(Music audioInfo) {
        StringBuilder musicInfo = new StringBuilder();
        int sampleRate = audioInfo.getSampleRateNumber();
        musicInfo.append(audioInfo.getDisplayExtension());
        // A rate of zero or less formats to "", so the rate and its separator are both left out.
        String sampleRateText = formatSampleRate(sampleRate);
        if (!TextUtils.isEmpty(sampleRateText)) {
            musicInfo.append("<font color='#4B4D50'>&nbsp;&nbsp;|&nbsp;&nbsp;</font>").append(sampleRateText);
        }
        String channels = audioInfo.getChannels();
        if (!TextUtils.isEmpty(channels)) {
            musicInfo.append("<font color='#4B4D50'>&nbsp;&nbsp;|&nbsp;&nbsp;</font>").append(channels);
        }

        if (!TextUtils.isEmpty(audioInfo.getBits())) {
            musicInfo.append("<font color='#4B4D50'>&nbsp;&nbsp;|&nbsp;&nbsp;</font>").append(audioInfo.getBits());
        }
        if (!TextUtils.isEmpty(audioInfo.getCodec())) {
            musicInfo.append("<font color='#4B4D50'>&nbsp;&nbsp;|&nbsp;&nbsp;</font>").append(audioInfo.getCodec());
        }
        // Duration is in milliseconds and appears only when positive, in the form that leaves
        // minutes unpadded.
        int durarion = audioInfo.getDuration();
        if(durarion > 0){
            musicInfo.append("<font color='#4B4D50'>&nbsp;&nbsp;|&nbsp;&nbsp;</font>").append(millSecondFormatDuration(durarion));
        }
        return musicInfo.toString();
    }

    /**
     * Nothing is returned and the subscription is not kept, so the request cannot be cancelled
     * once started.
     */
    public static void loadIcon(ImageView imageView, String cover){
        // combineLatest over two single-item sources emits exactly one pair, so the combiner runs
        // once with the view and the path.
        Observable.combineLatest(Observable.just(imageView), Observable.just(cover), new BiFunction<ImageView, String, Bitmap>() {
            @Override
            public Bitmap apply(final ImageView imageView, String s) throws Exception {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    // A failure to open the path is routed to the empty error consumer below,
                    // leaving the view unchanged.
                    mmr.setDataSource(s);
                    byte[] bitmap = mmr.getEmbeddedPicture();
                    if (bitmap != null) {
                        return BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
                    }
                    // RxJava 2 does not accept null items, so a file without embedded art also
                    // ends in the error consumer and the view keeps its previous image.
                    return null;
                } finally {
                    // Releasing in finally frees the native retriever whether a picture was found,
                    // none was found or an exception was thrown.
                    mmr.release();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                imageView.setImageBitmap(bitmap);
            }
        }, throwable -> {});
    }

    /**
     * Returns t unchanged and throws NullPointerException when it is null.
     */
    public static <T> T requireNonNull(T t) {
        return Objects.requireNonNull(t);
    }

    /**
     * Returns null when Wi-Fi is switched off; otherwise formats the address of the current
     * connection.
     */
    public static String getWifiIp(Context applicationContext) {
        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo;
            wifiInfo = wifiManager.getConnectionInfo();
            int ip = wifiInfo.getIpAddress();
            int ip1 = ip & 0xFF;
            int ip2 = (ip >> 8) & 0xFF;
            int ip3 = (ip >> 16) & 0xFF;
            int ip4 = (ip >> 24) & 0xFF;
            return ip1 + "." + ip2 + "." + ip3 + "." + ip4;
        }
        return null;
    }

    /**
     * Performs a blocking GET on the calling thread and returns the body text whatever the HTTP
     * status. It returns null on any exception, including a malformed URL or a network call made
     * on the main thread.
     */
    public static String connect(String url){
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).get().build();
            Response response = client.newCall(request).execute();
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each octet accepts 0 to 255: 25[0-5] covers 250 to 255, 2[0-4]\d covers 200 to 249, and
     * [01]?\d\d? covers 0 to 199, leading zeros such as "007" included.
     */
    private static final String IP_PATTERN = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";

    public static boolean isIpAddress(String ipAddress) {
        return ipAddress.matches(IP_PATTERN);
    }

    public static String findIpAddress(String str) {
        Matcher matcher = Pattern.compile(IP_PATTERN).matcher(str);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return null;
        }
    }

    /**
     * Negative input gives "" and zero gives "00:00". Under an hour the result is zero-padded
     * mm:ss, otherwise unpadded hours then mm:ss. For 3725000 ms the seconds are 3725, giving 62
     * minutes and 1 hour, then 2 minutes and 5 seconds after the modulo, so "1:02:05"; 65000 ms
     * gives "01:05".
     */
    public static String millSecondToTime(long time) {
        String timeStr;
        if (time < 0) {
            return "";
        } else if (time == 0) {
            timeStr = "00:00";
        } else {
            // Sub-second remainders are dropped, so 999 ms also prints as "00:00".
            int second = (int) (time / 1000);
            int third = second / 60;
            int fourth = third / 60;
            second = second % 60;
            third %= 60;
            if (fourth == 0) {
                // After the manual "0" prefix both operands are already two characters wide, since
                // minutes and seconds stay below 60, so %2s never adds spaces.
                timeStr = String.format("%2s:%2s", third < 10 ? "0" + third : third, second < 10 ? "0" + second : second);
            } else {
                timeStr = String.format("%s:%2s:%2s", fourth, third < 10 ? "0" + third : third, second < 10 ? "0" + second : second);
            }
        }
        return timeStr;
    }

    /**
     * Same split as millSecondToTime, but minutes are unpadded under an hour and zero gives
     * "0:00": 65000 gives "1:05" and 185000 gives "3:05".
     */
    public static String millSecondFormatDuration(long time) {
        String timeStr;
        if (time < 0) {
            return "";
        } else if (time == 0) {
            timeStr = "0:00";
        } else {
            int second = (int) (time / 1000);
            int third = second / 60;
            int fourth = third / 60;
            second = second % 60;
            third %= 60;
            if (fourth == 0) {
                timeStr = String.format("%s:%2s", third, second < 10 ? "0" + second : second);
            } else {
                timeStr = String.format("%s:%2s:%2s", fourth, third < 10 ? "0" + third : third, second < 10 ? "0" + second : second);
            }
        }
        return timeStr;
    }

    /**
     * Parses "m:ss" into milliseconds, or "m:ss:cc" where the last field counts hundredths of a
     * second. The first field is always minutes: "01:30" gives 90000 and "01:30:50" gives 60000 +
     * 30000 + 500 = 90500.
     */
    public static int formatTocc(String time)
    {
        int firstIndex = time.indexOf(":");
        int lastIndex = time.lastIndexOf(":");
        int end = time.length();
        int sec = 0;
        try {
            // With no colon both indexes are -1, so substring(0, -1) throws; that is caught and
            // yields 0. Non-numeric fields throw NumberFormatException, which is not caught and
            // reaches the caller.
            if(firstIndex == lastIndex){
                sec = (Integer.parseInt(time.substring(0, firstIndex)) * 60000)
                        + (Integer.parseInt(time.substring(firstIndex + 1, end)) * 1000);
            }else{
                sec = (Integer.parseInt(time.substring(0, firstIndex)) * 60000)
                        + (Integer.parseInt(time.substring(firstIndex + 1, lastIndex)) * 1000)
                        + (Integer.parseInt(time.substring(lastIndex + 1, end)) * 10);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return sec;
    }

    /**
     * Finds the characters of keys in order as a subsequence of name, scanning name once with a
     * shared index. It returns null as soon as a key cannot be found in the rest of name.
     * Otherwise it returns name as HTML with each run of consecutive hits inside one green tag:
     * name "abc" with keys "AC" gives green "a", plain "b", then green "c".
     */
    public static String matchKeyword(String name, String keys, HanyuPinyinOutputFormat format) {
        StringBuilder match = new StringBuilder();
        StringBuilder matched = new StringBuilder();
        int index = 0;
        for (int k = 0; k < keys.length(); k++) {
            char key = keys.charAt(k);
            boolean found = false;
            while (index < name.length()) {
                char item = name.charAt(index);
                // compare the key with the first pinyin letter, or with the char itself
                int initial;
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(item, format);
                    // Only the first reading of a character with several is used; a null array
                    // means no pinyin, as for Latin letters and digits.
                    initial = pinyins != null ? pinyins[0].charAt(0) : item;
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    initial = item;
                }
                boolean same = initial == key;
                // A lowercase initial also matches its uppercase key, but not the other way round:
                // key 'A' matches 'a' in name, while key 'a' never matches 'A'.
                if (!same && initial >= 'a' && initial <= 'z') {
                    same = initial - 32 == key;
                }
                // index advances before the match check, so the next key resumes just after the
                // matched character.
                index++;
                if (same) {
                    matched.append(item);
                    found = true;
                    break;
                }
                // A pending run of hits is flushed inside a tag before the unmatched character
                // that follows it, so adjacent hits share one tag.
                if (matched.length() > 0) {
                    match.append("<font color=\"#29a73b\">").append(matched).append("</font>").append(item);
                    matched = new StringBuilder();
                } else {
                    match.append(item);
                }
            }
            if (!found) {
                return null;
            }
        }
        // The final run is non-empty whenever keys is non-empty; with empty keys this appends an
        // empty tag before the whole name.
        match.append("<font color=\"#29a73b\">").append(matched).append("</font>");
        if (index < name.length()) {
            match.append(name.substring(index));
        }
        return match.toString();
    }

    /**
     * Wraps each name character that equals any character of key in its own green tag,
     * case-sensitively and in any order, and returns null if none matches. "abca" with "a" gives
     * tagged "a", plain "bc", then tagged "a".
     */
    public static String matchName(String name, String key) {
        char[] names = name.toCharArray();
        char[] keys = key.toCharArray();
        StringBuilder match = new StringBuilder();
        boolean found = false;
        for (char item : names) {
            for (int i = 0; i < keys.length; i++) {
                if (item == keys[i]) {
                    found = true;
                    match.append("<font color=\"#29a73b\">").append(item).append("</font>");
                    break;
                }
                // A character is appended plain only after it has failed against the last key.
                // With an empty key the inner loop never runs, nothing is appended and null is
                // returned.
                if (i == keys.length - 1) match.append(item);
            }
        }
        if (found) {
            return match.toString();
        } else {
            return null;
        }
    }

    /**
     * Returns the language code of the primary locale, such as "en". From API 24 the configuration
     * holds a locale list and its first entry is used; older versions expose a single locale
     * field.
     */
    public static String getLanguage(Context context) {
        String language;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            language = context.getResources().getConfiguration().locale.getLanguage();
        }
        return language;
    }

    /**
     * Bypasses the disk cache, allows 60000 ms before timing out, shows the default video
     * background on failure and scales with centerInside; the request follows the lifecycle of
     * context.
     */
    public static void loadImage(Context context, String url, ImageView img) {
        RequestOptions options = new RequestOptions().
                diskCacheStrategy(DiskCacheStrategy.NONE).
                timeout(1000 * 60).
                error(R.drawable.video_default_background).
                centerInside();
        Glide.with(context).
                asBitmap().
                apply(options).
                load(url).
                into(img);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 5 dp at
        // density 1.5 is 7.5, plus 0.5 gives 8.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据获取手机的分辨率从 px 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        //获取机器的分辨率
        final float scale = context.getResources().getDisplayMetrics().density;
        //px转成dp
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Treats null, "", the literal texts "null" and "NULL", and text made only of spaces, tabs, CR
     * and LF as empty. Mixed case such as "Null", and any other whitespace character, counts as
     * content.
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str) || "null".equals(str) || "NULL".equals(str)) {
            return true;
        }
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            char c = str.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when text is a newer version than text2. Hyphens count as dots, and the shorter
     * list is padded with "0". Segments compare as integers, so "1.2.10" beats "1.2.9"; a
     * non-numeric segment falls back to case-insensitive string order. Equal after padding, as
     * "1.2" against "1.2.0", identical strings and null input return false.
     */
    public static boolean isUpdataVersions(String text, String text2) {
        try {
            if (text.equals(text2)) {
                return false;
            }
            ArrayList<String> list = new ArrayList<>();
            ArrayList<String> lists = new ArrayList<>();
            // In the replacement "\\." is an escaped dot, so "1.2-beta" becomes "1.2.beta".
            text = text.replaceAll("-", "\\.");
            text2 = text2.replaceAll("-", "\\.");
            // split drops trailing empty strings, so "1.2." splits like "1.2", while the empty
            // middle segment of "1..2" is kept as "" and is then compared as text.
            String[] splits = text.split("\\.");
            String[] splitss = text2.split("\\.");
            list.addAll(Arrays.asList(splits));
            lists.addAll(Arrays.asList(splitss));
            // Padding makes both lists the same length, so lists.get(i) below never runs past the
            // end.
            if (list.size() > lists.size()) {
                int z = list.size() - lists.size();
                for (int i = 0; i < z; i++) {
                    lists.add("0");
                }
            } else {
                int z = lists.size() - list.size();
                for (int i = 0; i < z; i++) {
                    list.add("0");
                }
            }
            int i = 0;
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                String str = it.next();
                String str2 = lists.get(i);
                try {
                    int text0 = Integer.parseInt(str);
                    int text1 = Integer.parseInt(str2);
                    if (text0 > text1) {
                        return true;
                    } else if (text0 < text1) {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    int text0 = str.compareToIgnoreCase(str2);
                    if (text0 < 0) {
                        return false;
                    } else if (text0 > 0) {
                        return true;
                    }
                }
                i++;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the versionName of this app's own package, or "" when it is null or empty or the
     * lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            return versionName == null || versionName.length() <= 0 ? "" : versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    /**
     * Tries a TCP connection, blocking the caller, and returns true only if it succeeds; the
     * socket is closed in every case, and port 0 becomes 80. The 300 ms limit covers only the
     * connect itself. The host name is resolved earlier, in the InetSocketAddress constructor, and
     * that can take longer; an unresolved name makes connect throw, giving false.
     */
    public static boolean isConnect(String server, int port) {
        int timeout = 300;
        if (port == 0) {
            port = 80;
        }
        Socket client = new Socket();
        boolean isAlive = true;
        try {
            client.connect(new InetSocketAddress(server, port), timeout);
            isAlive = client.isConnected();
        } catch (IOException e) {
            isAlive = false;
            e.printStackTrace();
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return isAlive;
    }

    /**
     * Zero or less gives "". One million or more gives MHz with two decimals, so 2822400 gives
     * "2.82 MHz". Whole kilohertz give an integer, so 48000 gives "48 kHz", and any other rate
     * uses float division, so 44100 gives "44.1 kHz". The MHz branch follows the default locale's
     * decimal separator, while the kHz branch always prints a dot.
     */
    public static String formatSampleRate(int sampleRate) {
        if (sampleRate <= 0) {
            return "";
        }
        if (sampleRate >= 1000000) {
            String text = String.format("%.2f", sampleRate / 1000000.0f);
            return text + " MHz";
        }
        if (sampleRate % 1000 == 0) {
            return sampleRate / 1000 + " kHz";
        } else {
            return sampleRate/1000.0f + " kHz";
        }
    }

    /**
     * Same rules as formatSampleRate, but with no space before the unit, as in "44.1kHz".
     */
    public static String formatSampleRateNew(int sampleRate) {
        if (sampleRate <= 0) {
            return "";
        }
        if (sampleRate >= 1000000) {
            String text = String.format("%.2f", sampleRate / 1000000.0f);
            return text + "MHz";
        }
        if (sampleRate % 1000 == 0) {
            return sampleRate / 1000 + "kHz";
        } else {
            return sampleRate/1000.0f + "kHz";
        }
    }
}
