package com.selnolia.control.phone.online;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.online.activity.OnlineAlbumActivity;
import com.selnolia.control.phone.online.activity.OnlineRootActivity;
import com.zalnorel.mylibrary.api.OnlineConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;

import device.AirableServerStandIn;
import device.DeviceRule;

/**
 * The device's generic online sources (J14, job 2): a signed-in Qobuz opens on its directories
 * (OnlineRootActivity, as OnlineActivity opens it); a directory lists its albums and an album opens
 * its screen with its tracks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class OnlineSourcesTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private AirableServerStandIn directory;

    @Before
    public void setUp() throws Exception {
        directory = new AirableServerStandIn().start(0);
        OnlineConstant.baseUrl = directory.baseUrl();
        // the test's own sign-in (the sign-in form is QobuzAccountTest's)
        try (InputStream in = new URL(directory.baseUrl() + "/qobuz/authenticate?username=anna%40example.test&password=secret1").openStream()) {
            in.readAllBytes();
        }
    }

    @After
    public void tearDown() {
        OnlineConstant.baseUrl = "";
        directory.stop();
    }

    /** The first list on screen with at least that many rows. */
    private static RecyclerView shownList(Activity screen, int rows) {
        View root = screen.getWindow().getDecorView();
        RecyclerView[] shown = new RecyclerView[1];
        idleUntil(rows + " rows on screen", () -> {
            for (RecyclerView list : all(root, RecyclerView.class)) {
                if (count(list) >= rows && onScreen(list)) {
                    shown[0] = list;
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    @Test
    public void listsADirectorysAlbumsAndOpensOne() {
        OnlineRootActivity screen = Robolectric.buildActivity(OnlineRootActivity.class, new Intent(app, OnlineRootActivity.class)
                .putExtra("label", "/qobuz").putExtra("tag", "qobuz")).setup().get();
        RecyclerView albums = shownList(screen, 2);
        assertTrue(shows(row(albums, 0), "Northern Suites"));
        assertTrue(shows(row(albums, 1), "City Lights"));

        row(albums, 1).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnlineAlbumActivity.class.getName(), opened.getComponent().getClassName());
        OnlineAlbumActivity album = Robolectric.buildActivity(OnlineAlbumActivity.class, opened).setup().get();
        View root = album.getWindow().getDecorView();
        idleUntil("the album's tracks", () -> shows(root, "Neon Rain") && shows(root, "Last Tram"));
    }
}
