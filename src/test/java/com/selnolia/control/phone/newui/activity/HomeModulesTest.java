package com.selnolia.control.phone.newui.activity;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.calmradio.activity.CalmRadioHomeActivity;
import com.selnolia.control.file.FileActivity;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity;
import com.selnolia.control.phone.module.music.activity.SpotifyConnectActivity;
import com.selnolia.control.phone.module.dsp.activity.DspActivity;
import com.selnolia.control.phone.module.setting.activity.SystemSettingActivity;
import com.selnolia.control.phone.tool.Utils;
import com.selnolia.jriver.activity.JRiverHomeActivity;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import device.DeviceRule;
import device.DeviceStandIn;

/**
 * The new home: HomeActivityV2 as the device list opens it once the device answered
 * (MainActivity.intoDevice: spec, here the host with the stand-in's port, connect_state, deviceType 1). Its home page shows the device's
 * modules, each opening its screen; the home reads the music services list from the maker's host
 * (pointed at the device stand-in, which serves services.shellmodule.musicServices) and the
 * streaming page lists those the device offers (getSupportServer: Calm Radio and JRiver, not Deezer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeModulesTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheDevicesModulesAndServicesAndOpensEach() {
        Utils.setHost("http://music.example", "http://127.0.0.1:" + device.standIn().port());
        HomeActivityV2 home = device.openNewHome();

        idleUntil("the home page", () -> home.findViewById(R.id.home_list) != null);
        RecyclerView homeList = home.findViewById(R.id.home_list);
        String files = app.getString(R.string.file), settings = app.getString(R.string.system_setting);
        idleUntil("the modules", () -> shows(row(homeList, 0), files));
        assertTrue(onScreen(shown(row(homeList, 0), files)));
        shown(row(homeList, 0), files).performClick();
        assertEquals(FileActivity.class.getName(), next(home));
        shown(row(homeList, 0), settings).performClick();
        assertEquals(SystemSettingActivity.class.getName(), next(home));

        // the streaming page: the services the device offers
        servicesFetched();
        XTabLayout tabs = home.findViewById(R.id.tab);
        tabs.getTabAt(1).select();
        idleUntil("the streaming page", () -> home.findViewById(R.id.rl_list) != null);
        RecyclerView services = home.findViewById(R.id.rl_list);
        idleUntil("the device's services", () -> shows(services, "Calm Radio") && shows(services, "JRiver"));
        assertTrue(onScreen(shown(services, "Calm Radio")));
        assertFalse(shows(services, "Deezer"));
        rowOf(services, "Calm Radio").performClick();
        assertEquals(CalmRadioHomeActivity.class.getName(), next(home));
        // a second tap within a second of the first is dropped (AnimatorUtil's fast-click guard)
        rowOf(services, "JRiver").performClick();
        assertEquals(null, next(home));
        idleFor(1100);
        rowOf(services, "JRiver").performClick();
        assertEquals(JRiverHomeActivity.class.getName(), next(home));
    }

    /**
     * The streaming page's tabs (HomeStreamFragment) list the services the device shows
     * (getDisplayMusicServerTagList), each under its group's tab: KKBOX is offered but not shown;
     * Spotify Connect opens its page.
     */
    @Test
    public void streamingTabsListTheServicesTheDeviceShows() {
        Utils.setHost("http://music.example", "http://127.0.0.1:" + device.standIn().port());
        HomeActivityV2 home = open(device.standIn().port(), "DS-1").get();
        servicesFetched();
        ((XTabLayout) home.findViewById(R.id.tab)).getTabAt(1).select();
        idleUntil("the streaming page", () -> home.findViewById(R.id.tabList) != null);
        RecyclerView tabs = home.findViewById(R.id.tabList), services = home.findViewById(R.id.rl_list);
        idleUntil("the tabs", () -> count(tabs) == 4);
        row(tabs, 0).performClick();
        idleUntil("the music services", () -> shows(services, "Calm Radio") && shows(services, "JRiver"));
        assertFalse(shows(services, "KKBOX"));
        row(tabs, 1).performClick();
        idleUntil("the cloud drives", () -> shows(services, "UPnP"));
        row(tabs, 2).performClick();
        idleUntil("the streaming services", () -> shows(services, "Spotify Connect"));
        assertTrue(onScreen(shown(services, "Spotify Connect")));
        rowOf(services, "Spotify Connect").performClick();
        assertEquals(SpotifyConnectActivity.class.getName(), next(home));
        assertTrue(device.standIn().received().contains("/ZidooMusicControl/v2/getDisplayMusicServerTagList"));
    }

    /**
     * The home's modules follow what the device it connected to offers (getModel): the stand-in's
     * Living Room has room correction, EQ and DSP, each opening its screen; the network's Kitchen
     * (DS-2) has none of them and only an output.
     */
    @Test
    public void eachDevicesHomeShowsTheModulesItOffers() throws Exception {
        String room = app.getString(R.string.drc_title), settings = app.getString(R.string.system_setting);
        ActivityController<HomeActivityV2> livingRoom = open(device.standIn().port(), "DS-1");
        HomeActivityV2 home = livingRoom.get();
        RecyclerView homeList = home.findViewById(R.id.home_list);
        idleUntil("the device's modules", () -> shows(row(homeList, 0), room) && shows(row(homeList, 0), "DSP"));
        assertTrue(onScreen(shown(row(homeList, 0), "EQ")));
        assertTrue(shows(row(homeList, 0), app.getString(R.string.source_output)));
        shown(row(homeList, 0), "EQ").performClick();
        Intent eq = shadowOf(home).getNextStartedActivity();
        assertEquals(DspActivity.class.getName(), eq.getComponent().getClassName());
        assertFalse(eq.getBooleanExtra("isDSP", true));
        shown(row(homeList, 0), "DSP").performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("isDSP", false));
        // room correction asks the device which input plays first (input 0: the correction opens)
        shown(row(homeList, 0), room).performClick();
        idleUntil("the room correction opens", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(DrcMainActivity.class.getName(), next(home));
        livingRoom.pause().stop().destroy();

        DeviceStandIn kitchen = new DeviceStandIn().as("5e1f0c2a-9529-4d3b-8a10-000000009531").start(0);
        try {
            HomeActivityV2 other = open(kitchen.port(), "DS-2").get();
            RecyclerView modules = other.findViewById(R.id.home_list);
            idleUntil("the device's modules", () -> "Kitchen".equals(((App) app).getDevice().getDeviceName())
                    && shows(row(modules, 0), app.getString(R.string.source_output_t8)));
            assertTrue(shows(row(modules, 0), settings));
            assertFalse(shows(row(modules, 0), room));
            assertFalse(shows(row(modules, 0), "EQ"));
            assertFalse(shows(row(modules, 0), "DSP"));
        } finally {
            kitchen.stop();
        }
    }

    /** HomeActivityV2 as the device list opens it for the device on that port of 127.0.0.1. */
    private ActivityController<HomeActivityV2> open(int port, String model) {
        ActivityController<HomeActivityV2> controller = Robolectric.buildActivity(HomeActivityV2.class, DeviceRule.newHome(port, model)).setup();
        idleUntil("the home page", () -> controller.get().findViewById(R.id.home_list) != null);
        return controller;
    }

    /**
     * Waits until the home page has stored the services list from the maker's host: the streaming
     * page builds its list from it once, when it first opens (after that, on pull to refresh).
     */
    private void servicesFetched() {
        idleUntil("the home's services list", () -> !SPUtil.getString(app, "config", "onlineConfig", "").isEmpty());
    }

    private static String next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (shows(row(list, i), text)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
