package com.selnolia.control.phone.client.main;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.calmradio.fragment.CalmRadioHomeFragment;
import com.selnolia.control.phone.R;
import com.selnolia.control.file.FileFragment;
import com.selnolia.control.phone.module.control.fragment.SourceInOutputFragment;
import com.selnolia.control.phone.module.setting.fragment.AboutFragment;
import com.selnolia.control.phone.module.setting.fragment.ListItemFragment;
import com.selnolia.control.phone.module.setting.fragment.RecoveryFragment;
import com.selnolia.control.phone.module.setting.fragment.SystemSettingFragment;
import com.selnolia.control.phone.tool.Utils;
import com.selnolia.jriver.land.JRiverMainFragment;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;
import com.zalnorel.mylibrary.tool.OrientationUtil;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;
import device.ShellModulePaths;

import java.io.IOException;
import java.net.URL;

/**
 * On a tablet: HomeLandActivity as the device list opens it in the old UI when the app is
 * set to landscape (MainActivity.intoDevice: icon, model, spec; here the host with the stand-in's
 * port). Its menu (LandMenuManager) lists the device's modules; one opens its screen beside the
 * menu. The music services' group lists the online sources of the device's configuration (the
 * maker's list, served by the device stand-in) that the device supports; one opens its screen
 * beside the menu. The now-playing bar below the menu shows what the device plays and controls it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HomeLandActivityTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<HomeLandActivity> controller;

    /** The home leaves as the app leaves it: its menu's fragment helpers go with it (onDestroy). */
    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private HomeLandActivity open() {
        OrientationUtil.setOrientation(SPUtil.RemoteScreenOrientationV);
        Utils.setHost("https://music.vendor.example", "http://127.0.0.1:" + device.standIn().port());
        Intent intent = new Intent(app, HomeLandActivity.class).putExtra("model", "DS-1")
                .putExtra("spec", "127.0.0.1:" + device.standIn().port());
        controller = Robolectric.buildActivity(HomeLandActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void showsTheDevicesModulesAndServicesAndOpensEach() {
        HomeLandActivity home = open();

        String files = app.getString(R.string.file);
        idleUntil("the menu", () -> home.findViewById(R.id.menu_list) != null && ((ExpandableListView) home.findViewById(R.id.menu_list)).getCount() > 0);
        ExpandableListView menu = home.findViewById(R.id.menu_list);
        // the library's Albums beside the menu list the device's albums
        String albums = app.getString(R.string.tidal_user_albums);
        for (int position = 0; !shows(menu, albums); position++) {
            menu.setSelection(position);
            idleFor(100);
        }
        click(menu, albums);
        idleUntil("the albums beside the menu", () -> shownFragment(home) != null
                && count(shownFragment(home).requireView().findViewById(R.id.list)) == 3);
        assertTrue(onScreen(shown(row(shownFragment(home).requireView().findViewById(R.id.list), 0), "Night Ferry")));

        // the modules follow the local music's entries: scroll down to them
        menu.setSelection(menu.getCount() - 1);
        idleUntil("the modules", () -> shows(menu, files));
        assertTrue(onScreen(shown(menu, files)));
        click(menu, files);
        idleUntil("the files beside the menu", () -> shownFragment(home) instanceof FileFragment);

        // Inputs and outputs beside the menu, its title on top, the device's inputs listed
        String inOut = app.getString(R.string.source_output);
        menu.setSelection(menu.getCount() - 1);
        idleUntil("Inputs and outputs in the menu", () -> shows(menu, inOut));
        click(menu, inOut);
        idleUntil("the inputs and outputs beside the menu", () -> shownFragment(home) instanceof SourceInOutputFragment);
        View io = shownFragment(home).requireView();
        assertTrue(onScreen(shown(io.findViewById(R.id.title_text), inOut)));
        RecyclerView inputs = io.findViewById(R.id.input_list);
        idleUntil("the device's inputs", () -> count(inputs) == 3);
        assertTrue(onScreen(shown(row(inputs, 1), "Optical in")));

        // Settings beside the menu; its About row opens About over the list with its title, Back shows the list again
        String settingsWord = app.getString(R.string.system_setting);
        menu.setSelection(menu.getCount() - 1);
        idleUntil("Settings in the menu", () -> shows(menu, settingsWord));
        click(menu, settingsWord);
        idleUntil("the settings beside the menu", () -> shownFragment(home) instanceof SystemSettingFragment);
        RecyclerView settings = shownFragment(home).requireView().findViewById(R.id.system_setting_rl);
        idleUntil("the settings list", () -> count(settings) > 0);
        settings.scrollToPosition(count(settings) - 1);
        View aboutRow = row(settings, count(settings) - 1);
        assertTrue(onScreen(shown(aboutRow, "About")));
        tap(aboutRow);
        idleUntil("About over the list", () -> visible(home, AboutFragment.class) != null);
        View about = visible(home, AboutFragment.class).requireView();
        idleUntil("the device's answer", () -> shows(about, "1.0.0-standin"));
        assertTrue(onScreen(shown(about.findViewById(R.id.title_text), app.getString(R.string.system_setting_about))));
        tap(about.findViewById(R.id.title_back));
        idleUntil("the list again", () -> visible(home, AboutFragment.class) == null && shows(settings, "About"));
    }

    @Test
    public void theMusicServicesGroupListsTheDevicesSourcesAndOneOpensItsScreen() {
        HomeLandActivity home = open();
        String music = app.getString(R.string.music);
        idleUntil("the menu", () -> home.findViewById(R.id.menu_list) != null && shows(home.findViewById(R.id.menu_list), music));
        ExpandableListView menu = home.findViewById(R.id.menu_list);
        // the local music's entries fold away; the music services' group opens below it
        click(menu, music);
        idleUntil("the music services' group", () -> shows(menu, app.getString(R.string.music_server)));
        click(menu, app.getString(R.string.music_server));
        // the sources of the device's configuration it supports (getSupportServer); Deezer it does not
        idleUntil("the music services", () -> shows(menu, "Calm Radio") && shows(menu, "JRiver"));
        assertTrue(onScreen(shown(menu, "Calm Radio")));
        assertTrue(onScreen(shown(menu, "JRiver")));
        assertNull(shown(menu, "Deezer"));

        int jriver = positionOf(menu, "JRiver");
        click(menu, "Calm Radio");
        idleUntil("Calm Radio beside the menu", () -> shownFragment(home) instanceof CalmRadioHomeFragment);
        // a click takes the menu back to its top, above the device's services: down to JRiver again
        menu.setSelection(jriver);
        idleUntil("JRiver in the menu", () -> shows(menu, "JRiver"));
        click(menu, "JRiver");
        idleUntil("JRiver beside the menu", () -> shownFragment(home) instanceof JRiverMainFragment);
    }

    @Test
    public void theNowPlayingBarShowsTheDevicesSongAndControlsIt() {
        HomeLandActivity home = open();
        idleUntil("the now-playing bar", () -> home.findViewById(R.id.music_control_tag) != null
                && shows(home.findViewById(R.id.music_control_tag), "Lanterns"));
        View bar = home.findViewById(R.id.music_control_tag);
        assertTrue(onScreen(shown(bar, "Lanterns")));

        tap(bar.findViewById(R.id.play_or_pause));
        idleUntil("the device plays", () -> device.state().getState() == MusicState.STATE_PLAYING);
        tap(bar.findViewById(R.id.next));
        idleUntil("the device plays the next song", () -> "Salt Road".equals(device.state().getPlayingMusic().getTitle()));
        idleUntil("the bar follows", () -> shows(bar, "Salt Road"));
    }

    @Test
    public void anIdleDevicesBarOpensTheQueue() throws IOException {
        // the device's queue emptied: it plays nothing, and its state carries no play info
        new URL("http://127.0.0.1:" + device.standIn().port() + "/ZidooMusicControl/v2/removeAllPlayQueue").openStream().close();
        HomeLandActivity home = open();
        idleUntil("the bar told of the idle device", () -> home.findViewById(R.id.music_control_tag) != null
                && MusicManager.getInstance().getMusicState() != null);
        View bar = home.findViewById(R.id.music_control_tag);
        tap(bar.findViewById(R.id.play_queue));
        idleUntil("the queue", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Settings beside the menu: the Reset row's Clear app data warns of clearing the app's data, and confirming it resets nothing at the device. */
    @Test
    public void theResetListsClearAppDataClearsAppDataNotTheWholeDevice() {
        HomeLandActivity home = open();
        idleUntil("the menu", () -> home.findViewById(R.id.menu_list) != null && ((ExpandableListView) home.findViewById(R.id.menu_list)).getCount() > 0);
        ExpandableListView menu = home.findViewById(R.id.menu_list);
        String settingsWord = app.getString(R.string.system_setting);
        menu.setSelection(menu.getCount() - 1);
        idleUntil("Settings in the menu", () -> shows(menu, settingsWord));
        click(menu, settingsWord);
        idleUntil("the settings beside the menu", () -> shownFragment(home) instanceof SystemSettingFragment);
        RecyclerView settings = shownFragment(home).requireView().findViewById(R.id.system_setting_rl);
        idleUntil("the settings list", () -> count(settings) > 0);
        tap(rowShowing(settings, "Reset"));
        idleUntil("the reset list", () -> visible(home, ListItemFragment.class) != null);
        RecyclerView resets = visible(home, ListItemFragment.class).requireView().findViewById(R.id.system_setting_rl);
        idleUntil("the reset rows", () -> count(resets) == 2);
        tap(rowShowing(resets, "Clear app data"));
        idleUntil("the reset page", () -> visible(home, RecoveryFragment.class) != null);
        View recovery = visible(home, RecoveryFragment.class).requireView();
        assertEquals(app.getString(R.string.warning_message), ((TextView) recovery.findViewById(R.id.content)).getText().toString());
        tap(recovery.findViewById(R.id.clear));
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        idleFor(1000);
        assertFalse(ShellModulePaths.service(device.standIn()).has("recovered"));
    }

    /** The row of a list that shows text, the list scrolled to it as a user would. */
    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < count(list); i++) {
            list.scrollToPosition(i);
            View row = row(list, i);
            if (shown(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static int positionOf(ExpandableListView menu, String text) {
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (shown(menu.getChildAt(i), text) != null) {
                return menu.getFirstVisiblePosition() + i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void click(ExpandableListView menu, String text) {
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

    private static Fragment visible(HomeLandActivity home, Class<? extends Fragment> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        return null;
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
