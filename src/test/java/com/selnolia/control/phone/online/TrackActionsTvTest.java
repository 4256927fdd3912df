package com.selnolia.control.phone.online;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.online.activity.OnlineAlbumActivity;
import com.selnolia.control.phone.online.activity.OnlineArtistActivity;
import com.selnolia.control.phone.online.dialog.OnlineTrackActionsListDialog;
import com.selnolia.control.phone.tv.dialog.BottomPlayControlDialog;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.musicmvp.MusicManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import device.AirableServerStandIn;
import device.DeviceRule;

/**
 * The track actions of the TV screens' play controls (BottomPlayControlDialog's "more", as
 * DetailMainTvNewFragment opens it): for the online track the device plays they know only its
 * address, so the actions dialog reads the track at the directory stand-in first and shows when it
 * has arrived; in their mode (0) it offers no play entries and opens the artist and the album
 * itself. An address the directory does not know is read twice (one retry) and shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TrackActionsTvTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private AirableServerStandIn directory;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        directory = new AirableServerStandIn().start(0);
        OnlineConstant.baseUrl = directory.baseUrl();
        // the user has signed in to Qobuz
        try (InputStream in = new URL(directory.baseUrl() + "/qobuz/authenticate?username=anna@example.test&password=secret1").openStream()) {
            in.readAllBytes();
        }
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.OnlineThemeDefault);
        host = controller.setup().get();
    }

    @After
    public void tearDown() {
        OnlineConstant.baseUrl = "";
        directory.stop();
    }

    /** The device plays the track (of the album, when one is given) from its address (the hub's play call), and the app takes its state. */
    private void play(String album, String track) throws Exception {
        String musicJson = URLEncoder.encode("{\"sourceFrom\":\"qobuz\",\"id\":\"" + track + "\",\"name\":\"" + track + "\"}", StandardCharsets.UTF_8.name());
        try (InputStream in = new URL("http://127.0.0.1:" + device.standIn().port() + "/ZidooMusicControl/v2/playAirAbleServerMusicList?playlistUrl="
                + (album == null ? "" : directory.baseUrl() + "/qobuz/album/" + album) + "&trackUrl=" + directory.baseUrl() + "/qobuz/track/" + track
                + "&type=0&musicJson=" + musicJson).openStream()) {
            in.readAllBytes();
        }
        MusicManager.getInstance().setMusicState(device.state());
    }

    private Dialog openMore() {
        BottomPlayControlDialog controls = new BottomPlayControlDialog(host, device.device());
        controls.show();
        controls.findViewById(R.id.more).performClick();
        return controls;
    }

    @Test
    public void readsThePlayingTrackThenOpensItsAlbumAndArtist() throws Exception {
        play("qa-1", "qt-2");
        assertEquals(directory.baseUrl() + "/qobuz/track/qt-2", device.state().getPlayingMusic().getTrackUrl());
        Dialog controls = openMore();
        idleUntil("the track's actions", () -> ShadowDialog.getLatestDialog() instanceof OnlineTrackActionsListDialog);
        Dialog actions = ShadowDialog.getLatestDialog();
        assertTrue(shows(actions.getWindow().getDecorView(), "Suite No. 1: Dance"));
        RecyclerView list = actions.findViewById(R.id.list);
        idleUntil("its rows", () -> count(list) > 0);
        assertFalse(shows(list, host.getString(R.string.box_play_now)));
        int last = count(list) - 1;
        assertTrue(shows(row(list, last - 1), host.getString(R.string.box_view_artist2)));
        assertTrue(shows(row(list, last), host.getString(R.string.box_view_album)));

        row(list, last).performClick();
        Intent album = shadowOf(host).getNextStartedActivity();
        assertEquals(OnlineAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(directory.baseUrl() + "/qobuz/album/qa-1", album.getStringExtra("url"));
        assertFalse(actions.isShowing());

        // the other album's track: its artist this time
        play("qa-2", "qt-3");
        controls.findViewById(R.id.more).performClick();
        idleUntil("the next track's actions", () -> ShadowDialog.getLatestDialog() != actions
                && ShadowDialog.getLatestDialog() instanceof OnlineTrackActionsListDialog);
        RecyclerView next = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        idleUntil("its rows", () -> count(next) > 0);
        row(next, count(next) - 2).performClick();
        Intent artist = shadowOf(host).getNextStartedActivity();
        assertEquals(OnlineArtistActivity.class.getName(), artist.getComponent().getClassName());
        assertTrue(artist.getStringExtra("url").startsWith(directory.baseUrl() + "/qobuz/artist/"));
    }

    @Test
    public void anAddressTheDirectoryDoesNotKnowShowsNothing() throws Exception {
        play(null, "qt-404");
        Dialog controls = openMore();
        idleUntil("the read and its retry", () -> directory.reads("/qobuz/track/qt-404") == 2);
        idleFor(300);
        assertSame(controls, ShadowDialog.getLatestDialog());
        assertEquals(2, directory.reads("/qobuz/track/qt-404"));
    }
}
