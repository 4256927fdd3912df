package com.selnolia.prestomusic;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static com.selnolia.prestomusic.PrestoScreens.latestToast;
import static com.selnolia.prestomusic.PrestoScreens.row;
import static com.selnolia.prestomusic.PrestoScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selnolia.prestomusic.activity.PrestoAlbumActivity;
import com.selnolia.prestomusic.activity.PrestoPlaylistActivity;
import com.zalnorel.mylibrary.musicbean.MusicState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import device.DeviceRule;

/**
 * Presto Music on the device: an album or a playlist plays on the device (which then
 * reports it as what it plays), the album menu queues it or adds it to one of the device's own
 * playlists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PrestoPlayTest {

    private final DeviceRule device = new DeviceRule();
    private final PrestoServerRule presto = new PrestoServerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(presto);

    @Before
    public void signIn() {
        PrestoScreens.nextStarted(PrestoLoginActivityTest.open());
    }

    /** The album page, opened as its list rows open it, once its header and tracks are in. */
    private PrestoAlbumActivity openAlbum(int code) {
        PrestoAlbumActivity album = PrestoDetailsTest.open(PrestoAlbumActivity.class, new Intent().putExtra("albumId", code));
        idleUntil("the album", () -> album.findViewById(R.id.play_layout).getVisibility() == View.VISIBLE);
        RecyclerView works = PrestoDetailsTest.albumPage(album, 0);
        idleUntil("the works", () -> count(works) > 0);
        return album;
    }

    /** The titles of the device's play queue, as the app's queue screen reads them. */
    private String[] queue() {
        try (InputStream in = new URL("http://127.0.0.1:" + device.standIn().port() + "/ZidooMusicControl/v2/getPlayQueue?start=0&count=50").openStream()) {
            JsonObject answer = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            return answer.getAsJsonArray("array").asList().stream().map(m -> m.getAsJsonObject().get("title").getAsString()).toArray(String[]::new);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void playPlaysTheAlbumOnTheDeviceFromItsFirstTrack() {
        PrestoAlbumActivity album = openAlbum(8120001);
        album.findViewById(R.id.play_layout).performClick();
        idleUntil("the device playing", () -> device.state().getPlayingMusic() != null
                && device.state().getPlayingMusic().isPrestoMusic());
        MusicState state = device.state();
        assertEquals("I. Prélude", state.getPlayingMusic().getTitle());
        assertEquals("8120001-1", state.getPlayingMusic().getPrestoMusicId());
        assertEquals(16, state.getPlayType());
        assertEquals(Arrays.asList("I. Prélude", "II. Allemande", "I. Prélude"), Arrays.asList(queue()));
    }

    @Test
    public void aTappedPlaylistTrackPlaysWithinThePlaylist() {
        PrestoPlaylistActivity playlist = PrestoDetailsTest.open(PrestoPlaylistActivity.class,
                new Intent().putExtra("playlistId", 602).putExtra("playlistIdStr", "602"));
        RecyclerView works = playlist.findViewById(R.id.recycler_view);
        idleUntil("the playlist", () -> count(works) == 2);
        RecyclerView tracks = row(works, 1).findViewById(R.id.recycler_track);
        row(tracks, 0).performClick();
        idleUntil("the device playing", () -> device.state().getPlayingMusic() != null
                && "Low Tide".equals(device.state().getPlayingMusic().getTitle()));
        assertEquals(Arrays.asList("Blue Harbour", "Low Tide"), Arrays.asList(queue()));
    }

    @Test
    public void aTappedTrackOfTheUsersOwnPlaylistPlaysWithinIt() {
        // opened as My Presto's row of the user's own playlists opens it: by its text id, as the user's
        PrestoPlaylistActivity playlist = PrestoDetailsTest.open(PrestoPlaylistActivity.class,
                new Intent().putExtra("playlistId", 0).putExtra("playlistIdStr", "u-5f3a").putExtra("isUser", true));
        RecyclerView works = playlist.findViewById(R.id.recycler_view);
        idleUntil("the playlist", () -> count(works) == 1);
        RecyclerView tracks = row(works, 0).findViewById(R.id.recycler_track);
        row(tracks, 0).performClick();
        idleUntil("the device playing", () -> device.state().getPlayingMusic() != null
                && "Danseuses de Delphes".equals(device.state().getPlayingMusic().getTitle()));
        assertEquals(Arrays.asList("Danseuses de Delphes"), Arrays.asList(queue()));
    }

    @Test
    public void theMenuQueuesTheAlbumAndAddsItToADevicePlaylist() {
        PrestoAlbumActivity album = openAlbum(8120003);
        album.findViewById(R.id.play_layout).performClick();
        idleUntil("the album playing", () -> queue().length == 2);

        // play now, play next, add to the queue, add to a playlist
        album.findViewById(R.id.iv_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(R.id.recycler_view);
        assertEquals(4, count(items));
        assertTrue(texts(row(items, 2)).contains(album.getString(R.string.online_add_all_play_queue)));
        row(items, 2).performClick();
        idleUntil("the album queued again", () -> queue().length == 4);
        // the device has the change before the app has its answer
        idleUntil("the answer", () -> album.getString(com.zalnorel.mylibrary.R.string.operate_success).equals(latestToast()));
        assertEquals(album.getString(com.zalnorel.mylibrary.R.string.operate_success), latestToast());
        assertEquals(Arrays.asList("Blue Harbour", "Low Tide", "Blue Harbour", "Low Tide"), Arrays.asList(queue()));

        album.findViewById(R.id.iv_menu).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        row(again.findViewById(R.id.recycler_view), 3).performClick();
        Dialog playlists = ShadowDialog.getLatestDialog();
        RecyclerView lists = playlists.findViewById(com.zalnorel.mylibrary.R.id.list);
        // the device's two playlists after the "new playlist" row
        idleUntil("the device's playlists", () -> count(lists) == 3);
        assertTrue(texts(row(lists, 2)).contains("Strings"));
        row(lists, 2).performClick();
        idleUntil("the tracks in the playlist", () -> presto.paths().localPlaylist(32).size() == 2);
        assertEquals(Arrays.asList("8120003-1", "8120003-2"), presto.paths().localPlaylist(32));
    }

    @Test
    public void withoutThePrestoLoginTheDeviceRefusesAndNothingIsQueued() {
        PrestoAlbumActivity album = openAlbum(8120003);
        presto.paths().signOut();
        album.findViewById(R.id.iv_menu).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view), 2).performClick();
        idleUntil("the refusal", () -> album.getString(com.zalnorel.mylibrary.R.string.operate_fail).equals(latestToast()));
        idleFor(100);
        assertNull(device.state().getPlayingMusic() == null ? null : device.state().getPlayingMusic().getPrestoMusicId());
    }
}
