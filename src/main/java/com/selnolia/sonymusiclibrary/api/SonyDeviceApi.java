/*
 * Drives a networked playback device over HTTP by sending login, playback, queue and favourite
 * actions as form-parameter POSTs to the device host and port read from preferences. The two token
 * methods block on the calling thread. They parse the device's account tokens with Gson and copy
 * them into the SonyApi singleton and preferences, or blank both when the device has none. The
 * other methods enqueue their request and leave the parsed SonyDeviceBase result, or any later
 * error, to the caller's callback. getInstance keeps one shared instance whose base URL is fixed
 * when it is built.
 */
package com.selnolia.sonymusiclibrary.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.PostRequest;
import com.selnolia.sonymusiclibrary.bean.SonyOauthTokenBean;
import com.selnolia.sonymusiclibrary.devicebean.SonyDeviceBase;
import com.selnolia.sonymusiclibrary.devicebean.SonyLoginInfo;

import okhttp3.Response;

public class SonyDeviceApi {

    /**
     * getInstance fills this lazily and setNull clears it. The instance keeps the Context it was
     * first built with.
     */
    private static SonyDeviceApi deviceApi;
    private final Context mContext;
    private ZcpDevice device;
    private String baseUrl = "";


    /**
     * The constructor is public, so callers can also build separate instances, each with its own
     * base URL.
     */
    public SonyDeviceApi(Context context) {
        this.mContext = context;
        initHttp();
    }

    /**
     * When an instance is already cached, the passed Context is ignored. The first caller's
     * Context and device address stay in use until setNull.
     */
    public static SonyDeviceApi getInstance(Context context) {
        if (deviceApi == null) {
            deviceApi = new SonyDeviceApi(context);
        }
        return deviceApi;
    }

    /**
     * This re-reads the stored device each time it runs, so calling it on the shared instance
     * retargets later requests without rebuilding the object.
     */
    public void initHttp() {
        device = SPUtil.getDevice(mContext);
        baseUrl = "http://" + device.getHost() + ":" + device.getPort();
    }

    /**
     * Only the static reference is dropped. Instances that callers already hold keep their old
     * base URL, and the next getInstance reads preferences again.
     */
    public void setNull() {
        if (deviceApi != null) {
            deviceApi = null;
        }
    }

    /**
     * This blocks until the device answers, so it must not run on Android's main thread. When the
     * reply has data, its tokens are stored even if they are empty. Otherwise a first call retries
     * once with refresh set, and only that second call blanks the tokens. For example, isRefresh
     * false and no data leads to a second request with refresh true. If that also has no data,
     * both tokens become "" and an empty bean is saved. Exceptions are printed and leave the
     * stored tokens untouched.
     */
    public void getLoginInfo(boolean isRefresh) {
        try {
            Response response = OkGo.<String>post(baseUrl + ApiConstant.GET_DEVICE_LOGIN_INFO)
                    .params("tag", "sonymusic")
                    .params("refresh", isRefresh)
                    .execute();
            String body = response.body().string();
            SonyLoginInfo bean = new Gson().fromJson(body, SonyLoginInfo.class);
            if (bean != null && bean.getData() != null) {
                SonyApi.getInstance(mContext).setAccessToken(bean.getData().getAccess_token());
                SonyApi.getInstance(mContext).setRefreshToken(bean.getData().getRefresh_token());
                com.selnolia.sonymusiclibrary.utils.SPUtil.saveSonyToken(mContext, bean.getData());
            } else {
                if (!isRefresh) {
                    getLoginInfo(true);
                } else {
                    SonyApi.getInstance(mContext).setAccessToken("");
                    SonyApi.getInstance(mContext).setRefreshToken("");
                    com.selnolia.sonymusiclibrary.utils.SPUtil.saveSonyToken(mContext, new SonyOauthTokenBean());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //刷新token
    public SonyOauthTokenBean refreshToken() {
        // This sends the same request as getLoginInfo with refresh always true, but an empty
        // access token also counts as failure. On success it stores and returns the bean. On
        // failure it blanks the tokens and returns null. After an exception it returns null
        // without touching the stored tokens.
        try {
            Response response = OkGo.<String>post(baseUrl + ApiConstant.GET_DEVICE_LOGIN_INFO)
                    .params("tag", "sonymusic")
                    .params("refresh", true)
                    .execute();
            String body = response.body().string();
            SonyLoginInfo bean = new Gson().fromJson(body, SonyLoginInfo.class);
            if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getAccess_token())) {
                SonyApi.getInstance(mContext).setAccessToken(bean.getData().getAccess_token());
                SonyApi.getInstance(mContext).setRefreshToken(bean.getData().getRefresh_token());
                com.selnolia.sonymusiclibrary.utils.SPUtil.saveSonyToken(mContext, bean.getData());
                return bean.getData();
            } else {
                SonyApi.getInstance(mContext).setAccessToken("");
                SonyApi.getInstance(mContext).setRefreshToken("");
                com.selnolia.sonymusiclibrary.utils.SPUtil.saveSonyToken(mContext, new SonyOauthTokenBean());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //同步登陆信息
    public void syncTokenInfo(String json, AbsCallback<SonyDeviceBase> callback) {
        // The catch only sees errors raised while building or enqueueing the request. Network and
        // parse failures reach the callback instead, and the same holds for every callback method
        // below.
        try {
            PostRequest<SonyDeviceBase> request = OkGo.<SonyDeviceBase>post(baseUrl + ApiConstant.SYNC_DEVICE_LOGIN_INFO)
                    .params("tag", "sonymusic")
                    .params("loginJson", json);
            request.execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断是否已收藏
    public void sonyItemIsFavorite(int type, int itemId, AbsCallback<SonyDeviceBase> callback) {
        try {
            PostRequest<SonyDeviceBase> request = OkGo.<SonyDeviceBase>post(baseUrl + ApiConstant.GET_DEVICE_ITEM_IS_FAVORITE)
                    .params("type", type)
                    .params("itemId", itemId);
            request.execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //收藏音乐，专辑
    public void sonyFavoriteItemOrCancel(int type, int itemId, boolean isFavorite, AbsCallback<SonyDeviceBase> callback) {
        try {
            // The same endpoint is called for either value of isFavorite, which is passed through
            // unchanged.
            PostRequest<SonyDeviceBase> request = OkGo.<SonyDeviceBase>post(baseUrl + ApiConstant.GET_DEVICE_FAVORITE_ITEM)
                    .params("type", type)
                    .params("itemId", itemId)
                    .params("isFavorite", isFavorite);
            request.execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //播放音乐
    public void playSonyMusic(int mode, int itemId, boolean isChange, boolean isShuffle, int trackId, AbsCallback<SonyDeviceBase> callback) {
        try {
            // All five arguments are posted unchanged as form fields, with no checks here.
            PostRequest<SonyDeviceBase> request = OkGo.<SonyDeviceBase>post(baseUrl + ApiConstant.GET_DEVICE_PLAY_SONY_MUSIC)
                    .params("mode", mode)
                    .params("itemId", itemId)
                    .params("isChange", isChange)
                    .params("isShuffle", isShuffle)
                    .params("trackId", trackId);
            request.execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加音乐到播放队列
    public void playSonyMusicQueue(int itemId, int playType, int playlistId, AbsCallback<SonyDeviceBase> callback) {
        try {
            PostRequest<SonyDeviceBase> request = OkGo.<SonyDeviceBase>post(baseUrl + ApiConstant.GET_DEVICE_PLAY_SONY_MUSIC_QUEUE)
                    .params("trackId", itemId)
                    .params("playType", playType)
                    .params("playlistId", playlistId);
            request.execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //添加音乐到播放队列
    public void playAllSonyMusicQueue(int itemId, int mode, int playType, int playlistId, AbsCallback<SonyDeviceBase> callback) {
        try {
            // All four arguments are logged before the request is built.
            Log.i("2333", "playAllSonyMusicQueue itemId: " + itemId + ", mode: " + mode);
            Log.i("2333", "playAllSonyMusicQueue playType: " + playType + ", playlistId: " + playlistId);
            PostRequest<SonyDeviceBase> request = OkGo.<SonyDeviceBase>post(baseUrl + ApiConstant.GET_DEVICE_PLAY_ALL_SONY_MUSIC_QUEUE)
                    .params("id", itemId)
                    .params("mode", mode)
                    .params("playType", playType)
                    .params("playlistId", playlistId);
            request.execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //同步喜欢音乐.isFavorite
    public void sonyFavoriteItemOrCancelSync(String id, boolean isFavorite, AbsCallback<SonyDeviceBase> callback) {
        try {
            // Unlike sonyFavoriteItemOrCancel, this request adds the service tag and identifies
            // the track by a string.
            PostRequest<SonyDeviceBase> request = OkGo.<SonyDeviceBase>post(baseUrl + ApiConstant.GET_DEVICE_SYNC_FAVORITE_SONY_MUSIC)
                    .params("tag", "sonymusic")
                    .params("songId", id)
                    .params("favor", isFavorite);
            request.execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
