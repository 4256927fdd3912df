package com.selnolia.control.phone.client.main;

import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.shown;
import static device.Screens.shows;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.selnolia.sonymusic.SonyScreens;
import com.selnolia.sonymusic.pad.SonyLoginFragment;
import com.selnolia.soundcloud.SoundCloudRule;
import com.selnolia.soundcloud.fragment.SoundLoginFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import device.DeviceRule;
import device.LandMenu;

/**
 * The tablet home's menu (Music > Music servers) opens SoundCloud's home beside the menu, the user
 * signed in at the device, and Sony Music's page, its home with the search bar (issue 129).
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
