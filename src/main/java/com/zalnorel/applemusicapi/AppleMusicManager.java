/*
 * Holds the process-wide Apple Music session: developer and user tokens, country code, language
 * tags and a lazily built Retrofit service. getService builds the service on first use through
 * init, which wires an OkHttp client with AuthInterceptor and a 60-second connect timeout to the
 * current API host. setApiHost discards the service so the next call rebuilds it. Language
 * selection depends on call order: callers fill getSupportedLanguageTags first, then
 * setDefaultLanguageTag runs selectLanguageTag to pick mLanguageTag. Current track and player
 * state are read from MusicManager.
 */
package com.zalnorel.applemusicapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppleMusicManager {
    private static final String TAG = "AppleMusicManager";

    private static final int DEFAULT_TIMEOUT = 60;
    private static final String APPLE_MUSIC_API_HOST = "https://api.music.apple.com";
    private static String sApiHost = APPLE_MUSIC_API_HOST;
    private static AppleMusicManager sInstance;

    /**
     * volatile so a token set on one thread is seen by requests running on other threads without
     * locking.
     */
    private volatile String mDeveloperToken;
    private volatile String mMusicUserToken;

    private AppleMusicService mService;
    private String mCountryCode = "us";
    private String mDefaultLanguageTag = "en-US";
    private final List<String> mSupportedLanguageTags = new ArrayList<>();
    private String mLanguageTag = "en-US";

    /**
     * The catalogue and library API host (default api.music.apple.com); a new host drops the
     * service built for the old one, so the next init builds it anew.
     */
    public static void setApiHost(String host) {
        sApiHost = host;
        if (sInstance != null) {
            sInstance.mService = null;
        }
    }

    public static AppleMusicManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppleMusicManager();
        }
        return sInstance;
    }

    public void init() {
        // Returns early so repeated calls keep the existing client; only a null service, as after
        // setApiHost, leads to a rebuild.
        if (mService != null) {
            return;
        }

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.addInterceptor(new AuthInterceptor());
        httpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Callbacks run on a cached thread pool instead of Retrofit's Android main-thread default,
        // so response handlers must switch threads before touching views.
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpBuilder.build())
                .callbackExecutor(Executors.newCachedThreadPool())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(sApiHost)
                .build();
        mService = retrofit.create(AppleMusicService.class);
    }

    /**
     * Returns an empty string when there is no state, no playing track or no Apple Music id.
     */
    public String getCurrentMusicPlayId() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        String id = "";
        if (musicState != null) {
            Music music = musicState.getPlayingMusic();
            if (music != null && music.getAppleMusicId() != null) {
                id = music.getAppleMusicId();
            }
        }
        return id;
    }

    public int getCurrentMusicState() {
        MusicState musicState = MusicManager.getInstance().getMusicState();
        if (musicState != null) {
            return musicState.getState();
        }
        // 0 is returned when the player has no state, which isPlaying treats as not playing.
        return 0;
    }

    /**
     * Compares with the raw state codes from getCurrentMusicState; only 3 counts as playing.
     */
    public static boolean isPlaying(int state) {
        return state == 3;
    }

    /**
     * 清空鉴权数据
     */
    public void clearAuthData() {
        // Resets session values to their defaults but keeps mService, so the built client survives
        // this reset.
        mDeveloperToken = null;
        mMusicUserToken = null;
        mCountryCode = "us";
        mDefaultLanguageTag = "en-US";
        mSupportedLanguageTags.clear();
        mLanguageTag = "en-US";
    }

    /**
     * 获取开发者Token
     *
     * @return 开发者Token
     */
    public String getDeveloperToken() {
        return mDeveloperToken;
    }

    /**
     * 设置开发者Token
     *
     * @param developerToken 开发者Token
     */
    public void setDeveloperToken(String developerToken) {
        mDeveloperToken = developerToken;
    }

    /**
     * 获取用户Token
     *
     * @return 用户Token
     */
    public String getMusicUserToken() {
        return mMusicUserToken;
    }

    /**
     * 设置用户Token
     *
     * @param musicUserToken 用户Token
     */
    public void setMusicUserToken(String musicUserToken) {
        mMusicUserToken = musicUserToken;
    }

    /**
     * 获取请求服务
     *
     * @return 请求服务
     */
    public AppleMusicService getService() {
        if (mService == null) {
            init();
        }
        return mService;
    }

    private Context getContext() {
        return App.context;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String countryCode) {
        mCountryCode = countryCode;
    }

    public String getDefaultLanguageTag() {
        return mDefaultLanguageTag;
    }

    public void setDefaultLanguageTag(String defaultLanguageTag) {
        mDefaultLanguageTag = defaultLanguageTag;

        // Re-running selection lets a new fallback take effect when no supported tag matches the
        // device locale.
        selectLanguageTag();
    }

    /**
     * Returns the live list rather than a copy; callers add tags here before selectLanguageTag
     * runs.
     */
    public List<String> getSupportedLanguageTags() {
        return mSupportedLanguageTags;
    }

    public String getLanguageTag() {
        return mLanguageTag;
    }

    public void selectLanguageTag() {
        Locale locale = Locale.getDefault();
        String languageTag = locale.toLanguageTag();

        String foundTag = null;
        // Exact match first, ignoring case: a device tag fr-CA matches a supported fr-ca.
        for (String tag : mSupportedLanguageTags) {
            if (tag.equalsIgnoreCase(languageTag)) {
                foundTag = tag;
                break;
            }
        }
        // Then the first supported tag containing the bare language code: for fr-CA with supported
        // [en-US, fr-FR], the language fr picks fr-FR; this substring test is case-sensitive and
        // matches anywhere in the tag.
        if (foundTag == null) {
            String language = locale.getLanguage();
            for (String tag : mSupportedLanguageTags) {
                if (tag.contains(language)) {
                    foundTag = tag;
                    break;
                }
            }
        }
        // With no match, or an empty supported list, the default tag is used.
        mLanguageTag = foundTag != null ? foundTag : mDefaultLanguageTag;
        Log.d(TAG, "selectLanguageTag: use languageTag=" + mLanguageTag);
    }

    public boolean isInvalidToken() {
        // Both tokens are required; either one being null or empty marks the session invalid.
        return TextUtils.isEmpty(mDeveloperToken) || TextUtils.isEmpty(mMusicUserToken);
    }

}
