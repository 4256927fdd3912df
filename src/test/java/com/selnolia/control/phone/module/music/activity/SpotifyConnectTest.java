package com.selnolia.control.phone.module.music.activity;

import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.selnolia.control.phone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;
import device.ShellSettingPaths;

/**
 * Spotify Connect and the cast pages: opened as OnlineIntentUtil opens a connect tag (icon,
 * tag, title extras; spotifyconnect gets SpotifyConnectActivity, the others StreamControlActivity),
 * against the device stand-in's streams (ShellSettingPaths: spotifyconnect off); the cast pages'
 * state and a stream without a switch: SystemSettingTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SpotifyConnectTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent page(Class<?> screen, String tag, String title) {
        return new Intent(app, screen).putExtra("icon", "").putExtra("tag", tag).putExtra("title", title);
    }

    private JsonObject cast(String tag) {
        return ShellSettingPaths.service(device.standIn()).getAsJsonObject("streams").getAsJsonObject(tag);
    }

    @Test
    public void spotifyConnectsInfoShowsTheDevicesSwitchAndTurnsItOn() {
        SpotifyConnectActivity spotify = Robolectric.buildActivity(SpotifyConnectActivity.class,
                page(SpotifyConnectActivity.class, "spotifyconnect", "Spotify Connect")).setup().visible().get();
        assertTrue(shows(spotify.getWindow().getDecorView(), "Spotify Connect"));
        spotify.findViewById(R.id.info).performClick();
        Intent info = shadowOf(spotify).getNextStartedActivity();
        assertEquals(StreamControlActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("spotifyconnect", info.getStringExtra("tag"));

        StreamControlActivity control = Robolectric.buildActivity(StreamControlActivity.class, info).setup().visible().get();
        CompoundButton toggle = control.findViewById(R.id.st_switch);
        idleUntil("the device's switch", () -> toggle.getVisibility() == View.VISIBLE);
        assertTrue(onScreen(toggle));
        assertFalse("the device has it off", toggle.isChecked());

        toggle.performClick();
        idleUntil("the device turns it on", () -> cast("spotifyconnect").get("switchStatus").getAsBoolean());
        toggle.performClick();
        idleUntil("and off", () -> !cast("spotifyconnect").get("switchStatus").getAsBoolean());
    }
}
