package com.selnolia.control.phone.newui.home.v2.activity;

import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * The heart-listening station: HeartListeningActivity (no screen of the first commit starts it
 * yet; the test builds the plain intent) asks the device stand-in to play its station (Slow Tide
 * by Ines Valko, then Amber Road by The Lowland Choir) and shows what the device then reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HeartListeningActivityTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theStationPlaysOnTheDeviceAndNextPlaysItsNextSong() {
        HeartListeningActivity screen = Robolectric.buildActivity(HeartListeningActivity.class,
                new Intent(app, HeartListeningActivity.class)).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        idleUntil("the device reports the station's song", () -> shows(root, "Slow Tide") && shows(root, "Ines Valko"));
        assertTrue(device.state().isStreamHeartListen());
        assertEquals("Slow Tide", device.state().getPlayingMusic().getTitle());
        assertTrue(onScreen(screen.findViewById(R.id.tv_title)));

        screen.findViewById(R.id.next_play).performClick();
        idleUntil("the next song", () -> shows(root, "Amber Road") && shows(root, "The Lowland Choir"));
        assertEquals("Amber Road", device.state().getPlayingMusic().getTitle());
    }

    /** A report of a station song without a title, then the device's next report: the screen shows its title again. */
    @Test
    public void aSongWithoutATitleLeavesTheNextReportShown() {
        HeartListeningActivity screen = Robolectric.buildActivity(HeartListeningActivity.class,
                new Intent(app, HeartListeningActivity.class)).setup().visible().get();
        TextView title = screen.findViewById(R.id.tv_title);
        idleUntil("the device reports the station's song", () -> "Slow Tide".contentEquals(title.getText()));
        MusicState untitled = device.state();
        untitled.getPlayingMusic().setTitle(null);
        MusicManager.getInstance().getPostView().onStateChanged(untitled);
        assertEquals("", title.getText().toString());
        idleUntil("the song's title again", () -> "Slow Tide".contentEquals(title.getText()));
    }
}
