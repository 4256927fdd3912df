package com.zalnorel.applemusic;

import static com.zalnorel.applemusic.AppleMusicApiRule.open;
import static com.zalnorel.applemusic.AppleMusicApiRule.rowOf;
import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.ui.artistDetail.ArtistDetailActivity;
import com.zalnorel.applemusic.ui.description.DescriptionActivity;
import com.zalnorel.applemusic.ui.detail.DetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

import device.DeviceRule;

/**
 * Apple Music's details: the detail screen the lists open (DetailActivity, as
 * MainListFragment, SearchFragment and MoreFragment start it: startAlbumDetailActivity,
 * startPlaylistDetailActivity, startArtistDetailActivity) shows an album's, a playlist's or an
 * artist's songs from the API stand-in, and the album's and playlist's description
 * (DescriptionActivity, which the detail's header opens). Sample: album 2001 Low Tide (Harbour
 * Lights, Salt Road) by The Quays (3001); playlist pl.4001 Harbour Mix (Harbour Lights, Paper Kites,
 * Glass Harbour).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppleMusicDetailTest {

    private final DeviceRule device = new DeviceRule();
    private final AppleMusicApiRule apple = new AppleMusicApiRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(apple);

    @Test
    public void anAlbumAPlaylistAndAnArtistShowTheirSongs() {
        Activity album = open(c -> DetailActivity.startAlbumDetailActivity(c, "2001", false));
        RecyclerView songs = album.findViewById(R.id.recyclerView);
        idleUntil("the album's songs", () -> rowOf(songs, "Salt Road") >= 0);
        assertTrue(onScreen(row(songs, rowOf(songs, "Harbour Lights"))));
        assertTrue(onScreen(row(songs, rowOf(songs, "Salt Road"))));
        assertTrue(shows(album.getWindow().getDecorView(), "Low Tide"));
        assertFalse(apple.received("/v1/catalog/us/albums/2001").isEmpty());

        Activity playlist = open(c -> DetailActivity.startPlaylistDetailActivity(c, "pl.4001", false));
        RecyclerView tracks = playlist.findViewById(R.id.recyclerView);
        idleUntil("the playlist's songs", () -> rowOf(tracks, "Glass Harbour") >= 0);
        assertTrue(onScreen(row(tracks, rowOf(tracks, "Paper Kites"))));
        assertTrue(shows(playlist.getWindow().getDecorView(), "Harbour Mix"));
        assertFalse(apple.received("/v1/catalog/us/playlists/pl.4001/tracks").isEmpty());

        Activity artist = open(c -> DetailActivity.startArtistDetailActivity(c, "3001", false));
        RecyclerView views = artist.findViewById(R.id.recyclerView);
        idleUntil("the artist's views", () -> shows(artist.getWindow().getDecorView(), "Harbour Lights"));
        assertTrue(count(views) >= 2);
        assertTrue(onScreen(row(views, 1)));
        assertTrue(shows(artist.getWindow().getDecorView(), "The Quays"));
        assertTrue(apple.received("/v1/catalog/us/artists/3001?").get(0).contains("top-songs"));
    }

    /** ArtistDetailActivity has no caller in the tree besides itself: its library screen opens the catalogue one. */
    @Test
    public void theLibraryArtistScreenOpensTheCatalogueArtist() {
        Activity library = open(c -> ArtistDetailActivity.startActivity(c, "r.3001", true));
        RecyclerView albums = library.findViewById(R.id.recyclerView);
        idleUntil("the library artist's albums", () -> rowOf(albums, "Low Tide") >= 0);
        assertTrue(onScreen(row(albums, rowOf(albums, "Low Tide"))));
        assertTrue(shows(library.getWindow().getDecorView(), "The Quays"));

        Activity catalogue = open(c -> {
            library.findViewById(R.id.layout_description).performClick();
            c.startActivity(shadowOf(library).getNextStartedActivity());
        });
        idleUntil("the artist's songs", () -> shows(catalogue.getWindow().getDecorView(), "Harbour Lights"));
        RecyclerView views = catalogue.findViewById(R.id.recyclerView);
        assertTrue(onScreen(row(views, 1)));
    }

    @Test
    public void theAlbumsAndThePlaylistsDescriptions() {
        Activity album = open(c -> DescriptionActivity.startAlbumDescriptionActivity(c, "2001", false));
        TextView text = album.findViewById(R.id.tv_description);
        idleUntil("the album's notes", () -> text.getText().length() > 0);
        assertEquals("The Quays recorded Low Tide in a boathouse over one winter.", text.getText().toString());
        assertTrue(onScreen(text));

        Activity playlist = open(c -> DescriptionActivity.startPlaylistDescriptionActivity(c, "pl.4001", false));
        TextView notes = playlist.findViewById(R.id.tv_description);
        idleUntil("the playlist's description", () -> notes.getText().length() > 0);
        assertEquals("Songs of the sea, picked by our editors.", notes.getText().toString());
        assertTrue(onScreen(notes));
    }

    @Test
    public void thePlaylistsUpdateTimeIsShownInTheDevicesZone() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        try {
            Activity playlist = open(c -> DescriptionActivity.startPlaylistDescriptionActivity(c, "pl.4001", false));
            TextView date = playlist.findViewById(R.id.tv_lastModifiedDate);
            idleUntil("the playlist's update time", () -> date.getText().length() > 0);
            // 2026-11-02T08:00:00Z is 10:00 at GMT+2
            assertEquals("2026-11-02 10:00", date.getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anAlbumTheApiDoesNotKnowShowsTheEmptyView() {
        Activity album = open(c -> DetailActivity.startAlbumDetailActivity(c, "2999", false));
        View menu = album.findViewById(R.id.layout_menu);
        // the menu shows until a load ends; a failed one hides it
        idleUntil("the failed load", () -> menu.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, album.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(0, count(album.findViewById(R.id.recyclerView)));
        assertFalse(apple.received("/v1/catalog/us/albums/2999").isEmpty());
    }
}
