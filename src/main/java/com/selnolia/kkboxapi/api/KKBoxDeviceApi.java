package com.selnolia.kkboxapi.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.kkboxapi.bean.BoxDeviceBase;
import com.selnolia.kkboxapi.bean.BoxDeviceToken;
import com.selnolia.kkboxapi.bean.BoxQualityQuery;
import com.selnolia.kkboxapi.service.KKBoxDeviceService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * KKBox calls to the connected device (its music-control v2 paths): the login it keeps, play,
 * queue, favourites and stream quality. The base URL is the device saved when the instance is
 * built; setApiNull drops it so the next getInstance reaches the device saved now.
 */
public class KKBoxDeviceApi {
    /** The device's tag for this service. */
    public static final String TAG = "kkboxmusic";
    private static final int DEFAULT_TIMEOUT = 60;
    private static volatile KKBoxDeviceApi api;
    private final KKBoxDeviceService service;

    public KKBoxDeviceApi(Context context) {
        ZcpDevice device = SPUtil.getDevice(context);
        String baseUrl = "http://" + device.getHost() + ":" + device.getPort();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // Answers are handed over on the main thread, as Retrofit does by itself on a device.
        Retrofit retrofit = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();
        service = retrofit.create(KKBoxDeviceService.class);
    }

    public static KKBoxDeviceApi getInstance(Context context) {
        if (api == null) {
            synchronized (KKBoxDeviceApi.class) {
                if (api == null) {
                    api = new KKBoxDeviceApi(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return api;
    }

    public static void setApiNull() {
        api = null;
    }

    /** The KKBox login the device keeps (refresh: let the device renew it first). */
    public Call<BoxDeviceToken> getBoxToken(boolean refresh) {
        return service.getMusicServicePlatformLoginInfo(TAG, refresh);
    }

    public Call<BoxDeviceBase> loginMusicServicePlatform(String loginJson) {
        return service.loginMusicServicePlatform(TAG, loginJson);
    }

    public Call<BoxQualityQuery> getMusicStreamQuality() {
        return service.getMusicStreamQuality(TAG);
    }

    public Call<BoxDeviceBase> setMusicStreamQuality(String quality) {
        return service.setMusicStreamQuality(TAG, quality);
    }

    /** Favourite (or not) the KKBox song now playing on the device. */
    public Call<BoxDeviceBase> favorMusicServiceMusic(String songId, boolean favor) {
        return service.favorMusicServiceMusic(TAG, songId, favor);
    }

    public Call<BoxDeviceBase> favoriteOrCancelKKBoxItem(int type, String itemId, boolean isFavorite) {
        return service.favoriteOrCancelKKBoxItem(type, itemId, isFavorite);
    }

    public Call<BoxDeviceBase> isKKBoxFavorite(int type, String itemId) {
        return service.isKKBoxFavorite(type, itemId);
    }

    public Call<BoxDeviceBase> playKKBoxMusic(int mode, String itemId, boolean isChange, boolean isShuffle, String trackId) {
        return service.playKKBoxMusic(mode, itemId, isChange, isShuffle, trackId);
    }

    public Call<BoxDeviceBase> playKKBoxMusicToPlayQueue(String trackId, String parentId, int playType, int playlistId) {
        return service.playKKBoxMusicToPlayQueue(trackId, parentId, playType, playlistId);
    }

    public Call<BoxDeviceBase> addAllKKBoxMusicToPlayQueue(String itemId, int mode, int playType, int playlistId) {
        return service.addAllKKBoxMusicToPlayQueue(itemId, mode, playType, playlistId);
    }
}
