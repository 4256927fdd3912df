package com.selnolia.control.phone.newui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import java.net.URL;

import com.selnolia.control.phone.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import device.DeviceRule;
import device.Screens;

/**
 * J3, the new home's now-playing bar: HomeActivityV2 as the device screen opens it once a device
 * answered (DeviceActivity.onConnected: spec, connect_state, deviceType 1), against the device
 * stand-in, which plays its sample song "Lanterns" by Mira Holt at volume 35 of 100.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeActivityV2Test {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theBarShowsWhatTheDevicePlaysAndPlaysOrPausesIt() {
        Intent intent = new Intent(app, HomeActivityV2.class).putExtra("fromWelcome", false).putExtra("spec", "127.0.0.1")
                .putExtra("connect_state", true).putExtra("deviceType", 1).putExtra("restartType", 1);
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        View bar = home.findViewById(R.id.playback);
        Screens.idleUntil("the bar shows the song", () -> Screens.shows(bar, "Lanterns - Mira Holt"));
        assertTrue(Screens.onScreen(bar));
        // play / pause turns the device's state over, and back
        boolean playing = device.state().isPlayingOrPreparing();
        bar.findViewById(R.id.play_or_pause).performClick();
        Screens.idleUntil("the device turns", () -> device.state().isPlayingOrPreparing() != playing);
        bar.findViewById(R.id.play_or_pause).performClick();
        Screens.idleUntil("the device turns back", () -> device.state().isPlayingOrPreparing() == playing);
    }

    @Test
    public void theBarFollowsWhatTheDeviceReportsAndSkipsToTheNextSong() throws Exception {
        Intent intent = new Intent(app, HomeActivityV2.class).putExtra("fromWelcome", false).putExtra("spec", "127.0.0.1")
                .putExtra("connect_state", true).putExtra("deviceType", 1).putExtra("restartType", 1);
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        View bar = home.findViewById(R.id.playback);
        Screens.idleUntil("the bar shows the song", () -> Screens.shows(bar, "Lanterns - Mira Holt"));
        // another remote steps the device back a song: the bar follows what the device reports
        new URL("http://127.0.0.1:" + device.standIn().port() + "/ZidooMusicControl/v2/playLast").openStream().close();
        Screens.idleUntil("the bar follows the device", () -> Screens.shows(bar, "Paper Harbour - Mira Holt"));
        // next on the bar reaches the device, and the bar shows its new song
        bar.findViewById(R.id.next).performClick();
        Screens.idleUntil("the device plays the next song", () -> "Lanterns".equals(device.state().getPlayingMusic().getTitle()));
        Screens.idleUntil("the bar shows it", () -> Screens.shows(bar, "Lanterns - Mira Holt"));
    }

    @Test
    public void theBarsVolumeOpensThePopupThatSetsTheDevicesVolume() {
        Intent intent = new Intent(app, HomeActivityV2.class).putExtra("fromWelcome", false).putExtra("spec", "127.0.0.1")
                .putExtra("connect_state", true).putExtra("deviceType", 1).putExtra("restartType", 1);
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        View bar = home.findViewById(R.id.playback);
        Screens.idleUntil("the bar shows the volume", () -> Screens.shows(bar, "35"));
        Screens.tap(bar.findViewById(R.id.content_device_vol));
        PopupWindow popup = Shadows.shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // the upright bar touched at its middle (the middle of its frame; the bar itself is turned): half the device's range
        Screens.tap(popup.getContentView().findViewById(R.id.parent));
        Screens.idleUntil("the device's volume", () -> device.state().getVolumeData().getCurrenttVolume() == 50);
        Screens.idleUntil("the bar shows it", () -> Screens.shows(bar, "50"));
    }
}
