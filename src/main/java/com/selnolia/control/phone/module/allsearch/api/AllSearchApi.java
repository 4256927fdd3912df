package com.selnolia.control.phone.module.allsearch.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.tool.Utils;
import com.selnolia.control.phone.module.allsearch.bean.PlatformBean;
import com.selnolia.control.phone.module.allsearch.bean.SearchContentBean;
import com.selnolia.control.phone.module.allsearch.bean.SearchTypeInfoBean;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The device's search across its music platforms (the all-search screens): which platforms can
 * be searched (getSearchMusicPlatformList, the logged-in ones, or all of them with ignoreLogin),
 * which kinds of result they offer (getSearchContentTypeList), and one platform's results of one
 * kind for a keyword (searchPlatformContentByType). The TV screen hands OkGo callbacks; the phone
 * screens hand a {@link JsonCallback}, answered on the main thread, that {@link #cancelAll()} stops.
 */
public class AllSearchApi {
    private static final String URL_GET_SEARCH_MUSIC_PLATFORM_LIST = "/ZidooMusicControl/v2/getSearchMusicPlatformList";
    private static final String URL_GET_SEARCH_CONTENT_TYPE_LIST = "/ZidooMusicControl/v2/getSearchContentTypeList";
    private static final String URL_SEARCH_PLATFORM_CONTENT_BY_TYPE = "/ZidooMusicControl/v2/searchPlatformContentByType";

    private static AllSearchApi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Call> calls = new ArrayList<>();

    public AllSearchApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AllSearchApi getInstance(Context context) {
        if (instance == null) {
            instance = new AllSearchApi(context);
        }
        return instance;
    }

    public void getPlatformList(Object tag, String tags, AbsCallback<PlatformBean> callback) {
        getPlatformList(tag, tags, false, callback);
    }

    public void getPlatformList(Object tag, String tags, boolean ignoreLogin, AbsCallback<PlatformBean> callback) {
        OkGo.get(platformListUrl(tags, ignoreLogin)).tag(tag).execute(callback);
    }

    public void getContentTypeList(Object tag, String tags, AbsCallback<SearchTypeInfoBean> callback) {
        OkGo.get(contentTypeListUrl(tags)).tag(tag).execute(callback);
    }

    public void getPlatformList(String tags, JsonCallback<PlatformBean> callback) {
        getPlatformList(tags, false, callback);
    }

    public void getPlatformList(String tags, boolean ignoreLogin, JsonCallback<PlatformBean> callback) {
        get(platformListUrl(tags, ignoreLogin), callback);
    }

    public void getContentTypeList(String tags, JsonCallback<SearchTypeInfoBean> callback) {
        get(contentTypeListUrl(tags), callback);
    }

    public void searchPlatformContentByType(String tag, String searchType, String keyword, JsonCallback<SearchContentBean> callback) {
        get(url(Uri.parse(URL_SEARCH_PLATFORM_CONTENT_BY_TYPE).buildUpon()
                .appendQueryParameter("tag", tag)
                .appendQueryParameter("searchType", searchType)
                .appendQueryParameter("keyword", keyword)), callback);
    }

    /**
     * Stops every request a {@link JsonCallback} waits for; their callbacks are not called.
     */
    public void cancelAll() {
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    private String platformListUrl(String tags, boolean ignoreLogin) {
        return url(Uri.parse(URL_GET_SEARCH_MUSIC_PLATFORM_LIST).buildUpon()
                .appendQueryParameter("tags", tags == null ? "" : tags)
                .appendQueryParameter("ignoreLogin", String.valueOf(ignoreLogin)));
    }

    private String contentTypeListUrl(String tags) {
        return url(Uri.parse(URL_GET_SEARCH_CONTENT_TYPE_LIST).buildUpon()
                .appendQueryParameter("tags", tags == null ? "" : tags));
    }

    private String url(Uri.Builder path) {
        return Utils.toUrl(((App) context).getDevice(), path.build().toString());
    }

    private <T> void get(String url, JsonCallback<T> callback) {
        Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build());
        } catch (IllegalArgumentException e) {
            handler.post(() -> callback.onFailure(new IOException(e)));
            return;
        }
        synchronized (calls) {
            calls.add(call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (remove(call)) {
                    handler.post(() -> callback.onFailure(e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                IOException error = null;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    result = new Gson().fromJson(response.body().string(), callback.getType());
                } catch (IOException e) {
                    error = e;
                } catch (RuntimeException e) {
                    error = new IOException(e);
                } finally {
                    response.close();
                }
                if (remove(call)) {
                    T answer = result;
                    IOException failure = error;
                    handler.post(() -> {
                        if (failure != null) {
                            callback.onFailure(failure);
                        } else {
                            callback.onSuccess(answer);
                        }
                    });
                }
            }
        });
    }

    private boolean remove(Call call) {
        synchronized (calls) {
            return calls.remove(call) && !call.isCanceled();
        }
    }

    /**
     * A request's answer, read by Gson as the type the subclass names.
     */
    public abstract static class JsonCallback<T> {

        public abstract void onSuccess(T result);

        public void onFailure(IOException e) {
        }

        Type getType() {
            Type type = getClass().getGenericSuperclass();
            return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
        }
    }
}
