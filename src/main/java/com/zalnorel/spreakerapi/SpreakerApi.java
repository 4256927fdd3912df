/*
 * Static entry point to the Spreaker REST API, built on a Retrofit SpreakerService that is created
 * lazily. getService builds the OkHttp client with RefreshTokenInterceptor and the Gson converter
 * on first use, and again after setApiHost clears it. Most methods return an unexecuted Call for
 * the caller to run. The boolean helpers and the Sync and All variants execute on the calling
 * thread, so they must not run on the Android main thread. The All variants follow last_id paging
 * until the server stops supplying a next page.
 */
package com.zalnorel.spreakerapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalnorel.spreakerapi.bean.Category;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.bean.Explore;
import com.zalnorel.spreakerapi.bean.Root;
import com.zalnorel.spreakerapi.bean.Show;
import com.zalnorel.spreakerapi.bean.Token;
import com.zalnorel.spreakerapi.bean.User;
import com.valbedex.androidx.util.TidyOkHttpUtils;
import com.selnolia.tv.WebUrlManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.garrotec.tool.net.UriParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SpreakerApi {

    private static final String TAG = "SpreakerApi";
    /**
     * Null until first use and again after setApiHost; only getService should read it.
     */
    private static SpreakerService mService;

    /**
     * Milliseconds, so 10 seconds; it is applied only as the connect timeout, which leaves the
     * read and write timeouts at OkHttp's defaults.
     */
    public static final int DEFAULT_TIMEOUT = 10 * 1000;

    public static final String BASE_API_HOST = "https://api.spreaker.com";

    private static String sApiHost = BASE_API_HOST;
    /**
     * Host of the sign-in page only; token and API calls go to sApiHost instead.
     */
    private static String sAuthHost = "https://www.spreaker.com";

    public static final String AUTH_RESPONSE_TYPE = "code";
    public static final String AUTH_SCOPE = "basic";
    public static final String AUTH_REDIRECT_URI = "https://www.vendor-auth.example/auth_callback.html";
    /**
     * A fixed value, the same on every authorization URL.
     */
    public static final String AUTH_STATE = "CSRF_PROTECTION";

    /**
     * The interceptor matches these path fragments with contains to choose how a request is
     * handled.
     */
    public static final String TOKEN_URL = "/oauth2/token";
    public static final String USERS_URL = "/users";
    public static final String ME_URL = "/me";

    /**
     * Takes the context from SpreakerManager, so App.context must already be set when the first
     * API call is made; the interceptor gets the application context, so it holds no activity.
     */
    private static void init() {
        Context context = SpreakerManager.getContext();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        RefreshTokenInterceptor interceptor = new RefreshTokenInterceptor(context.getApplicationContext());
        builder.addInterceptor(interceptor);
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .callbackExecutor(Executors.newCachedThreadPool())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(sApiHost)
                .build();
        mService = retrofit.create(SpreakerService.class);
    }

    /**
     * The Spreaker API host the calls go to; BASE_API_HOST unless set (tests point it at a stand-in).
     */
    public static String getApiHost() {
        return sApiHost;
    }

    /**
     * Clearing mService makes the next call rebuild the client against the new host; Calls created
     * earlier keep the old one.
     */
    public static void setApiHost(String host) {
        sApiHost = host;
        mService = null;
    }

    /**
     * The host of the sign-in page getOAuthUrl names; Spreaker's own unless set.
     */
    public static void setAuthHost(String host) {
        sAuthHost = host;
    }

    private static SpreakerService getService() {
        if (mService == null) {
            init();
        }
        return mService;
    }

    /**
     * Only forces the service to be built.
     */
    public static void test() {
        getService();
    }

    public static String getOAuthUrl(Context context) {
        String url = sAuthHost + "/oauth2/authorize";
        // When the encryption flag is set, the stored client id is passed through
        // WebUrlManager.getDecodeString first; all values are appended without URL encoding.
        url += ("?client_id=" + (SPUtils.isEncryption(context) ? WebUrlManager.getDecodeString(SPUtils.getClientId(context)) : SPUtils.getClientId(context)));
        url += ("&response_type=" + AUTH_RESPONSE_TYPE);
        url += ("&state=" + AUTH_STATE);
        url += ("&scope=" + AUTH_SCOPE);
        url += ("&redirect_uri=" + AUTH_REDIRECT_URI);
        return url;
    }

    /**
     * Builds the refresh call without running it. RefreshTokenInterceptor accepts a token-path
     * request only as a form body carrying grant_type=refresh_token, and the interceptor is what
     * saves the returned token. A missing client id or secret is sent as an empty string.
     */
    public static Call<Token> refreshToken() {
        SpreakerService service = getService();

        Map<String, Object> query = new HashMap<>();
        query.put("grant_type", "refresh_token");
        Context context = SpreakerManager.getContext();
        String clientId;
        String clientSecret;
        if (SPUtils.isEncryption(context)) {
            clientId = WebUrlManager.getDecodeString(SPUtils.getClientId(context));
            clientSecret = WebUrlManager.getDecodeString(SPUtils.getClientSecret(context));
        } else {
            clientId = SPUtils.getClientId(context);
            clientSecret = SPUtils.getClientSecret(context);
        }
        query.put("client_id", TextUtils.isEmpty(clientId) ? "" : clientId);
        query.put("client_secret", TextUtils.isEmpty(clientSecret) ? "" : clientSecret);
        query.put("refresh_token", SPUtils.getToken(context).getRefreshToken());
        return service.getToken(query);
    }

    /**
     * The outcome is discarded either way: the async callbacks are empty, and the sync form
     * swallows IOException.
     */
    public static void invalidatingToken(boolean async) {
        if (async) {
            getService().invalidatingToken().enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        } else {
            try {
                getService().invalidatingToken().execute();
            } catch (IOException ignored) {
            }
        }
    }


    public static Call<Root<User>> getMe() {
        return getService().getMe();
    }

    public static Call<Root<Explore>> getExploreList() {
        // The country code comes from the default locale, for example US for en_US, and is empty
        // when the locale has no country.
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return getService().getExploreList(country, null, null);
    }

    public static Call<Root<Explore>> getExploreList(Long lastId, int limit) {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return getService().getExploreList(country, lastId, limit);
    }

    public static Call<Root<Show>> getExploreSubShowList(long listId) {
        return getService().getExploreSubShowList(listId, null, null);
    }

    public static Call<Root<Show>> getExploreSubShowList(long listId, Long lastId, int limit) {
        return getService().getExploreSubShowList(listId, lastId, limit);
    }


    public static Call<Root<Show>> getShow(long showId) {
        return getService().getShow(showId);
    }

    public static Call<Root<Show>> getUserShowList(long userId, Long afterShowId, Integer limit) {
        return getService().getUserShowList(userId, afterShowId, limit);
    }

    /**
     * Runs the call on the calling thread through TidyOkHttpUtils.execute and unwraps the response
     * part; returns null when no root comes back.
     */
    public static Root.Response<Show> getUserShowListSync(long userId, Long afterShowId, Integer limit) {
        Root<Show> root = TidyOkHttpUtils.execute(getService().getUserShowList(userId, afterShowId, limit));
        if (root != null) {
            return root.getResponse();
        }
        return null;
    }

    /**
     * Synchronous; true only for a 2xx answer, and false for any other status or for an
     * IOException, which is logged.
     */
    public static boolean addShowToFavorites(long userId, long showId) {
        try {
            Response<Void> response = getService().addShowToFavorites(userId, showId).execute();
            return response.isSuccessful();
        } catch (IOException e) {
            Log.e(TAG, "addShowToLikes: ", e);
        }
        return false;
    }

    public static boolean removeShowFromFavorites(long userId, long showId) {
        try {
            Response<Void> response = getService().removeShowFromFavorites(userId, showId).execute();
            return response.isSuccessful();
        } catch (IOException e) {
            Log.e(TAG, "removeShowFromLikes: ", e);
        }
        return false;
    }

    public static Call<Root<Show>> getUserFavoriteShowList(long userId, Long afterShowId, Integer limit) {
        return getService().getUserFavoriteShowList(userId, afterShowId, limit);
    }

    public static Root.Response<Show> getUserFavoriteShowListSync(long userId, Long afterShowId, Integer limit) {
        Root<Show> root = TidyOkHttpUtils.execute(getService().getUserFavoriteShowList(userId, afterShowId, limit));
        if (root != null) {
            return root.getResponse();
        }
        return null;
    }

    public static Call<Root<Episode>> getEpisode(long episodeId) {
        return getService().getEpisode(episodeId);
    }

    public static Call<Root<Episode>> getEpisodeList(long showId, Long afterEpisodeId, Integer limit) {
        return getService().getEpisodeList(showId, afterEpisodeId, limit);
    }

    public static boolean addEpisodeToLikes(long userId, long episodeId) {
        try {
            Response<Void> response = getService().addEpisodeToLikes(userId, episodeId).execute();
            return response.isSuccessful();
        } catch (IOException e) {
            Log.e(TAG, "addEpisodeToLikes: ", e);
        }
        return false;
    }

    public static boolean removeEpisodeFromLikes(long userId, long episodeId) {
        try {
            Response<Void> response = getService().removeEpisodeFromLikes(userId, episodeId).execute();
            return response.isSuccessful();
        } catch (IOException e) {
            Log.e(TAG, "removeEpisodeFromLikes: ", e);
        }
        return false;
    }

    /**
     * Membership is read from the status alone: a 2xx answer means the episode is liked, and
     * anything else, including a network error, reads as not liked.
     */
    public static boolean episodeInUserLikes(long userId, long episodeId) {
        try {
            Response<Void> response = getService().episodeInUserLikes(userId, episodeId).execute();
            return response.isSuccessful();
        } catch (IOException e) {
            Log.e(TAG, "episodeInUserLikes: ", e);
        }
        return false;
    }

    public static Call<Root<Episode>> getUserLikeEpisodeList(long userId, Long afterEpisodeId, Integer limit) {
        return getService().getUserLikeEpisodeList(userId, afterEpisodeId, limit);
    }

    public static Root.Response<Episode> getUserLikeEpisodeListSync(long userId, Long afterEpisodeId, Integer limit) {
        Root<Episode> root = TidyOkHttpUtils.execute(getService().getUserLikeEpisodeList(userId, afterEpisodeId, limit));
        if (root != null) {
            return root.getResponse();
        }
        return null;
    }

    /**
     * Collects every episode of a show by requesting pages of 100 and passing the last_id from
     * each page's next URL into the next request. Paging stops on an IOException, a non-2xx answer
     * (whose body is null), an empty page, or a next URL that is empty or lacks last_id. Whatever
     * was gathered so far is returned, so a failure yields a partial list rather than an error.
     */
    public static List<Episode> getAllEpisodeList(long showId) {
        SpreakerService service = getService();
        List<Episode> allEpisodeList = new ArrayList<>();
        Long lastId = null;
        do {
            // Reset per page so a failed request ends paging instead of reusing the previous page
            Root<Episode> root = null;
            try {
                Response<Root<Episode>> response = service.getEpisodeList(showId, lastId, 100).execute();
                root = response.body();
            } catch (IOException ignored) {
            }

            if (root == null) {
                return allEpisodeList;
            }
            Root.Response<Episode> response = root.getResponse();
            if (response == null) {
                return allEpisodeList;
            }
            List<Episode> items = response.getItems();
            if (items == null || items.isEmpty()) {
                return allEpisodeList;
            }
            allEpisodeList.addAll(items);
            String nextUrl = response.getNextUrl();
            if (!TextUtils.isEmpty(nextUrl)) {
                // For a next URL ending in ?last_id=812&limit=100, the next request uses lastId
                // 812; without last_id the loop ends after this page.
                UriParams uriParams = new UriParams(nextUrl);
                if (uriParams.containsKey(Constants.LAST_ID)) {
                    lastId = uriParams.getLong(Constants.LAST_ID);
                } else {
                    lastId = null;
                }
            } else {
                lastId = null;
            }
        } while (lastId != null);

        return allEpisodeList;
    }

    /**
     * Same paging loop as getAllEpisodeList, run over the user's liked episodes.
     */
    public static List<Episode> getUserLikeAllEpisodeList(long userId) {
        SpreakerService service = getService();
        List<Episode> allEpisodeList = new ArrayList<>();
        Long lastId = null;
        do {
            // Reset per page so a failed request ends paging instead of reusing the previous page
            Root<Episode> root = null;
            try {
                Response<Root<Episode>> response = service.getUserLikeEpisodeList(userId, lastId, 100).execute();
                root = response.body();
            } catch (IOException ignored) {
            }

            if (root == null) {
                return allEpisodeList;
            }
            Root.Response<Episode> response = root.getResponse();
            if (response == null) {
                return allEpisodeList;
            }
            List<Episode> items = response.getItems();
            if (items == null || items.isEmpty()) {
                return allEpisodeList;
            }
            allEpisodeList.addAll(items);
            String nextUrl = response.getNextUrl();
            if (!TextUtils.isEmpty(nextUrl)) {
                UriParams uriParams = new UriParams(nextUrl);
                if (uriParams.containsKey(Constants.LAST_ID)) {
                    lastId = uriParams.getLong(Constants.LAST_ID);
                } else {
                    lastId = null;
                }
            } else {
                lastId = null;
            }
        } while (lastId != null);

        return allEpisodeList;
    }

    /**
     * Search pages by offset and limit rather than last_id; the type argument is the fixed shows
     * or episodes value from Constants.
     */
    public static Call<Root<Show>> searchShow(String query, Integer offset, Integer limit) {
        return getService().searchShow(Constants.SEARCH_SHOWS, query, offset, limit);
    }

    public static Call<Root<Episode>> searchEpisode(String query, Integer offset, Integer limit) {
        return getService().searchEpisode(Constants.SEARCH_EPISODE, query, offset, limit);
    }

    public static Call<Root<Category>> getShowCategories() {
        return getService().getShowCategories();
    }

    public static Call<Root<Show>> getShowCategoryItems(long categoryId, Long lastShowId, Integer limit) {
        return getService().getShowCategoryItems(categoryId, lastShowId, limit);
    }
}
