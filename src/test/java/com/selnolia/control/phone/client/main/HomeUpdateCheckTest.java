package com.selnolia.control.phone.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;

import device.DeviceRule;
import device.Screens;
import device.ShellVendorStandIn;

/**
 * The app's update check as the home runs it (HomeActivity.checkUpdate). On opening, the home
 * checks only in a build signed with the maker's own key (not a Play Store build), which a test
 * build is not; its other call is the one the test takes: back from the system's "install unknown
 * apps" page (request 123, as its permission dialog starts it) with installs allowed,
 * installApk(true) checks again. The update notice's host (dl.vendor.example) is pointed through
 * Utils.setHost at the maker's stand-in, which offers version 1.1 (code 2) over the installed 1.0
 * (code 1), or no update. (Old MyMusicFragment opens this home; the test builds its intent.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeUpdateCheckTest {

    private static final String UPDATE_HOST = "https://dl.vendor.example";

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ShellVendorStandIn vendor;

    @Before
    public void pointTheUpdateHostAtTheStandIn() throws IOException {
        vendor = new ShellVendorStandIn().start(0);
        Utils.setHost(UPDATE_HOST, vendor.baseUrl());
    }

    @After
    public void stopTheStandIn() {
        Utils.setHost(UPDATE_HOST, UPDATE_HOST);
        vendor.stop();
    }

    private HomeActivity openHome() {
        Intent intent = new Intent(app, HomeActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        Intent unknownSources = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + app.getPackageName()));
        home.startActivityForResult(unknownSources, 123);
        long asked = checks();
        shadowOf(home).receiveResult(unknownSources, Activity.RESULT_OK, null);
        Screens.idleUntil("the update notice is read", () -> checks() > asked);
        Screens.idleFor(500);
        return home;
    }

    private long checks() {
        return vendor.requests().stream().filter(r -> r.startsWith("/dac/app/app_update_v2.txt?t=")).count();
    }

    private static AlertDialog offer(HomeActivity home) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing()
                && home.getString(R.string.found_new_version).equals(String.valueOf(shadowOf(dialog).getTitle())) ? dialog : null;
    }

    @Test
    public void aNewerVersionIsOfferedAndASkippedOneIsNotOfferedAgain() {
        HomeActivity home = openHome();
        AlertDialog dialog = offer(home);
        assertTrue("the newer version is offered", dialog != null);
        String message = String.valueOf(shadowOf(dialog).getMessage());
        assertTrue(message, message.contains("1.1") && message.contains("Plays faster"));

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.idleFor(100);
        home.finish();
        ShadowAlertDialog.reset();
        HomeActivity again = openHome();
        assertNull("a skipped version is not offered again", offer(again));
    }

    @Test
    public void noUpdateOfferedShowsNothing() {
        vendor.offerUpdate(false);
        HomeActivity home = openHome();
        assertEquals(1, checks());
        assertNull(offer(home));
    }
}
