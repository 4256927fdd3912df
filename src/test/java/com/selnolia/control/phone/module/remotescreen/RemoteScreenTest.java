package com.selnolia.control.phone.module.remotescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnolia.control.phone.R;

import com.zalnorel.mylibrary.musicbean.MusicState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import device.DeviceRule;
import device.Screens;
import device.ShellPosterPaths;

/**
 * The device's screen: RemoteScreenActivity (HomeStreamFragment's cast entry) and
 * RemoteScreenVActivity (its app entries) ask the device to cast, connect to the stream it opens
 * (the device's 1920x1080 screen; the vertical one asks it upright, 1080x1920), size the picture to it, and a tap on the picture reaches the device at the
 * device's coordinates. The picture itself is H.264 that MediaCodec draws into the surface, which
 * Robolectric does not decode: the test checks the surface, not its pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RemoteScreenTest {

    private static final String START = "/SelnoliaControlCenter/setcastmode?mode=1&version=2";

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;

    @Before
    public void onTheStandIn() {
        ScrcpyApi.setDevicePort(device.standIn().port());
    }

    @After
    public void close() {
        // leaving the screen stops the cast (RemoteScreenActivity when it finishes, RemoteScreenVActivity when destroyed)
        if (controller != null) {
            controller.get().finish();
            controller.pause().stop().destroy();
        }
        Screens.idleUntil("the cast is stopped", () -> device.standIn().received().stream().anyMatch(r -> r.contains("mode=0")));
        ScrcpyApi.setDevicePort(9529);
    }

    /** The screen opened, the picture sized to the device's width x height, a tap in its middle sent at the device's coordinates; the picture's holder. */
    private ShadowSurfaceView.FakeSurfaceHolder tapAndCheck(Class<? extends Activity> type, Intent intent, int width, int height) {
        controller = Robolectric.buildActivity(type, intent).setup();
        Activity screen = controller.get();
        // RemoteScreenActivityAndroid15's page adds its picture (no id) a second after it is laid out
        Screens.idleUntil("the picture", () -> !Screens.all(screen.getWindow().getDecorView(), SurfaceView.class).isEmpty());
        SurfaceView picture = screen.findViewById(R.id.decoder_surface) != null ? screen.findViewById(R.id.decoder_surface)
                : Screens.all(screen.getWindow().getDecorView(), SurfaceView.class).get(0);
        // Android makes the picture's surface once the window shows (Robolectric makes none and tells no one)
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(picture).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        Screens.idleUntil("the device is asked to cast", () -> device.standIn().received().stream().anyMatch(r -> r.startsWith(START)));
        // the picture takes the device screen's proportions
        Screens.idleUntil("the picture is sized to the device's screen", () -> Screens.onScreen(picture)
                && Math.abs(picture.getWidth() * height - picture.getHeight() * width) <= Math.max(width, height) * 2);
        assertTrue(picture.getWidth() > 0);

        // a tap in the picture's middle, once the stream is connected
        int[] at = new int[2];
        picture.getLocationOnScreen(at);
        float x = at[0] + picture.getWidth() / 2f;
        float y = at[1] + picture.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        Screens.idleFor(500);
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        Screens.idleUntil("the device got the touch", () -> device.standIn().received().stream().anyMatch(r -> r.startsWith("screen touch 0 ")));
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idleUntil("the device got the release", () -> device.standIn().received().stream().anyMatch(r -> r.startsWith("screen touch 1 ")));
        // the middle of the device's screen, give or take a pixel of rounding
        assertEquals(1, device.standIn().received().stream().filter(r -> r.startsWith("screen touch 1 ")).map(r -> r.split(" "))
                .filter(t -> Math.abs(Integer.parseInt(t[3]) - width / 2) <= 2 && Math.abs(Integer.parseInt(t[4]) - height / 2) <= 2).count());
        return holder;
    }

    @Test
    public void theCastScreenShowsTheDevicesScreenAndATapReachesIt() {
        tapAndCheck(RemoteScreenActivity.class, new Intent(app, RemoteScreenActivity.class).putExtra("host", "127.0.0.1"), 1920, 1080);
    }

    @Test
    public void theAppsCastScreenShowsTheDevicesScreenAndATapReachesIt() {
        tapAndCheck(RemoteScreenVActivity.class, new Intent(app, RemoteScreenVActivity.class).putExtra("host", "127.0.0.1")
                .putExtra("packageName", "com.example.player"), 1080, 1920);
        // the vertical cast asks for the device's screen upright and the app to open
        assertTrue(device.standIn().received().contains(START + "&isVerticalScreen=1&w=1080&h=1920&openPkg=com.example.player"));
    }

    @Test
    public void theAndroid15CastScreenLaysOutTheDevicesScreenBesideItsControls() {
        // the home's cast entry on Android 15 (HomeFragment.intoRemoteScreen)
        ShadowSurfaceView.FakeSurfaceHolder holder = tapAndCheck(RemoteScreenActivityAndroid15.class,
                new Intent(app, RemoteScreenActivityAndroid15.class).putExtra("host", "127.0.0.1"), 1920, 1080);
        Activity screen = controller.get();
        assertTrue(Screens.onScreen(screen.findViewById(R.id.close)));
        assertTrue(Screens.onScreen(screen.findViewById(R.id.ib_back)));
        // the device offers the menu row (isShowMenu): its Play plays the device's paused song
        Screens.idleUntil("the menu row", () -> Screens.onScreen(screen.findViewById(R.id.nav_play)));
        Screens.tap(screen.findViewById(R.id.nav_play));
        Screens.idleUntil("the device plays", () -> device.state().getState() == MusicState.STATE_PLAYING);
        ImageView play = screen.findViewById(R.id.nav_play);
        // its look follows the device: amber while it plays, green once a second touch pauses it
        Screens.idleUntil("Play/Pause looks playing", () -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.home_cast_t8_play_p);
        Screens.tap(play);
        Screens.idleUntil("the device pauses", () -> device.state().getState() != MusicState.STATE_PLAYING);
        Screens.idleUntil("Play/Pause looks paused", () -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.home_cast_t8_pause_p);
        // the page closes the cast when its picture goes, as the window takes it away
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceDestroyed(holder);
        }
    }

    /** The device's player plays a movie's video (as the poster wall's play button starts it); its music stays paused. */
    private void aVideoPlays() throws IOException {
        try (InputStream in = new URL("http://127.0.0.1:" + device.standIn().port() + "/SelnoliaPoster/v2/playVideo?id=1101").openStream()) {
            in.readAllBytes();
        }
    }

    private boolean looksPlaying(ImageView play) {
        return shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.home_cast_t8_play_p;
    }

    @Test
    public void theAndroid15CastScreensPlayFollowsAndPausesTheDevicesVideo() throws IOException {
        aVideoPlays();
        ShadowSurfaceView.FakeSurfaceHolder holder = tapAndCheck(RemoteScreenActivityAndroid15.class,
                new Intent(app, RemoteScreenActivityAndroid15.class).putExtra("host", "127.0.0.1"), 1920, 1080);
        ImageView play = controller.get().findViewById(R.id.nav_play);
        Screens.idleUntil("Play/Pause looks playing, as the video plays", () -> looksPlaying(play));
        Screens.idleUntil("the menu row", () -> Screens.onScreen(play));
        Screens.tap(play);
        Screens.idleUntil("the device pauses the video", () -> ShellPosterPaths.service(device.standIn()).getAsJsonObject("playing").get("status").getAsInt() == 0);
        assertTrue("the music stays paused", device.state().getState() != MusicState.STATE_PLAYING);
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceDestroyed(holder);
        }
    }

    @Test
    public void theTabletCastPagesPlayFollowsTheDevicesVideo() throws IOException {
        aVideoPlays();
        // the tablet menu's cast page below Android 15 (LandFragment.initRemoteScreenFragment), in a plain host, as
        // Robolectric's Android 15 takes the page above
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.app_ThemeDefault);
        controller = host.setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, RemoteScreenFragment.newInstance("127.0.0.1")).commitNow();
        ImageView play = host.get().findViewById(R.id.nav_play);
        Screens.idleUntil("Play/Pause looks playing, as the video plays", () -> looksPlaying(play));
        // the page closes the cast when its picture goes
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) host.get().findViewById(R.id.decoder_surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceDestroyed(holder);
        }
    }

    @Test
    public void theVolumeUpWordOfTheAppsCastScreenSendsTheKeyToTheDevice() {
        controller = Robolectric.buildActivity(RemoteScreenVActivity.class, new Intent(app, RemoteScreenVActivity.class)
                .putExtra("host", "127.0.0.1").putExtra("packageName", "com.example.player")).setup();
        // the volume-up button carries its word over its lower part; a touch on the word presses the button
        View up = controller.get().findViewById(R.id.volume_up);
        TextView word = (TextView) ((ViewGroup) up.getParent()).getChildAt(1);
        assertEquals("Vol +", word.getText().toString());
        Screens.tap(word);
        Screens.idleUntil("the device got the volume-up key",
                () -> device.standIn().received().contains("/SelnoliaControlCenter/RemoteControl/sendkey?key=Key.VolumeUp"));
    }
}
