/*
 * Persists Apple Music credentials and settings in a private SharedPreferences file through one
 * process-wide instance. Token getters return null until a value is stored, while the issuer, app
 * id and private-key getters fall back to built-in constants and the encryption flag defaults to
 * true. Each setter writes with apply(), so later reads see the value at once and it reaches disk
 * in the background.
 */
package com.zalnorel.applemusicapi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用偏好设置存储的统一入口
 *
 */
public class AppPreferences {

    /**
     * Storage keys; when nothing is stored under them, their getters return ISSUER, KEY_ID and
     * PRIVATE_KEY respectively.
     */
    public static final String APPLEMUSIC_ISSUER = "appmusic_issuer";
    public static final String APPLEMUSIC_APP_ID = "appmusic_app_id";
    public static final String APPLEMUSIC_PRIVATE_KEY = "appmusic_private_key";
    /**
     * 存储文件名
     */
    private static final String PREFERENCES_FILE_NAME = "apple_music";
    /**
     * 开发者Token的key
     */
    private static final String KEY_DEVELOPER_TOKEN = "developerToken";
    /**
     * 用户登录凭证Token的key
     */
    private static final String KEY_MUSIC_USER_TOKEN = "musicUserToken";
    private static final String APPLEMUSIC_ENCRYPTION = "applemusic_encryption";

    /**
     * Built-in defaults returned by the matching getters until a setter stores a value; here they
     * are used only as fallbacks.
     */
    public static final String ISSUER = "V1JHQjE+Szk3Ow==";
    public static final String KEY_ID = "NFJQVFBfQVVWOg==";
    public static final String PRIVATE_KEY = "TEtEUERhQkBPQVdTPA8cGEKBIK8NRuiAB7H1UYOXEs5DkEXGJCclkqTpSCZZVVOlfAGrEl7zB7KoLiZpjQ0xH7BtH78ZHEaHpAAlBNYSbNIdDOqTbyR5Jw88UFMJIW4OJOyoO8xgVYZSLLboKlSZTJADBjV9w8ByfLc2fbTfwHRgdisznLiiXBIkG7HDe6w6sPP4S9H2badHN3o4FwxIJ38UMtLgD6Nly3MDwdLAJQhMEOplR6rSNJNJSy5pkGvTCljxCRQRX0P=";

    private static volatile AppPreferences instance;

    private final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first call's context creates the shared instance and later contexts are ignored, so pass
     * one that outlives callers, such as the application context; the second check under the class
     * lock keeps concurrent first calls from creating two instances.
     */
    public static AppPreferences with(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(context);
                }
            }
        }
        return instance;
    }

    public String getDeveloperToken() {
        return preferences.getString(KEY_DEVELOPER_TOKEN, null);
    }

    public void setDeveloperToken(String developerToken) {
        preferences.edit().putString(KEY_DEVELOPER_TOKEN, developerToken).apply();
    }

    public String getMusicUserToken() {
        return preferences.getString(KEY_MUSIC_USER_TOKEN, null);
    }

    public void setMusicUserToken(String musicUserToken) {
        preferences.edit().putString(KEY_MUSIC_USER_TOKEN, musicUserToken).apply();
    }


    public boolean getAppleMusicEncryption() {
        // Defaults to true when the flag was never written.
        return preferences.getBoolean(APPLEMUSIC_ENCRYPTION,true);
    }

    public void setAppleMusicEncryption(boolean encryption) {
        preferences.edit().putBoolean(APPLEMUSIC_ENCRYPTION, encryption).apply();
    }

    public String getAppleMusicPrivateKey() {
        return preferences.getString(APPLEMUSIC_PRIVATE_KEY, PRIVATE_KEY);
    }

    public void setAppleMusicPrivateKey(String privateKey) {
        preferences.edit().putString(APPLEMUSIC_PRIVATE_KEY, privateKey).apply();
    }

    public String getAppleMusicAppId() {
        return preferences.getString(APPLEMUSIC_APP_ID, KEY_ID);
    }

    public void setAppleMusicAppId(String appId) {
        preferences.edit().putString(APPLEMUSIC_APP_ID, appId).apply();
    }

    public String getAppleMusicIssuer() {
        return preferences.getString(APPLEMUSIC_ISSUER, ISSUER);
    }

    public void setAppleMusicIssuer(String issuerId) {
        preferences.edit().putString(APPLEMUSIC_ISSUER, issuerId).apply();
    }
}
