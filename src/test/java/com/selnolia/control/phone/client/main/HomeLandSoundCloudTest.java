package com.selnolia.control.phone.client.main;

import static device.Screens.idleUntil;
import static device.Screens.shows;

import androidx.fragment.app.Fragment;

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
 * signed in at the device (issue 129). Sony Music's page is still to add: its main page does not
 * come up on the tablet yet (issue 129, point 2).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HomeLandSoundCloudTest {

    private final DeviceRule device = new DeviceRule();
    private final SoundCloudRule soundCloud = new SoundCloudRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(soundCloud);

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
}
