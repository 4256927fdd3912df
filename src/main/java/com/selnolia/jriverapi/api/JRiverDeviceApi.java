/*
 * Builds a Retrofit client for the playback device's own HTTP control service and forwards
 * login-info and playback requests to JRiverDeviceService. The host and port come from the device
 * that SPUtil returns. A single shared instance is kept in a static field and captures the device
 * at construction, so a changed device is picked up only after setApiNull and a fresh getInstance.
 */
package com.selnolia.jriverapi.api;

import android.content.Context;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.jriverapi.bean.devicebean.JRiverBaseBean;
import com.selnolia.jriverapi.bean.devicebean.JRiverLoginInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class JRiverDeviceApi {
    private Retrofit retrofit;
    private JRiverDeviceService service;
    private static volatile JRiverDeviceApi api;
    private Context mContext;

    private static final int DEFAULT_TIMEOUT = 60;

    private ZcpDevice device;
    private String baseUrl = "";

    public JRiverDeviceApi(Context context) {
        mContext = context;

        device = SPUtil.getDevice(mContext);
        // There is no path here. OkHttp gives a bare host the path /, which Retrofit accepts as a
        // base, and the service paths begin with a slash anyway.
        baseUrl = "http://" + device.getHost() + ":" + device.getPort();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //非必要步骤，可自定义添加log打印拦截器，方便调试
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // 不记录响应体，登录信息不进日志
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(logging);
        //连接超时时间
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        // Converters are tried in order, scalars first and then Gson, with no XML converter. Only
        // the connect timeout is changed, so read and write timeouts keep OkHttp's defaults.
        retrofit = new Retrofit.Builder().client(builder.build()).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).baseUrl(baseUrl).build();
        service = retrofit.create(JRiverDeviceService.class);
    }

    /**
     * Returns the cached instance, so the Context matters only on the first call after creation or
     * clearing.
     */
    public static JRiverDeviceApi getInstance(Context context) {
        if (api == null) {
            api = new JRiverDeviceApi(context);
        }
        return api;
    }

    public static void setApiNull(){
        if(api != null){
            api = null;
        }
    }


    public Call<JRiverLoginInfo> getJRiverLoginInfo() {
        return service.getMusicServicePlatformLoginInfo("jriversdk");
    }

    public Call<JRiverBaseBean> playJRiverMusic(String tagId,int mode,boolean isChange,boolean isShuffle,int key) {
        return service.playJRiverMusic(tagId,mode,isChange,isShuffle,key);
    }

    /**
     * The mode argument is sent as the playType query parameter.
     */
    public Call<JRiverBaseBean> addJRiverMusicToPlayQueue(int key,int mode){
        return service.addJRiverMusicToPlayQueue(key,mode);
    }

    /**
     * Reorders the arguments to match the service signature so that playType and mode each reach
     * the query parameter of the same name.
     */
    public Call<JRiverBaseBean> addJRiverMusicListToPlayQueue(String tagId,int mode,int playType){
        return service.addJRiverMusicListToPlayQueue(tagId,playType,mode);
    }

}
