package com.zalnorel.neteasecloud;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;
import device.NeteaseServerStandIn;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test helper, inside a DeviceRule: starts the stand-in for Netease's open API and sign-in page on
 * a free port of 127.0.0.1 and points the app's Netease hosts at it (NeteaseApi.setApiHost /
 * setAuthUrl), with the client id the online-service list stores (OnlineActivity, not in the build
 * yet) and no Netease login in the app. signIn() signs in as the app does after the sign-in page:
 * the tokens kept in the app and saved on the device.
 */
public class NeteaseScreens extends ExternalResource {

    private final DeviceRule device;
    private NeteaseServerStandIn server;

    public NeteaseScreens(DeviceRule device) {
        this.device = device;
    }

    @Override
    protected void before() throws Throwable {
        server = new NeteaseServerStandIn().start(0);
        NeteaseApi.setApiHost(server.baseUrl());
        NeteaseApi.setAuthUrl(server.authUrl());
        // the client is built once per process; each test builds it anew against its own stand-in
        NeteaseApi.api = null;
        Context app = RuntimeEnvironment.getApplication();
        NeteaseCloudConfig.setNeteaseClientId(app, "sample-netease-client");
        NeteaseCloudConfig.setNeteaseAccessToken(app, "");
        NeteaseCloudConfig.setNeteaseRefreshToken(app, "");
    }

    @Override
    protected void after() {
        NeteaseApi.api = null;
        server.stop();
    }

    public NeteaseServerStandIn server() {
        return server;
    }

    /** The stand-in's requests whose path ends with pathEnd. */
    public List<String> requests(String pathEnd) {
        List<String> found = new ArrayList<>();
        for (String r : server.requests()) {
            String path = r.contains("?") ? r.substring(0, r.indexOf('?')) : r;
            if (path.endsWith(pathEnd)) {
                found.add(r);
            }
        }
        return found;
    }

    /** Signs in with the sample tokens: kept in the app, saved on the device (its save-login path). */
    public void signIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NeteaseCloudConfig.setNeteaseAccessToken(app, "nt-access-1");
        NeteaseCloudConfig.setNeteaseRefreshToken(app, "nt-refresh-1");
        NeteaseApi.getInstance(app).initToken();
        String url = "http://127.0.0.1:" + device.standIn().port()
                + "/ZidooMusicControl/v2/saveNeteaseCloudLoginInfo?accessToken=nt-access-1&refreshToken=nt-refresh-1";
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new AssertionError("device refused the login: " + response.code());
            }
        }
    }

    /** The device stand-in's answer to one of its paths, as text. */
    public String deviceGet(String path) {
        String url = "http://127.0.0.1:" + device.standIn().port() + path;
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
