package com.selnolia.kkboxapi.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnolia.kkboxapi.api.KKBoxDataApi;
import com.selnolia.kkboxapi.api.KKBoxDeviceApi;
import com.selnolia.kkboxapi.bean.BoxAlbum;
import com.selnolia.kkboxapi.bean.BoxAlbumQuery;
import com.selnolia.kkboxapi.bean.BoxDeviceToken;
import com.selnolia.kkboxapi.bean.BoxPlaylist;
import com.selnolia.kkboxapi.bean.BoxPlaylistQuery;
import com.selnolia.kkboxapi.bean.BoxToken;
import com.selnolia.kkboxapi.bean.BoxTrack;
import com.selnolia.kkboxapi.bean.BoxTrackQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Response;

/**
 * What the KKBox screens keep: the login token and territory, the search history, the member's
 * favourite ids (a cache filled by getAllLikeItem and kept up to date by the screens), and the
 * service's addresses (API and account hosts, client id, redirect), which a user setting may point
 * elsewhere.
 */
public class KKBoxConfig {
    public static final String DEFAULT_API_HOST = "https://api.kkbox.com/v1.1/";
    public static final String DEFAULT_AUTH_HOST = "https://account.kkbox.com/";
    public static final String DEFAULT_TERRITORY = "TW";
    private static final String PREFS = "kkbox_config";
    private static final String KEY_TOKEN = "login_token";
    private static final String KEY_TERRITORY = "territory";
    private static final String KEY_SEARCH = "search_text";
    private static final String KEY_API_HOST = "api_host";
    private static final String KEY_AUTH_HOST = "auth_host";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_REDIRECT = "redirect_uri";
    private static final int MAX_SEARCH_TEXT = 10;
    private static final int FAVORITE_PAGE = 500;

    private static final Set<String> favoriteTracks = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> favoriteAlbums = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> favoritePlaylists = Collections.synchronizedSet(new HashSet<>());
    private static final Gson gson = new Gson();
    private static Context appContext;

    private static SharedPreferences prefs(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return appContext == null ? null : appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key, String def) {
        SharedPreferences sp = prefs(context);
        String value = sp == null ? null : sp.getString(key, null);
        return TextUtils.isEmpty(value) ? def : value;
    }

    private static void putString(Context context, String key, String value) {
        SharedPreferences sp = prefs(context);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    // ---- addresses -------------------------------------------------------------------------

    public static String getApiHost(Context context) {
        return withSlash(getString(context, KEY_API_HOST, DEFAULT_API_HOST));
    }

    public static void setApiHost(Context context, String host) {
        putString(context, KEY_API_HOST, host);
    }

    public static String getAuthHost(Context context) {
        return withSlash(getString(context, KEY_AUTH_HOST, DEFAULT_AUTH_HOST));
    }

    public static void setAuthHost(Context context, String host) {
        putString(context, KEY_AUTH_HOST, host);
    }

    /** The app's client id at the service (none is known to this build until the user sets one). */
    public static String getClientId(Context context) {
        return getString(context, KEY_CLIENT_ID, "");
    }

    public static void setClientId(Context context, String clientId) {
        putString(context, KEY_CLIENT_ID, clientId);
    }

    public static String getRedirectUri(Context context) {
        return getString(context, KEY_REDIRECT, getAuthHost(context) + "oauth2/callback");
    }

    private static String withSlash(String host) {
        return host.endsWith("/") ? host : host + "/";
    }

    // ---- login -----------------------------------------------------------------------------

    public static void saveLoginToken(Context context, BoxToken token) {
        putString(context, KEY_TOKEN, token == null ? "" : gson.toJson(token));
    }

    public static BoxToken getLoginToken(Context context) {
        String json = getString(context, KEY_TOKEN, "");
        try {
            return TextUtils.isEmpty(json) ? null : gson.fromJson(json, BoxToken.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAccessToken(Context context) {
        BoxToken token = getLoginToken(context);
        return token == null ? "" : token.getAccessToken();
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getAccessToken(context));
    }

    /** Forgets the token, the territory and the favourite cache. */
    public static void logout(Context context) {
        putString(context, KEY_TOKEN, "");
        putString(context, KEY_TERRITORY, "");
        favoriteTracks.clear();
        favoriteAlbums.clear();
        favoritePlaylists.clear();
    }

    /**
     * Asks the device for the KKBox login it keeps and saves it (or forgets the saved one when the
     * device has none). Blocks: call it off the main thread. Returns the access token or null.
     */
    public static String getCurrentToken(Context context) {
        try {
            Response<BoxDeviceToken> response = KKBoxDeviceApi.getInstance(context).getBoxToken(false).execute();
            BoxDeviceToken body = response.body();
            if (body != null && body.getData() != null && !TextUtils.isEmpty(body.getData().getAccessToken())) {
                saveLoginToken(context, body.getData());
                return body.getData().getAccessToken();
            }
            saveLoginToken(context, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // ---- territory -------------------------------------------------------------------------

    public static void saveKKBoxTerritory(Context context, String territory) {
        putString(context, KEY_TERRITORY, territory);
    }

    public static String getTerritory(Context context) {
        return getString(context, KEY_TERRITORY, DEFAULT_TERRITORY);
    }

    // ---- search history --------------------------------------------------------------------

    /** Newest first, each word once, at most MAX_SEARCH_TEXT. */
    public static List<String> getSearchText(Context context) {
        String json = getString(context, KEY_SEARCH, "");
        List<String> list = null;
        try {
            list = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception ignored) {
        }
        return list == null ? new ArrayList<>() : list;
    }

    public static void saveSearchText(Context context, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        List<String> list = getSearchText(context);
        list.remove(text);
        list.add(0, text);
        while (list.size() > MAX_SEARCH_TEXT) {
            list.remove(list.size() - 1);
        }
        putString(context, KEY_SEARCH, gson.toJson(list));
    }

    public static void deleteSearchText(Context context) {
        putString(context, KEY_SEARCH, "");
    }

    // ---- favourite cache -------------------------------------------------------------------

    /**
     * Refills the favourite cache from the member's favourite tracks, albums and playlists, in the
     * background.
     */
    public static void getAllLikeItem(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(() -> {
            try {
                KKBoxDataApi dataApi = KKBoxDataApi.getInstance(app);
                Set<String> before;
                synchronized (favoriteTracks) {
                    before = new HashSet<>(favoriteTracks);
                }
                Response<BoxTrackQuery> tracks = dataApi.getFavoriteTracks(0, FAVORITE_PAGE).execute();
                if (tracks.body() != null && tracks.body().getData() != null) {
                    synchronized (favoriteTracks) {
                        Set<String> fresh = new HashSet<>();
                        for (BoxTrack track : tracks.body().getData()) {
                            fresh.add(track.getId());
                        }
                        // keep what the screens changed while the list was being fetched
                        for (String id : favoriteTracks) {
                            if (!before.contains(id)) fresh.add(id);
                        }
                        for (String id : before) {
                            if (!favoriteTracks.contains(id)) fresh.remove(id);
                        }
                        favoriteTracks.clear();
                        favoriteTracks.addAll(fresh);
                    }
                }
                Response<BoxAlbumQuery> albums = dataApi.getFavoriteAlbums(0, FAVORITE_PAGE).execute();
                if (albums.body() != null && albums.body().getData() != null) {
                    favoriteAlbums.clear();
                    for (BoxAlbum album : albums.body().getData()) {
                        favoriteAlbums.add(album.getId());
                    }
                }
                Response<BoxPlaylistQuery> playlists = dataApi.getFavoritePlaylists(0, FAVORITE_PAGE).execute();
                if (playlists.body() != null && playlists.body().getData() != null) {
                    favoritePlaylists.clear();
                    for (BoxPlaylist playlist : playlists.body().getData()) {
                        favoritePlaylists.add(playlist.getId());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "kkbox-favorites").start();
    }

    public static boolean isFavoriteTrack(String id) {
        return id != null && favoriteTracks.contains(id);
    }

    public static void addFavoriteTrack(String id) {
        if (id != null) favoriteTracks.add(id);
    }

    public static void removeFavoriteTrack(String id) {
        favoriteTracks.remove(id);
    }

    public static boolean isFavoriteAlbum(String id) {
        return id != null && favoriteAlbums.contains(id);
    }

    public static void addFavoriteAlbum(String id) {
        if (id != null) favoriteAlbums.add(id);
    }

    public static void removeFavoriteAlbum(String id) {
        favoriteAlbums.remove(id);
    }

    public static boolean isFavoritePlaylist(String id) {
        return id != null && favoritePlaylists.contains(id);
    }

    public static void addFavoritePlaylist(String id) {
        if (id != null) favoritePlaylists.add(id);
    }

    public static void removeFavoritePlaylist(String id) {
        favoritePlaylists.remove(id);
    }
}
