package com.selnolia.navidrome_music;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.selnolia.navidrome_music.Nav.rowOnScreen;
import static com.selnolia.navidrome_music.Nav.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.navidrome_music.activity.NavidromeDetailsActivity;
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

import device.DeviceRule;

/**
 * Details on a Navidrome server: an album's songs, an artist's albums, a playlist's
 * songs, and starring the album or artist shown. The screens open with the intents the home pages
 * and lists build (NavidromeDetailsActivity.start, the artist grid's "artist_all" intent, the
 * playlists list's row), as NavidromeHomeTest follows them there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NavidromeDetailsTest {

    private final DeviceRule device = new DeviceRule();
    private final NavidromeRule navidrome = new NavidromeRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(navidrome);

    @Before
    public void signIn() {
        navidrome.signIn();
    }

    static NavidromeDetailsActivity details(String type, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavidromeDetailsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(NavidromeDetailsActivity.class, intent).setup().get();
    }

    private static String textOf(android.app.Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    @Test
    public void anAlbumShowsItsSongsAndItsStarGoesOffAndOn() {
        NavidromeDetailsActivity album = details("details_album", "al1");
        RecyclerView songs = album.findViewById(R.id.recyclerView);
        idleUntil("the album's songs", () -> count(songs) == 2);
        assertEquals("Northern Lights", textOf(album, R.id.tv_title));
        assertEquals("Aurora Lane", textOf(album, R.id.tv_description));
        assertEquals("Polar Dawn", text(rowOnScreen(album, songs, 0), R.id.track_name));
        assertEquals("Glass Horizon", text(rowOnScreen(album, songs, 1), R.id.track_name));
        View like = album.findViewById(R.id.iv_like);
        assertTrue("a starred album shows as liked", like.isSelected());

        like.performClick();
        idleUntil("unstarred", () -> !like.isSelected());
        assertTrue(navidrome.received("unstar", "id=al1"));
        like.performClick();
        idleUntil("starred again", like::isSelected);
        assertTrue(navidrome.received("star", "id=al1"));
    }

    @Test
    public void anArtistShowsItsAlbumsAndCanBeStarred() {
        // the artist grid of home (HomeArtistFragment.onItemClick) builds this intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavidromeListActivity.class);
        intent.putExtra("type", "artist_all");
        intent.putExtra("id", "ar2");
        NavidromeListActivity artist = Robolectric.buildActivity(NavidromeListActivity.class, intent).setup().get();
        RecyclerView albums = artist.findViewById(R.id.list);
        idleUntil("the artist's album", () -> count(albums) == 1);
        assertEquals("Blue Harbour", textOf(artist, R.id.tv_title));
        assertEquals("Harbour Nights", text(rowOnScreen(artist, albums, 0), R.id.title));
        View like = artist.findViewById(R.id.iv_like);
        assertFalse(like.isSelected());
        like.performClick();
        idleUntil("starred", like::isSelected);
        assertTrue(navidrome.received("star", "id=ar2"));

        rowOnScreen(artist, albums, 0).performClick();
        Intent album = shadowOf(artist).getNextStartedActivity();
        assertEquals("details_album", album.getStringExtra("type"));
        assertEquals("al3", album.getStringExtra("id"));
    }

    @Test
    public void aPlaylistFromTheListShowsItsSongs() {
        // the user's page (HomeMinFragment) opens the playlists with NavidromeListActivity.start
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavidromeListActivity.class);
        intent.putExtra("type", "playlist_create");
        intent.putExtra("title", "");
        NavidromeListActivity playlists = Robolectric.buildActivity(NavidromeListActivity.class, intent).setup().get();
        RecyclerView list = playlists.findViewById(R.id.list);
        idleUntil("the playlists", () -> count(list) == 2);
        assertEquals("Morning Mix", text(rowOnScreen(playlists, list, 0), R.id.title));
        rowOnScreen(playlists, list, 0).performClick();
        Intent open = shadowOf(playlists).getNextStartedActivity();
        assertEquals("details_playlist", open.getStringExtra("type"));

        NavidromeDetailsActivity playlist = Robolectric.buildActivity(NavidromeDetailsActivity.class, open).setup().get();
        RecyclerView songs = playlist.findViewById(R.id.recyclerView);
        idleUntil("the playlist's songs", () -> count(songs) == 3);
        assertEquals("Morning Mix", textOf(playlist, R.id.tv_title));
        assertEquals("2026-10-01T07:00:00Z", textOf(playlist, R.id.tv_description));
        assertEquals("Glass Horizon", text(rowOnScreen(playlist, songs, 0), R.id.track_name));
        assertEquals("Allegro in Green", text(rowOnScreen(playlist, songs, 2), R.id.track_name));
        assertEquals(View.VISIBLE, playlist.findViewById(R.id.iv_delete).getVisibility());
        assertTrue(navidrome.received("getPlaylist", "id=pl1"));
    }
}
