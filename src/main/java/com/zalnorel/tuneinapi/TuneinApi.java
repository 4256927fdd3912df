/*
 * Wraps the TuneIn directory, account and report HTTP endpoints behind one shared instance that
 * caches client credentials, tokens, device serial and location read from TuneinConfig. The
 * constructor loads those values through initTuneinToken, then builds a Retrofit client over
 * OkHttp whose base URL is the API host. Each request method copies the cached fields into query
 * maps or JSON bodies. Most lookups come in pairs: one returns a Retrofit Call for the caller to
 * run, and the other subscribes a Subscriber, doing the work on the IO scheduler and delivering
 * results on the Android main thread. Token exchange and refresh save new tokens to TuneinConfig
 * and reload the cache, and the static helpers fetch login data from, or push tokens to, a
 * ZcpDevice over plain HTTP.
 */
package com.zalnorel.tuneinapi;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.tool.Utils;
import com.zalnorel.tuneinapi.bean.ItemDTO;
import com.zalnorel.tuneinapi.bean.TuneinLoginResult;
import com.zalnorel.tuneinapi.bean.vo.AccessToken;
import com.zalnorel.tuneinapi.bean.vo.CategoryMoreVo;
import com.zalnorel.tuneinapi.bean.vo.CategoryRootVo;
import com.zalnorel.tuneinapi.bean.vo.NowPlayingVo;
import com.zalnorel.tuneinapi.bean.vo.ProfileVo;
import com.zalnorel.tuneinapi.bean.vo.SearchVo;
import com.zalnorel.tuneinapi.config.TuneinConfig;
import com.zalnorel.tuneinapi.interceptor.BaseInterceptor;
import com.zalnorel.tuneinapi.service.TuneinService;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.valbedex.androidx.util.TidyOkHttpUtils;
import com.selnolia.tv.WebUrlManager;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TuneinApi {
    /**
     * Seconds, applied only as the OkHttp connect timeout; read and write timeouts keep OkHttp's
     * defaults.
     */
    private static final int DEFAULT_TIMEOUT = 60;
    private static final String TAG = "TuneinApi";
    /**
     * The hosts are static and mutable so the setters can change them. The auth and report hosts
     * are read each time a URL is built, while the API host is fixed into Retrofit when the
     * instance is constructed.
     */
    private static String TUNEIN_API_HOST = "https://api.radiotime.com";
    private static String TUNEIN_AUTH_HOST = "https://tunein.com";
    private static String TUNEIN_REPORT_HOST = "https://report.core-api.tunein.com";
    /**
     * Path appended to the auth host for both the authorization-code exchange and the refresh
     * request.
     */
    private static String TUNEIN_REFRESH_TOKEN = "/api/v1/auth/refresh";
    public static String TUNEIN_REDIRECT_URI = "https://www.vendor.example/auth_callback.html";
    /**
     * Lazily created shared instance; setApiHost clears it so the next getInstance rebuilds the
     * client.
     */
    public static volatile TuneinApi api;

    private TuneinService service;
    private Retrofit retrofit;
    /**
     * Cached copies of stored config values, refilled by initTuneinToken. Request methods read
     * these fields, not TuneinConfig, so a stored change is not sent until initTuneinToken runs
     * again.
     */
    public String REFRESHTOKEN = "";
    public String ACCESSTOKEN = "";
    public String LATITUDE;
    public String LONGITUDE = "";
    public String CLIENT_SECRET;
    public String CLIENT_ID;
    public String SERIAL = "";
    public String USERNAME = "";
    public String VERSION = "";
    public String LATLON = "";
    private Context mContext;

    /**
     * The directory API's host, "https://api.radiotime.com" unless set (tests point it at a
     * stand-in). The shared client is built again on next use, with the new host.
     */
    public static void setApiHost(String host) {
        TUNEIN_API_HOST = host;
        // Clearing is required because the host is baked into the Retrofit base URL; without it
        // the existing instance would keep calling the old host.
        api = null;
    }

    /**
     * The account server's host (sign-in page and token endpoint), "https://tunein.com" unless set.
     */
    public static void setAuthHost(String host) {
        // No reset is needed here because the auth host is concatenated into each login and token
        // URL at call time.
        TUNEIN_AUTH_HOST = host;
    }

    /**
     * The report server's host, "https://report.core-api.tunein.com" unless set.
     */
    public static void setReportHost(String host) {
        TUNEIN_REPORT_HOST = host;
    }

public TuneinApi(Context context) {
        mContext = context;
    // Runs before the client is built and after mContext is set, because it reads every value
    // through that context.
    initTuneinToken();

    OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
    // Every call made through service passes through this interceptor.
    okBuilder.addInterceptor(new BaseInterceptor(context));
    okBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

    // Retrofit tries converters in registration order, so scalars handles String results such as
    // the favourite toggle, and Gson handles the typed beans.
    retrofit = new Retrofit.Builder()
            .client(okBuilder.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl(TUNEIN_API_HOST)
            .build();
    service = retrofit.create(TuneinService.class);
        }

    /**
     * Reloads every cached field from TuneinConfig. It must be called after any stored token or
     * location change for later requests to pick it up.
     */
    public void initTuneinToken() {
        CLIENT_SECRET = TuneinConfig.getTuneinClientSercret(mContext);
        CLIENT_ID = TuneinConfig.getTuneinClientId(mContext);
        boolean istune_encryption = TuneinConfig.getTuneinEncryption(mContext);
        // When the stored flag is set, the stored id and secret are run through
        // WebUrlManager.getDecodeString before use.
        if (istune_encryption) {
            CLIENT_SECRET = WebUrlManager.getDecodeString(CLIENT_SECRET);
            CLIENT_ID = WebUrlManager.getDecodeString(CLIENT_ID);
        }
        REFRESHTOKEN = TuneinConfig.getTuneinRefreshToken(mContext);
        ACCESSTOKEN = TuneinConfig.getTuneinAccessToken(mContext);
        USERNAME = TuneinConfig.getTuneinUsername(mContext);
        // The serial is the device MAC without colons, so "AA:BB:CC:DD:EE:FF" becomes
        // "AABBCCDDEEFF". The application context must be an App with a device attached.
        SERIAL =((App)mContext.getApplicationContext()).getDevice().getMac().replaceAll(":","");
        LATITUDE = TuneinConfig.getTuneinLatitude(mContext);
        LONGITUDE = TuneinConfig.getTuneinLongitude(mContext);
        VERSION = TuneinConfig.getTuneinVersion(mContext);
        // For example, "38.8833" and "-77.0" give "38.8833,-77.0"; a null part is written as the
        // text "null".
        LATLON = LATITUDE +","+ LONGITUDE;
        Log.i("dbg", "LATLON" + ":" + LATLON);
    }

    /**
     * The context is used only when the instance is first created, and later calls ignore it.
     */
    public static TuneinApi getInstance(Context context) {
        if (api == null) {
            api = new TuneinApi(context);
        }
        return api;
    }

    /**
     * Runs the request and unsubscribe on the IO scheduler, so network work stays off the main
     * thread, and delivers callbacks on the main thread so subscribers can touch views.
     */
    private <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                .unsubscribeOn(Schedulers.io()) //指定 unsubscribe() 发生在 IO 线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * 获取登录URL地址
     *
     */
    public String getTuneinAuthLoginUrl() {
        // The client id and redirect URI are inserted as they are, without URL encoding, and state
        // is fixed to "login".
        String loginUrl = TUNEIN_AUTH_HOST + "/authorize?response_type=code&client_id=" + CLIENT_ID
                + "&redirect_uri=" + TUNEIN_REDIRECT_URI + "&state=login&prem_flow=false";
        return loginUrl;
    }

    /**
     * Asynchronous variant of the code exchange: the token goes only to the subscriber and is not
     * saved to TuneinConfig or the cached fields.
     */
    public void getTuneinAccessTokenSync(Subscriber<AccessToken> subscriber, String code) {
        String uri = TUNEIN_AUTH_HOST + TUNEIN_REFRESH_TOKEN;
        Map<String,Object> params = new HashMap<>();
        // This value stays absolute and is not affected by setAuthHost.
        params.put("token_uri", "https://tunein.com/api/v1/auth/refresh");
        params.put("client_id", CLIENT_ID);
        params.put("client_secret", CLIENT_SECRET);
        params.put("code", code);
        toSubscribe(service.getTuneinAccessToken(uri, params), subscriber);
    }

    /**
     * Blocks on the network, so it must run off the main thread. It returns null when the body is
     * null or any exception occurs, and returns the parsed token even when it is not saved.
     */
    public AccessToken getTuneinAccessToken(String code) {
        String uri = TUNEIN_AUTH_HOST + TUNEIN_REFRESH_TOKEN;
        Map<String,Object> params = new HashMap<>();
        params.put("token_uri", "https://tunein.com/api/v1/auth/refresh");
        params.put("client_id", CLIENT_ID);
        params.put("client_secret", CLIENT_SECRET);
        params.put("code", code);
        try {
            Call<AccessToken> accessTokenCall = service.getTuneinAccessTokenSync(uri, params);
            AccessToken accessToken = accessTokenCall.execute().body();
            if (accessToken == null) {
                return null;
            }
            String access_token = accessToken.getAccess_token();
            String refresh_token = accessToken.getRefresh_token();
            String token_type = accessToken.getToken_type();
            // Capitalises the first letter and appends a space so the type can prefix the token:
            // "bearer" becomes "Bearer ", and a missing type defaults to "Bearer ".
            if (!TextUtils.isEmpty(token_type)) {
                token_type = token_type.substring(0, 1).toUpperCase() + (token_type.substring(1)) + " ";
            } else {
                token_type = "Bearer ";
            }
            // Saves only when both tokens are non-empty, then reloads the cache so ACCESSTOKEN
            // carries the new "Bearer xyz" value.
            if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(refresh_token)) {
                TuneinConfig.setTuneinAccessToken(mContext, token_type + access_token);
                TuneinConfig.setTuneinRefreshToken(mContext, refresh_token);
                initTuneinToken();
            }
    return accessToken;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }


    /**
     * Reads the refresh token from TuneinConfig rather than the cached field. It returns true only
     * when both new tokens are non-empty and have been saved, and false on a null body, a partial
     * token or any exception.
     */
    public boolean refreshTuneinAccessToken() {
        try {
            String refreshToken = TuneinConfig.getTuneinRefreshToken(mContext);
            String uri = TUNEIN_AUTH_HOST + TUNEIN_REFRESH_TOKEN;
            Map<String, Object> params = new HashMap<>();
            params.put("grant_type", "refresh_token");
            params.put("refresh_token", refreshToken);
            params.put("client_id", CLIENT_ID);
            params.put("client_secret", CLIENT_SECRET);
            Call<AccessToken> call = service.refreshTuneinAccessToken(uri, params);
            AccessToken accessToken = call.execute().body();
            if (accessToken == null) {
                return false;
            }
            String access_token = accessToken.getAccess_token();
            String refresh_token = accessToken.getRefresh_token();
            String token_type = accessToken.getToken_type();
            if (!TextUtils.isEmpty(token_type)) {
                token_type = token_type.substring(0, 1).toUpperCase() + (token_type.substring(1)) + " ";
            } else {
                token_type = "Bearer ";
            }
            if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(refresh_token)) {
                TuneinConfig.setTuneinAccessToken(mContext, token_type + access_token);
                TuneinConfig.setTuneinRefreshToken(mContext, refresh_token);
                initTuneinToken();
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;

    }




    /**
     * 获取tunein当前播放的音乐信息
     */
    public NowPlayingVo getTuneinNowPlayingInfo(String guideId) {
        // Returns null when the body is null or an IOException occurs; other exceptions reach the
        // caller.
        try {
            // partnerId, version, serial and latlon are the common query set sent by most
            // directory calls.
            Map<String,Object> params = new HashMap<>();
            params.put("partnerId", CLIENT_ID);
            params.put("version", VERSION);
            params.put("serial", SERIAL);
            params.put("latlon", LATLON);
            Call<NowPlayingVo> call = service.getTuneinNowPlayingInfo(guideId, params);
            NowPlayingVo body = call.execute().body();
            if (body!=null) {
            return body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asynchronous root browse; the subscriber receives errors as well as results.
     */
    public void getTuneinCategoryBrowseInfo(Subscriber<CategoryRootVo> subscriber) {
        Map<String,Object> params = new HashMap<>();
        params.put("partnerId", CLIENT_ID);
        params.put("version", VERSION);
        params.put("serial", SERIAL);
        params.put("latlon", LATLON);
        Observable<CategoryRootVo> observable = service.getTuneinBrowseDataInfo(params);
        toSubscribe(observable, subscriber);
    }

    /**
     * Returns an unexecuted Call, so the caller chooses whether to enqueue or execute it.
     */
    public Call<CategoryRootVo> getTuneinCategoryBrowseInfo() {
        Map<String,Object> params = new HashMap<>();
        params.put("partnerId", CLIENT_ID);
        params.put("version", VERSION);
        params.put("serial", SERIAL);
        params.put("latlon", LATLON);
        return service.getTuneinBrowseDataInfoCall(params);
    }

    /**
     * The url is an absolute link taken from an earlier browse response, so none of the common
     * query parameters are added.
     */
    public void getTuneinCategoryBrowseResult(Subscriber<CategoryRootVo> subscriber, String url) {
        Observable<CategoryRootVo> observable = service.getTuneinBrowseResult(url);
        toSubscribe(observable, subscriber);
    }

    public Call<CategoryRootVo> getTuneinCategoryBrowseResult(String url) {
        return service.getTuneinBrowseResultCall(url);
    }

    /**
     * Returns null only when the service is missing; otherwise the result comes from
     * TidyOkHttpUtils.execute.
     */
    public CategoryRootVo getTuneinCategoryBrowseResultSync(String url) {
        if (service == null) {
            return null;
        }
        return TidyOkHttpUtils.execute(service.getTuneinBrowseResultCall(url));
    }

    /**
     * Follows a "more" link and parses it into CategoryMoreVo instead of CategoryRootVo.
     */
    public void getTuneinCategoryMoreResult(Subscriber<CategoryMoreVo> subscriber, String url) {
        Observable<CategoryMoreVo> observable = service.getTuneinMoreResult(url);
        toSubscribe(observable, subscriber);
    }

    public Call<CategoryMoreVo> getTuneinCategoryMoreResult(String url) {
        return service.getTuneinMoreResultCall(url);
    }

    public void favorOrUnfavorTuneinChildren(Subscriber<String> subscriber, String url) {
        // The client secret travels with each favourite toggle; the raw response text goes to the
        // subscriber.
        Observable<String> observable = service.favorOrUnfavorTuneinChildren(url, CLIENT_SECRET);
        toSubscribe(observable, subscriber);
    }

    public boolean favorOrUnfavorTuneinChildrenSync(String url) {
        try {
            Call<ResponseBody> responseBodyCall = service.favorOrUnfavorTuneinChildrenSync(url, CLIENT_SECRET);
            // Success means an HTTP 2xx status, and the body is not read. An IOException gives
            // false.
            boolean successful = responseBodyCall.execute().isSuccessful();
            if (successful) return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void getTuneinAccountInfo(Subscriber<ProfileVo> subscriber) {
        Map<String,Object> params = new HashMap<>();
        params.put("partnerId", CLIENT_ID);
        params.put("version", VERSION);
        params.put("serial", SERIAL);
        params.put("latlon", LATLON);
        Observable<ProfileVo> observable = service.getTuneinAccountInfo(params);
        toSubscribe(observable, subscriber);
    }

    public Call<ProfileVo> getTuneinAccountInfo() {
        Map<String,Object> params = new HashMap<>();
        params.put("partnerId", CLIENT_ID);
        params.put("version", VERSION);
        params.put("serial", SERIAL);
        params.put("latlon", LATLON);
        return service.getTuneinAccountInfoCall(params);
    }

    /**
     * Builds the same Call as getTuneinAccountInfo() and runs it synchronously.
     */
    public ProfileVo getTuneinAccountInfoSync() {
        if (service == null) {
            return null;
        }
        return TidyOkHttpUtils.execute(getTuneinAccountInfo());
    }


    public void searchTuneinResultInfo(Subscriber<SearchVo> subscriber, String words) {
        Map<String,Object> params = new HashMap<>();
        // Full-text search with the user's words as query, plus the common parameter set.
        params.put("fulltextsearch", true);
        params.put("query", words);
        params.put("partnerId", CLIENT_ID);
        params.put("version", VERSION);
        params.put("serial", SERIAL);
        params.put("latlon", LATLON);
        Observable<SearchVo> observable = service.searchTuneinResultInfo(params);
        toSubscribe(observable, subscriber);
    }

    public Call<SearchVo> searchTuneinResultInfo(String words) {
        Map<String,Object> params = new HashMap<>();
        params.put("fulltextsearch", true);
        params.put("query", words);
        params.put("partnerId", CLIENT_ID);
        params.put("version", VERSION);
        params.put("serial", SERIAL);
        params.put("latlon", LATLON);
        return service.searchTuneinResultInfoCall(params);
    }

    /**
     * Follows a search link taken from an earlier result, without adding parameters.
     */
    public void searchTuneinResultInfoByUrl(Subscriber<SearchVo> subscriber, String url) {
        Observable<SearchVo> observable = service.searchTuneinResultInfoByUrl(url);
        toSubscribe(observable, subscriber);
    }

    public Call<SearchVo> searchTuneinResultInfoByUrl(String url) {
        return service.searchTuneinResultInfoByUrlCall(url);
    }

    /**
     * 获取tunein当前播放的电台流地址
     */
    public List<ItemDTO> getTuneinRadioPlayInfo(String guideId) {
        try {
            Map<String,Object> params = new HashMap<>();
            params.put("partnerId", CLIENT_ID);
            params.put("version", VERSION);
            params.put("serial", SERIAL);
            params.put("latlon", LATLON);
            // Returns the stream items only when the body holds at least one item; a null body, an
            // empty list or an IOException all give an empty list, not null.
            Call<CategoryRootVo> call = service.getTuneinRadioPlayInfo(guideId, params);
            CategoryRootVo body = call.execute().body();
            if (body!=null) {
                List<ItemDTO> items = body.getItems();
                if (!items.isEmpty()) {
                    return items;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 上报播放状态给tunein
     */
    public boolean reportTuneinRadioStreamResult(String guideId, int streamId, String tuneResult) {
        // Posts JSON of the form
        // {"client_id":{"partner_id","serial","version"},"location":{"latitude","longitude"},"report_info":{"guide_id","listen_id"},"stream_id","tune_result"}
        // to the report host's "/report/stream".
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonClient = new JSONObject();
            jsonClient.put("partner_id", CLIENT_ID);
            jsonClient.put("serial", SERIAL);
            jsonClient.put("version", VERSION);
            jsonObject.putOpt("client_id", jsonClient);

            JSONObject location = new JSONObject();
            // With org.json, put with a null value removes the key, so an unset latitude leaves it
            // out of the body.
            location.put("latitude", LATITUDE);
            location.put("longitude", LONGITUDE);
            jsonObject.putOpt("location", location);

            JSONObject jsonReport = new JSONObject();
            jsonReport.put("guide_id", guideId);
            // The current time in milliseconds serves as a fresh listen id for each report.
            jsonReport.put("listen_id", System.currentTimeMillis());
            jsonObject.putOpt("report_info", jsonReport);
            jsonObject.put("stream_id", streamId);
            jsonObject.put("tune_result", tuneResult);
            String url = TUNEIN_REPORT_HOST + "/report/stream";
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
            Call<ResponseBody> call = service.reportTuneinRadioStream(url, CLIENT_SECRET, jsonBody);
            // True only for a 2xx response; JSON errors and network errors are caught and give
            // false.
            return call.execute().isSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Same client and location block as the stream report, but it sends duration and trigger in
     * place of stream_id and tune_result, and posts to "/report/listen".
     */
    public boolean reportTuneinRadioListenData(String guideId,long duration,String trigger) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonClient = new JSONObject();
            jsonClient.put("partner_id", CLIENT_ID);
            jsonClient.put("serial", SERIAL);
            jsonClient.put("version", VERSION);
            jsonObject.putOpt("client_id", jsonClient);

            JSONObject location = new JSONObject();
            location.put("latitude", LATITUDE);
            location.put("longitude", LONGITUDE);
            jsonObject.putOpt("location", location);
            jsonObject.put("duration", duration);
            JSONObject jsonReport = new JSONObject();
            jsonReport.put("guide_id", guideId);
            jsonReport.put("listen_id", System.currentTimeMillis());
            jsonObject.putOpt("report_info", jsonReport);

            jsonObject.put("trigger", trigger);
            String url = TUNEIN_REPORT_HOST + "/report/listen";
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
            Call<ResponseBody> call = service.reportTuneinRadioListen(url, CLIENT_SECRET, jsonBody);
            return call.execute().isSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks the device for its stored TuneIn login data with a 3000 ms connect timeout. It returns
     * null on a null device, a network error, a non-2xx status, a missing body, or a payload
     * without status 200 and data.
     */
    public static TuneinLoginResult requestLoginInfo(ZcpDevice device) {
        if (device == null) {
            Log.w(TAG, "requestLoginInfo: zcpDevice == null");
            return null;
        }

        Response response;
        try{
            response = OkGo.<String>get(Utils.toUrl(device, String.format("/SelnoliaMusicControl/v2/getMusicServicePlatformLoginInfo?tag=%s", "tuneInradio")))
                    .connTimeOut(3000)
                    .execute();
        } catch (Exception e) {
            Log.w(TAG, "requestLoginInfo: ", e);
            return null;
        }

        if (!response.isSuccessful()) {
            Log.w(TAG, "requestLoginInfo: !response.isSuccessful()");
            // Closed here because this early return would otherwise leave the connection open.
            response.close();
            return null;
        }

        ResponseBody body = response.body();
        if (body == null) {
            Log.w(TAG, "requestLoginInfo: responseBody == null");
            return null;
        }

        try {
            String json = body.string();
            JSONObject jsonObject = new JSONObject(json);
            // Expects an envelope such as {"status":200,"data":{...}}, where only data is parsed
            // into TuneinLoginResult.
            if (!jsonObject.has("status")) return null;
            if (jsonObject.getInt("status") != 200) return null;
            if (!jsonObject.has("data")) {
                Log.w(TAG, "requestLoginInfo: !object.has(\"data\")");
                return null;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            return new Gson().fromJson(data.toString(), TuneinLoginResult.class);
        } catch (Exception e) {
            Log.w(TAG, "requestLoginInfo: ", e);
        }
        return null;
    }

    /**
     * Sends both tokens to the device as URI-encoded JSON in the loginJson query parameter of a
     * GET. It returns the HTTP success flag, or false on a null argument, a JSON error or a
     * request failure.
     */
    public static boolean sendTokenInfoToDevice(ZcpDevice device, AccessToken accessToken) {
        if (device == null || accessToken == null) {
            Log.w(TAG, "sendTokenInfoToDevice: zcpDevice == null || accessToken == null");
            return false;
        }

        JSONObject jsonToken = new JSONObject();
        try {
            jsonToken.put("accessToken", accessToken.getAccess_token());
            // The access token is sent as stored, which includes the type prefix when it came from
            // the exchange here.
            jsonToken.put("refreshToken",accessToken.getRefresh_token());
        } catch (JSONException exception) {
            Log.w(TAG, "sendTokenInfoToDevice: ", exception);
            return false;
        }

        String url = String.format("/SelnoliaMusicControl/v2/loginMusicServicePlatform?tag=%s&loginJson=%s",
                "tuneInradio", Uri.encode(jsonToken.toString()));
        url = Utils.toUrl(device, url);

        try {
            Response response = OkGo.<String>get(url)
                    .connTimeOut(3000)
                    .execute();
            boolean successful = response.isSuccessful();
            // Closed before returning because only the status is needed.
            response.close();
            return successful;
        } catch (Exception e) {
            Log.w(TAG, "sendTokenInfoToDevice: ", e);
            return false;
        }
    }

    /**
     * Checks only that a stored access token exists, not whether it is still valid.
     */
    public static boolean logged(Context context) {
        return !TextUtils.isEmpty(TuneinConfig.getTuneinAccessToken(context));
    }
}
