/*
 * Static helpers used across the app. They cover Wi-Fi IP lookup and IPv4 matching, blocking
 * OkHttp GET/POST and socket probes, and time and sample-rate formatting. They also do
 * pinyin-aware keyword highlighting that emits HTML font tags, build URLs from a ZcpDevice's host
 * and port, load images with Glide, pick theme icons for files, compare versions, check the top
 * activity, store and restore SMB credentials, and run shell commands. The class keeps no fields
 * of its own; shared state lives in the "config" SharedPreferences file (getUuid, setScreenOn) and
 * in the SmbInfo table, which savedSmb writes and checkSavedSmb reads. connect, postFile and
 * isConnect block the calling thread.
 */
package com.zalnorel.mylibrary.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalnorel.mylibrary.R;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.bean.filebean.bean.FileItem;
import com.zalnorel.mylibrary.bean.filebean.bean.SmbInfo;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.image.ImageSignatureKey;
import com.zalnorel.mylibrary.play.ThemeManager;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.selnolia.control.phone.database.SmbInfoDao;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.garrotec.tool.net.HttpRequestBuilder;
import org.garrotec.tool.net.UriParams;

public class Utils {
    private static final String IP_PATTERN = "((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)";


    /**
     * Throws NullPointerException on null and otherwise hands back the same reference, so a check
     * can sit inline inside an expression or assignment.
     */
    public static <T> T requireNonNull(T t) {
        Objects.requireNonNull(t);
        return t;
    }

    public static String getWifiIp(Context context){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()){
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipInt = wifiInfo.getIpAddress();
            // WifiInfo packs the address little-endian, so the lowest byte is the first octet; for
            // example 0x0501A8C0 gives 192.168.1.5. The mask after each shift keeps the sign bit
            // of the top byte from producing a negative octet.
            String ip=(ipInt & 0xFF)  + "." + ((ipInt >> 8) & 0xFF)  + "." + ((ipInt >> 16) & 0xFF)  + "." + (ipInt >> 24 & 0xFF);
            return ip;
        }
        return null;
    }

    /**
     * Synchronous GET on a new OkHttpClient; it blocks until the body is read, so it must run off
     * the UI thread.
     */
    public static String connect(String url) {
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).get().build();
            Response response = client.newCall(request).execute();
           // The body is returned whatever the HTTP status; only a thrown exception (network, bad
           // URL) leads to the null return below.
           return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uploads the file as a single multipart part and returns the response body, or null if
     * anything throws; like connect it blocks the caller.
     */
    public static String postFile(String url, File file) {
        try {
            MediaType mediaType = MediaType.parse("multipart/form-data");
            RequestBody fileBody = RequestBody.create(mediaType,file);
            // The part has no Content-Disposition header or field name, only the file bytes typed
            // as multipart/form-data.
            RequestBody body = new MultipartBuilder().addPart(fileBody).build();
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            Response response = client.newCall(request).execute();
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isIpAddress(String ip) {
        return ip.matches(IP_PATTERN);
    }

    public static String findIpAddress(String input){
        String ip=null;
        Pattern pattern = Pattern.compile(IP_PATTERN);
        Matcher matcher = pattern.matcher(input);
        if(matcher.find()){
            ip = matcher.group();
        }
        return ip;
    }

    /**
     * Integer division truncates the milliseconds, e.g. 3725999 ms becomes 3725 s, then 62 min and
     * 1 h, and after the modulo steps 2 min and 5 s.
     */
    public static String millSecondToTime(long millSecond){
        int second = (int) (millSecond / 1000);
        int minute = second / 60;
        int hour = minute / 60;
        second=second%60;
        minute=minute%60;
        if(hour==0){
            // Without hours the result is "mm:ss" (65000 ms → "01:05"); with hours the hour is
            // unpadded ("1:02:05"). The manual "0" prefix gives the leading zero, because %2s
            // would pad with a space.
            return String.format("%2s:%2s",minute<10?"0" + minute:minute,second < 10 ? "0" + second : second);
        }else{
            return String.format("%s:%2s:%2s",hour, minute < 10 ? "0" + minute : minute, second < 10 ? "0" + second : second);
        }
    }

    /**
     * Same formatting as millSecondToTime but the input is already whole seconds, e.g. 59 →
     * "00:59" and 3600 → "1:00:00".
     */
    public static String secondToTime(int second){
        int minute = second / 60;
        int hour = minute / 60;
        second=second%60;
        minute=minute%60;
        if(hour==0){
            return String.format("%2s:%2s",minute<10?"0" + minute:minute,second < 10 ? "0" + second : second);
        }else{
            return String.format("%s:%2s:%2s",hour, minute < 10 ? "0" + minute : minute, second < 10 ? "0" + second : second);
        }
    }

    /**
     * Parses "mm:ss" or "mm:ss:xx" into milliseconds, the third field counting hundredths. Only
     * IndexOutOfBoundsException is caught, so non-numeric parts throw NumberFormatException to the
     * caller.
     */
    public static int formatTocc(String time){
        int i=time.indexOf(":");
        int i2=time.lastIndexOf(":");
        int ii=time.length();
        try{
            // One colon only: "01:30" gives 60000 + 30000 = 90000. With no colon both indices are
            // -1, so substring(0, -1) throws and the method returns 0.
            if(i==i2){
                int cc=Integer.parseInt(time.substring(0,i))*60000+Integer.parseInt(time.substring(i+1,ii))*1000;
                return cc;
            }else{
                // Two colons: "01:30:50" gives 60000 + 30000 + 50 × 10 = 90500; any middle colons
                // beyond the first and last end up inside the seconds field.
                int cc=Integer.parseInt(time.substring(0,i))*60000+Integer.parseInt(time.substring(i+1,i2))*1000+Integer.parseInt(time.substring(i2+1,ii))*10;
                return cc;
            }
        }catch(IndexOutOfBoundsException e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Tests whether keyword is an in-order subsequence of name, comparing each keyword char to the
     * first pinyin letter of a name char (or the char itself when it has no pinyin). On success it
     * returns name with each run of matched chars wrapped in a green font tag; if any keyword char
     * is not found in the rest of name, it returns null.
     */
    public static String matchKeyword(String name, String keyword, HanyuPinyinOutputFormat format) {
        StringBuilder result=new StringBuilder();
        StringBuilder colorResult=new StringBuilder();

        int j=0;
        // i advances only on a match while j never moves back, so each name char is used at most
        // once. For name "hello" and keyword "hl" the result is <font>h</font>e<font>l</font>lo
        // (tags shortened).
        for(int i=0;i<keyword.length();){
            char k=keyword.charAt(i);
            boolean match=false;
            while(j<name.length()){
                char n=name.charAt(j);
                boolean colorMath=false;

                char pinyin = n;
                try {
                    // Only the first reading of a polyphonic character is used, and only its first
                    // letter, so matching is by initials.
                    String[] array = PinyinHelper.toHanyuPinyinStringArray(n, format);
                    if (array != null) {
                        pinyin = array[0].charAt(0);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                }

                if(pinyin==k){
                    colorMath=true;
                }

                // Retry against the upper-case ASCII form (subtracting 32), so an upper-case
                // keyword letter also matches a lower-case pinyin initial; a lower-case keyword
                // letter never matches an upper-case name letter.
                if(!colorMath&&pinyin>='a'&&pinyin<='z'){
                    pinyin=(char)(pinyin-32);
                    if(pinyin==k){
                        colorMath=true;
                    }

                }

                if(colorMath){
                    colorResult.append(n);
                    j++;
                    match=true;
                    break;
                }else{
                    // An unmatched char ends the current highlighted run: the run is closed in a
                    // font tag and the plain char follows it.
                    if(colorResult.length()>0){
                        result.append("<font color=\"#29a73b\">");
                        result.append(colorResult);
                        result.append("</font>");
                        result.append(n);
                        colorResult=new StringBuilder();
                    }else{
                        result.append(n);
                    }
                    j++;
                }
            }
            if(match){
                i++;
            }else{
                // The keyword char was not found before the end of name, so the whole match fails
                // rather than returning a partial highlight.
                return null;
            }
        }
        // Closes the last run; the tag pair is appended even when that run is empty, e.g. for an
        // empty keyword.
        result.append("<font color=\"#29a73b\">");
        result.append(colorResult);
        result.append("</font>");
        if(j<name.length()){
            result.append(name.substring(j));
        }
        return result.toString();
    }

    /**
     * Highlights every char of name that appears anywhere in keyword, with no order or case
     * folding; "abc" with keyword "ca" marks a and c. It returns null when no char matched, and
     * also for an empty keyword.
     */
    public static String matchName(String name,String keyword){
        StringBuilder colorName=new StringBuilder();
        char[] array=name.toCharArray();
        char[] keywords=keyword.toCharArray();
        boolean result=false;
        // A non-matching char is appended only when the inner loop reaches the last keyword index;
        // with an empty keyword the inner loop never runs and nothing is appended.
        for(char c:array){
            for(int i=0;i<keywords.length;i++){
                if(c==keywords[i]){
                    colorName.append("<font color=\"#29a73b\">").append(c).append("</font>");
                    result=true;
                    break;
                }else if(i==keywords.length-1){
                    colorName.append(c);
                }
            }
        }
        if (result){
            return colorName.toString();
        }
        return null;
    }

    /**
     * From API 24 the configuration holds a locale list and the first entry is the primary one;
     * older versions expose a single locale field. Returns the language code only, e.g. "zh" or
     * "en".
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
     * URL-encodes each String argument as UTF-8 before inserting it into the format string, so
     * "/a?name=%s" with "a b" becomes "/a?name=a+b". Other argument types are inserted as they
     * are, and the result is prefixed with the device's host and port.
     */
    public static HttpRequestBuilder build(ZcpDevice mDevice, String url, Object... objects) {
        Object[] os = new Object[objects.length];
        for (int i = 0; i < objects.length; i++) {
            Object object = objects[i];
            if (object instanceof String) {
                try {
                    // UTF-8 is always supported on the JVM, so the catch leaves the argument
                    // unencoded only in theory.
                    object = URLEncoder.encode((String) object, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            os[i] = object;
        }
        // If mDevice is null, toUrl returns "", and the builder receives an empty URL instead of
        // throwing here.
        return HttpRequestBuilder.builder(toUrl(mDevice, String.format(url, os)))
                .setConnectTimeout(60)
                .setReadTimeout(60)
                .setWriteTimeout(60);
    }

    /**
     * url is appended right after the port, so it must start with "/"; a null device is logged and
     * yields "".
     */
    public static String toUrl(ZcpDevice mDevice, String url) {
        if (mDevice == null){
            Log.e("toUrl", "device is null");
            return  "";
        }
        return String.format("http://%s:%s%s", mDevice.getHost(), mDevice.getPort(), url);
    }

    /**
     * Builds the icon URL for a source type by putting the number straight into the file name,
     * e.g. 3 gives ".../eversolotrack3.png".
     */
    public static String toUrl(ZcpDevice mDevice, int sourceType) {
        if (mDevice == null){
            return  "";
        }
        return toUrl(mDevice,"/SystemSettings/getItemSettingIcon?iconName=eversolotrack" + sourceType + ".png");
    }
    //屏蔽控制事件和点击事件事件
    public static void breakEvent(View view) {
        // Consumes every touch on the view by returning true, so the view's own click and
        // long-press handling from touches never runs; performClick is only triggered for one
        // specific action value.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == -44774){
                    v.performClick();
                }
                return true;
            }
        });
    }

    /**
     * Loads the backdrop for media id at size w×h from the device's poster service. The cache
     * signature combines the device host with PosterWall.sSignature, so changing either makes
     * Glide fetch again instead of reusing disk-cached copies.
     */
    public static void loadPosterBackdrop(Context context, ZcpDevice device, int id, ImageView view, int w, int h) {
        RequestOptions mRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .timeout(60000)
                .signature(new ImageSignatureKey(device.getHost(), PosterWall.sSignature))
                .placeholder(R.drawable.video_default_background)
                .error(R.drawable.video_default_background)
                .centerCrop();
        Glide.with(context)
                .asBitmap()
                .apply(mRequestOptions)
                .load(String.format("http://%s:%s/ZidooPoster/v2/getBackdrop?id=%s&w=%s&h=%s",
                        device.getHost(),
                        device.getPort(),
                        id, w, h))
                .into(view);
    }

    /**
     * Loads an arbitrary URL without disk caching and with no placeholder, so the view keeps its
     * previous content until the image or the error drawable arrives; centerInside scales the
     * image down to fit without cropping.
     */
    public static void loadImage(Context context, String url, ImageView view) {
        RequestOptions mRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .timeout(60000)
                .error(R.drawable.video_default_background)
                .centerInside();
        Glide.with(context)
                .asBitmap()
                .apply(mRequestOptions)
                .load(url)
                .into(view);
    }

    /**
     * icon is a path relative to the device's /SelnoliaPoster/v2/ endpoint. Memory and disk caches
     * are both skipped, so every call fetches again, and defaultIcon shows while loading and on
     * failure or after the 8-second timeout.
     */
    public static void glideUtil(Context context, ZcpDevice mDevice, ImageView mImageView, String icon, int defaultIcon) {
        RequestOptions mOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .timeout(8000)
                .placeholder(defaultIcon)
                .error(defaultIcon);

        Glide.with(context)
                .asBitmap()
                .apply(mOptions)
                .load(String.format("http://%s:%s/SelnoliaPoster/v2/%s",
                        mDevice.getHost(),
                        mDevice.getPort(),
                        icon))
                .into(mImageView);
    }

    /**
     * Same loading as glideUtil, but icon is appended directly after the port, so it must be a
     * full path starting with "/".
     */
    public static void settingIcon(Context context, ZcpDevice mDevice, ImageView mImageView, String icon, int defaultIcon) {
        RequestOptions mOptions = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .timeout(8000)
                .placeholder(defaultIcon)
                .error(defaultIcon);

        Glide.with(context)
                .asBitmap()
                .apply(mOptions)
                .load(String.format("http://%s:%s%s",
                        mDevice.getHost(),
                        mDevice.getPort(),
                        icon))
                .into(mImageView);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values, e.g. 10 dp at
     * density 2.75 gives 27.5 + 0.5 → 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding, e.g. 28 px at density 2.75 gives about 10.18 + 0.5
     * → 10 dp.
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Counts as empty null, "", the literal strings "null" and "NULL" (but not "Null"), and
     * strings made only of spaces, tabs, CR and LF.
     */
    public static boolean isEmpty(String text){
        if(text == null || "".equals(text) || "null".equals(text) || "NULL".equals(text)){
            return true;
        }

        // Only these four whitespace characters are skipped; other blanks such as a non-breaking
        // space make the text non-empty.
        for(int i = 0; i < text.length(); i++){
            char ch = text.charAt(i);
            if(ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n'){
                return false;
            }
        }
        return true;
    }

    /**
     * Maps a FileItem to a theme attribute's resource id through ThemeManager. Every branch
     * assigns icon, so the initial -1 is never returned.
     */
    public static int getFileItemIcon(Context mContext, FileItem item) {
        int icon=-1;
        // getType() is checked first for special entries (drives, shares, library and search
        // entries); only when none of these codes matches does the file-content type decide.
        switch (item.getType()){
            case 19:
                icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_icon_card_file_cd);
                break;
            case 10:
                icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_music_ku_add_ram);
                break;
            case 11:
                if(item.isSSD()){
                    icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_music_ku_add_ssd);
                }else{
                    icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_music_ku_add_usb);
                }
                break;
            case 9:
                icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_icon_card_file_sc);
                break;
            case 13:
                icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_icon_card_file_nfs);
                break;
            case 12:
                icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_icon_card_file_smb);
                break;
            case 14:
                icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_music_ku_add_smb);
                break;
            case 15:
                icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_music_ku_add_nfs);
                break;
            case 16:
                icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_icon_card_smb);
                break;
            case 17:
                icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_icon_card_nfs);
                break;
            case 21:
                  icon = ThemeManager.getInstance().getResourceId(mContext, R.attr.file_folder_library_upnp);
                  break;
            case 22:
               icon = ThemeManager.getInstance().getResourceId(mContext, R.attr.file_ic_upnp_device);
               break;
            case 23:
                 icon = ThemeManager.getInstance().getResourceId(mContext, R.attr.file_music_library_add_webdav);
                break;
            case 24:
                icon = ThemeManager.getInstance().getResourceId(mContext, R.attr.file_emby_library_icon_net);
                break;
            case 25:
                icon = ThemeManager.getInstance().getResourceId(mContext, R.attr.file_music_library_add_webdav_add);
                break;
            case 141101:
                icon = ThemeManager.getInstance().getResourceId(mContext, R.attr.file_music_ku_add_back2);
                break;
            case 141102:
            case 141103:
            case 141104:
                icon = ThemeManager.getInstance().getResourceId(mContext, R.attr.file_ic_file_search);
                break;
            // The inner codes are a separate numbering from getType(): for instance 9 means a PPT
            // file here but a different entry type in the outer switch.
            default:
                switch (item.getFileType()){
                    case 0:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_icon_card_file_folder);
                        break;
                    case 1:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_file_icon_audio);
                        break;
                    case 2:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_file_icon_video);
                        break;
                    case 3:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_file_icon_img);
                        break;
                    case 4:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_file_icon_text);
                        break;
                    case 5:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_file_icon_rpk);
                        break;
                    case 6:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_pdf);
                        break;
                    case 7:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_doc);
                        break;
                    case 8:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_xls);
                        break;
                    case 9:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_ppt);
                        break;
                    case 10:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_web);
                        break;
                    case 11:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_file_icon_zip);
                        break;
                    case 12:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_folder_file_icon_other);
                        break;
                    default:
                        icon=ThemeManager.getInstance().getResourceId(mContext,R.attr.file_other);
                        break;
                }
                break;
        }
        return icon;
    }

    /**
     * Returns true only when version_new is strictly newer; equal strings, versions equal after
     * padding ("1.2" vs "1.2.0") and any exception, including a null argument, give false.
     */
    public static boolean isUpdataVersions(String version_new, String version_old) {
        try{
            if(version_new.equals(version_old)){
                return false;
            }
            // '-' is treated as a separator like '.', so "1.0-3" compares as 1.0.3.
            version_new = version_new.replaceAll("-", "\\.");
            version_old = version_old.replaceAll("-", "\\.");
            String[] version_old_split = version_old.split("\\.");
            String[] version_new_split = version_new.split("\\.");
            List<String> oldList = new ArrayList<>();
            List<String> newList = new ArrayList<>();
            newList.addAll(Arrays.asList(version_new_split));
            oldList.addAll(Arrays.asList(version_old_split));
            // The shorter list is padded with "0" so both are compared segment by segment at the
            // same length.
            if(newList.size() > oldList.size()){
                int big = newList.size() - oldList.size();
                for(int i = 0; i < big; i++){
                    oldList.add("0");
                }
            }else{
                int big = oldList.size() - newList.size();
                for(int i = 0; i < big; i++){
                    newList.add("0");
                }
            }
            boolean needUpdata = false;
            int index = 0;
            // The first differing segment decides: "1.2.10" vs "1.2.9" is true because 10 > 9
            // numerically; all-equal segments leave needUpdata false.
            for(String newVersion : newList){
                String oldVersion = oldList.get(index++);
                try{
                    int _oldVersion = Integer.parseInt(oldVersion);
                    int _newVersion = Integer.parseInt(newVersion);
                    if(_newVersion > _oldVersion){
                        needUpdata = true;
                        break;
                    }else if(_newVersion < _oldVersion){
                        needUpdata = false;
                        break;
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    // A segment that is not an integer falls back to case-insensitive text order,
                    // e.g. "beta" vs "alpha" is true; this is lexicographic, so "10a" vs "9" gives
                    // false.
                    int result = newVersion.compareToIgnoreCase(oldVersion);
                    if(result < 0){
                        needUpdata = false;
                        break;
                    }else if(result > 0){
                        needUpdata = true;
                        break;
                    }
                }
            }
            return needUpdata;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the top activity of the most recent task; getRunningTasks(1) is assumed to be
     * non-empty, as get(0) throws otherwise.
     */
    public static boolean isVideoActivityTopActivity(Context context){
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
         if (cn.getClassName().contains("VideoActivity")){
            return true;
        }else if(!cn.getClassName().contains(context.getPackageName())){
            return true;
        }
        else
            return false;
    }

    /**
     * Same rule as isVideoActivityTopActivity, with MouseControlActivity as the class that counts
     * as true.
     */
    public static boolean isRemoteActivityTopActivity(Context context){
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        if (cn.getClassName().contains("MouseControlActivity")){
            return true;
        }else if(!cn.getClassName().contains(context.getPackageName())){
            return true;
        }else
            return false;
    }
    /**
     * True when the top class name contains any of the listed activity names, or does not contain
     * this app's package name; "HomeActivity" also matches names such as "HomeActivityV2".
     */
    public static boolean isMusicActivityTopActivity(Context context){
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        Log.i("zxs","isMusicActivityTopActivity: cn.getClassName() = "+cn.getClassName());
        if (cn.getClassName().contains("MusicPlayingActivity")){
            return true;
        }else if(!cn.getClassName().contains(context.getPackageName())){
            return true;
        }else if(cn.getClassName().contains("MusicActivity")){
            return true;
        }else if(!cn.getClassName().contains(context.getPackageName())){
            return true;
        }else if(cn.getClassName().contains("HomeActivity")){
            return true;
        }else if(!cn.getClassName().contains(context.getPackageName())){
            return true;
        }else if(cn.getClassName().contains("RematchLrcDialog")){
            return true;
        }else if(!cn.getClassName().contains(context.getPackageName())){
            return true;
        }else if(cn.getClassName().contains("OnlineRootActivity")){
            return true;
        }else if(!cn.getClassName().contains(context.getPackageName())){
            return true;
        }else if(cn.getClassName().contains("OnlineAlbumActivity")){
            return true;
        }else if(!cn.getClassName().contains(context.getPackageName())){
            return true;
        }else if(cn.getClassName().contains("OnlineArtistActivity")){
            return true;
        }else if(!cn.getClassName().contains(context.getPackageName())){
            return true;
        }else if(cn.getClassName().contains("OnlineDirectoryActivity")){
            return true;
        }else if(!cn.getClassName().contains(context.getPackageName())){
            return true;
        }else if(cn.getClassName().contains("MainActivity")){
            return true;
        }else if(!cn.getClassName().contains(context.getPackageName())){
            return true;
        }
        else
            return false;
    }
    /**
     * Unlike the checks above, a top activity from another package is not accepted by default;
     * only class names containing one of the listed fragments or package prefixes return true.
     */
    public static boolean isDeviceActivityTopActivity(Context context){
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ComponentName cn = manager.getRunningTasks(1).get(0).topActivity;
        Log.i("zxs","isMusicActivityTopActivity: cn.getClassName() = "+cn.getClassName());
        if (cn.getClassName().contains("MusicPlayingActivity")){
            return true;
        }else if(cn.getClassName().contains("MusicPlayingLandActivity")){
            return true;
        }
        else if(cn.getClassName().contains("ImageActivity")){
            return true;
        }
        else if(cn.getClassName().contains("DeviceActivity")){
            return true;
        }
        else if(cn.getClassName().contains("RemoteScreenActivity")){
            return true;
        }
        else if(cn.getClassName().contains("com.selnolia.control.phone.client.main")){
            return true;
        }
        else if(cn.getClassName().contains("com.zalnorel.bluetooth.activity")){ //蓝牙
            return true;
        }
        else if(cn.getClassName().contains("HomeActivityV2")){
            return true;
        }
        else
            return false;
    }

    /**
     * The id is created once and cached in the "config" preferences, so later calls return the
     * same value until app data is cleared.
     */
    public static String getUuid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", null);
        if (uuid == null) {
            // nameUUIDFromBytes gives a name-based (MD5) UUID; including the current time makes
            // the input different on each install, not only per device model.
            uuid = UUID.nameUUIDFromBytes(String.format("%s-%s-%s", Build.MODEL, Build.VERSION.CODENAME, System.currentTimeMillis()).getBytes()).toString();
            preferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    //scene=-1;//使用 device.getScene()
    //scene=0;//客厅
    //scene=1;//卧室
    //scene=2;//影音室
    //scene=3;//学习室
    public static String getLocation(Context context, ZcpDevice device){
        // Scene codes other than -1 and 0–3 match no case and leave the result null.
        String mVoiceLocation=null;
        int scene=device.getSceneCode();
        // A code of -1 means the device carries its own free-text scene name, which is returned
        // unchanged.
        if(scene!=-1){
            switch (scene){
                case 0:
                    mVoiceLocation=context.getString(R.string.living_room);
                    break;
                case 1:
                    mVoiceLocation=context.getString(R.string.bedroom);
                    break;
                case 2:
                    mVoiceLocation=context.getString(R.string.scene_home_theater);
                    break;
                case 3:
                    mVoiceLocation=context.getString(R.string.scene_study);
                    break;
            }
        }else{
            mVoiceLocation=device.getScene();
        }
        return mVoiceLocation;
    }

    /**
     * Returns "" both when the version name is null or empty and when the package lookup throws,
     * since versionName keeps its initial value.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if(versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    public static void checkSavedSmb(FileItem item) {
        String url = item.getUrl();
        if (url.startsWith("smb://")) {
            String path = url;
            int index = url.indexOf('?');
            if (index != -1) {
                path = url.substring(0, index);
            }
            String p = path.substring(6);
            if (p.endsWith("/")) {
                p = p.substring(0, p.length() - 1);
            }
            int c = p.split("/").length;
            if (c < 3) {
                // Matches on the URL without its query, which is how savedSmb() stores it. The
                // newest row wins where the share was saved more than once.
                SmbInfo info = DatabaseManager.getSession()
                        .getSmbInfoDao()
                        .queryBuilder()
                        .where(SmbInfoDao.Properties.Path.eq(path))
                        .orderDesc(SmbInfoDao.Properties.Id)
                        .limit(1)
                        .unique();
                if (info != null) {
                    // ip and host already present in the URL's query take precedence over the
                    // stored ones; user and password always come from the stored row.
                    UriParams up = new UriParams(url);
                    String ip = up.getString("ip", info.getIp());
                    String host = up.getString("host", info.getHost());
                    String user = info.getUser();
                    String password = info.getPassword();
                    // User and password are encoded as the login dialog encodes them.
                    item.setUrl(String.format("%s?ip=%s&host=%s&user=%s&password=%s", path, ip, host, Uri.encode(user), Uri.encode(password)));
                }
            }
        }
    }

    /**
     * Records item's URL, its query-less path and the ip, host, user and password query parameters
     * as a new SmbInfo row.
     */
    public static void savedSmb(FileItem item) {
        String url = item.getUrl();
        UriParams params = new UriParams(url);
        String path = url;
        int index = url.indexOf('?');
        if (index != -1) {
            path = url.substring(0, index);
        }
        SmbInfo info = new SmbInfo();
        info.setUrl(url);
        info.setPath(path);
        info.setIp(params.getString("ip"));
        info.setHost(params.getString("host"));
        info.setUser(params.getString("user"));
        info.setPassword(params.getString("password"));
        // Always inserts, never updates, so saving the same share again adds another row.
        DatabaseManager.getSession().
                getSmbInfoDao().
                insert(info);
    }

    /**
     * mContext must be an Activity, since it is cast to reach the window. The "keep_screen_on"
     * flag from the "config" preferences is applied or cleared, so calling this again after the
     * setting changes brings the window in line.
     */
    public static void setScreenOn(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        boolean isShow = sharedPreferences.getBoolean("keep_screen_on", false);
        if (isShow){
            ((Activity)mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else {
            ((Activity)mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Probes whether a TCP connection to host and port can be opened within 300 ms; port 0 is
     * treated as 80. The call blocks, so it belongs off the UI thread.
     */
    public static boolean isConnect(String mHost, int mPort) {
        if (mPort == 0){
            mPort = 80;
        }

        Socket socket = new Socket();
        try {
            // connect either succeeds or throws, so reaching the return means the port accepted
            // the connection; a timeout or refusal ends in the false return.
            socket.connect(new InetSocketAddress(mHost, mPort), 300);
            return socket.isConnected();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Formats a rate in Hz: values ≤ 0 give "", 48000 → "48 kHz", 44100 → "44.1 kHz", and 2822400
     * → "2.82 MHz".
     */
    public static String formatSampleRate(int sampleRate) {
        if (sampleRate <= 0){
            return "";
        }
        // %.2f follows the default locale, so the decimal separator may be a comma on some
        // devices.
        if (sampleRate >= 1000000) {
            @SuppressLint("DefaultLocale")
            String format = String.format("%.2f", (float) sampleRate / 1000000);
            return format + " MHz";
        }
        // Whole kHz values take integer division and avoid a trailing ".0"; other values print as
        // a float, e.g. 22050 → "22.05 kHz".
        if (sampleRate % 1000 == 0) {
            return sampleRate / 1000 + " kHz";
        }
        return ((float) sampleRate) / 1000 + " kHz";
    }

    /**
     * Starts "pm clear" for the package and returns immediately without waiting; the caller reads
     * the result from the Process, or gets null if it could not start.
     */
    public static Process clearAppUserData(String packageName) {
        return execRuntimeProcess("pm clear " + packageName);
    }

    /**
     * Runtime.exec(String) splits cmd on whitespace and runs it directly with no shell, so pipes,
     * redirects and quoting are not interpreted; returns null when starting the process throws
     * IOException.
     */
    public static Process execRuntimeProcess(String cmd) {
        Process p = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            p = runtime.exec(cmd);
        }catch (IOException error){
            error.printStackTrace();
        }
        return p;
    }


}
