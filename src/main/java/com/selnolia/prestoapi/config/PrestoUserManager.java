/*
 * Persists login data, user data and search history as JSON strings in one private
 * SharedPreferences file, using Gson to convert to and from the two Payload types and a LinkedList
 * of strings. Login state is derived, not stored: isLogin and both token getters go through
 * getLoginInfo. getTokenInfo asks the device for a token through PrestoDeviceApi and, on status
 * 200, saves the result with saveLoginInfo.
 */
package com.selnolia.prestoapi.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnolia.prestoapi.api.PrestoDeviceApi;
import com.selnolia.prestoapi.bean.PrestoLoginBean;
import com.selnolia.prestoapi.bean.PrestoUserInfo;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;

import java.util.Collections;
import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrestoUserManager {
    private static final String PRESTO_CONFIG_NAME = "presto_config";
    private static final String PRESTO_LOGIN = "presto_login";
    private static final String PRESTO_USER = "presto_user";
    private static final String PRESTO_SEARCH_HISTORY = "presto_search_history";
    /**
     * Upper bound on stored search entries. It is public and mutable, and saveSearchText removes
     * at most one entry per call, so lowering it shrinks the list one save at a time: with 10
     * entries and a maximum of 5, a save leaves 9 or 10.
     */
    public static int searchHistoryMax = 10;

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PRESTO_CONFIG_NAME, Context.MODE_PRIVATE);
    }

    public static void saveLoginInfo(Context context, PrestoLoginBean.Payload bean){
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        Gson gson = new Gson();
        String loginInfo = gson.toJson(bean);
        edit.putString(PRESTO_LOGIN, loginInfo);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getLoginInfo already sees the new value.
        edit.apply();
    }

    public static PrestoLoginBean.Payload getLoginInfo(Context context){
        SharedPreferences sp = getSharedPreferences(context);
        String loginInfo = sp.getString(PRESTO_LOGIN,"");
        PrestoLoginBean.Payload loginBean = null;
        // An empty string marks no login, so both a key that was never written and one blanked by
        // loginOut give null.
        if(!TextUtils.isEmpty(loginInfo)){
            Gson gson = new Gson();
            loginBean = gson.fromJson(loginInfo, PrestoLoginBean.Payload.class);
        }
        return loginBean;
    }

    public static void loginOut(Context context){
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        // Only the login key is blanked; user info and search history stay stored.
        edit.putString(PRESTO_LOGIN,"");
        edit.apply();
    }

    public static boolean isLogin(Context context){
        String token = getPrestoToken(context);
        return !TextUtils.isEmpty(token);
    }

    public static void saveUserInfo(Context context, PrestoUserInfo.Payload bean){
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        Gson gson = new Gson();
        String userInfo = gson.toJson(bean);
        edit.putString(PRESTO_USER, userInfo);
        edit.apply();
    }

    public static PrestoUserInfo.Payload getUserInfo(Context context){
        SharedPreferences sp = getSharedPreferences(context);
        String userInfo = sp.getString(PRESTO_USER,"");
        PrestoUserInfo.Payload userBean = null;
        if(!TextUtils.isEmpty(userInfo)){
            Gson gson = new Gson();
            userBean = gson.fromJson(userInfo, PrestoUserInfo.Payload.class);
        }
        return userBean;
    }

    public static String getPrestoToken(Context context){
        PrestoLoginBean.Payload payload = getLoginInfo(context);
        // A null payload gives an empty string, while a payload whose access token is null returns
        // null; isLogin treats both as logged out.
        return payload == null ? "" : payload.getAccessToken();
    }

    public static String getPrestoRefreshToken(Context context){
        PrestoLoginBean.Payload payload = getLoginInfo(context);
        return payload == null ? "" : payload.getRefreshToken();
    }

    public static void saveSearchText(Context context, String text){
        SharedPreferences sp = getSharedPreferences(context);
        Gson gson = new Gson();
        // Gson returns null for empty input, so an empty or cleared key yields a fresh list.
        LinkedList<String> list = gson.fromJson(sp.getString(PRESTO_SEARCH_HISTORY, ""), new TypeToken<LinkedList<String>>() {}.getType());
        list = list == null ? new LinkedList<String>() : list;
        // The list is kept oldest first: poll removes the head, offer appends at the tail, and
        // text already present is not added again.
        if (list.size() >= searchHistoryMax) {
            list.poll();
        }
        if (!list.contains(text)) {
            list.offer(text);
        }
        SharedPreferences.Editor edit = sp.edit();
        String s = gson.toJson(list);
        edit.putString(PRESTO_SEARCH_HISTORY, s);
        edit.apply();
    }

    public static LinkedList<String> getSearchText(Context context){
        SharedPreferences sp = getSharedPreferences(context);
        Gson gson = new Gson();
        LinkedList<String> list = gson.fromJson(sp.getString(PRESTO_SEARCH_HISTORY, ""), new TypeToken<LinkedList<String>>() {}.getType());
        list = list == null ? new LinkedList<String>() : list;
        // Reversed so the newest entry comes first; only this freshly parsed list is changed, not
        // the stored JSON.
        Collections.reverse(list);
        return list;
    }

    public static void deleteSearchText(Context context){
        SharedPreferences sp = getSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        // Stores a blank string, which getSearchText reads back as an empty list.
        edit.putString(PRESTO_SEARCH_HISTORY,"");
        edit.apply();
    }

    public static void getTokenInfo(final Context context) {
        // isFresh is true here, and the request runs asynchronously, so this method returns before
        // the token is saved.
        PrestoDeviceApi.getInstance(context).getPrestoToken(true).enqueue(new Callback<PrestoDeviceToken>() {
            @Override
            public void onResponse(Call<PrestoDeviceToken> call, Response<PrestoDeviceToken> response) {
                PrestoDeviceToken deviceToken = response.body();
                if (deviceToken != null && deviceToken.getStatus() == 200){
                    saveLoginInfo(context,deviceToken.getData());
                }
            }

            // Network failures are ignored, like a non-200 status, leaving any stored login
            // unchanged.
            @Override
            public void onFailure(Call<PrestoDeviceToken> call, Throwable t) {
            }
        });
    }
}
