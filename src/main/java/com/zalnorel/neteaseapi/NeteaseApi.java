/*
 * Builds one OkHttp-backed Retrofit client for the remote open API and hands it to per-feature
 * model objects. The constructor first loads client credentials and tokens from
 * NeteaseCloudConfig, then wires BaseInterceptor, 60-second timeouts and BASE_URL into Retrofit.
 * getInstance keeps a single lazily built instance in the static api field. Each model getter then
 * wraps that instance's Retrofit, so all models share one client. setApiHost only affects
 * instances built after it runs, while setAuthUrl is read on every sign-in URL request.
 */
package com.zalnorel.neteaseapi;

import android.content.Context;

import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteaseapi.interceptor.BaseInterceptor;
import com.zalnorel.neteaseapi.model.AlbumApiModel;
import com.zalnorel.neteaseapi.model.ArtistApiModel;
import com.zalnorel.neteaseapi.model.CommentApiModel;
import com.zalnorel.neteaseapi.model.DownloadApiModel;
import com.zalnorel.neteaseapi.model.FmApiModel;
import com.zalnorel.neteaseapi.model.HiFiApiModel;
import com.zalnorel.neteaseapi.model.LoginApiModel;
import com.zalnorel.neteaseapi.model.LyricApiModel;
import com.zalnorel.neteaseapi.model.MyPlaylistApiModel;
import com.zalnorel.neteaseapi.model.PlayBiLogApiModel;
import com.zalnorel.neteaseapi.model.PodcastApiModel;
import com.zalnorel.neteaseapi.model.RecommendApiModel;
import com.zalnorel.neteaseapi.model.SearchApiModel;
import com.zalnorel.neteaseapi.model.SongApiModel;
import com.zalnorel.neteaseapi.model.UserApiModel;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NeteaseApi {
    public Context mContext;
    /**
     * Seconds, used for the connect, read and write timeouts alike.
     */
    private static final int DEFAULT_TIMEOUT = 60;
    /**
     * Public and mutable; the constructor replaces these initial values with what
     * NeteaseCloudConfig returns, and initToken reloads all of them except NETEASE_ENKEY.
     */
    public String CLIENT_ID = "";
    public String CLIENT_SECRET = "";
    public String REFRESHTOKEN = "";
    public String ACCESSTOKEN = "";
    public String NETEASE_ENKEY = "";
    /**
     * Read only when the constructor builds Retrofit, so a later setApiHost call does not redirect
     * an instance that already exists.
     */
    private static String BASE_URL = "https://openapi.music.163.com";
    public static String NETEASE_AUTH_URL = "https://music.163.com/st/platform/oauth/authorize";
    public static String NETEASE_TOS_URL = "https://st.music.163.com/official-terms/service";
    public static String NETEASE_PRIVACY_URL = "https://st.music.163.com/official-terms/privacy";
    private Retrofit retrofit;

    /**
     * Volatile so the unlocked null check in getInstance sees either null or a fully built
     * instance, as double-checked locking requires.
     */
    public static volatile NeteaseApi api;

    public NeteaseApi(Context context) {
        mContext = context;
        CLIENT_ID = NeteaseCloudConfig.getNeteaseClientId(context);
        CLIENT_SECRET = NeteaseCloudConfig.getNeteaseClientSecret(context);
        REFRESHTOKEN = NeteaseCloudConfig.getNeteaseRefreshToken(context);
        ACCESSTOKEN = NeteaseCloudConfig.getNeteaseAccessToken(context);
        NETEASE_ENKEY = NeteaseCloudConfig.getNeteaseEnKey(context);

        //设置拦截器
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new BaseInterceptor(context));

        //设置超时
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Retrofit asks converter factories in the order they were added, and Gson accepts any
        // type, so the scalars factory must come first for String and primitive bodies to stay
        // plain text instead of being parsed as JSON.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
    }

    /**
     * Re-reads client id, secret and both tokens so that values stored after construction become
     * visible here; the Retrofit client is not rebuilt.
     */
    public void initToken(){
        CLIENT_ID = NeteaseCloudConfig.getNeteaseClientId(mContext);
        CLIENT_SECRET = NeteaseCloudConfig.getNeteaseClientSecret(mContext);
        REFRESHTOKEN = NeteaseCloudConfig.getNeteaseRefreshToken(mContext);
        ACCESSTOKEN = NeteaseCloudConfig.getNeteaseAccessToken(mContext);
    }

    /** Host of the open API (default: the code's own); tests point it at a local stand-in. */
    public static void setApiHost(String host) {
        BASE_URL = host;
    }

    /** Address of the sign-in page (default: the code's own); tests point it at a local stand-in. */
    public static void setAuthUrl(String url) {
        NETEASE_AUTH_URL = url;
    }

    public static String getApiHost() {
        return BASE_URL;
    }

    /**
     * Double-checked lazy creation: only the first caller's context is used, and later calls
     * return that same instance whatever context they pass.
     */
    public static NeteaseApi getInstance(Context context) {
        if (api == null) {
            synchronized (NeteaseApi.class) {
                if (api == null) {
                    api = new NeteaseApi(context);
                }
            }
        }
        return api;
    }

    /**
     * Concatenates the sign-in address, CLIENT_ID and fixed state, client type and redirect
     * parameters without URL-encoding; with CLIENT_ID abc the query starts
     * ?clientId=abc&state=example_state.
     */
    public String getNeteaseAuthLoginUrl() {
        return NETEASE_AUTH_URL + "?clientId=" + CLIENT_ID + "&state=example_state&clientType=android&redirectUrl=https://www.audio-vendor.example/";
    }

    /**
     * Passes the static api field, not this, together with the shared Retrofit; getPodCastApiModel
     * does the same, and every other getter passes Retrofit only. Each call builds a new model.
     */
    public LoginApiModel getLoginApiModel() {
        return new LoginApiModel(api, retrofit);
    }

    public UserApiModel getUserApiModel() {
        return new UserApiModel(retrofit);
    }

    public RecommendApiModel getRecommendApiModel() {
        return new RecommendApiModel(retrofit);
    }

    public SearchApiModel getSearchApiModel() {
        return new SearchApiModel(retrofit);
    }

    public MyPlaylistApiModel getMyPlaylistApiModel() {
        return new MyPlaylistApiModel(retrofit);
    }

    public SongApiModel getSongApiModel() {
        return new SongApiModel(retrofit);
    }

    public PodcastApiModel getPodCastApiModel() {
        return new PodcastApiModel(api, retrofit);
    }

    public AlbumApiModel getAlbumApiModel() {
        return new AlbumApiModel(retrofit);
    }

    public ArtistApiModel getArtistApiModel() {
        return new ArtistApiModel(retrofit);
    }

    public DownloadApiModel getDownloadApiModel(){
        return new DownloadApiModel(retrofit);
    }

    public FmApiModel getFmApiModel(){
        return new FmApiModel(retrofit);
    }

    public LyricApiModel getLyricApiModel(){
        return new LyricApiModel(retrofit);
    }

    public PlayBiLogApiModel getPlayBiLogApiModel(){
        return new PlayBiLogApiModel(retrofit);
    }

    public HiFiApiModel getHiFiApiModel(){
        return new HiFiApiModel(retrofit);
    }

    public CommentApiModel getCommentApiModel(){
        return new CommentApiModel(retrofit);
    }
}
