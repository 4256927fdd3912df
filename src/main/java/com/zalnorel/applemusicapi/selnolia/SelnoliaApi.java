/*
 * Turns Apple Music actions into HTTP GET requests on the device's SelnoliaMusicControl v2 paths:
 * reading login info, starting playback, adding items to a local playlist and signing out. Login
 * and sign-out run synchronously and hand the parsed SelnoliaResult back to the caller. Play and
 * playlist requests run asynchronously and report only through toasts. The DataDto overloads check
 * the item, serialize its converted play info to JSON and pass it on to the URL-building play
 * method. Every query value that can hold free text goes through encodeQueryValue.
 */
package com.zalnorel.applemusicapi.selnolia;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalnorel.applemusicapi.ApiUtils;
import com.zalnorel.applemusicapi.R;
import com.zalnorel.applemusicapi.bean.AppleMusicPlayInfo;
import com.zalnorel.applemusicapi.bean.DataDto;
import com.zalnorel.applemusicapi.bean.PlayParamsDto;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.utils.ToastUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.valbedex.androidx.util.TidyOkGoUtils;
import com.valbedex.androidx.util.TidySelnoliaUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Static helpers that send Apple Music requests to a device's SelnoliaMusicControl v2 HTTP endpoints.
 * The deprecated methods find the device themselves through SelnoliaManager's context. The others
 * take the ZcpDevice directly and show their toasts through App.context.
 */
public class SelnoliaApi {

    private static final String TAG = "SelnoliaApi";

    /**
     * Loop-mode codes. The play methods send their loopMode argument in the query parameter named
     * type, not in playType.
     */
    public static final int LOOP_MODE_LIST = 0;
    public static final int LOOP_MODE_SINGLE_CYCLE = 1;
    public static final int LOOP_MODE_SHUFFLE = 2;

    public static final int MODE_LIST = 3;
    public static final int NO_CHANGE = -1;

    /**
     * Blocks the calling thread on a synchronous request. Network errors propagate as the declared
     * Exception, while a missing body, an empty body or JSON that Gson cannot parse all give null.
     */
    @Deprecated
    public static SelnoliaResult<LoginInfoDto> getLoginInfo() throws Exception {
        // When no device can be found, toUrl returns an empty string, and that empty string is
        // what gets requested.
        GetRequest addUrlParams = OkGo.get(toUrl(SelnoliaManager.getInstance().getContext(), "/SelnoliaMusicControl/v2/getMusicServicePlatformLoginInfo?tag=applemusic"));
        Response execute = addUrlParams.execute();
        ResponseBody responseBody = execute.body();
        if (responseBody == null) {
            Log.w(TAG, "getLoginInfo: responseBody == null");
            return null;
        }
        // ResponseBody.string() consumes the body, so the text is read once and kept in json.
        String json = responseBody.string();
        if (TextUtils.isEmpty(json)) {
            Log.w(TAG, "getLoginInfo: TextUtils.isEmpty(json)");
            return null;
        }

        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a nested
        // LoginInfoDto instead of a generic map.
        try {
            //noinspection UnstableApiUsage
            Type type = new TypeToken<SelnoliaResult<LoginInfoDto>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            Log.e(TAG, "getLoginInfo: ", e);
        }
        return null;
    }

    /**
     * Returns only the root payload, so a null result and a result with a null root both come back
     * as null. The status code is not checked here.
     */
    public static LoginInfoDto getLoginInfo(ZcpDevice device) {
        //noinspection UnstableApiUsage
        SelnoliaResult<LoginInfoDto> selnoliaResult = TidyOkGoUtils.get(TidySelnoliaUtils.getBaseUrl(device) + "/SelnoliaMusicControl/v2/getMusicServicePlatformLoginInfo?tag=applemusic", new TypeToken<SelnoliaResult<LoginInfoDto>>() {
        }.getType());
        if (selnoliaResult == null) {
            Log.w(TAG, "getLoginInfo: selnoliaResult == null");
            return null;
        } else {
            return selnoliaResult.getRoot();
        }
    }

    /**
     * Sends type 1, marks the id as a library item, leaves out playJson and uses loopMode 0, so
     * the shorter URL without playJson is built.
     */
    @Deprecated
    public static void playLibraryArtistSong(String id, int playType) {
        playAppleMusicSong(1, id == null ? "" : id, true, null, playType, 0);
    }

    public static void playLibraryArtistSong(ZcpDevice device, String id, int playType) {
        playAppleMusicSong(device, 1, id == null ? "" : id, true, null, playType, 0);
    }

    /**
     * Uses 0 as loopMode, the value of LOOP_MODE_LIST.
     */
    @Deprecated
    public static void playAppleMusicSong(DataDto dataDto, String id, int type, int playMode) {
        playAppleMusicSong(dataDto, id, type, playMode, 0);
    }
    public static void playAppleMusicSong(ZcpDevice device, DataDto dataDto, String id, int type, int playMode) {
        playAppleMusicSong(device, dataDto, id, type, playMode, 0);
    }

    /**
     * The checks run in this order: dataDto, then the converted play info, then the play params.
     * Any failure logs, shows the failure toast and sends no request.
     */
    @Deprecated
    public static void playAppleMusicSong(DataDto dataDto, String id, int type, int playMode, int loopMode) {
        if (dataDto == null) {
            Log.w(TAG, "playAppleMusicSong: dataDto == null");
            toastFail();
            return;
        }

        AppleMusicPlayInfo currentPlayInfo = ApiUtils.coverPlayInfo(dataDto);
        if (currentPlayInfo == null) {
            Log.w(TAG, "playAppleMusicSong: currentPlayInfo == null ,id=" + dataDto.getId());
            toastFail();
            return;
        }


        PlayParamsDto playParamsDto = dataDto.getAttributes().getPlayParams();
        if (playParamsDto == null) {
            Log.w(TAG, "playAppleMusicSong: playParamsDto == null ,id=" + dataDto.getId());
            toastFail();
            return;
        }

        // Sends the item's library flag and its play info as JSON, which the URL method then
        // percent-encodes into playJson.
        playAppleMusicSong(type, id == null ? "" : id, playParamsDto.isLibrary(), new Gson().toJson(currentPlayInfo), playMode, loopMode);
    }

    /**
     * Runs the same checks in the same order as the deprecated overload, but toasts through
     * App.context and sends to the given device.
     */
    public static void playAppleMusicSong(ZcpDevice device, DataDto dataDto, String id, int type, int playMode, int loopMode) {
        if (dataDto == null) {
            Log.w(TAG, "playAppleMusicSong: dataDto == null");
            toastFail(App.context);
            return;
        }

        AppleMusicPlayInfo currentPlayInfo = ApiUtils.coverPlayInfo(dataDto);
        if (currentPlayInfo == null) {
            Log.w(TAG, "playAppleMusicSong: currentPlayInfo == null ,id=" + dataDto.getId());
            toastFail(App.context);
            return;
        }


        PlayParamsDto playParamsDto = dataDto.getAttributes().getPlayParams();
        if (playParamsDto == null) {
            Log.w(TAG, "playAppleMusicSong: playParamsDto == null ,id=" + dataDto.getId());
            toastFail(App.context);
            return;
        }

        playAppleMusicSong(device, type, id == null ? "" : id, playParamsDto.isLibrary(), new Gson().toJson(currentPlayInfo), playMode, loopMode);
    }

    /**
     * Maps arguments onto query parameters: type goes to playType, loopMode to type, playlistId is
     * fixed at -1 and openDetail at false. Locale.ROOT keeps the digits from %d in ASCII whatever
     * the device locale. A null playJson drops the playJson parameter entirely. A null id would be
     * printed as the text null by %s, which is why the callers shown replace it with an empty
     * string first.
     */
    @Deprecated
    public static void playAppleMusicSong(int type, String id, boolean isLibrary, String playJson, int playMode, int loopMode) {
        Context context = SelnoliaManager.getInstance().getContext();
        GetRequest addUrlParams = OkGo.get(toUrl(context,
                playJson == null ?
                        String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playAppleMusicSongs?" +
                                        "tag=applemusic&" +
                                        "playType=%d&" +
                                        "parentId=%s&" +
                                        "isLibrary=%b&" +
                                        "playMode=%d&" +
                                        "type=%d&" +
                                        "playlistId=%d&" +
                                        "openDetail=%b"
                                , type, encodeQueryValue(id), isLibrary, playMode, loopMode, -1, false)
                        : String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playAppleMusicSongs?" +
                                        "tag=applemusic&" +
                                        "playType=%d&" +
                                        "parentId=%s&" +
                                        "isLibrary=%b&" +
                                        "playJson=%s&" +
                                        "playMode=%d&" +
                                        "type=%d&" +
                                        "playlistId=%d&" +
                                        "openDetail=%b"
                                , type, encodeQueryValue(id), isLibrary, encodeQueryValue(playJson), playMode, loopMode, -1, false)));
        // The request is asynchronous, so this method returns before the device answers.
        addUrlParams.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty body counts as a failure even though the HTTP call itself succeeded.
                if (TextUtils.isEmpty(s)) {
                    toastFail();
                    return;
                }
                //noinspection UnstableApiUsage
                Type resultType = new TypeToken<SelnoliaResult<Void>>() {
                }.getType();
                SelnoliaResult<Void> selnoliaResult = new Gson().fromJson(s, resultType);

                // Success is announced only for type 6. Other types, and any non-200 status, end
                // without a toast.
                if (selnoliaResult != null && selnoliaResult.getStatus() == 200) {
                    if (type == 6) {
                        toastSuccess();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toastFail();
            }
        });
    }

    /**
     * Builds the same query as the deprecated overload, but appends it to the device's base URL
     * instead of going through toUrl.
     */
    public static void playAppleMusicSong(ZcpDevice device, int type, String id, boolean isLibrary, String playJson, int playMode, int loopMode) {
        String url = playJson == null ?
                String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playAppleMusicSongs?" +
                                "tag=applemusic&" +
                                "playType=%d&" +
                                "parentId=%s&" +
                                "isLibrary=%b&" +
                                "playMode=%d&" +
                                "type=%d&" +
                                "playlistId=%d&" +
                                "openDetail=%b"
                        , type, encodeQueryValue(id), isLibrary, playMode, loopMode, -1, false)
                : String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playAppleMusicSongs?" +
                                "tag=applemusic&" +
                                "playType=%d&" +
                                "parentId=%s&" +
                                "isLibrary=%b&" +
                                "playJson=%s&" +
                                "playMode=%d&" +
                                "type=%d&" +
                                "playlistId=%d&" +
                                "openDetail=%b"
                        , type, encodeQueryValue(id), isLibrary, encodeQueryValue(playJson), playMode, loopMode, -1, false);
        // The request is asynchronous. Failure toasts appear on an empty body or a transport
        // error, and the success toast appears only for type 6 with status 200.
        TidyOkGoUtils.get(TidySelnoliaUtils.getBaseUrl(device) + url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (TextUtils.isEmpty(s)) {
                    toastFail(App.context);
                    return;
                }
                //noinspection UnstableApiUsage
                Type resultType = new TypeToken<SelnoliaResult<Void>>() {
                }.getType();
                SelnoliaResult<Void> selnoliaResult = new Gson().fromJson(s, resultType);

                if (selnoliaResult != null && selnoliaResult.getStatus() == 200) {
                    if (type == 6) {
                        toastSuccess(App.context);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toastFail(App.context);
            }
        });
    }

    /**
     * Adds items to a local playlist through the play endpoint, with type fixed at 4 and
     * playlistId set to localPlaylistId. Unlike the play methods, it always sends playJson.
     */
    @Deprecated
    public static void addToLocalPlaylist(DataDto dataDto, String id,
                                          int type, int playMode, long localPlaylistId) {
        if (dataDto == null) {
            Log.w(TAG, "addToLocalPlaylist: dataDto == null");
            toastFail();
            return;
        }

        AppleMusicPlayInfo currentPlayInfo = ApiUtils.coverPlayInfo(dataDto);
        if (currentPlayInfo == null) {
            Log.w(TAG, "addToLocalPlaylist: currentPlayInfo == null ,id=" + dataDto.getId());
            toastFail();
            return;
        }


        // Needs the play params for their library flag, which becomes the isLibrary query value.
        PlayParamsDto playParamsDto = dataDto.getAttributes().getPlayParams();
        if (playParamsDto == null) {
            Log.w(TAG, "addToLocalPlaylist: playParamsDto == null ,id=" + dataDto.getId());
            toastFail();
            return;
        }


        GetRequest addUrlParams = OkGo.get(toUrl(SelnoliaManager.getInstance().getContext(),
                String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playAppleMusicSongs?" +
                                "tag=applemusic&" +
                                "playType=%d&" +
                                "parentId=%s&" +
                                "isLibrary=%b&" +
                                "playJson=%s&" +
                                "playMode=%d&" +
                                "type=%d&" +
                                "playlistId=%d&" +
                                "openDetail=%b"
                        , type, encodeQueryValue(id), playParamsDto.isLibrary(), encodeQueryValue(new Gson().toJson(currentPlayInfo)), playMode, 4, localPlaylistId, false)));
        addUrlParams.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (TextUtils.isEmpty(s)) {
                    toastFail();
                    return;
                }
                //noinspection UnstableApiUsage
                Type type = new TypeToken<SelnoliaResult<Void>>() {
                }.getType();
                SelnoliaResult<Void> selnoliaResult = new Gson().fromJson(s, type);

                // Unlike playback, every outcome here shows a toast: success on status 200 and
                // failure otherwise.
                if (selnoliaResult != null && selnoliaResult.getStatus() == 200) {
                    toastSuccess();
                } else {
                    toastFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toastFail();
            }
        });
    }

    /**
     * Sends the same request to the given device, with toasts shown through App.context.
     */
    public static void addToLocalPlaylist(ZcpDevice device, DataDto dataDto, String id,
                                          int type, int playMode, long localPlaylistId) {
        if (dataDto == null) {
            Log.w(TAG, "addToLocalPlaylist: dataDto == null");
            toastFail(App.context);
            return;
        }

        AppleMusicPlayInfo currentPlayInfo = ApiUtils.coverPlayInfo(dataDto);
        if (currentPlayInfo == null) {
            Log.w(TAG, "addToLocalPlaylist: currentPlayInfo == null ,id=" + dataDto.getId());
            toastFail(App.context);
            return;
        }


        PlayParamsDto playParamsDto = dataDto.getAttributes().getPlayParams();
        if (playParamsDto == null) {
            Log.w(TAG, "addToLocalPlaylist: playParamsDto == null ,id=" + dataDto.getId());
            toastFail(App.context);
            return;
        }
        // Uses the same parameter mapping as the deprecated form: 4 goes into type and
        // localPlaylistId into playlistId.
        String url = String.format(Locale.ROOT, "/SelnoliaMusicControl/v2/playAppleMusicSongs?" +
                        "tag=applemusic&" +
                        "playType=%d&" +
                        "parentId=%s&" +
                        "isLibrary=%b&" +
                        "playJson=%s&" +
                        "playMode=%d&" +
                        "type=%d&" +
                        "playlistId=%d&" +
                        "openDetail=%b"
                , type, encodeQueryValue(id), playParamsDto.isLibrary(), encodeQueryValue(new Gson().toJson(currentPlayInfo)), playMode, 4, localPlaylistId, false);

        TidyOkGoUtils.get(TidySelnoliaUtils.getBaseUrl(device) + url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (TextUtils.isEmpty(s)) {
                    toastFail(App.context);
                    return;
                }
                //noinspection UnstableApiUsage
                Type type = new TypeToken<SelnoliaResult<Void>>() {
                }.getType();
                SelnoliaResult<Void> selnoliaResult = new Gson().fromJson(s, type);

                // A null parse result or any status other than 200 shows the failure toast.
                if (selnoliaResult != null && selnoliaResult.getStatus() == 200) {
                    toastSuccess(App.context);
                } else {
                    toastFail(App.context);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toastFail(App.context);
            }
        });
    }

    /**
     * Follows the same synchronous pattern as the deprecated getLoginInfo: request exceptions
     * propagate, while a null body, an empty body or unparseable JSON give null.
     */
    @Deprecated
    public static SelnoliaResult<Void> signOut() throws Exception {
        GetRequest addUrlParams = OkGo.get(toUrl(SelnoliaManager.getInstance().getContext(), "/SelnoliaMusicControl/v2/signOutMusicServicePlatform?tag=applemusic"));
        Response execute = addUrlParams.execute();
        ResponseBody responseBody = execute.body();
        if (responseBody == null) {
            Log.w(TAG, "signOut: responseBody == null");
            return null;
        }
        String json = responseBody.string();
        if (TextUtils.isEmpty(json)) {
            Log.w(TAG, "signOut: TextUtils.isEmpty(json)");
            return null;
        }

        try {
            //noinspection UnstableApiUsage
            Type type = new TypeToken<SelnoliaResult<Void>>() {
            }.getType();
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            Log.e(TAG, "signOut: ", e);
        }
        return null;
    }

    public static boolean signOut(ZcpDevice device) {
        // Passes the raw SelnoliaResult class, since a Void payload needs no generic type. The
        // result is reduced to a boolean, so a null result and any non-200 status both give false.
        SelnoliaResult<Void> selnoliaResult = TidyOkGoUtils.get(TidySelnoliaUtils.getBaseUrl(device) + "/SelnoliaMusicControl/v2/signOutMusicServicePlatform?tag=applemusic", SelnoliaResult.class);
        return selnoliaResult != null && selnoliaResult.getStatus() == 200;
    }

    /**
     * Reads its Context from SelnoliaManager when called, so that manager must still hold a
     * non-null context when an async callback fires.
     */
    @Deprecated
    private static void toastSuccess() {
        Context context = SelnoliaManager.getInstance().getContext();
        String string = context.getString(R.string.applemusicapi_execute_success);
        ToastUtil.showToast(context, string);
    }

    /**
     * Looks up the localized success text from the given context before showing it.
     */
    private static void toastSuccess(Context context) {
        String string = context.getString(R.string.applemusicapi_execute_success);
        ToastUtil.showToast(context, string);
    }

    @Deprecated
    private static void toastFail() {
        Context context = SelnoliaManager.getInstance().getContext();
        String string = context.getString(R.string.applemusicapi_execute_fail);
        ToastUtil.showToast(context, string);
    }

    /**
     * Looks up the localized failure text from the given context before showing it.
     */
    private static void toastFail(Context context) {
        String string = context.getString(R.string.applemusicapi_execute_fail);
        ToastUtil.showToast(context, string);
    }

    /**
     * Percent-encodes a query value in UTF-8. URLEncoder uses form encoding and turns spaces into
     * +, so the replace changes them to %20, while a literal plus was already encoded as %2B and
     * is left alone. For example, a b+c becomes a+b%2Bc and then a%20b%2Bc. Null stays null, and
     * the raw value is returned if UTF-8 were reported unsupported.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }


    @Deprecated
    public static String toUrl(Context context, final String uri) {
        ZcpDevice device = getDevice(context);
        if (device == null) {
            Log.w(TAG, "toUrl: device is null");
            return "";
        } else {
            return String.format("http://%s:%s%s", device.getHost(), device.getPort(), uri);
        }
    }

    /**
     * The device held by the App instance wins, and the one stored through SPUtil is read only
     * when that is null. The cast requires the application context to be an App.
     */
    @Deprecated
    private static ZcpDevice getDevice(Context context) {
        App app = ((App) context.getApplicationContext());
        ZcpDevice device = app.getDevice();
        if (device != null) {
            return device;
        }

        return SPUtil.getDevice(app);
    }
}
