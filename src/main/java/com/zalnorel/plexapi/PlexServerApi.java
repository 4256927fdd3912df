package com.zalnorel.plexapi;

import android.content.Context;
import android.text.TextUtils;

import com.zalnorel.plexapi.bean.PlexMediaDetailInfo;
import com.zalnorel.plexapi.bean.PlexSectionInfo;
import com.zalnorel.plexapi.callback.PlexApiCallback;
import com.zalnorel.plexapi.config.PlexConfig;
import com.zalnorel.plexapi.service.PlexServerService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Client of the user's Plex server, whose address and tokens the device handed over
 * (PlexConfig, saved by the login screens). Every request carries the token as X-Plex-Token and
 * the client identifier; answers arrive on the main thread. resetPlexServerApi rebuilds the client
 * from the current settings; with no server address saved every call ends in onError.
 */
public class PlexServerApi {
    private static final int DEFAULT_TIMEOUT = 30;
    public static final int TYPE_ARTIST = 8;
    public static final int TYPE_ALBUM = 9;
    public static final int TYPE_TRACK = 10;

    private static volatile PlexServerApi api;
    private final Context mContext;
    private PlexServerService service;

    private PlexServerApi(Context context) {
        mContext = context.getApplicationContext();
        resetPlexServerApi();
    }

    /** One client per application (a test host makes a new application per test). */
    public static PlexServerApi getInstance(Context context) {
        PlexServerApi current = api;
        if (current == null || current.mContext != context.getApplicationContext()) {
            synchronized (PlexServerApi.class) {
                if (api == null || api.mContext != context.getApplicationContext()) {
                    api = new PlexServerApi(context);
                }
                current = api;
            }
        }
        return current;
    }

    public synchronized void resetPlexServerApi() {
        String address = PlexConfig.getServerAddress(mContext);
        if (TextUtils.isEmpty(address)) {
            service = null;
            return;
        }
        if (!address.endsWith("/")) {
            address = address + "/";
        }
        String token = getToken(mContext);
        String clientIdentifier = PlexConfig.getClientIdentifier(mContext);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request().newBuilder()
                            .header("Accept", "application/json")
                            .header("X-Plex-Token", token)
                            .header("X-Plex-Client-Identifier", clientIdentifier)
                            .build();
                    return chain.proceed(request);
                })
                .build();
        service = new Retrofit.Builder()
                .client(client)
                .baseUrl(address)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(PlexServerService.class);
    }

    /** The user token, or the account's token when the device gave no user token. */
    public static String getToken(Context context) {
        String token = PlexConfig.getUserToken(context);
        return TextUtils.isEmpty(token) ? PlexConfig.getPlexAuthToken(context) : token;
    }

    public void getPlexServerSections(PlexApiCallback<PlexSectionInfo> callback) {
        PlexServerService s = service;
        subscribe(s == null ? null : s.getSections(), callback);
    }

    /** path: a server path such as /library/metadata/12; checkFiles adds checkFiles=1. */
    public void getPlexMediaDetailInfo(PlexApiCallback<PlexMediaDetailInfo> callback, String path, boolean checkFiles) {
        PlexServerService s = service;
        subscribe(s == null ? null : s.getMediaDetail(path, checkFiles ? 1 : null), callback);
    }

    public void getPlexSectionItems(PlexApiCallback<PlexMediaDetailInfo> callback, String sectionKey, int type,
            String sort, int start, int size) {
        PlexServerService s = service;
        subscribe(s == null ? null : s.getSectionItems(sectionKey, type, sort, start, size), callback);
    }

    public void getPlexPlaylists(PlexApiCallback<PlexMediaDetailInfo> callback, String sectionKey) {
        PlexServerService s = service;
        subscribe(s == null ? null : s.getPlaylists("audio", sectionKey), callback);
    }

    private <T> void subscribe(Observable<T> observable, PlexApiCallback<T> callback) {
        if (observable == null) {
            observable = Observable.error(new IllegalStateException("no Plex server address saved"));
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
