package com.selnolia.soundcloud;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.api.SoundCloudAuthApi;
import com.selnolia.soundcloudapi.api.SoundCloudPlayApi;
import com.selnolia.soundcloudapi.bean.SoundLoginInfo;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;
import device.SoundCloudPaths;
import device.SoundCloudServerStandIn;

/**
 * Test helper, inside a DeviceRule: starts the SoundCloud stand-in (web API and account server) on a
 * free port of 127.0.0.1, points the app's SoundCloud host settings and the device's at it, and
 * stores the app's client id, secret and redirect as the online hub does before it opens
 * SoundLoginActivity (OnlineActivity, "soundcloud"). Nobody is signed in at first.
 */
public class SoundCloudRule extends ExternalResource {

    private final DeviceRule device;
    private SoundCloudServerStandIn server;

    public SoundCloudRule(DeviceRule device) {
        this.device = device;
    }

    @Override
    protected void before() throws Throwable {
        server = new SoundCloudServerStandIn().start(0);
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.putString(context, "sound_cloud_api", "sound_cloud_api_client_id", server.clientId());
        SPUtil.putString(context, "sound_cloud_api", "sound_cloud_api_client_secret", server.clientSecret());
        SPUtil.putString(context, "sound_cloud_api", "sound_cloud_api_redirect_uri", server.redirectUri());
        SoundCloudApi.setApiHost(server.baseUrl() + "/");
        SoundCloudAuthApi.setAuthHost(server.baseUrl() + "/");
        SoundCloudPlayApi.setNull();
        // the manager keeps the preferences of the first application it saw; this test's replace them
        new SoundUserManager(context).loginOut();
        paths().setApiHost(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        SoundCloudApi.setApiHost("https://api.soundcloud.com/");
        SoundCloudAuthApi.setAuthHost("https://secure.soundcloud.com/");
        SoundCloudPlayApi.setNull();
    }

    public SoundCloudServerStandIn server() {
        return server;
    }

    public SoundCloudPaths paths() {
        return SoundCloudPaths.of(device.standIn());
    }

    /** Signed in as the sample user: the device holds the login and the app its token and user. */
    public void signIn() {
        paths().setLogin(server.tokenJson());
        Context context = RuntimeEnvironment.getApplication();
        SoundUserManager.getInstance(context).saveLoginToken(new Gson().fromJson(server.tokenJson(), SoundLoginInfo.class));
        SoundUserManager.getInstance(context).saveUserInfo(new Gson().fromJson(
                "{\"id\":1001,\"username\":\"Mira Sample\",\"followers_count\":1,\"followings_count\":2}",
                com.selnolia.soundcloudapi.bean.SoundUserInfo.class));
    }

    /** The stand-in's requests so far whose "METHOD /path?query" starts with prefix. */
    public List<String> requests(String prefix) {
        List<String> found = new ArrayList<>();
        for (String r : server.requests()) {
            if (r.startsWith(prefix)) {
                found.add(r);
            }
        }
        return found;
    }

    // ---- screens ------------------------------------------------------------------------------

    /**
     * The list's row, laid out by the screen's own window (411x891 dp): it must be shown, have a
     * height and lie inside the window.
     */
    public static View rowOnScreen(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        View row = holder.itemView;
        assertTrue("row " + position + " is shown", row.isShown());
        assertTrue("row " + position + " has a height", row.getHeight() > 0);
        Rect visible = new Rect();
        int[] at = new int[2];
        row.getLocationInWindow(at);
        assertTrue("row " + position + " is inside the window (at " + at[0] + "," + at[1] + ", "
                + row.getWidth() + "x" + row.getHeight() + ")", row.getGlobalVisibleRect(visible));
        View root = row.getRootView();
        assertTrue("row " + position + " lies on the screen " + visible, visible.top >= 0 && visible.bottom <= root.getHeight()
                && visible.left >= 0 && visible.right <= root.getWidth());
        return row;
    }

    /** The text of a TextView under root with this id. */
    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** Taps the entry of a SoundCloud menu dialog (SoundMenuInfo's type code). */
    public static void tapMenu(android.app.Dialog dialog, int type) {
        RecyclerView menu = dialog.findViewById(com.selnolia.soundcloud.R.id.menu_list);
        com.selnolia.soundcloud.adapter.SoundTrackMenuAdapter adapter = (com.selnolia.soundcloud.adapter.SoundTrackMenuAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getType() == type) {
                tapRow(menu, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + type);
    }

    /** Lays a list out at phone size (a dialog's window lays out nothing here) and taps its row. */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(411, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(891, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 411, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        holder.itemView.performClick();
    }

    /** The text of a TextView of the screen with this id. */
    public static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Whether some TextView under root shows exactly text. */
    public static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.isShown();
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
