/*
 * Sends GET requests to a device's SelnoliaMusicControl HTTP endpoints to read or save login data,
 * sign out, mark an episode as favored, and play or queue episodes. Every play-style method turns
 * an Episode into a SpreakerPlayInfo with SelnoliaPlayInfoUtils.covertPlayInfo, serializes it to
 * JSON with Gson, URL-encodes it through encode and sends it as the playInfo query value. The
 * play-style methods differ only in actionType, dataType and, for liked episodes, a user id. Most
 * operations come in two forms: one takes a ZcpDevice and builds its URL with TidySelnoliaUtils
 * and TidyOkGoUtils, while the deprecated form finds the device through getDevice and toUrl and
 * applies TIMEOUT. Blocking methods return a boolean or a parsed object, and asynchronous ones
 * either ignore the reply or show a toast.
 */
package com.zalnorel.spreakerapi.selnolia;

import android.content.Context;
import android.util.Log;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.zalnorel.spreakerapi.R;
import com.zalnorel.spreakerapi.SPUtils;
import com.zalnorel.spreakerapi.SpreakerManager;
import com.zalnorel.spreakerapi.bean.Episode;
import com.zalnorel.spreakerapi.bean.Token;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.valbedex.androidx.util.TidyOkGoUtils;
import com.valbedex.androidx.util.TidySelnoliaUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SelnoliaApi {

    /**
     * Sent as the playMode value in every play request in this class.
     */
    public static final int NO_CHANGE = -1;

    public static final int LOOP_MODE_LIST = 0;
    public static final int LOOP_MODE_SINGLE_CYCLE = 1;
    public static final int LOOP_MODE_SHUFFLE = 2;

    public static final int MODE_LIST = 3;
    /**
     * Connect timeout passed to OkGo's connTimeOut by the requests that go through toUrl; the
     * device-taking forms leave timeouts to TidyOkGoUtils.
     */
    public static final int TIMEOUT = 3000;
    private static final String TAG = "SelnoliaApi";

    /**
     * Prefers the device held in memory by App and falls back to the one stored by SPUtil. The
     * application context must be an App, or the cast throws ClassCastException.
     */
    @Deprecated
    private static ZcpDevice getDevice(Context context){
        App app = (App) context.getApplicationContext();
        ZcpDevice device = app.getDevice();
        return device != null ? device : SPUtil.getDevice(app);
    }

    @Deprecated
    public static String toUrl(ZcpDevice device,String uri){
        if(device==null){
            Log.w(TAG, "toUrl: device is null");
            return "";
        }
        return String.format("http://%s:%s%s", device.getHost(), device.getPort(), uri);
    }


    /**
     * 获取登录信息
     */
    public static boolean refreshLoginInfo(Context context, ZcpDevice device) {
        // Blocks on getLoginInfo. On success it copies the five token fields into a new Token and
        // stores it together with the user id. When the fetch yields null it returns false and
        // leaves the stored token and user id as they were.
        LoginInfo info = getLoginInfo(device);
        if (info == null) {
            return false;
        }
        Token token = new Token();
        token.setAccessToken(info.getAccessToken());
        token.setExpiresIn(info.getExpiresIn());
        token.setTokenType(info.getTokenType());
        token.setScope(info.getScope());
        token.setRefreshToken(info.getRefreshToken());
        SPUtils.setToken(context, token);
        SPUtils.setUserId(context, info.getUserId());
        return true;
    }

    public static LoginInfo getLoginInfo(ZcpDevice device){
        // The full URL is built here, so callers pass only the device.
        String url = TidySelnoliaUtils.getBaseUrl(device) + "/SelnoliaMusicControl/v2/getMusicServicePlatformLoginInfo?tag=spreakersdk";
        // TidyOkGoUtils issues the request and maps the reply to LoginInfo; refreshLoginInfo
        // treats a null result as a failed fetch.
        return TidyOkGoUtils.get(url,LoginInfo.class);
    }

    @Deprecated
    public static LoginInfo getLoginInfo() {
        // A relative path; toUrl adds the scheme, host and port.
        String url = "/SelnoliaMusicControl/v2/getMusicServicePlatformLoginInfo?tag=spreakersdk";
        try {
            // Runs synchronously on the calling thread. Any exception from the request, from
            // reading the body or from Gson parsing is caught below and becomes null.
            ResponseBody responseBody = OkGo.get(toUrl(getDevice(SpreakerManager.getContext()), url)).connTimeOut(TIMEOUT).execute()
                    .body();
            // A reply with no body is reported the same way as a failed request.
            if (responseBody == null) {
                return null;
            }
            return new Gson().fromJson(responseBody.string(), LoginInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 播放某一个节目
     */
    public static void playEpisode(ZcpDevice device, Episode episode) {
        SpreakerPlayInfo playInfo = SelnoliaPlayInfoUtils.covertPlayInfo(episode);
        String info = new Gson().toJson(playInfo);
        // actionType 0 with dataType 1001. Locale.ROOT keeps the %d values as plain ASCII digits
        // whatever the device locale.
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playSpreakerResources?actionType=%d&dataType=%d&playMode=%d&playInfo=%s",
                0, 1001, NO_CHANGE, encode(info));

        // The reply is ignored, so the caller gets no signal of success or failure.
        TidyOkGoUtils.get(TidySelnoliaUtils.getBaseUrl(device)+url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    /**
     * Same request as the device form above, sent to the device from getDevice with the TIMEOUT
     * connect limit.
     */
    @Deprecated
    public static void playEpisode(Episode episode) {
        SpreakerPlayInfo playInfo = SelnoliaPlayInfoUtils.covertPlayInfo(episode);
        String info = new Gson().toJson(playInfo);
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playSpreakerResources?actionType=%d&dataType=%d&playMode=%d&playInfo=%s",
                0, 1001, NO_CHANGE, encode(info));
        OkGo.<String>get(toUrl(getDevice(SpreakerManager.getContext()), url)).connTimeOut(TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
    }

    /**
     * 播放某一频道
     */
    public static void playShowEpisode(ZcpDevice device, Episode episode) {
        // The same request as playEpisode, except that dataType is 1002.
        SpreakerPlayInfo playInfo = SelnoliaPlayInfoUtils.covertPlayInfo(episode);

        String info = new Gson().toJson(playInfo);
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playSpreakerResources?actionType=%d&dataType=%d&playMode=%d&playInfo=%s",
                0, 1002, NO_CHANGE, encode(info));
        TidyOkGoUtils.get(TidySelnoliaUtils.getBaseUrl(device)+url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    @Deprecated
    public static void playShowEpisode(Episode episode) {
        SpreakerPlayInfo playInfo = SelnoliaPlayInfoUtils.covertPlayInfo(episode);

        String info = new Gson().toJson(playInfo);
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playSpreakerResources?actionType=%d&dataType=%d&playMode=%d&playInfo=%s",
                0, 1002, NO_CHANGE, encode(info));
        OkGo.<String>get(toUrl(getDevice(SpreakerManager.getContext()), url)).connTimeOut(TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
    }

    /**
     * 播放用户喜欢的 episode列表
     */
    public static void playUserLikeEpisode(ZcpDevice device,long userId, Episode episode) {
        SpreakerPlayInfo playInfo = SelnoliaPlayInfoUtils.covertPlayInfo(episode);
        // The user id is set after conversion because covertPlayInfo does not fill it; it then
        // becomes part of the JSON playInfo.
        playInfo.setUserId(userId);
        String info = new Gson().toJson(playInfo);
        // dataType 1003 with actionType 0.
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playSpreakerResources?actionType=%d&dataType=%d&playMode=%d&playInfo=%s",
                0, 1003, NO_CHANGE, encode(info));
        TidyOkGoUtils.get(TidySelnoliaUtils.getBaseUrl(device)+url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    @Deprecated
    public static void playUserLikeEpisode(long userId, Episode episode) {
        SpreakerPlayInfo playInfo = SelnoliaPlayInfoUtils.covertPlayInfo(episode);
        playInfo.setUserId(userId);
        String info = new Gson().toJson(playInfo);
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playSpreakerResources?actionType=%d&dataType=%d&playMode=%d&playInfo=%s",
                0, 1003, NO_CHANGE, encode(info));
        OkGo.<String>get(toUrl(getDevice(SpreakerManager.getContext()), url)).connTimeOut(TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
    }

    /**
     * Sends actionType 1 with dataType 0; the reply is ignored, as in the other play calls.
     */
    public static void playNow(ZcpDevice device, Episode episode) {
        SpreakerPlayInfo playInfo = SelnoliaPlayInfoUtils.covertPlayInfo(episode);
        String info = new Gson().toJson(playInfo);
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playSpreakerResources?actionType=%d&dataType=%d&playMode=%d&playInfo=%s",
                1, 0, NO_CHANGE, encode(info));
        TidyOkGoUtils.get(TidySelnoliaUtils.getBaseUrl(device)+url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    @Deprecated
    public static void playNow(Episode episode) {
        SpreakerPlayInfo playInfo = SelnoliaPlayInfoUtils.covertPlayInfo(episode);
        String info = new Gson().toJson(playInfo);
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playSpreakerResources?actionType=%d&dataType=%d&playMode=%d&playInfo=%s",
                1, 0, NO_CHANGE, encode(info));
        OkGo.<String>get(toUrl(getDevice(SpreakerManager.getContext()), url)).connTimeOut(TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
    }

    /**
     * 插播进当前播放列表
     */
    public static void nextPlay(ZcpDevice device, Episode episode) {
        // Sends actionType 2 with dataType 0. Only this method and addToPlayQueueEnd report their
        // outcome to the user, through a toast.
        SpreakerPlayInfo playInfo = SelnoliaPlayInfoUtils.covertPlayInfo(episode);
        String info = new Gson().toJson(playInfo);
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playSpreakerResources?actionType=%d&dataType=%d&playMode=%d&playInfo=%s",
                2, 0, NO_CHANGE, encode(info));
        TidyOkGoUtils.get(TidySelnoliaUtils.getBaseUrl(device)+url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // App.context is used because this form receives no Context.
                toastSuccess(App.context);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The superclass handler runs first, and the failure toast follows.
                super.onError(call, response, e);
                toastFail(App.context);
            }
        });
    }

    /**
     * Same request as the device form; its toasts use SpreakerManager.getContext() through the
     * no-argument helpers.
     */
    @Deprecated
    public static void nextPlay(Episode episode) {
        SpreakerPlayInfo playInfo = SelnoliaPlayInfoUtils.covertPlayInfo(episode);
        String info = new Gson().toJson(playInfo);
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playSpreakerResources?actionType=%d&dataType=%d&playMode=%d&playInfo=%s",
                2, 0, NO_CHANGE, encode(info));
        OkGo.<String>get(toUrl(getDevice(SpreakerManager.getContext()), url)).connTimeOut(TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        toastSuccess();
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        toastFail();
                    }
                });
    }

    /**
     * 将episode 追加至播放列表的结尾
     */
    public static void addToPlayQueueEnd(ZcpDevice device, Episode episode) {
        // Sends actionType 3 with dataType 0; a toast reports success or failure as in nextPlay.
        SpreakerPlayInfo playInfo = SelnoliaPlayInfoUtils.covertPlayInfo(episode);
        String info = new Gson().toJson(playInfo);
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playSpreakerResources?actionType=%d&dataType=%d&playMode=%d&playInfo=%s",
                3, 0, NO_CHANGE, encode(info));
        TidyOkGoUtils.get(TidySelnoliaUtils.getBaseUrl(device)+url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                toastSuccess(App.context);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toastFail(App.context);
            }
        });
    }

    @Deprecated
    public static void addToPlayQueueEnd(Episode episode) {
        SpreakerPlayInfo playInfo = SelnoliaPlayInfoUtils.covertPlayInfo(episode);
        String info = new Gson().toJson(playInfo);
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playSpreakerResources?actionType=%d&dataType=%d&playMode=%d&playInfo=%s",
                3, 0, NO_CHANGE, encode(info));
        OkGo.<String>get(toUrl(getDevice(SpreakerManager.getContext()), url)).connTimeOut(TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        toastSuccess();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        toastFail();
                    }
                });
    }

    /**
     * Blocks on the request. It returns true only for a 2xx reply, since that is what OkHttp's
     * isSuccessful checks. Any exception yields false. The try-with-resources closes the Response
     * on every path.
     */
    public static boolean signOut() {
        String url = "/SelnoliaMusicControl/v2/signOutMusicServicePlatform?tag=spreakersdk";
        try (Response response = OkGo.get(toUrl(getDevice(SpreakerManager.getContext()), url)).connTimeOut(TIMEOUT).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends the same sign-out request to the given device, built through TidySelnoliaUtils and
     * TidyOkGoUtils.
     */
    @Deprecated
    public static boolean signOut(ZcpDevice device) {
        String url = TidySelnoliaUtils.getBaseUrl(device)+"/SelnoliaMusicControl/v2/signOutMusicServicePlatform?tag=spreakersdk";
        try (Response response = TidyOkGoUtils.get(url).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sends the Gson JSON of info, URL-encoded, as the loginJson query value of a blocking GET. It
     * returns true for a 2xx reply and false for any other status or any exception.
     */
    public static boolean saveLoginInfo(ZcpDevice device,LoginInfo info) {
        String param = new Gson().toJson(info);
        String url = TidySelnoliaUtils.getBaseUrl(device) +String.format(Locale.getDefault(),
                "/SelnoliaMusicControl/v2/loginMusicServicePlatform?tag=spreakersdk&loginJson=%s", encode(param));
        try (Response response = TidyOkGoUtils.get(url).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }

    @Deprecated
    public static boolean saveLoginInfo(LoginInfo info) {
        // The deprecated path goes through toUrl and the device from getDevice, and applies
        // TIMEOUT.
        String param = new Gson().toJson(info);
        String url = String.format(Locale.getDefault(), "/SelnoliaMusicControl/v2/loginMusicServicePlatform?tag=spreakersdk&loginJson=%s", encode(param));
        try (Response response = OkGo.get(toUrl(getDevice(SpreakerManager.getContext()), url)).connTimeOut(TIMEOUT).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * %b writes isLike as "true" or "false". episodeId goes into the query as given, without
     * passing through encode. The reply is ignored.
     */
    public static void setEpisodeLikeStateAsync(ZcpDevice device,String episodeId,boolean isLike){
        String url = TidySelnoliaUtils.getBaseUrl(device) +String.format(Locale.getDefault(),
                "/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=spreakersdk&songId=%s&favor=%b", episodeId, isLike);
        TidyOkGoUtils.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    @Deprecated
    public static void setEpisodeLikeStateAsync(String episodeId, boolean isLike) {
        // The same favor request, sent through toUrl to the device from getDevice.
        String url = String.format(Locale.getDefault(), "/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=spreakersdk&songId=%s&favor=%b", episodeId, isLike);
        OkGo.<String>get(toUrl(getDevice(SpreakerManager.getContext()), url)).connTimeOut(TIMEOUT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

    /**
     * Blocking form of the favor request, returning true only for a 2xx reply. Only IOException is
     * caught here, so a runtime exception thrown while building or running the request reaches the
     * caller.
     */
    public static boolean setEpisodeLikeState(ZcpDevice device,String episodeId, boolean isLike) {
        String url = TidySelnoliaUtils.getBaseUrl(device) +String.format(Locale.getDefault(),
                "/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=spreakersdk&songId=%s&favor=%b", episodeId, isLike);
        try (Response response = TidyOkGoUtils.get(url).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }

    @Deprecated
    public static boolean setEpisodeLikeState(String episodeId, boolean isLike) {
        String url = String.format(Locale.getDefault(), "/SelnoliaMusicControl/v2/favorMusicServiceMusic?tag=spreakersdk&songId=%s&favor=%b", episodeId, isLike);
        // The device is resolved before the request, and toUrl turns a null device into an empty
        // URL.
        ZcpDevice device = getDevice(SpreakerManager.getContext());
        try (Response response = OkGo.get(toUrl(device, url)).connTimeOut(TIMEOUT).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A query value as a URL carries it: the JSON's braces and quotes are not legal in a URL.
     */
    private static String encode(String value) {
        // For example, {"a":1} becomes %7B%22a%22%3A1%7D, and spaces become "+". Every Java
        // platform supports UTF-8, so the catch is there only because the checked exception must
        // be handled; it would return the value unencoded.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Reads the success message from the string resources and shows it through ToastUtil; context
     * must be non-null because getString is called on it.
     */
    private static void toastSuccess(Context context){
        String msg = context.getString(R.string.spreaker_action_success);
        ToastUtil.showToast(context,msg);
    }

    /**
     * Takes its Context from SpreakerManager.getContext(), for the deprecated callers that pass
     * none.
     */
    @Deprecated
    private static void toastSuccess(){
        Context context = SpreakerManager.getContext();
        toastSuccess(context);
    }

    /**
     * Failure counterpart of toastSuccess, using the spreaker_action_fail string.
     */
    private static void toastFail(Context context){
        String msg = context.getString(R.string.spreaker_action_fail);
        ToastUtil.showToast(context,msg);
    }

    @Deprecated
    private static void toastFail(){
        Context context = SpreakerManager.getContext();
        toastFail(context);
    }
}
