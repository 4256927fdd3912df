package com.selnolia.control.phone.online.emby;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.emby.activity.EmbyAlbumActivity;
import com.selnolia.control.phone.online.emby.activity.EmbyHomeActivity;
import com.zalnorel.mylibrary.musicbean.MusicState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * Browsing the signed-in Emby server's music library and playing a song on the device: the
 * hub's entry "everemby" starts EmbyHomeActivity, which opens the first library with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EmbyBrowseTest {

    private final DeviceRule device = new DeviceRule();
    private final EmbyRule emby = new EmbyRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(emby);

    private EmbyHomeActivity home;

    @Before
    public void open() throws Exception {
        emby.signIn();
        home = Robolectric.buildActivity(EmbyHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbyHomeActivity.class)).setup().get();
        TextView library = home.findViewById(R.id.tv_library);
        idleUntil("the first library", () -> "Music".contentEquals(library.getText()));
    }

    /** Selects a tab; its page's list once it shows the text. */
    private RecyclerView tab(int position, String shows) {
        TabLayout tabs = home.findViewById(R.id.music_tab);
        idleUntil("the library's tabs", () -> tabs.getTabCount() == 7);
        tabs.getTabAt(position).select();
        return EmbyRule.listShowing(home.findViewById(R.id.music_pager), shows);
    }

    @Test
    public void browsesAlbumsAndSongsAndPlaysASongWithItsListOnTheDevice() throws Exception {
        RecyclerView albums = tab(4, "Harbour Lights");
        assertEquals(2, count(albums));
        assertTrue(shows(row(albums, 0), "Harbour Lights"));
        assertTrue(shows(row(albums, 1), "Low Water"));

        // an album opens its page with its songs; "play all" plays them on the device
        row(albums, 0).performClick();
        Intent toAlbum = shadowOf(home).getNextStartedActivity();
        assertEquals(EmbyAlbumActivity.class.getName(), toAlbum.getComponent().getClassName());
        EmbyAlbumActivity album = Robolectric.buildActivity(EmbyAlbumActivity.class, toAlbum).setup().get();
        RecyclerView tracks = album.findViewById(R.id.recycler_music);
        idleUntil("the album's three songs", () -> count(tracks) == 3);
        assertTrue(shows(row(tracks, 0), "Gull Song"));
        assertTrue(shows(row(tracks, 2), "Salt Road"));
        tap(album.findViewById(R.id.play_all));
        idleUntil("the device plays the album", () -> device.state().getPlayingMusic() != null
                && "Gull Song".equals(device.state().getPlayingMusic().getTitle()));
        assertEquals("Gull Song", device.state().getPlayingMusic().getTitle());
        assertEquals(java.util.Arrays.asList("Gull Song", "Lanterns", "Salt Road"), emby.deviceQueue());

        RecyclerView songs = tab(1, "Ebb");
        assertEquals(5, count(songs));
        assertTrue(shows(row(songs, 0), "Ebb"));
        assertTrue(shows(row(songs, 1), "Gull Song"));

        row(songs, 1).performClick();
        // the album already played Gull Song: wait for the songs' list to reach the device's queue
        idleUntil("the device plays the song with its list", () -> deviceQueue().size() == 5);
        MusicState state = device.state();
        assertEquals("Gull Song", state.getPlayingMusic().getTitle());
        assertEquals("Nora Vale", state.getPlayingMusic().getArtist());
        assertEquals(java.util.Arrays.asList("Ebb", "Gull Song", "Lanterns", "Salt Road", "Still Pool"), emby.deviceQueue());
    }

    /** The Genres tab, touched, lists the genres of the library's items; a genre opens its songs. */
    @Test
    public void listsTheLibrarysGenres() throws Exception {
        TabLayout tabs = home.findViewById(R.id.music_tab);
        idleUntil("the library's tabs", () -> tabs.getTabCount() == 7);
        tabs.scrollTo(tabs.getTabAt(5).view.getLeft(), 0); // the row is wider than the phone: Genres scrolled into view
        tap(shown(tabs, "Genres"));
        RecyclerView genres = EmbyRule.listShowing(home.findViewById(R.id.music_pager), "Folk");
        assertEquals(2, count(genres));
        assertTrue(shows(row(genres, 0), "Ambient"));
        assertTrue(shows(row(genres, 1), "Folk"));

        tap(row(genres, 1));
        EmbyAlbumActivity genre = Robolectric.buildActivity(EmbyAlbumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView songs = genre.findViewById(R.id.recycler_music);
        idleUntil("the genre's three songs", () -> count(songs) == 3);
        assertTrue(shows(songs, "Lanterns"));
        assertTrue(shows(songs, "Salt Road"));
        assertTrue(shows(songs, "Gull Song"));
    }

    /** The album page's Shuffle, touched, plays the album shuffled on the device. */
    @Test
    public void shufflesAnAlbumOnTheDevice() throws Exception {
        tap(row(tab(4, "Harbour Lights"), 0));
        EmbyAlbumActivity album = Robolectric.buildActivity(EmbyAlbumActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView tracks = album.findViewById(R.id.recycler_music);
        idleUntil("the album's three songs", () -> count(tracks) == 3);
        tap(album.findViewById(R.id.shuffle_play_all));
        idleUntil("the album shuffled on the device", () -> device.standIn().received().stream()
                .anyMatch(r -> r.contains("playEmbyMusic?itemId=") && r.contains("isShuffle=1")));
        idleUntil("the album's songs queued on the device", () -> new java.util.TreeSet<>(deviceQueue())
                .equals(new java.util.TreeSet<>(java.util.List.of("Gull Song", "Lanterns", "Salt Road"))));
    }

    /** The device's queue, as a wait reads it again and again. */
    private java.util.List<String> deviceQueue() {
        try {
            return emby.deviceQueue();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
