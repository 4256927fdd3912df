/*
 * Sends playback, playlist, favourite and account-login commands to a music-control HTTP service
 * on a player device, whose host and port come from the device stored in preferences. A single
 * static instance holds the Retrofit service, and its base URL is fixed when it is built. After
 * the stored device changes, setNull or newInstance must be called so the next getInstance targets
 * the new device. Instance methods return unexecuted calls, while the static play helpers enqueue
 * at once and drop both the response and any failure through EmptyCallback.
 */
package com.selnolia.soundcloudapi.api;

import android.content.Context;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.selnolia.soundcloudapi.bean.SoundBaseBean;
import com.selnolia.soundcloudapi.bean.SoundLoginInfo;
import com.selnolia.soundcloudapi.bean.SoundMusicServerLoginInfo;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SoundCloudPlayApi {

    private volatile static SoundCloudPlayApi api;
    private SoundCloudPlayService soundCloudPlayService;
    private String baseUrl = "";
    private Context context;
    private ZcpDevice device;

    public SoundCloudPlayApi(Context context) {
        this.context = context;
        device = SPUtil.getDevice(context);
        baseUrl = "http://"+device.getHost()+":"+device.getPort();
        init();
    }

    /**
     * The context of later calls is ignored while an instance is cached.
     */
    public static SoundCloudPlayApi getInstance(Context context) {
        if (api == null) {
            api = new SoundCloudPlayApi(context);
        }
        return api;
    }

    public static SoundCloudPlayApi newInstance(Context context) {
        api = new SoundCloudPlayApi(context);
        return api;
    }

    /**
     * Only clears the cache; the next getInstance reads the stored device again.
     */
    public static void setNull() {
        if (api != null) {
            api = null;
        }
    }

    public void init() {
        soundCloudPlayService = new Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkhttpInstance())
                .build().create(SoundCloudPlayService.class);
    }

    /**
     * Uses 7-second read and connect timeouts and logs traffic under the "soundcloudapi" tag, so a
     * device that is down fails fast.
     */
    public OkHttpClient getOkhttpInstance() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("soundcloudapi");
        return new OkHttpClient.Builder()
                .readTimeout(7000, TimeUnit.MILLISECONDS)
                .connectTimeout(7000,TimeUnit.MILLISECONDS)
                .addInterceptor(loggingInterceptor)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return true;
                    }
                })
                .build();
    }

    /**
     * mode picks the source list. The static helpers send 0 for playSearchTrack, 1 for
     * playPlaylistTrack, 2 for playMyTrack, 3 for playLinedTrack and 4 for playUserTrack.
     */
    public Call<SoundBaseBean> playSoundCloudMusic(int mode, String itemId, boolean isChange, boolean isShuffle, String trackId) {
        return soundCloudPlayService.playSoundCloudMusic(mode,itemId,isChange,isShuffle,trackId);
    }

    public static void playSearchTrack(Context context, String itemId, boolean isChange, boolean isShuffle, String trackId) {
        // The request runs asynchronously, and EmptyCallback means the caller never learns whether
        // playback started.
        getInstance(context).playSoundCloudMusic(0,itemId,isChange,isShuffle,trackId).enqueue(new EmptyCallback<>());
    }

    public static void playPlaylistTrack(Context context, String itemId, boolean isChange, boolean isShuffle, String trackId) {
        getInstance(context).playSoundCloudMusic(1,itemId,isChange,isShuffle,trackId).enqueue(new EmptyCallback<>());
    }

    public static void playMyTrack(Context context, String itemId, boolean isChange, boolean isShuffle, String trackId) {
        getInstance(context).playSoundCloudMusic(2,itemId,isChange,isShuffle,trackId).enqueue(new EmptyCallback<>());
    }

    public static void playLinedTrack(Context context, String itemId, boolean isChange, boolean isShuffle, String trackId) {
        getInstance(context).playSoundCloudMusic(3,itemId,isChange,isShuffle,trackId).enqueue(new EmptyCallback<>());
    }

    public static void playUserTrack(Context context, String itemId, boolean isChange, boolean isShuffle, String trackId) {
        getInstance(context).playSoundCloudMusic(4,itemId,isChange,isShuffle,trackId).enqueue(new EmptyCallback<>());
    }

    public Call<SoundBaseBean> loginMusicServicePlatform(SoundLoginInfo loginInfo) {
        // The whole login object is serialized by Gson into the loginJson form field under the
        // fixed "soundcloud" tag.
        return soundCloudPlayService.loginMusicServicePlatform("soundcloud",new Gson().toJson(loginInfo));
    }

    public Call<SoundBaseBean> loginOut() {
        // Logout reuses the login endpoint, sending the literal "logout" in place of JSON.
        return soundCloudPlayService.loginMusicServicePlatform("soundcloud","logout");
    }

    public Call<SoundMusicServerLoginInfo> getMusicServicePlatformLoginInfo(boolean isFresh) {
        // isFresh is sent as the refresh query flag.
        return soundCloudPlayService.getMusicServicePlatformLoginInfo("soundcloud",isFresh);
    }

    public Call<SoundBaseBean> addSoundMusicToLocalPlaylist(String trackId, int playlistId, int mode) {
        return soundCloudPlayService.addSoundMusicToLocalPlaylist(trackId,playlistId,mode);
    }

    public Call<SoundBaseBean> addAllSoundMusicToLocalPlaylist(String itemId, int playlistId, int mode, int type) {
        // Unlike the single-track variant, this takes the item's id plus a type value, both passed
        // through unchanged.
        return soundCloudPlayService.addAllSoundMusicToLocalPlaylist(itemId,playlistId,mode,type);
    }

    public Call<SoundBaseBean> favorMusicServiceMusic(String itemId, boolean isLike) {
        return soundCloudPlayService.favorMusicServiceMusic("soundcloud",itemId,isLike);
    }

    /**
     * A callback that ignores both success and failure, for the fire-and-forget play helpers.
     */
    static class EmptyCallback<T> implements Callback<T> {

        @Override
        public void onResponse(Call<T> call, Response<T> response) {

        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {

        }
    }
}
