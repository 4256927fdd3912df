/*
 * Builds a Retrofit client for the device whose host and port SPUtil has stored, and exposes calls
 * on PrestoDeviceService. One instance lives in a static field: getInstance creates it on first
 * use, and setApiNull drops it so the next call rebuilds from the device stored at that time. Most
 * methods return a Call that has not run yet, leaving the caller to execute or enqueue it.
 * getCallPrestoToken runs its request itself and unwraps the payload.
 */
package com.selnolia.prestoapi.api;

import android.content.Context;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.selnolia.prestoapi.bean.PrestoLoginBean;
import com.selnolia.prestoapi.devicebean.PrestoDeviceToken;
import com.selnolia.calmradioapi.interceptor.BaseInterceptor;
import com.selnolia.prestoapi.service.PrestoDeviceService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class PrestoDeviceApi {
    /**
     * Seconds allowed for opening a connection; only the connect timeout uses it, so read and
     * write timeouts keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 60;
    private  Retrofit retrofit;
    private  PrestoDeviceService service;
    private Context mContext;
    private ZcpDevice device;
    private String baseUrl = "";
    private static volatile PrestoDeviceApi api;

    public PrestoDeviceApi(Context context) {
        this.mContext = context;
        device = SPUtil.getDevice(context);
        baseUrl = "http://" + device.getHost() + ":" + device.getPort();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE makes this logging interceptor pass requests through without writing
        // anything.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(interceptor);
        builder.addInterceptor(new BaseInterceptor());
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Retrofit uses the first converter factory that accepts a type, so Scalars handles String
        // and primitive bodies as plain text and Gson takes every other type, such as
        // PrestoDeviceToken.
        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        service = retrofit.create(PrestoDeviceService.class);
    }

    public static PrestoDeviceApi getInstance(Context context){
        // The context matters only on the first call; later calls return the existing instance
        // whatever context they pass.
        if (api == null){
            api = new PrestoDeviceApi(context);
        }
        return api;
    }

    public static void setApiNull() {
        if (api != null){
            api = null;
        }
    }

    public Call<PrestoDeviceToken> getPrestoToken(boolean isFresh){
        return  service.getMusicServicePlatformLoginInfo("prestomusic",isFresh);
    }

    /**
     * Runs the token request on the calling thread and returns the data only when a body was
     * parsed and its status field is 200. A non-success HTTP response (null body), any other
     * status or any thrown exception all give null.
     */
    public PrestoLoginBean.Payload getCallPrestoToken(boolean isFresh){
        try {
            Call<PrestoDeviceToken> call = service.getMusicServicePlatformLoginInfo("prestomusic",isFresh);
            Response<PrestoDeviceToken> response = call.execute();
            PrestoDeviceToken deviceToken = response.body();
            if (deviceToken != null && deviceToken.getStatus() == 200){
                return deviceToken.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Call<PrestoDeviceToken> playPrestoMusic(int tidType, int id, boolean isRandom, boolean insert, String page){
        return service.playPrestoMusic(tidType,id,isRandom,insert,page);
    }

    public Call<PrestoDeviceToken> playPrestoMusic(int tidType, String id, boolean isRandom, boolean insert, String page){
        return service.playPrestoMusic(tidType,id,isRandom,insert,page);
    }

    public Call<PrestoDeviceToken> loginMusicServicePlatform(String msg){
        return service.loginMusicServicePlatform("prestomusic",msg);
    }

    public Call<PrestoDeviceToken> addPrestoMusicToLocalPlaylist(String id, int tidType, String album, int playlistTidType){
        return service.addPrestoMusicToLocalPlaylist(id,tidType,album,playlistTidType);
    }

    public Call<PrestoDeviceToken> addAllPrestoMusicToPlayQueue(int id, int idType, int startId, int startIdType,String album){
        return service.addAllPrestoMusicToPlayQueue(id,idType,startId,startIdType,album);
    }

    public Call<PrestoDeviceToken> addAllPrestoMusicToPlayQueue(String id, int idType, int startId, int startIdType,String album){
        return service.addAllPrestoMusicToPlayQueue(id,idType,startId,startIdType,album);
    }

}
