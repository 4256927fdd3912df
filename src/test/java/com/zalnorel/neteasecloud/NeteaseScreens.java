package com.zalnorel.neteasecloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.zalnorel.neteaseapi.NeteaseApi;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;
import device.NeteaseServerStandIn;
import device.Screens;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test helper, inside a DeviceRule: starts the stand-in for Netease's open API and sign-in page on
 * a free port of 127.0.0.1 and points the app's Netease hosts at it (NeteaseApi.setApiHost /
 * setAuthUrl), with the client id the online-service list stores (OnlineActivity, not in the build
 * yet) and no Netease login in the app. signIn() signs in as the app does after the sign-in page:
 * the tokens kept in the app and saved on the device. open / tapOpens open a screen as its caller
 * does; pick taps an item of a menu dialog.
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

    /** A Netease screen opened with one extra, as the screens that open it build the intent. */
    public Activity open(Class<? extends Activity> screen, String key, Serializable value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /** Touches the view with id at its place on the screen and opens the screen it starts. */
    public Activity tapOpens(Activity from, int id) {
        return tapOpens(from, from.findViewById(id));
    }

    /** Touches the word shown on the screen at its place, as a user finds the control, and opens the screen it starts. */
    public Activity tapOpens(Activity from, String word) {
        View shown = Screens.shown(from.getWindow().getDecorView(), word);
        if (shown == null) {
            throw new AssertionError("no control says " + word);
        }
        return tapOpens(from, shown);
    }

    private Activity tapOpens(Activity from, View view) {
        Screens.tap(view);
        Screens.idleUntil("a screen opened", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(screen, next).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the item of the menu dialog shown last that reads item. */
    public void pick(String item) {
        Dialog menu = ShadowDialog.getLatestDialog();
        Screens.idleUntil("menu item " + item, () -> Screens.shown(menu.getWindow().getDecorView(), item) != null);
        View row = Screens.shown(menu.getWindow().getDecorView(), item);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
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
