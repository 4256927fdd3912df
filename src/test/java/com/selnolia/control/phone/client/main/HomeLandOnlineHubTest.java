package com.selnolia.control.phone.client.main;

import static device.LandMenu.top;
import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.shows;
import static device.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.control.phone.client.fragment.StreamControlFragmenmt;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.emby.fragment.RBFragment;
import com.selnolia.control.phone.online.fragment.OnlineAccountFragment;
import com.selnolia.control.phone.online.fragment.OnlineAlbumFragment;
import com.selnolia.control.phone.online.fragment.OnlineArtistFragment;
import com.selnolia.control.phone.online.fragment.OnlineDescriptionFragment;
import com.selnolia.control.phone.online.fragment.OnlineRootFragment2;
import com.selnolia.control.phone.online.hotmix.land.HotMixListFragment;
import com.selnolia.control.phone.online.hotmix.land.HotMixMainFragment;
import com.zalnorel.mylibrary.api.OnlineConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import device.AirableServerStandIn;
import device.DeviceRule;
import device.LandMenu;
import device.ShellSettingPaths;

/**
 * The tablet home's menu opens the online hub beside the menu: a radio
 * station opened from a directory's More plays its stream on the device when its row is touched,
 * and an album's View artist opens the artist's page over the hub, whose Info opens in turn over it
 * on its own surface with a Back; the hub's account row opens the account page
 * with its Back;
 * Radio Browser's stations show and play, a stream-control entry's switch turns the
 * device's setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HomeLandOnlineHubTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private AirableServerStandIn directory;
    private ActivityController<HomeLandActivity> controller;

    @Before
    public void setUp() throws Exception {
        directory = new AirableServerStandIn().start(0);
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        directory.stop();
        OnlineConstant.baseUrl = "";
    }

    /** The TextView under root showing text on screen. */
    private static TextView at(View root, String text) {
        idleUntil(text + " on screen", () -> shows(root, text));
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && onScreen(view)) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void aStationsStreamPlays() {
        device.standIn().offers("Radio", "radio", "/radio", directory.baseUrl());
        controller = LandMenu.open(device);
        Fragment hub = LandMenu.service(controller.get(), "Radio", OnlineRootFragment2.class);
        View page = hub.requireView();

        tap(at(page, "More"));
        tap(at(page, "Coast FM"));
        TextView stream = at(page, "Coast FM live");
        assertEquals("Lanterns", device.state().getPlayingMusic().getTitle());
        tap(stream);
        idleUntil("the station plays", () -> "Coast FM live".equals(device.state().getPlayingMusic().getTitle()));
    }

    @Test
    public void anAlbumsArtistAndTheirInfoOpenOverTheHub() {
        device.standIn().offers("Qobuz", "qobuz", "/qobuz", directory.baseUrl());
        controller = LandMenu.open(device);
        Fragment hub = LandMenu.service(controller.get(), "Qobuz", OnlineRootFragment2.class);
        View page = hub.requireView();
        idleUntil("the sign-in form", () -> onScreen(page.findViewById(R.id.qobuz_login_layout)));
        ((EditText) page.findViewById(R.id.userName)).setText("anna@example.test");
        ((EditText) page.findViewById(R.id.password)).setText("secret1");
        tap(page.findViewById(R.id.qobuz_login));

        TextView album0 = at(page, "Northern Suites");
        tap(page.findViewById(R.id.account_layout));
        idleUntil("the account page", () -> top(hub) instanceof OnlineAccountFragment);
        View account = top(hub).requireView();
        assertTrue(shows(account.findViewById(R.id.title_bar), "Account"));
        idleUntil("the user and their plan", () -> shows(account, "Anna") && shows(account, "Qobuz Studio"));
        tap(at(account, "Back"));
        idleUntil("back on the hub", () -> !(top(hub) instanceof OnlineAccountFragment));

        tap(album0);
        idleUntil("the album's page", () -> top(hub) instanceof OnlineAlbumFragment && onScreen(top(hub).requireView().findViewById(R.id.menu)));
        Fragment album = top(hub);
        // its actions come with its tracks (the header and two)
        idleUntil("the album's tracks", () -> all(album.requireView(), RecyclerView.class).stream()
                .anyMatch(list -> list.getId() == R.id.trackList && count(list) == 3));
        tap(album.requireView().findViewById(R.id.menu));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView actions = all(menu, RecyclerView.class).get(0);
        actions.scrollToPosition(count(actions) - 1);
        tap(at(menu, "View artist"));

        idleUntil("the artist's page", () -> top(hub) instanceof OnlineArtistFragment);
        Fragment artist = top(hub);
        View info = artist.requireView().findViewById(R.id.info);
        idleUntil("the artist's Info", () -> onScreen(info));
        tap(info);
        idleUntil("the artist's description over the hub", () -> top(hub) instanceof OnlineDescriptionFragment
                && shows(top(hub).requireView(), "Ensemble Fjord"));
        // a touch at the place of the artist's Info, under the description, stays on the description
        tap(info);
        assertEquals(1, hub.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof OnlineDescriptionFragment).count());
        tap(at(top(hub).requireView(), "Back"));
        idleUntil("back on the artist's page", () -> top(hub) == artist);
    }

    /** HotMix on the tablet home, its Lounge genre's list open: the HotMix page. */
    private Fragment hotMixLounge() {
        device.standIn().offers("HotMix", "hotmixsdk");
        controller = LandMenu.open(device);
        Fragment hotMix = LandMenu.service(controller.get(), "HotMix", HotMixMainFragment.class);
        // the genres' tab (a tab's touch scrolls the pager as it draws, which it does not here)
        ((ViewPager) hotMix.requireView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        tap(at(hotMix.requireView(), "Lounge"));
        idleUntil("the genre's list", () -> top(hotMix) instanceof HotMixListFragment);
        at(top(hotMix).requireView(), "Hotmix Lounge");
        return hotMix;
    }

    @Test
    public void aHotMixGenresListKeepsItsGenreWhenTheHomeIsRecreated() {
        hotMixLounge();

        // as after a rotation: the system makes the pages anew (the home opens the service anew
        // beside them)
        controller.recreate();
        idleUntil("the list page made anew", () -> controller.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof HotMixMainFragment && top(f) instanceof HotMixListFragment && top(f).getView() != null));
        Fragment list = top(controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HotMixMainFragment && top(f) instanceof HotMixListFragment).findFirst().get());
        assertEquals("Lounge", ((TextView) list.requireView().findViewById(R.id.title_text)).getText().toString());
        assertTrue(device.standIn().received().stream().filter(r -> r.contains("getHotMixRadioList")).noneMatch(r -> r.endsWith("category=null")));
    }

    /** A station touched in a genre's list that is left before the device answers: the late answer is dropped. */
    @Test
    public void aHotMixListLeftBeforeItsStationPlaysIsGone() {
        Fragment list = top(hotMixLounge());
        // the device answers nothing until the list is gone
        synchronized (device.standIn()) {
            tap(at(list.requireView(), "Hotmix Lounge"));
            tap(list.requireView().findViewById(R.id.title_back));
            idleUntil("the list gone", () -> list.getActivity() == null);
        }
        idleUntil("the station asked for", () -> device.standIn().received().stream().anyMatch(r -> r.contains("playHotMixMusic")));
        idleFor(1000);
    }

    @Test
    public void radioBrowsersStationsPlay() {
        device.standIn().offers("Internet radio", "internetradio");
        controller = LandMenu.open(device);
        View page = LandMenu.service(controller.get(), "Internet radio", RBFragment.class).requireView();
        // the first tab, the favourite stations
        tap(at(page.findViewById(R.id.online_music_pager), "Alpine Jazz Radio"));
        idleUntil("the device plays the station", () -> "Alpine Jazz Radio".equals(device.state().getPlayingMusic().getTitle()));
    }

    @Test
    public void aStreamControlEntrysSwitchTurnsTheDevicesSetting() {
        device.standIn().offersStream("AirPlay", "airplay");
        controller = LandMenu.open(device);
        View page = LandMenu.service(controller.get(), "AirPlay", StreamControlFragmenmt.class).requireView();
        JsonObject airplay = ShellSettingPaths.service(device.standIn()).getAsJsonObject("streams").getAsJsonObject("airplay");
        Switch on = page.findViewById(R.id.st_switch);
        idleUntil("the device's setting on the switch", () -> on.isChecked());
        tap(on);
        idleUntil("the stream off at the device", () -> !airplay.get("switchStatus").getAsBoolean());
        tap(on);
        idleUntil("and on again", () -> airplay.get("switchStatus").getAsBoolean());
    }
}
