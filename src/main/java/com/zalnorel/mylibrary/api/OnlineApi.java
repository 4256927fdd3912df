/*
 * Builds signed GET calls to the online music service and turns their JSON replies into beans,
 * mostly as Rx Observables. Each public fetch method goes through getRequest, which resolves a
 * relative path against OnlineConstant's base URL, reloads the saved clock offset and public IP
 * when unset, and adds the shared headers from addBaseHeaders. The static fields mOffset,
 * mPublicIP, UUID and USER_AGENT are shared state. The signature from getAuth depends on all four,
 * and 403 replies, here or in OnlineJsonConvert, refresh the offset and IP.
 * getAirableButtonClickContent is a blocking alternative that needs the OkHttp client built by the
 * constructor, so getInstance must run first.
 */
package com.zalnorel.mylibrary.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.zalnorel.mylibrary.bean.OnlineAlbumButtonBean;
import com.zalnorel.mylibrary.bean.OnlineRootBean;
import com.zalnorel.mylibrary.bean.OnlineWebLoginUrlBean;
import com.zalnorel.mylibrary.bean.PhoneModel;
import com.zalnorel.mylibrary.bean.TidalLoginBean;

import com.zalnorel.mylibrary.utils.DeviceUtils;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx.RxAdapter;
import com.selnolia.tv.WebUrlManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;

public class OnlineApi {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    public static volatile OnlineApi api = null;

    /**
     * Built at the end of the constructor and used only by getAirableButtonClickContent; it stays
     * null if the constructor threw before the build.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Milliseconds that the local clock runs ahead of the server's Date header, negative if it
     * runs behind. A value of 0 means unknown, so getRequest reloads the saved value. It is
     * narrowed to int when passed to the signer.
     */
    public static long mOffset = 0L;
    /**
     * Sent as x-forwarded-for and fed into the signature; replaced by the X-Client-Ip header of
     * any 403 reply.
     */
    public static String mPublicIP = "203.0.113.250";
    /**
     * While this is empty, getAuth returns an empty authorization value.
     */
    public static String UUID = "";
    /**
     * Rebuilt by the constructor and by initUserAgent, so whichever runs last wins; the signature
     * covers it too.
     */
    private static String USER_AGENT = "Selnolia(hw=\"NEO S\"; fw=\"1.1\"; fn=\"media-player\")";
    /**
     * Used, together with FIRMWARE, only by initUserAgent.
     */
    public static String DEVICE_MODEL = "DMP-A6";
    public static String FIRMWARE = "1.1.01";

    /**
     * Takes the phone model from the cached JSON in the "config" preferences, or detects it once
     * and caches it so later starts skip detection. It then builds USER_AGENT and the OkHttp
     * client; any exception is printed and leaves the client unbuilt.
     */
    private OnlineApi(Context context) {
        try {
            String deviceInfo;
            String deviceName;
            String phoneModelJson = (String) SPUtil.get(context, "config", "online_phone_model", "");
            if (!TextUtils.isEmpty(phoneModelJson)) {
                PhoneModel phoneModel = new Gson().fromJson(phoneModelJson, PhoneModel.class);
                deviceInfo = String.format("%s/%s", "Android", phoneModel.getAndroidVersion());
                deviceName = phoneModel.getName();
            } else {
                PhoneModel phoneModel = DeviceUtils.getDeviceModelAndVersion();
                SPUtil.put(context, "config", "online_phone_model", (new Gson()).toJson(phoneModel));
                deviceInfo = String.format("%s/%s", "Android", phoneModel.getAndroidVersion());
                deviceName = phoneModel.getName();
            }
            // The os part reads, for example, Android/12 when the model reports version 12, and hw
            // is the model's name.
            USER_AGENT = "Selnolia(hw=\"" + Build.MODEL + "\"; fw=\"1234\"; fn=\"media-player\") +Companion(app=\"1.10.10\"; os=\"" + deviceInfo + "\"; hw=\"" + deviceName + "\")";
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            // Full request and response bodies are logged only when the app is built debuggable;
            // otherwise logging is off.
            logInterceptor.setLevel((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            builder.addInterceptor(logInterceptor);
            okHttpClient = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static OnlineApi getInstance(Context context) {
        if (api == null) {
            api = new OnlineApi(context);
        }
        return api;
    }

    private GetRequest getRequest(Context context, String url) {
        try {
            if (mOffset == 0) {
                mOffset = (long) SPUtil.get(context, "config", "online_offset", 0L);
            }
            if (TextUtils.isEmpty(mPublicIP)) {
                mPublicIP = (String) SPUtil.get(context, "config", "publicIP", "203.0.113.250");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!url.startsWith("https") && !url.startsWith("http")) {
                url = OnlineConstant.getBaseUrl() + url;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetRequest getRequest = OkGo.get(url);
        getRequest = OnlineApi.addBaseHeaders(url, getRequest);
        if (getRequest == null) return null;
        return getRequest.tag(this);
    }

    public Observable<OnlineRootBean> getAccount(Context context, String url) {
        GetRequest request = getRequest(context, url);
        // The empty braces make an anonymous subclass, so the converter can read its type argument
        // at runtime; RxAdapter turns the call into an Observable. The other fetch methods follow
        // the same pattern.
        return request.getCall(new OnlineJsonConvert<OnlineRootBean>() {
        }, RxAdapter.<OnlineRootBean>create());
    }

    public Observable<TidalLoginBean> login(Context context, String url) {
        // The authenticate path is appended to the given URL before it is resolved.
        GetRequest request = getRequest(context, url + OnlineConstant.ONLINE_LOGIN);
        return request.getCall(new OnlineJsonConvert<TidalLoginBean>() {
        }, RxAdapter.<TidalLoginBean>create());
    }

    /** Qobuz's sign-in by name and password: the url carries both; a refused pair answers its form. */
    public Observable<TidalLoginBean> qobuzLogin(Context context, String url) {
        GetRequest request = getRequest(context, url);
        return request.getCall(new OnlineJsonConvert<TidalLoginBean>() {
        }, RxAdapter.<TidalLoginBean>create());
    }

    public Observable<OnlineWebLoginUrlBean> getWebLoginUrl(Context context, String url) {
        GetRequest request = getRequest(context, url);
        return request.getCall(new OnlineJsonConvert<OnlineWebLoginUrlBean>() {
        }, RxAdapter.<OnlineWebLoginUrlBean>create());
    }

    public Observable<OnlineRootBean> getDirectoryContent(Context context, String url) {
        GetRequest request = getRequest(context, url);
        return request.getCall(new OnlineJsonConvert<OnlineRootBean>() {
        }, RxAdapter.<OnlineRootBean>create());
    }

    public Observable<OnlineRootBean> getAlbum(Context context, String url) {
        GetRequest request = getRequest(context, url);
        return request.getCall(new OnlineJsonConvert<OnlineRootBean>() {
        }, RxAdapter.<OnlineRootBean>create());
    }

    public Observable<OnlineAlbumButtonBean> clickButton(Context context, String url) {
        GetRequest request = getRequest(context, url);
        return request.getCall(new OnlineJsonConvert<OnlineAlbumButtonBean>() {
        }, RxAdapter.<OnlineAlbumButtonBean>create());
    }

    /**
     * Parses the reply as a single entry rather than as a whole root bean.
     */
    public Observable<OnlineRootBean.ContentBean.EntriesBean> getMusicInfo(Context context, String url) {
        GetRequest request = getRequest(context, url);
        return request.getCall(new OnlineJsonConvert<OnlineRootBean.ContentBean.EntriesBean>() {
        }, RxAdapter.<OnlineRootBean.ContentBean.EntriesBean>create());
    }

    /**
     * x-forwarded-for is sent here even when mPublicIP is empty, whereas getRequestBuilder then
     * leaves it out.
     */
    public static GetRequest addBaseHeaders(String url, GetRequest request) {
        request.headers("authorization", getAuth(url));
        request.headers("accept-Language", "en-US");
        request.headers("Accept", "application/json");
        request.headers("server-timing", "enabled");
        request.headers("x-forwarded-for", mPublicIP);
        request.headers("User-Agent", USER_AGENT);
        return request;
    }

    /**
     * Returns an empty string unless UUID, USER_AGENT, mPublicIP and url are all non-empty, and
     * also when the signer throws.
     */
    private static String getAuth(String url) {
        String auth = "";
        try {
            if (!TextUtils.isEmpty(UUID)
                    && !TextUtils.isEmpty(USER_AGENT)
                    && !TextUtils.isEmpty(mPublicIP)
                    && !TextUtils.isEmpty(url)) {
                auth = WebUrlManager.getWebAuth(UUID, USER_AGENT, mPublicIP, url, (int) mOffset, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return auth;
    }

    /**
     * Synchronous call, so on Android it cannot run on the main thread. It returns the parsed bean
     * on a 200 reply and null otherwise. A 403 reply resets the shared clock offset and IP, so a
     * retry carries a fresh signature.
     */
    public OnlineAlbumButtonBean getAirableButtonClickContent(String urlStr){
        OnlineAlbumButtonBean albumButtonBean = null;
        try {
            Request rb = getRequestBuilder(urlStr).url(urlStr).build();
            Call call = okHttpClient.newCall(rb);
            Response execute = call.execute();
            // The 403 branch below still works after this close because it reads only headers, not
            // the body.
            if (execute.code() != 200) {
                execute.close();
            }
            if (execute.code() == 200) {
                String result = execute.body().string();
                albumButtonBean = (new Gson()).fromJson(result, OnlineAlbumButtonBean.class);
                if (albumButtonBean != null) {
                    return albumButtonBean;
                }
            } else if (execute.code() == 403) {
                String str = execute.header("Date");
                String publicIp = execute.header("X-Client-Ip");
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.ENGLISH);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                // The pattern has no zone field, so the zone suffix is removed and GMT is set on
                // the formatter instead.
                str = str.replace("GMT", "").trim();
                Date date = sdf.parse(str);
                long disParams = date.getTime();
                // If the server time parses to T and the local clock reads T plus 1500 ms, the
                // offset becomes 1500.
                long offset = System.currentTimeMillis() - disParams;
                mOffset = offset;
                mPublicIP = publicIp;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return albumButtonBean;
    }

    /**
     * Builds the same headers as addBaseHeaders for a plain OkHttp request; the caller still sets
     * the URL.
     */
    public Request.Builder getRequestBuilder(String url) {
        Request.Builder builder = new Request.Builder();
        builder.addHeader("Authorization", getAuth(url));
        builder.addHeader("Accept-Language", "en-US");
        builder.addHeader("Accept", "application/json");
        builder.addHeader("server-timing", "enabled");
        if (!TextUtils.isEmpty(mPublicIP)) {
            builder.addHeader("x-forwarded-for", mPublicIP);
        }
        builder.addHeader("User-Agent", USER_AGENT);
        return builder;
    }

    /**
     * Rebuilds USER_AGENT from DEVICE_MODEL, FIRMWARE and the app's version name, replacing the
     * one set by the constructor. The os part is the base OS, or "Android" when that is empty,
     * followed by the release.
     */
    public static void initUserAgent(Context context) {
        try {
            String appVer = getVersionName(context);
            String deviceName = "";
            String deviceInfo = "";
            try {
                deviceName = String.format("%s/%s", Build.VERSION.BASE_OS.isEmpty() ? "Android" : Build.VERSION.BASE_OS, Build.VERSION.RELEASE);
                deviceInfo = Build.MODEL;
            } catch (Exception e) {
                e.printStackTrace();
            }
            USER_AGENT = "Selnolia(hw=\"" + DEVICE_MODEL + "\"; fw=\"" + FIRMWARE + "\"; fn=\"media-player\") +Companion(app=\"" + appVer + "\"; os=\"" + deviceName + "\"; hw=\"" + deviceInfo + "\")";
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
