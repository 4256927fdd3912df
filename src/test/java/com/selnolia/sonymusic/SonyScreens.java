package com.selnolia.sonymusic;

import static device.Screens.all;
import static device.Screens.onScreen;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selnolia.sonymusiclibrary.api.ApiConstant;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.api.SonyDeviceApi;
import com.selnolia.sonymusiclibrary.bean.SonyOauthTokenBean;
import com.selnolia.sonymusiclibrary.utils.SPUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import device.DeviceRule;
import device.SonyPaths;
import device.SonyServerStandIn;

/**
 * Test helper for the Sony screens: starts the service's stand-in, points the app's Sony hosts
 * (ApiConstant's settings) and the device's Sony service at it, signs in when asked, waits for
 * answers on the main looper and finds views.
 */
public class SonyScreens extends ExternalResource {
    /** The sample account's sign-in code (sony-catalogue.json). */
    public static final String CODE = "sample-code";

    private final DeviceRule device;
    private SonyServerStandIn server;

    public SonyScreens(DeviceRule device) {
        this.device = device;
    }

    @Override
    protected void before() throws Throwable {
        server = new SonyServerStandIn().start(0);
        ApiConstant.setBaseUrl(server.baseUrl());
        ApiConstant.setOauthUrl(server.baseUrl());
        SonyPaths.service(device.standIn()).addProperty("apiBase", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.saveSonyToken(context, null);
        SPUtil.saveUserGrade(context, 0);
        SonyApi.getInstance(context).setNull();
        SonyDeviceApi.getInstance(context).setNull();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public SonyServerStandIn server() {
        return server;
    }

    /** What the device holds for Sony music (services.sonymusic). */
    public JsonObject deviceService() {
        return SonyPaths.service(device.standIn());
    }

    /**
     * Signs the sample account in as the sign-in does: a token of the service, saved in the app,
     * held by the device, and the member's grade as the membership page saves it.
     */
    public String signIn() {
        Context context = RuntimeEnvironment.getApplication();
        String token = server.issueToken(CODE);
        SonyOauthTokenBean bean = new SonyOauthTokenBean();
        bean.setAccess_token(token);
        bean.setRefresh_token("refresh-" + token);
        SPUtil.saveSonyToken(context, bean);
        SonyApi.getInstance(context).setAccessToken(token);
        deviceService().add("login", new Gson().toJsonTree(bean));
        SPUtil.saveUserGrade(context, 200);
        return token;
    }

    /** The row of a list, after a layout pass. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    /** The text is on screen somewhere under root. */
    public static boolean showsOnScreen(View root, String text) {
        for (TextView t : all(root, TextView.class)) {
            if (String.valueOf(t.getText()).contains(text) && onScreen(t)) {
                return true;
            }
        }
        return false;
    }

    /** The text of the latest toast. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }
}
