package com.selnolia.control.phone.client.main;

import static device.LandMenu.top;
import static device.Screens.filledList;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selnolia.sonymusic.SonyScreens;
import com.selnolia.sonymusic.pad.SonyLoginFragment;
import com.selnolia.soundcloud.R;
import com.selnolia.soundcloud.SoundCloudRule;
import com.selnolia.soundcloud.fragment.SoundHomeFragment;
import com.selnolia.soundcloud.fragment.SoundLoginFragment;
import com.selnolia.soundcloud.fragment.SoundPeopleFragment;
import com.selnolia.soundcloud.fragment.SoundPlaylistFragment;
import com.selnolia.soundcloud.fragment.SoundSearchFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;
import device.LandMenu;

/**
 * The tablet home's menu (Music > Music servers) opens SoundCloud's home beside the menu, the user
 * signed in at the device, and Sony Music's page, its home with the search bar; My playlists
 * takes its touches and an own playlist opens as a page beside the menu; a liked track's
 * View artist opens the artist's page beside the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HomeLandSoundCloudTest {

    private final DeviceRule device = new DeviceRule();
    private final SoundCloudRule soundCloud = new SoundCloudRule(device);
    private final SonyScreens sony = new SonyScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(soundCloud).around(sony);

    private ActivityController<HomeLandActivity> controller;

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void soundCloudsHomeOpensFromTheMenu() {
        soundCloud.signIn();
        device.standIn().offers("SoundCloud", "soundcloud");
        controller = LandMenu.open(device);
        HomeLandActivity home = controller.get();

        Fragment soundCloudPage = LandMenu.service(home, "SoundCloud", SoundLoginFragment.class);
        idleUntil("SoundCloud's home", () -> shows(soundCloudPage.requireView(), "My tracks"));
    }

    @Test
    public void anOwnPlaylistOpensBesideTheMenuAndPlays() {
        soundCloud.signIn();
        device.standIn().offers("SoundCloud", "soundcloud");
        controller = LandMenu.open(device);
        HomeLandActivity home = controller.get();
        Fragment soundCloudPage = LandMenu.service(home, "SoundCloud", SoundLoginFragment.class);
        idleUntil("SoundCloud's home", () -> top(soundCloudPage) instanceof SoundHomeFragment
                && shows(top(soundCloudPage).requireView(), "My playlists"));
        View soundHome = top(soundCloudPage).requireView();

        tap(shown(soundHome, "My playlists"));
        Fragment myPlaylists = top(soundCloudPage);
        idleUntil("my playlists", () -> shows(myPlaylists.requireView(), "Home Recordings"));
        tap(soundHome.findViewById(R.id.search_layout));
        assertEquals(myPlaylists, top(soundCloudPage));

        tap(shown(myPlaylists.requireView(), "Home Recordings"));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(top(soundCloudPage) instanceof SoundPlaylistFragment);
        View playlist = top(soundCloudPage).requireView();
        idleUntil("its tracks", () -> shows(playlist, "Porch Song"));
        assertEquals("Lanterns", device.state().getPlayingMusic().getTitle());
        tap(shown(playlist, "Porch Song"));
        idleUntil("the device plays it", () -> "Porch Song".equals(device.state().getPlayingMusic().getTitle()));
        tap(playlist.findViewById(R.id.back));
        assertEquals(myPlaylists, top(soundCloudPage));
    }

    @Test
    public void aTracksViewArtistOpensBesideTheMenuAndPlays() {
        soundCloud.signIn();
        device.standIn().offers("SoundCloud", "soundcloud");
        controller = LandMenu.open(device);
        HomeLandActivity home = controller.get();
        Fragment soundCloudPage = LandMenu.service(home, "SoundCloud", SoundLoginFragment.class);
        idleUntil("SoundCloud's home", () -> top(soundCloudPage) instanceof SoundHomeFragment
                && onScreen(top(soundCloudPage).requireView().findViewById(R.id.my_like_track_layout)));

        tap(top(soundCloudPage).requireView().findViewById(R.id.my_like_track_layout));
        Fragment liked = top(soundCloudPage);
        idleUntil("the liked tracks", () -> shows(liked.requireView(), "Copper Wire"));
        View track = row(filledList(liked.requireView()), 1);
        assertTrue(shows(track, "Copper Wire"));
        tap(track.findViewById(R.id.iv_more));
        Dialog menu = ShadowDialog.getLatestDialog();
        tap(shown(menu.getWindow().getDecorView(), "View artist"));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(top(soundCloudPage) instanceof SoundPeopleFragment);
        View artist = top(soundCloudPage).requireView();
        idleUntil("the artist's tracks", () -> shows(artist, "Engine Room"));
        tap(shown(artist, "Engine Room"));
        idleUntil("the device plays it", () -> "Engine Room".equals(device.state().getPlayingMusic().getTitle()));
        tap(artist.findViewById(R.id.back));
        assertEquals(liked, top(soundCloudPage));
    }

    @Test
    public void leavingSoundCloudsHomeBeforeItsUserAnswersDoesNotCrash() {
        soundCloud.signIn();
        device.standIn().offers("SoundCloud", "soundcloud");
        controller = LandMenu.open(device);
        HomeLandActivity home = controller.get();
        // the stand-in answers each request inside synchronized (itself): it answers nothing while held
        synchronized (soundCloud.server()) {
            Fragment soundCloudPage = LandMenu.service(home, "SoundCloud", SoundLoginFragment.class);
            idleUntil("SoundCloud's home", () -> top(soundCloudPage) instanceof SoundHomeFragment);
            controller.pause().stop().destroy();
            controller = null;
        }
        idleUntil("the user asked for", () -> soundCloud.requests("GET /me").contains("GET /me"));
        idleFor(1000);
    }

    @Test
    public void leavingSoundCloudsSearchAtOnceDoesNotCrash() {
        soundCloud.signIn();
        device.standIn().offers("SoundCloud", "soundcloud");
        controller = LandMenu.open(device);
        HomeLandActivity home = controller.get();
        Fragment soundCloudPage = LandMenu.service(home, "SoundCloud", SoundLoginFragment.class);
        idleUntil("SoundCloud's home", () -> top(soundCloudPage) instanceof SoundHomeFragment
                && onScreen(top(soundCloudPage).requireView().findViewById(R.id.search_layout)));

        tap(top(soundCloudPage).requireView().findViewById(R.id.search_layout));
        assertTrue(top(soundCloudPage) instanceof SoundSearchFragment);
        controller.pause().stop().destroy();
        controller = null;
        idleFor(500);
    }

    @Test
    public void sonysPageOpensFromTheMenu() {
        sony.signIn();
        device.standIn().offers("Sony Music", "sonymusic");
        controller = LandMenu.open(device);
        HomeLandActivity home = controller.get();

        Fragment sonyPage = LandMenu.service(home, "Sony Music", SonyLoginFragment.class);
        idleUntil("Sony's home", () -> shows(sonyPage.requireView(), "Search"));
        assertTrue(onScreen(shown(sonyPage.requireView(), "Search")));
    }
}
