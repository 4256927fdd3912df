package com.zalnorel.applemusic;

import static com.zalnorel.applemusic.AppleMusicApiRule.chooseIn;
import static com.zalnorel.applemusic.AppleMusicApiRule.chooseInMenu;
import static com.zalnorel.applemusic.AppleMusicApiRule.open;
import static com.zalnorel.applemusic.AppleMusicApiRule.rowOf;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.applemusic.ui.detail.DetailActivity;
import com.zalnorel.applemusic.ui.more.MoreActivity;
import com.zalnorel.mylibrary.utils.WebMusicUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import device.DeviceRule;

/**
 * Apple Music's library: the library tab (LibraryFragment) opens its playlists,
 * artists and albums (MoreActivity.startLibraryPlaylistActivity / startLibraryArtistActivity /
 * startLibraryAlbumActivity) and its songs (DetailActivity.startSongsDetailActivity); a library
 * artist opens with its albums in the library; an album's menu adds it to the library and a song's
 * menu adds the song to a library playlist (AddToPlaylistAppleMusicBottomDialog). Sample
 * library: playlists My Mix and Road Trip; artists The Quays and Mira Sol; album Low Tide; songs
 * Harbour Lights and Paper Kites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppleMusicLibraryTest {

    private final DeviceRule device = new DeviceRule();
    private final AppleMusicApiRule apple = new AppleMusicApiRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(apple);

    @Test
    public void theLibrarysListsAndALibraryArtist() {
        Activity playlists = open(MoreActivity::startLibraryPlaylistActivity);
        RecyclerView list = playlists.findViewById(R.id.recyclerView);
        idleUntil("the library's playlists", () -> rowOf(list, "Road Trip") >= 0);
        assertTrue(onScreen(row(list, rowOf(list, "My Mix"))));
        assertTrue(onScreen(row(list, rowOf(list, "Road Trip"))));
        assertFalse(apple.received("/v1/me/library/playlists?").isEmpty());

        Activity songs = open(c -> DetailActivity.startSongsDetailActivity(c, "Songs"));
        RecyclerView songList = songs.findViewById(R.id.recyclerView);
        idleUntil("the library's songs", () -> rowOf(songList, "Paper Kites") >= 0);
        assertTrue(onScreen(row(songList, rowOf(songList, "Harbour Lights"))));

        Activity artists = open(MoreActivity::startLibraryArtistActivity);
        RecyclerView artistList = artists.findViewById(R.id.recyclerView);
        idleUntil("the library's artists", () -> rowOf(artistList, "Mira Sol") >= 0);
        row(artistList, rowOf(artistList, "The Quays")).performClick();
        Intent next = shadowOf(artists).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        Activity artist = Robolectric.buildActivity(DetailActivity.class, next).setup().visible().get();
        RecyclerView albums = artist.findViewById(R.id.recyclerView);
        idleUntil("the library artist's albums", () -> rowOf(albums, "Low Tide") >= 0);
        assertTrue(onScreen(row(albums, rowOf(albums, "Low Tide"))));
        assertFalse(apple.received("/v1/me/library/artists/r.3001/albums").isEmpty());
    }

    @Test
    public void anAlbumAddedToTheLibraryShowsInItsAlbums() {
        Activity album = open(c -> DetailActivity.startAlbumDetailActivity(c, "2002", false));
        RecyclerView songs = album.findViewById(R.id.recyclerView);
        idleUntil("the album's songs", () -> rowOf(songs, "Glass Harbour") >= 0);
        tap(album.findViewById(R.id.layout_menu));
        chooseInMenu(album.getString(R.string.applemusic_add_resource_to_library));
        idleUntil("the album in the library", () -> apple.api().inLibrary("2002"));
        assertFalse(apple.received("/v1/me/library?").isEmpty());

        Activity albums = open(MoreActivity::startLibraryAlbumActivity);
        RecyclerView list = albums.findViewById(R.id.recyclerView);
        idleUntil("the library's albums", () -> rowOf(list, "Updraft") >= 0 && rowOf(list, "Low Tide") >= 0);
        assertTrue(onScreen(row(list, rowOf(list, "Updraft"))));
        assertTrue(shows(row(list, rowOf(list, "Updraft")), "Updraft"));
    }

    @Test
    public void aSongAddedToALibraryPlaylistShowsInIt() throws Exception {
        Activity album = open(c -> DetailActivity.startAlbumDetailActivity(c, "2001", false));
        RecyclerView songs = album.findViewById(R.id.recyclerView);
        idleUntil("the album's songs", () -> rowOf(songs, "Salt Road") >= 0);
        row(songs, rowOf(songs, "Salt Road")).findViewById(R.id.layout_menu).performClick();
        chooseInMenu(String.format(album.getString(R.string.menu_web_add_playlist), WebMusicUtils.getWebPlatformNameByTag("applemusicsdks")));
        chooseInMenu("My Mix");
        String done = album.getString(R.string.applemusic_execute_success);
        idleUntil("the confirmation", () -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Harbour Lights", "Paper Kites", "Salt Road"), apple.api().libraryPlaylistTracks("My Mix"));

        Activity playlist = open(c -> DetailActivity.startPlaylistDetailActivity(c, "p.5001", true));
        RecyclerView tracks = playlist.findViewById(R.id.recyclerView);
        idleUntil("the playlist's songs", () -> rowOf(tracks, "Salt Road") >= 0);
        assertTrue(onScreen(row(tracks, rowOf(tracks, "Salt Road"))));
        assertFalse(apple.received("/v1/me/library/playlists/p.5001/tracks").isEmpty());
    }

    @Test
    public void aNewLibraryPlaylistNeedsANameAndTakesTheSong() {
        Activity album = open(c -> DetailActivity.startAlbumDetailActivity(c, "2001", false));
        RecyclerView songs = album.findViewById(R.id.recyclerView);
        idleUntil("the album's songs", () -> rowOf(songs, "Salt Road") >= 0);
        row(songs, rowOf(songs, "Salt Road")).findViewById(R.id.layout_menu).performClick();
        chooseInMenu(String.format(album.getString(R.string.menu_web_add_playlist), WebMusicUtils.getWebPlatformNameByTag("applemusicsdks")));
        Dialog playlists = ShadowDialog.getLatestDialog();
        idleUntil("the library's playlists", () -> shows(playlists.getWindow().getDecorView(), "My Mix"));
        playlists.findViewById(R.id.layout_createPlaylist).performClick();

        Dialog create = ShadowDialog.getLatestDialog();
        EditText name = create.findViewById(R.id.et_playlistName);
        View confirm = create.findViewById(R.id.btn_confirm);
        name.setText("   ");
        assertFalse("a blank name cannot be confirmed", confirm.isEnabled());
        name.setText("Evening");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        idleUntil("the new playlist in the list", () -> shows(playlists.getWindow().getDecorView(), "Evening"));
        assertEquals(1, apple.received("/v1/me/library/playlists").stream().filter(r -> r.startsWith("POST")).count());

        chooseIn(playlists, "Evening");
        idleUntil("the song in the new playlist", () -> apple.api().libraryPlaylistTracks("Evening").size() == 1);
        assertEquals(List.of("Salt Road"), apple.api().libraryPlaylistTracks("Evening"));
    }
}
