package com.selnolia.control.phone.client.main;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.Utils;
import com.zalnorel.aurumix.pad.ArmPadLoginFragment;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.neteasecloud.NeteaseScreens;
import com.zalnorel.neteasecloud.fragment.home.NeteaseCloudFragment;
import com.zalnorel.neteasecloud.fragment.home.NeteaseWebLoginFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import device.AurumixPaths;
import device.DeviceRule;

/**
 * Aurumix and Netease Cloud Music on the tablet (issue 130): the device offers the service; the home's menu
 * Music > Music servers > a service opens its page beside the menu. Aurumix's sign-in form goes once
 * the code is right and its home takes the page; Netease's page, the device holding its login,
 * opens its home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HomeLandAurumixNeteaseTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    @Rule
    public final NeteaseScreens netease = new NeteaseScreens(device);

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<HomeLandActivity> controller;

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void signsInToAurumix() {
        device.standIn().offers("Aurumix", "aurumixsdk");
        HomeLandActivity home = open();
        ExpandableListView menu = home.findViewById(R.id.menu_list);

        // a wrong code is refused, the right one signs in; the form goes and the home takes the page
        click(menu, "Aurumix");
        idleUntil("Aurumix's sign-in", () -> shownFragment(home) instanceof ArmPadLoginFragment
                && shownFragment(home).requireView().findViewById(R.id.cl_login_main).isShown());
        View login = shownFragment(home).requireView();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_code)).setText("000000");
        tap(login.findViewById(R.id.iv_privacy));
        tap(login.findViewById(R.id.btn_login));
        idleUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(AurumixPaths.of(device.standIn()).signedIn());
        ((EditText) login.findViewById(R.id.et_code)).setText("246810");
        tap(login.findViewById(R.id.btn_login));
        idleUntil("the signed-in home", () -> !login.findViewById(R.id.btn_login).isShown()
                && login.findViewById(R.id.rv_popular_album) != null && count(login.findViewById(R.id.rv_popular_album)) == 2);
        assertTrue(AurumixPaths.of(device.standIn()).signedIn());
        assertFalse(login.findViewById(R.id.et_code).isShown());
        RecyclerView popular = login.findViewById(R.id.rv_popular_album);
        assertTrue(onScreen(shown(row(popular, 0), "Harbour Lights")));
    }

    @Test
    public void opensNeteasesHome() throws Exception {
        device.standIn().offers("Netease Cloud Music", "neteasemusic");
        // the device holds the login; its page opens the home
        netease.signIn();
        HomeLandActivity home = open();
        ExpandableListView menu = home.findViewById(R.id.menu_list);
        click(menu, "Netease Cloud Music");
        idleUntil("Netease's home", () -> shownFragment(home) instanceof NeteaseWebLoginFragment
                && neteaseHome(shownFragment(home)) != null && onScreen(neteaseHome(shownFragment(home)).requireView()));
    }

    /** The tablet home, its menu open at Music > Music servers. */
    private HomeLandActivity open() {
        OrientationUtil.setOrientation(SPUtil.RemoteScreenOrientationV);
        Utils.setHost("http://music.vendor.example", "http://127.0.0.1:" + device.standIn().port());
        Intent intent = new Intent(app, HomeLandActivity.class).putExtra("model", "DS-1")
                .putExtra("spec", "127.0.0.1:" + device.standIn().port());
        controller = Robolectric.buildActivity(HomeLandActivity.class, intent).setup();
        HomeLandActivity home = controller.get();
        String music = app.getString(R.string.music);
        idleUntil("the menu", () -> home.findViewById(R.id.menu_list) != null && shows(home.findViewById(R.id.menu_list), music));
        ExpandableListView menu = home.findViewById(R.id.menu_list);
        click(menu, music);
        idleUntil("the music services' group", () -> shows(menu, app.getString(R.string.music_server)));
        click(menu, app.getString(R.string.music_server));
        return home;
    }

    private static Fragment neteaseHome(Fragment page) {
        Fragment f = page.getChildFragmentManager().findFragmentByTag(NeteaseCloudFragment.class.getName());
        return f != null && f.isVisible() ? f : null;
    }

    /** Scrolls the menu down to the row that shows text and clicks it. */
    private static void click(ExpandableListView menu, String text) {
        for (int position = 0; !shows(menu, text) && position < menu.getCount(); position++) {
            menu.setSelection(position);
            idleFor(100);
        }
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (shown(row, text) != null) {
                int position = menu.getFirstVisiblePosition() + i;
                menu.performItemClick(row, position, menu.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static Fragment shownFragment(HomeLandActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
