package com.selnolia.control.phone.module.music;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.musicbean.MusicState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import device.DeviceRule;
import device.ShellMusicPaths;

/**
 * A playlist's songs, as the library opens them (ModuleFragment: new Intent(activity,
 * MusicActivity.class); the "my music" tab's playlists entry opens PlayListFragment, a playlist
 * row SongListFragment; the new home's My music opens them in MusicFavoriteActivity): the playlist's
 * songs list, a song plays the playlist from that song, and a song's menu puts it next in the
 * device's queue or adds it and plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlaylistSongsTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private MusicActivity library;

    /** The songs of the playlist "Evening" (Paper Harbour, Night Ferry, Harbour Lights), below the page's header row. */
    private RecyclerView openEvening() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class);
        library = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        ViewPager pager = library.findViewById(R.id.music_pager);
        idleUntil("the my-music page", () -> library.findViewById(R.id.favorite_song_list_layout) != null);
        library.findViewById(R.id.favorite_song_list_layout).performClick();
        return openEvening(library.findViewById(R.id.sublist_layout));
    }

    /** Evening's songs, opened from the device's playlists (PlayListFragment) that page shows. */
    private static RecyclerView openEvening(View page) {
        idleUntil("the playlists", () -> filledList(page) != null && count(filledList(page)) == 2);
        RecyclerView lists = filledList(page);
        View evening = shows(row(lists, 0), "Evening") ? row(lists, 0) : row(lists, 1);
        assertTrue(shows(evening, "Evening"));
        evening.performClick();
        idleUntil("the playlist's songs", () -> songs(page) != null);
        return songs(page);
    }

    /** The newest page's list once it holds the header row and Evening's three songs. */
    private static RecyclerView songs(View page) {
        for (RecyclerView list : all(page, RecyclerView.class)) {
            if (count(list) == 4 && list.getId() == R.id.list) {
                return list;
            }
        }
        return null;
    }

    /** The song row's menu, and the entry titled entry in it. */
    private void fromTheSongMenu(View song, int entry) {
        fromTheSongMenu(song, library.getString(entry));
    }

    private void fromTheSongMenu(View song, String entry) {
        Dialog before = ShadowDialog.getLatestDialog();
        song.performLongClick();
        idleUntil("the song's menu", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView menu = filledList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < count(menu); i++) {
            if (shows(row(menu, i), entry)) {
                row(menu, i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** The new home's My music (HomeActivityV2's Music tab): Device playlist opens MusicFavoriteActivity, and a playlist its songs there. */
    @Test
    public void aDevicePlaylistOpensFromTheNewHomesMyMusic() {
        HomeActivityV2 home = device.openNewHome();
        ((XTabLayout) home.findViewById(R.id.tab)).getTabAt(2).select();
        idleUntil("the my-music page", () -> home.findViewById(R.id.favorite_song_list_layout) != null);
        home.findViewById(R.id.favorite_song_list_layout).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MusicFavoriteActivity.class.getName(), opened.getComponent().getClassName());

        MusicFavoriteActivity screen = Robolectric.buildActivity(MusicFavoriteActivity.class, opened).setup().get();
        RecyclerView songs = openEvening(screen.getWindow().getDecorView());
        assertTrue(shows(row(songs, 1), "Paper Harbour"));
        assertTrue(shows(row(songs, 3), "Harbour Lights"));
        assertTrue(device.standIn().received().stream().anyMatch(r -> r.startsWith("/SelnoliaMusicControl/v2/getSongListMusics?")));
    }

    @Test
    public void aPlaylistsSongPlaysThePlaylistFromThatSong() {
        RecyclerView songs = openEvening();
        assertTrue(shows(row(songs, 1), "Paper Harbour"));
        assertTrue(shows(row(songs, 3), "Harbour Lights"));
        // the row's info line: format, sample rate, channels, bitrate (16 bit 44.1 kHz stereo), ...
        assertTrue(String.valueOf(((TextView) row(songs, 1).findViewById(R.id.info)).getText()).contains("1.41 Mbps"));

        row(songs, 2).performClick();
        idleUntil("the device plays Night Ferry", () -> device.state().getPlayingMusic() != null
                && "Night Ferry".equals(device.state().getPlayingMusic().getTitle()));
        MusicState state = device.state();
        assertEquals(1, state.getTrackIndex());
        assertEquals(MusicState.STATE_PLAYING, state.getState());
        assertEquals(Arrays.asList(104L, 107L, 108L), device.standIn().queue());
    }

    @Test
    public void aSongsMenuPutsItNextInTheQueueOrAddsAndPlaysIt() {
        RecyclerView songs = openEvening();
        row(songs, 1).performClick();
        idleUntil("the device plays Paper Harbour", () -> device.state().getPlayingMusic() != null
                && "Paper Harbour".equals(device.state().getPlayingMusic().getTitle()));

        // Harbour Lights next: right after the playing song
        fromTheSongMenu(row(songs, 3), R.string.next_play);
        idleUntil("Harbour Lights next", () -> device.standIn().queue().get(1) == 108L);
        assertEquals("Paper Harbour", device.state().getPlayingMusic().getTitle());
        assertEquals(0, device.state().getTrackIndex());

        // Night Ferry added and played: the queue holds it already, so it plays there
        fromTheSongMenu(row(songs, 2), R.string.add_and_play);
        idleUntil("the device plays Night Ferry", () -> "Night Ferry".equals(device.state().getPlayingMusic().getTitle()));
        assertEquals(107L, (long) device.standIn().queue().get(device.state().getTrackIndex()));
        assertEquals(device.standIn().queue().indexOf(107L), device.state().getTrackIndex());
    }

    @Test
    public void aRecentlyPlayedSongsMenuAddsItToADevicePlaylist() {
        library = Robolectric.buildActivity(MusicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class)).setup().get();
        idleUntil("the my-music page", () -> library.findViewById(R.id.my_sheet_view) != null);
        RecyclerView recent = library.findViewById(R.id.my_sheet_view);
        idleUntil("the recently played songs", () -> count(recent) == 3);
        assertEquals(Arrays.asList(101L, 102L, 103L), ShellMusicPaths.playlistSongs(device.standIn(), "Strings"));

        // the first recently played song (105), its menu's "Add to Device playlist"
        String entry = library.getString(R.string.menu_web_add_playlist, library.getString(R.string.device));
        fromTheSongMenu(row(recent, 0), entry);
        // the menu gives way to the device's playlists, below the new-playlist row
        idleUntil("the playlists to pick", () -> ShadowDialog.getLatestDialog().isShowing()
                && count(filledList(ShadowDialog.getLatestDialog().getWindow().getDecorView())) == 3);
        RecyclerView lists = filledList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shows(row(lists, 0), library.getString(R.string.add_new_device_playlist)));
        assertTrue(shows(row(lists, 2), "Strings"));
        row(lists, 2).performClick();
        idleUntil("the song in Strings", () -> ShellMusicPaths.playlistSongs(device.standIn(), "Strings").size() == 4);
        assertEquals(Arrays.asList(101L, 102L, 103L, 105L), ShellMusicPaths.playlistSongs(device.standIn(), "Strings"));
    }
}
