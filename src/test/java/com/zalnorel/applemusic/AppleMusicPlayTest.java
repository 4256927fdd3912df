package com.zalnorel.applemusic;

import static com.zalnorel.applemusic.AppleMusicApiRule.chooseInMenu;
import static com.zalnorel.applemusic.AppleMusicApiRule.open;
import static com.zalnorel.applemusic.AppleMusicApiRule.rowOf;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.musicbean.MusicState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import device.DeviceRule;
import device.Screens;

/**
 * Apple Music's play on the device: a song of an album or playlist plays on the device
 * with its list as the queue (the device asks the API for the list with the tokens it holds); the
 * detail menu queues a whole list and a song's menu one song (only that is confirmed by a toast);
 * a song found by search plays alone. What plays is what the device's own getState and
 * getPlayQueue then report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppleMusicPlayTest {

    private final DeviceRule device = new DeviceRule();
    private final AppleMusicApiRule apple = new AppleMusicApiRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(apple);

    private Music playing() {
        MusicState state = device.state();
        return state == null ? null : state.getPlayingMusic();
    }

    private boolean plays(String title) {
        Music music = playing();
        return music != null && title.equals(music.getTitle());
    }

    @Test
    public void anAlbumsSongPlaysWithTheAlbumAndAPlaylistQueuesAtTheEnd() throws Exception {
        Activity album = open(c -> DetailActivity.startAlbumDetailActivity(c, "2001", false));
        RecyclerView songs = album.findViewById(R.id.recyclerView);
        idleUntil("the album's songs", () -> rowOf(songs, "Salt Road") >= 0);
        row(songs, rowOf(songs, "Salt Road")).performClick();
        idleUntil("the device plays Salt Road", () -> plays("Salt Road"));

        assertEquals("1003", playing().getAppleMusicId());
        assertEquals(8, device.state().getPlayType());
        assertEquals(List.of("Harbour Lights", "Salt Road"), apple.deviceQueue());
        assertFalse("the device asked the API for the album's songs", apple.received("/v1/catalog/us/albums/2001/tracks").isEmpty());

        Activity playlist = open(c -> DetailActivity.startPlaylistDetailActivity(c, "pl.4001", false));
        RecyclerView tracks = playlist.findViewById(R.id.recyclerView);
        idleUntil("the playlist's songs", () -> rowOf(tracks, "Glass Harbour") >= 0);
        playlist.findViewById(R.id.layout_menu).performClick();
        chooseInMenu(playlist.getString(R.string.applemusic_add_all_tracks_to_end_of_play_queue));
        idleUntil("the playlist queued", () -> {
            try {
                return apple.deviceQueue().size() == 5;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(List.of("Harbour Lights", "Salt Road", "Harbour Lights", "Paper Kites", "Glass Harbour"), apple.deviceQueue());
        assertTrue("Salt Road still plays", plays("Salt Road"));
    }

    @Test
    public void aSongFoundBySearchPlaysAlone() throws Exception {
        Activity search = AppleMusicSearchTest.openSearch();
        ((EditText) search.findViewById(R.id.et_input)).setText("paper");
        search.findViewById(R.id.btn_search).performClick();
        idleUntil("the results", () -> Screens.shows(search.getWindow().getDecorView(), "Paper Kites")
                && rowWithSong(search) != null);
        rowWithSong(search).performClick();
        idleUntil("the device plays Paper Kites", () -> plays("Paper Kites"));
        assertEquals(List.of("Paper Kites"), apple.deviceQueue());
    }

    /** The results row that shows Paper Kites. */
    private static View rowWithSong(Activity search) {
        RecyclerView list = AppleMusicSearchTest.shownResults(search);
        int at = list == null ? -1 : rowOf(list, "Paper Kites");
        return at < 0 ? null : row(list, at);
    }

    @Test
    public void aSongQueuedFromItsMenuGoesToTheEndAndIsConfirmed() throws Exception {
        Activity album = open(c -> DetailActivity.startAlbumDetailActivity(c, "2002", false));
        RecyclerView songs = album.findViewById(R.id.recyclerView);
        idleUntil("the album's songs", () -> rowOf(songs, "Paper Kites") >= 0);
        row(songs, rowOf(songs, "Paper Kites")).performClick();
        idleUntil("the device plays Paper Kites", () -> plays("Paper Kites"));
        // playing a song is confirmed by no toast: only queueing one is (playType 6)
        assertNull(ShadowToast.getLatestToast());

        row(songs, rowOf(songs, "Paper Kites")).findViewById(R.id.layout_menu).performClick();
        chooseInMenu(album.getString(R.string.applemusic_add_track_to_end_of_play_queue));
        String done = album.getString(com.zalnorel.applemusicapi.R.string.applemusicapi_execute_success);
        idleUntil("the confirmation", () -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Paper Kites", "Glass Harbour", "Paper Kites"), apple.deviceQueue());
        assertTrue("Paper Kites still plays", plays("Paper Kites"));
        assertEquals(0, device.state().getTrackIndex());
    }
}
