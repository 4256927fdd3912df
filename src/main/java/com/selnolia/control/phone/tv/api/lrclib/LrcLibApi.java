package com.selnolia.control.phone.tv.api.lrclib;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selnolia.control.phone.tv.api.lrclib.bean.LyricInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * LRCLIB, the public lyrics library: the TV now-playing screen asks it for a song's lyrics when the
 * device has none. Calls block; the caller runs them off the main thread. The host is a setting
 * (default LRCLIB's own), which tests point at a stand-in.
 */
public class LrcLibApi {
    private static final String TAG = "LrcLibApi";
    private static String apiHost = "https://lrclib.net";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    public static void setApiHost(String host) {
        apiHost = host;
    }

    /**
     * The first record LRCLIB's search finds for the title and artist, or null when it finds none
     * or cannot be reached.
     */
    public static LyricInfo searchLrcLibLyricList(String title, String artist) {
        HttpUrl base = HttpUrl.parse(apiHost + "/api/search");
        if (base == null || title == null) {
            return null;
        }
        HttpUrl.Builder url = base.newBuilder().addQueryParameter("track_name", title);
        if (artist != null && !artist.isEmpty()) {
            url.addQueryParameter("artist_name", artist);
        }
        Request request = new Request.Builder().url(url.build()).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            LyricInfo[] records = new Gson().fromJson(body.string(), LyricInfo[].class);
            return records == null || records.length == 0 ? null : records[0];
        } catch (Exception e) {
            Log.w(TAG, "search " + title + ": " + e);
            return null;
        }
    }

    /**
     * Writes the lyrics (LRC text) to a file in the app's cache, which the lyrics reader loads; the
     * next call replaces it.
     */
    public static File saveLyricsToFile(Context context, String lyrics) {
        File file = new File(context.getCacheDir(), "lrclib.lrc");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(lyrics.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "save lyrics: " + e);
        }
        return file;
    }
}
