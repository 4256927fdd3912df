/*
 * Stores the login token, the user profile and a per-user search history as Gson JSON strings in
 * one private SharedPreferences file. Each reader parses the stored JSON again on every call and
 * returns null or an empty value when the key holds an empty string. Search history is keyed by
 * getCurrentUid(), so it depends on saveUserInfo() having stored a user first. When no user is
 * stored, the uid is empty and all searches share that single key.
 */
package com.selnolia.soundcloudapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnolia.soundcloudapi.bean.SoundLoginInfo;
import com.selnolia.soundcloudapi.bean.SoundUserInfo;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedList;

public class SoundUserManager {
    private static final String USER_INFO = "user_info";
    private static final String LOGIN_INFO = "login_info";
    private static final String PreferenceSoundCloud = "sound_cloud";
    public static final String SoundCloudAPI = "sound_cloud_api";
    public static final String SoundCloudAPIClientId = "sound_cloud_api_client_id";
    public static final String SoundCloudAPIClientSecret = "sound_cloud_api_client_secret";
    public static final String SoundCloudAPIRedirectUri = "sound_cloud_api_redirect_uri";
    private static SoundUserManager instance;
    private Context mContext;
    /**
     * Static, so every construction reopens the same "sound_cloud" preferences file and replaces
     * this reference.
     */
    private static SharedPreferences mSpLoginToken;
    /**
     * Cap on how many search entries are kept for each user.
     */
    private int maxSize = 10;

    public SoundUserManager(Context context) {
        this.mContext = context;
        mSpLoginToken = mContext.getSharedPreferences(PreferenceSoundCloud, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context is kept, and later calls return that same instance whatever
     * context they pass.
     */
    public static SoundUserManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundUserManager(context);
        }
        return instance;
    }

    public void saveLoginToken(SoundLoginInfo loginToken) {
        SharedPreferences.Editor editor = mSpLoginToken.edit();
        Gson gson = new Gson();
        String json = gson.toJson(loginToken);
        editor.putString(LOGIN_INFO, json);
        editor.apply();
    }

    public SoundLoginInfo getLoginToken() {
        String json = mSpLoginToken.getString(LOGIN_INFO, "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, SoundLoginInfo.class);
        }
        return null;
    }

    /**
     * Logging out blanks the token, which makes isLogin() false and getToken() empty. The stored
     * user info and search history stay in place.
     */
    public void loginOut() {
        SharedPreferences.Editor editor = mSpLoginToken.edit();
        editor.putString(LOGIN_INFO, "");
        editor.apply();
    }

    public boolean isLogin() {
        String json = mSpLoginToken.getString(LOGIN_INFO, "");
        return !TextUtils.isEmpty(json);
    }

    public String getToken() {
        String json = mSpLoginToken.getString(LOGIN_INFO, "");
        String token = "";
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            SoundLoginInfo loginInfo = gson.fromJson(json, SoundLoginInfo.class);
            token = loginInfo.getAccessToken();
        }
        return token;
    }

    /**
     * Builds an authorization header value by capitalising the first letter of the token type. For
     * example, type "bearer" with token "abc" gives "Bearer abc". When no token is stored, it
     * returns an empty string.
     */
    public String getAccessToken() {
        String json = mSpLoginToken.getString(LOGIN_INFO, "");
        String token = "";
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            SoundLoginInfo loginInfo = gson.fromJson(json, SoundLoginInfo.class);
            token = loginInfo.getAccessToken();
            String tokenType = loginInfo.getTokenType();
            tokenType = tokenType.substring(0, 1).toUpperCase() + tokenType.substring(1);

            return tokenType + " " + token;
        }
        return token;
    }

    public void saveUserInfo(SoundUserInfo userInfo) {
        SharedPreferences.Editor editor = mSpLoginToken.edit();
        Gson gson = new Gson();
        String json = gson.toJson(userInfo);
        editor.putString(USER_INFO, json);
        editor.apply();
    }

    public SoundUserInfo getUserInfo() {
        String json = mSpLoginToken.getString(USER_INFO, "");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, SoundUserInfo.class);
        }
        return null;
    }

    public String getUserName() {
        SoundUserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            return userInfo.getUsername();
        }
        return "";
    }

    public String getCurrentUid() {
        SoundUserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            // The id is turned into text by string concatenation; this string is also the
            // preferences key for the user's search history.
            return userInfo.getId() + "";
        }
        return "";
    }

    /**
     * History is a queue with the oldest entry at the head. With 10 entries already stored, the
     * head is dropped before anything else is checked, and the text is appended only if it is not
     * already present. Saving a duplicate when the list is full therefore shrinks it to 9.
     */
    public void saveSearchText(String text) {
        Gson gson = new Gson();
        Type listType = new TypeToken<LinkedList<String>>() {
        }.getType();
        LinkedList<String> searchList = gson.fromJson(mSpLoginToken.getString(getCurrentUid(), ""), listType);
        if (searchList == null) {
            searchList = new LinkedList<String>();
        }
        if (searchList.size() >= maxSize) {
            searchList.poll();
        }
        if (!searchList.contains(text)) {
            searchList.offer(text);
        }
        SharedPreferences.Editor editor = mSpLoginToken.edit();
        String json = gson.toJson(searchList);
        editor.putString(getCurrentUid(), json);
        editor.apply();
    }

    /**
     * The stored order is reversed, so the newest search comes first. Gson returns null for an
     * empty string, which becomes an empty list.
     */
    public LinkedList<String> getSearchText() {
        Gson gson = new Gson();
        Type listType = new TypeToken<LinkedList<String>>() {
        }.getType();
        LinkedList<String> searchList = gson.fromJson(mSpLoginToken.getString(getCurrentUid(), ""), listType);
        if (searchList == null) {
            searchList = new LinkedList<String>();
        }
        Collections.reverse(searchList);
        return searchList;
    }

    /**
     * Writes an empty string rather than removing the key, so getSearchText() afterwards returns
     * an empty list.
     */
    public void deleteSearchText() {
        SharedPreferences.Editor editor = mSpLoginToken.edit();
        editor.putString(getCurrentUid(), "");
        editor.apply();
    }
}
