/*
 * Wraps a Retrofit service aimed at a control endpoint on the device whose host and port are
 * stored in SPUtil. Most endpoints come in pairs: one returns the Call for the caller to enqueue,
 * and the "2" variant runs it synchronously through execute and yields the body or null. A single
 * shared instance is handed out by getInstance and dropped by setApiNull, so the next call
 * rebuilds it from the current device. Static helpers build image URLs and stream URLs with
 * credentials; getQueryToken reads its context through that shared instance.
 */
package com.selnolia.calmradioapi.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.calmradioapi.bean.CalmRadioBaseBean;
import com.selnolia.calmradioapi.bean.CalmRadioChannel;
import com.selnolia.calmradioapi.bean.CalmRadioChannelCategory;
import com.selnolia.calmradioapi.bean.CalmRadioChannelRow;
import com.selnolia.calmradioapi.bean.CalmRadioQuality;
import com.selnolia.calmradioapi.bean.CalmRadioToken;
import com.selnolia.calmradioapi.config.CalmRadioConfig;
import com.selnolia.calmradioapi.interceptor.BaseInterceptor;
import com.selnolia.calmradioapi.service.CalmRadioService;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class CalmRadioApi {

    private static String CALM_RADIO_IMAGE_HOST = "https://arts.calmradio.com";

    /**
     * The shared instance; it is replaced only when setApiNull is followed by getInstance.
     */
    private static volatile CalmRadioApi api;

    /**
     * Seconds, applied only to the connect timeout; read and write timeouts keep OkHttp's
     * defaults.
     */
    private static final int DEFAULT_TIMEOUT = 60;

    private CalmRadioService service;

    private Retrofit retrofit;

    private String baseUrl = "";

    private ZcpDevice device;

    private Context mContext;

    public CalmRadioApi(Context context) {
        this.mContext = context;
        device = SPUtil.getDevice(context);
        baseUrl = "http://" + device.getHost()  + ":" + device.getPort() + "/ZidooMusicControl/v2/";
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At Level.NONE the logging interceptor is in the chain but logs nothing.
        loggingInterceptor.setLevel(level);
        builder.addInterceptor(loggingInterceptor);
        // Interceptors run in the order they are added, so logging sees a request before
        // BaseInterceptor does.
        builder.addInterceptor(new BaseInterceptor());

        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Retrofit uses the first converter factory that accepts a type, so String bodies and
        // responses go through the scalars converter as plain text and all other types go to Gson.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        service = retrofit.create(CalmRadioService.class);
    }

    public static CalmRadioApi getInstance(Context context) {
        // The context from the first call is kept, and contexts passed on later calls are ignored
        // until setApiNull clears the instance.
        if (api == null) {
            api = new CalmRadioApi(context);
        }
        return api;
    }

    /**
     * The next getInstance then rereads the device from SPUtil and builds a fresh client and base
     * URL.
     */
    public static void setApiNull(){
        if (api != null){
            api = null;
        }
    }

    /**
     * 根据图片地址拼出全地址
     */
    public static String getImageUrl(String url) {
        // Plain concatenation with no separator added, so a relative path like "/a.png" is
        // appended straight after the host.
        return CALM_RADIO_IMAGE_HOST + url;
    }

    public static String getChannelImageUrl(Context context, CalmRadioChannel channelInfo) {
        // HD art is chosen only when it is non-empty and the account is VIP; otherwise the square
        // art URL is used, even if it is empty.
        String url = channelInfo.getSquareArtUrl();
        if (!TextUtils.isEmpty(channelInfo.getHdSquareArtUrl())
                && CalmRadioConfig.isCalmRadioVip(context))
            url = channelInfo.getHdSquareArtUrl();
        return getImageUrl(url);
    }

    /**
     * 拼出播放的url
     */
    public static String getCalmRadioPlayStreamUrl(String url) {
        // Appends the credentials query from getQueryToken directly after the given URL.
        return url + getQueryToken();
    }

    /**
     * 用户名密码
     */
    public static String getQueryToken() {
        // Both values are Uri.encode'd so reserved characters are escaped, and both are read
        // through api.mContext, so getInstance must already have run.
        return "?user=" + Uri.encode(CalmRadioConfig.getCalmRadioUserName(api.mContext)) + "&pass=" + Uri.encode(CalmRadioConfig.getCalmRadioAccessToken(api.mContext));
    }

    public static String getBaseImageUrl() {
        return CALM_RADIO_IMAGE_HOST;
    }

    public Call<CalmRadioToken> getLoginInfo() {
        // "calmradio" is passed as the service name to the endpoint, as in the other
        // service-scoped calls.
        return service.getLoginInfo("calmradio");
    }

    /**
     * Each "2" method blocks the calling thread until the request finishes, so it belongs off the
     * main thread.
     */
    public CalmRadioToken getLoginInfo2() {
        return execute(service.getLoginInfo("calmradio"));
    }

    public Call<CalmRadioBaseBean> loginMusicServicePlatform(String body) {
        return service.loginMusicServicePlatform("calmradio", body);
    }

    public CalmRadioBaseBean loginMusicServicePlatform2(String body) {
        return execute(service.loginMusicServicePlatform("calmradio", body));
    }

    public Call<CalmRadioChannel> getCalmRadioChannelInfo(String id) {
        return service.getCalmRadioChannelInfo(id);
    }

    public CalmRadioChannel getCalmRadioChannelInfo2(String id) {
        return execute(service.getCalmRadioChannelInfo(id));
    }

    public Call<List<CalmRadioChannel>> searchCalmRadioChannelInfo(String searchText) {
        return service.searchCalmRadioChannelInfo(searchText);
    }

    public List<CalmRadioChannel> searchCalmRadioChannelInfo2(String searchText) {
        return execute(service.searchCalmRadioChannelInfo(searchText));
    }

    public Call<CalmRadioBaseBean> playCalmRadio(String url) {
        return service.playCalmRadio(url);
    }

    public CalmRadioBaseBean playCalmRadio2(String url) {
        return execute(service.playCalmRadio(url));
    }

    public Call<List<CalmRadioChannelRow>> getCalmRadioMetadataRows() {
        return service.getCalmRadioMetadataRows();
    }

    public List<CalmRadioChannelRow> getCalmRadioMetadataRows2() {
        return execute(service.getCalmRadioMetadataRows());
    }

    public Call<List<CalmRadioChannelCategory>> getCalmRadioMetadataCategories(String id) {
        return service.getCalmRadioMetadataCategories(id);
    }

    public List<CalmRadioChannelCategory> getCalmRadioMetadataCategories2(String id) {
        return execute(service.getCalmRadioMetadataCategories(id));
    }

    public Call<List<CalmRadioChannel>> getCalmRadioMetadataChannels(String category) {
        return service.getCalmRadioMetadataChannels(category);
    }

    public List<CalmRadioChannel> getCalmRadioMetadataChannels2(String category) {
        return execute(service.getCalmRadioMetadataChannels(category));
    }

    /**
     * offset and limit page through the list; the fragment asks for offset 0 with a limit of 6 or
     * 10.
     */
    public Call<List<CalmRadioChannel>> getCalmRadioFavoriteChannels(int offset, int limit) {
        return service.getCalmRadioFavoriteChannels(offset, limit);
    }

    public List<CalmRadioChannel> getCalmRadioFavoriteChannels2(int offset, int limit) {
        return execute(service.getCalmRadioFavoriteChannels(offset, limit));
    }

    public Call<List<CalmRadioChannel>> getCalmRadioLastChannels(int offset, int limit) {
        return service.getCalmRadioLastChannels(offset, limit);
    }

    public List<CalmRadioChannel> getCalmRadioLastChannels2(int offset, int limit) {
        return execute(service.getCalmRadioLastChannels(offset, limit));
    }

    public Call<CalmRadioBaseBean> isCalmRadioFavoriteChannel(String url) {
        return service.isCalmRadioFavoriteChannel(url);
    }

    public CalmRadioBaseBean isCalmRadioFavoriteChannel2(String url) {
        return execute(service.isCalmRadioFavoriteChannel(url));
    }

    /**
     * isFavorite is forwarded as given; the same call both adds and removes a favorite.
     */
    public Call<CalmRadioBaseBean> favoriteCalmRadioChannel(String id, boolean isFavorite) {
        return service.favoriteCalmRadioChannel(id, isFavorite);
    }

    public CalmRadioBaseBean favoriteCalmRadioChannel2(String id, boolean isFavorite) {
        return execute(service.favoriteCalmRadioChannel(id, isFavorite));
    }

    public Call<CalmRadioQuality> getMusicStreamQuality() {
        return service.getMusicStreamQuality("calmradio");
    }

    public CalmRadioQuality getMusicStreamQuality2() {
        return execute(service.getMusicStreamQuality("calmradio"));
    }

    public Call<CalmRadioBaseBean> setAirAbleStreamQuality(String body) {
        return service.setAirAbleStreamQuality("calmradio", body);
    }

    public CalmRadioBaseBean setAirAbleStreamQuality2(String body) {
        return execute(service.setAirAbleStreamQuality("calmradio", body));
    }

    public Call<CalmRadioBaseBean> favorMusicServiceMusic(String token, boolean isFavorite) {
        return service.favorMusicServiceMusic("calmradio", token, isFavorite);
    }

    public CalmRadioBaseBean favorMusicServiceMusic2(String token, boolean isFavorite) {
        return execute(service.favorMusicServiceMusic("calmradio", token, isFavorite));
    }

    /**
     * 执行同步方法
     *
     * @param call  Call
     * @param <T>   对象
     * @return    对象
     */
    private static <T> T execute(Call<T> call) {
        try {
            Response<T> rep = call.execute();
            if (rep.isSuccessful()) {
                return rep.body();
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
