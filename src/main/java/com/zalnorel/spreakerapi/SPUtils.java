/*
 * Reads and writes the Spreaker account state in the private SharedPreferences file named
 * spreaker. It holds the client credentials and their encryption flag, the OAuth token fields, the
 * user id and the saved search keyword JSON. Every setter writes with commit, so the value is on
 * disk when the setter returns, and commit's boolean result is ignored. RefreshTokenInterceptor
 * and SpreakerApi read the token and the credentials through getToken and the client getters.
 */
package com.zalnorel.spreakerapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalnorel.spreakerapi.bean.Token;
import com.zalnorel.spreakerapi.selnolia.LoginInfo;

public class SPUtils {

    /**
     * All keys below live in this one file; renaming it would make the values already stored
     * unreachable.
     */
    public static final String CONFIG_NAME = "spreaker";

    /**
     * 用户授权码
     */
    public static final String KEY_AUTH_CODE = "authCode";

    /**
     * 用户访问令牌
     */
    public static final String KEY_ACCESS_TOKEN = "accessToken";

    /**
     * 用户访问有效期（秒）
     */
    public static final String KEY_TOKEN_EXPIRES_IN = "tokenExpiresIn";

    /**
     * 用户访问令牌类型
     */
    public static final String KEY_TOKEN_TYPE = "tokenType";

    /**
     * 用户访问权限
     */
    public static final String KEY_TOKEN_SCOPE = "tokenScope";

    /**
     * 用户刷新令牌
     */
    public static final String KEY_REFRESH_TOKEN = "refreshToken";

    /**
     * 用户id
     */
    public static final String KEY_USER_ID = "userId";

    /**
     * Client Id 是否加密
     */
    public static final String KEY_IS_ENCRYPTION = "isEncryption";

    /**
     * Client Id
     */
    public static final String KEY_CLIENT_ID = "clientId";

    /**
     * Client Secret
     */
    public static final String KEY_CLIENT_SECRET = "clientSecret";

    /**
     * 搜索关键词列表
     */
    public static final String KEY_SEARCH_KEYWORD_LIST = "searchKeywordList";

    /**
     * False when never set, in which case the client id and secret are used exactly as stored.
     */
    public static boolean isEncryption(Context context) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getBoolean(KEY_IS_ENCRYPTION, false);
    }

    public static void setEncryption(Context context, boolean isEncryption) {
        SharedPreferences.Editor editor = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_IS_ENCRYPTION, isEncryption);
        editor.commit();////提交修改
    }

    /**
     * Null when never set; SpreakerApi.refreshToken sends an empty string in that case.
     */
    public static String getClientId(Context context) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
    }

    public static void setClientId(Context context, String clientId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_CLIENT_ID, clientId);
        editor.commit();////提交修改
    }

    public static String getClientSecret(Context context) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getString(KEY_CLIENT_SECRET, null);
    }

    public static void setClientSecret(Context context, String clientSecret) {
        SharedPreferences.Editor editor = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_CLIENT_SECRET, clientSecret);
        editor.commit();////提交修改
    }

    /**
     * Always returns a new Token, never null; missing fields come back as null strings and an
     * expiry of 0, which is how callers detect the signed-out state.
     */
    public static Token getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        Token token = new Token();
        token.setAccessToken(sp.getString(KEY_ACCESS_TOKEN, null));
        token.setExpiresIn(sp.getLong(KEY_TOKEN_EXPIRES_IN, 0));
        token.setTokenType(sp.getString(KEY_TOKEN_TYPE, null));
        token.setScope(sp.getString(KEY_TOKEN_SCOPE, null));
        token.setRefreshToken(sp.getString(KEY_REFRESH_TOKEN, null));
        return token;
    }

    public static void setToken(Context context, Token token) {
        SharedPreferences.Editor editor = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).edit();
        // A null token clears the five token fields, since putString with null removes the key, so
        // getToken returns the defaults afterwards; the user id and the other keys are left alone.
        if (token == null) {
            editor.putString(KEY_ACCESS_TOKEN, null);
            editor.putLong(KEY_TOKEN_EXPIRES_IN, 0);
            editor.putString(KEY_TOKEN_TYPE, null);
            editor.putString(KEY_TOKEN_SCOPE, null);
            editor.putString(KEY_REFRESH_TOKEN, null);
            editor.commit();////提交修改
            return;
        }
        editor.putString(KEY_ACCESS_TOKEN, token.getAccessToken());
        // expiresIn is stored unchanged, without being turned into an absolute time.
        editor.putLong(KEY_TOKEN_EXPIRES_IN, token.getExpiresIn());
        editor.putString(KEY_TOKEN_TYPE, token.getTokenType());
        editor.putString(KEY_TOKEN_SCOPE, token.getScope());
        editor.putString(KEY_REFRESH_TOKEN, token.getRefreshToken());
        editor.commit();////提交修改
    }

    /**
     * Returns def when no keyword list has been saved; the JSON is stored and returned verbatim.
     */
    public static String getKeywordJson(Context context, String def) {
        return context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getString(KEY_SEARCH_KEYWORD_LIST, def);
    }

    public static void setKeywordJson(Context context, String json) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(KEY_SEARCH_KEYWORD_LIST, json).commit();
    }

    public static long getUserId(Context context, long def) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        return sp.getLong(KEY_USER_ID, def);
    }

    public static void setUserId(Context context, long userId) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        sp.edit().putLong(KEY_USER_ID, userId).commit();
    }

    /**
     * Removes only the user id; cleanAccountData removes it too, along with the token.
     */
    public static void cleanUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        sp.edit().remove(KEY_USER_ID).commit();
    }

    /**
     * Wipes everything tied to the signed-in account in one commit: auth code, token fields, user
     * id and search keywords. Client id, client secret and the encryption flag are kept, so a new
     * sign-in can reuse them.
     */
    public static void cleanAccountData(Context context) {
        SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        sp.edit()
                .remove(KEY_AUTH_CODE)
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_TOKEN_EXPIRES_IN)
                .remove(KEY_TOKEN_TYPE)
                .remove(KEY_TOKEN_SCOPE)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_USER_ID)
                .remove(KEY_SEARCH_KEYWORD_LIST)
                .commit();
    }

    /**
     * Signed in means only that an access token is stored; its expiry is not checked.
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context).getAccessToken());
    }

    /**
     * Writes the same five token fields as setToken, plus the user id, in one commit; loginInfo
     * must not be null.
     */
    public static void setLoginInfo(Context context, LoginInfo loginInfo) {
        String accessToken = loginInfo.getAccessToken();
        long expiresIn = loginInfo.getExpiresIn();
        String tokenType = loginInfo.getTokenType();
        String scope = loginInfo.getScope();
        String refreshToken = loginInfo.getRefreshToken();

        SharedPreferences sp = context.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_ACCESS_TOKEN, accessToken);
        editor.putLong(KEY_TOKEN_EXPIRES_IN, expiresIn);
        editor.putString(KEY_TOKEN_TYPE, tokenType);
        editor.putString(KEY_TOKEN_SCOPE, scope);
        editor.putString(KEY_REFRESH_TOKEN, refreshToken);
        editor.putLong(KEY_USER_ID, loginInfo.getUserId());

        editor.commit();////提交修改
    }
}
