package com.selnolia.navidrome_music;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static com.selnolia.navidrome_music.Nav.rowOnScreen;
import static com.selnolia.navidrome_music.Nav.tapRow;
import static com.selnolia.navidrome_music.Nav.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnolia.navidrome_music.activity.NavidromeDetailsActivity;
import com.selnolia.navidrome_music.activity.NavidromeHomeActivity;
import com.selnolia.navidrome_music.activity.NavidromeListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;

/**
 * Playing a Navidrome server's songs and stations on the device, starring songs and keeping
 * playlists. What plays is what the device's own getState and getPlayQueue then
 * report. (The song menu offers no "add to the play queue": its code never lists those entries.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NavidromePlayTest {

    private final DeviceRule device = new DeviceRule();
    private final NavidromeRule navidrome = new NavidromeRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(navidrome);

    @Before
    public void signIn() {
        navidrome.signIn();
    }

    private static NavidromeListActivity playlists() {
        // the user's page (HomeMinFragment) opens the playlists with NavidromeListActivity.start
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavidromeListActivity.class);
        intent.putExtra("type", "playlist_create");
        intent.putExtra("title", "");
        return Robolectric.buildActivity(NavidromeListActivity.class, intent).setup().get();
    }

    private static Dialog songMenu(NavidromeDetailsActivity screen, RecyclerView songs, int position) {
        rowOnScreen(screen, songs, position).findViewById(R.id.iv_more).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anAlbumsSongAndAPlaylistPlayOnTheDevice() throws Exception {
        NavidromeDetailsActivity album = NavidromeDetailsTest.details("details_album", "al1");
        RecyclerView songs = album.findViewById(R.id.recyclerView);
        idleUntil("the album's songs", () -> count(songs) == 2);
        rowOnScreen(album, songs, 1).performClick();
        idleUntil("the device plays", () -> album.getString(R.string.operate_success).equals(latestToast()));

        JsonObject state = navidrome.deviceState();
        assertEquals(8, state.get("playType").getAsInt());
        assertEquals(1, state.get("trackIndex").getAsInt());
        assertEquals("Glass Horizon", state.getAsJsonObject("playingMusic").get("title").getAsString());
        assertEquals("so2", state.getAsJsonObject("playingMusic").get("naviId").getAsString());
        JsonArray queue = navidrome.deviceQueue();
        assertEquals(2, queue.size());
        assertEquals("Polar Dawn", queue.get(0).getAsJsonObject().get("title").getAsString());
        assertTrue("the device asked the server for the album", navidrome.received("getAlbum", "id=al1"));

        NavidromeDetailsActivity playlist = NavidromeDetailsTest.details("details_playlist", "pl1");
        RecyclerView entries = playlist.findViewById(R.id.recyclerView);
        idleUntil("the playlist's songs", () -> count(entries) == 3);
        playlist.findViewById(R.id.ll_play).performClick();
        idleUntil("the device plays the playlist", () -> queueSize() == 3);
        assertEquals("Glass Horizon", title(navidrome.deviceState()));
        assertEquals(0, navidrome.deviceState().get("trackIndex").getAsInt());
        assertEquals("Allegro in Green", navidrome.deviceQueue().get(2).getAsJsonObject().get("title").getAsString());
    }

    private int queueSize() {
        try {
            return navidrome.deviceQueue().size();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String title(JsonObject state) {
        return state.has("playingMusic") && state.get("playingMusic").isJsonObject()
                ? state.getAsJsonObject("playingMusic").get("title").getAsString() : null;
    }

    @Test
    public void aStationOfTheRadioTabPlaysOnTheDevice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavidromeHomeActivity.class);
        NavidromeHomeActivity home = Robolectric.buildActivity(NavidromeHomeActivity.class, intent).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idleUntil("the radio page", () -> home.getSupportFragmentManager().findFragmentByTag("f3") != null);
        RecyclerView stations = home.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.musicList);
        idleUntil("the stations", () -> count(stations) == 2);
        rowOnScreen(home, stations, 1).performClick();
        idleUntil("the device plays", () -> home.getString(R.string.operate_success).equals(latestToast()));
        JsonObject state = navidrome.deviceState();
        assertEquals("Harbour Jazz Radio", title(state));
        assertEquals("rs2", state.getAsJsonObject("playingMusic").get("naviId").getAsString());
    }

    @Test
    public void theSongMenuStarsASongAndAddsItToAPlaylistOnce() {
        NavidromeDetailsActivity album = NavidromeDetailsTest.details("details_album", "al1");
        RecyclerView songs = album.findViewById(R.id.recyclerView);
        idleUntil("the album's songs", () -> count(songs) == 2);

        Dialog menu = songMenu(album, songs, 1);
        RecyclerView actions = menu.findViewById(R.id.menu_list);
        tapRow(actions, 0);
        idleUntil("starred", () -> album.getString(R.string.box_collect_success).equals(latestToast()));
        assertTrue(navidrome.received("star", "id=so2"));

        songMenu(album, songs, 1);
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.menu_list), 1);
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView lists = pick.findViewById(R.id.playlistList);
        idleUntil("new playlist and the two playlists", () -> count(lists) == 3);
        tapRow(lists, 2);
        idleUntil("added", () -> album.getString(R.string.operate_success).equals(latestToast()));
        assertTrue(navidrome.received("updatePlaylist", "songIdToAdd=so2"));

        songMenu(album, songs, 1);
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.menu_list), 1);
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.playlistList);
        idleUntil("the playlists", () -> count(again) == 3);
        tapRow(again, 2);
        idleUntil("already there", () -> album.getString(R.string.navidrome_playlist_already_exist).equals(latestToast()));
    }

    @Test
    public void aPlaylistLosesASongAndANewPlaylistIsMade() {
        NavidromeDetailsActivity playlist = NavidromeDetailsTest.details("details_playlist", "pl1");
        RecyclerView songs = playlist.findViewById(R.id.recyclerView);
        idleUntil("the playlist's songs", () -> count(songs) == 3);
        Dialog menu = songMenu(playlist, songs, 0);
        tapRow(menu.findViewById(R.id.menu_list), 2);
        idleUntil("two songs left", () -> count(songs) == 2);
        assertTrue(navidrome.received("updatePlaylist", "songIndexToRemove=0"));
        assertEquals("Harbour Lights", text(rowOnScreen(playlist, songs, 0), R.id.track_name));

        NavidromeListActivity lists = playlists();
        RecyclerView list = lists.findViewById(R.id.list);
        idleUntil("the playlists", () -> count(list) == 2);
        lists.findViewById(R.id.iv_add).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.playlistName)).setText("Late Night");
        create.findViewById(R.id.bt_ok).performClick();
        assertEquals(lists.getString(R.string.navi_playlist_exist), latestToast());
        ((EditText) create.findViewById(R.id.playlistName)).setText("Road Trip");
        create.findViewById(R.id.bt_ok).performClick();
        idleUntil("the new playlist", () -> count(list) == 3);
        assertEquals("Road Trip", text(rowOnScreen(lists, list, 2), R.id.title));
        assertTrue(navidrome.received("createPlaylist", "name=Road"));
    }

    @Test
    public void removingAPlaylistsLastSongLeavesItEmpty() {
        NavidromeDetailsActivity playlist = NavidromeDetailsTest.details("details_playlist", "pl2");
        RecyclerView songs = playlist.findViewById(R.id.recyclerView);
        idleUntil("the playlist's songs", () -> count(songs) == 2);
        tapRow(songMenu(playlist, songs, 0).findViewById(R.id.menu_list), 2);
        idleUntil("one song left", () -> count(songs) == 1);
        tapRow(songMenu(playlist, songs, 0).findViewById(R.id.menu_list), 2);
        idleUntil("the empty playlist", () -> playlist.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertEquals(0, count(songs));
        assertFalse(playlist.findViewById(R.id.ll_play).isEnabled());
    }
}
