package com.selnolia.control.phone.module.music;

import static device.Screens.all;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.ArtistActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.dialog.AlbumMenuDialog;
import com.selnolia.control.phone.module.music.fragment.ComposerFragment;
import com.zalnorel.mylibrary.musicbean.MusicState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import device.DeviceRule;
import device.ShellMusicPaths;

/**
 * The library's artists, composers, genres and years, through MusicActivity's tabs as the device
 * home's music module opens it (ModuleFragment: new Intent(activity, MusicActivity.class)): each tab
 * lists the sample library's entries, an entry's detail lists its albums and songs, and a song plays
 * the entry's songs on the device from that song; an artist's menu puts all her songs next in the queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LibraryDetailsTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    /** The tabs of MusicActivity.initPages: my music, songs, albums, artists, album artists, composers, genres, years, folders. */
    private static final int ARTISTS_TAB = 3, COMPOSERS_TAB = 5, GENRES_TAB = 6, YEARS_TAB = 7;

    private MusicActivity openTab(int tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class);
        MusicActivity library = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        ViewPager pager = library.findViewById(R.id.music_pager);
        pager.setCurrentItem(tab, false);
        return library;
    }

    /** The list under root that shows text on screen, once it does. */
    private static RecyclerView listShowing(View root, String text) {
        idleUntil("a list showing " + text, () -> find(root, text) != null);
        return find(root, text);
    }

    private static RecyclerView find(View root, String text) {
        for (RecyclerView list : all(root, RecyclerView.class)) {
            if (onScreen(list) && shows(list, text)) {
                return list;
            }
        }
        return null;
    }

    /** The list's row at position, scrolled to the top (a song row is taller than the list), once it lies on screen and shows text. */
    private static View rowShowing(RecyclerView list, int position, String text) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        View row = row(list, position);
        assertTrue(text, shows(row, text));
        return row;
    }

    /** The detail's second tab (songs): ArtistDetailFragment's and GenreDetailFragment's pager holds albums, then songs. */
    private static void songsTab(View detail) {
        ViewPager pager = detail.findViewById(R.id.music_pager);
        pager.setCurrentItem(1, false);
    }

    /** The device plays title, from the queue of these titles (its getState and getPlayQueue), once it has both. */
    private void assertPlays(String title, List<String> queue) {
        idleUntil("the device plays " + title + " from " + queue, () -> device.state().getPlayingMusic() != null
                && title.equals(device.state().getPlayingMusic().getTitle()) && queue.equals(deviceQueue()));
        MusicState state = device.state();
        assertEquals(MusicState.STATE_PLAYING, state.getState());
        assertEquals(queue.indexOf(title), state.getTrackIndex());
        assertEquals(queue, deviceQueue());
    }

    private List<String> deviceQueue() {
        String url = "http://127.0.0.1:" + device.standIn().port() + "/ZidooMusicControl/v2/getPlayQueue?start=0&count=100";
        try (InputStream in = new URL(url).openStream()) {
            List<String> titles = new ArrayList<>();
            for (JsonElement music : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("array")) {
                titles.add(music.getAsJsonObject().get("title").getAsString());
            }
            return titles;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private ArtistActivity openArtist(MusicActivity library, int artistType) {
        Intent opened = shadowOf(library).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ArtistActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(artistType, opened.getIntExtra("artistType", -1));
        return Robolectric.buildActivity(ArtistActivity.class, opened).setup().get();
    }

    @Test
    public void theArtistsTabListsTheArtistsAndAnArtistsSongPlaysTheArtistsSongs() {
        // connected from the home, as the device's app code (getModel) opens the artist's menu
        device.openNewHome();
        MusicActivity library = openTab(ARTISTS_TAB);
        RecyclerView artists = listShowing(library.findViewById(R.id.music_pager), "Aster Quartet");
        assertEquals(3, artists.getAdapter().getItemCount());
        assertTrue(shows(row(artists, 2), "The Low Tides"));

        rowShowing(artists, 1, "Mira Holt").performClick();
        ArtistActivity artist = openArtist(library, 0);
        View detail = artist.getWindow().getDecorView();
        RecyclerView albums = listShowing(detail, "Paper Harbour");
        assertEquals(1, albums.getAdapter().getItemCount());

        songsTab(detail);
        RecyclerView songs = listShowing(detail, "Paper Harbour");
        idleUntil("the artist's songs", () -> songs.getAdapter().getItemCount() == 3);
        rowShowing(songs, 2, "Salt Road").performClick();
        assertPlays("Salt Road", Arrays.asList("Paper Harbour", "Lanterns", "Salt Road"));

        // the artist's menu, Play all next: her songs go right after the playing one
        tap(artist.findViewById(R.id.title_menu));
        idleUntil("the artist's menu", () -> ShadowDialog.getLatestDialog() instanceof AlbumMenuDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), artist.getString(R.string.add_all_to_queue_next)));
        assertPlays("Salt Road", Arrays.asList("Paper Harbour", "Lanterns", "Salt Road", "Paper Harbour", "Lanterns", "Salt Road"));
    }

    @Test
    public void theComposersTabListsTheComposersAndAComposersSongPlaysTheComposersSongs() {
        MusicActivity library = openTab(COMPOSERS_TAB);
        RecyclerView composers = listShowing(library.findViewById(R.id.music_pager), "Edvard Lind");
        assertEquals(2, composers.getAdapter().getItemCount());

        rowShowing(composers, 1, "Ruth Calder").performClick();
        ArtistActivity composer = openArtist(library, 1);
        View detail = composer.getWindow().getDecorView();
        // her songs lie on two albums
        RecyclerView albums = listShowing(detail, "Night Ferry");
        assertTrue(shows(albums, "Paper Harbour"));

        songsTab(detail);
        RecyclerView songs = listShowing(detail, "Paper Harbour");
        idleUntil("the composer's songs", () -> songs.getAdapter().getItemCount() == 4);
        rowShowing(songs, 3, "Night Ferry").performClick();
        assertPlays("Night Ferry", Arrays.asList("Paper Harbour", "Lanterns", "Salt Road", "Night Ferry"));
    }

    /** A composer's screen rebuilt with its saved state (a rotation): it shows the composer's albums again. */
    @Test
    public void afterARotationAComposersScreenShowsTheComposersAlbumsAgain() {
        MusicActivity library = openTab(COMPOSERS_TAB);
        RecyclerView composers = listShowing(library.findViewById(R.id.music_pager), "Edvard Lind");
        rowShowing(composers, 1, "Ruth Calder").performClick();
        Intent opened = shadowOf(library).getNextStartedActivity();
        assertNotNull(opened);
        ActivityController<ArtistActivity> controller = Robolectric.buildActivity(ArtistActivity.class, opened).setup();
        RecyclerView albums = listShowing(controller.get().getWindow().getDecorView(), "Night Ferry");
        assertTrue(shows(albums, "Paper Harbour"));

        controller.recreate();
        RecyclerView again = listShowing(controller.get().getWindow().getDecorView(), "Night Ferry");
        assertTrue(shows(again, "Paper Harbour"));
    }

    @Test
    public void theGenresTabListsTheGenresAndAGenresSongPlaysTheGenresSongs() {
        MusicActivity library = openTab(GENRES_TAB);
        RecyclerView genres = listShowing(library.findViewById(R.id.music_pager), "Classical");
        assertEquals(3, genres.getAdapter().getItemCount());

        rowShowing(genres, 2, "Jazz").performClick();
        View detail = library.findViewById(R.id.sublist_layout);
        RecyclerView albums = listShowing(detail, "Night Ferry");
        assertEquals(1, albums.getAdapter().getItemCount());

        songsTab(detail);
        RecyclerView songs = listShowing(detail, "Night Ferry");
        idleUntil("the genre's songs", () -> songs.getAdapter().getItemCount() == 2);
        rowShowing(songs, 1, "Harbour Lights").performClick();
        assertPlays("Harbour Lights", Arrays.asList("Night Ferry", "Harbour Lights"));
        // all songs (type 2) of the genre
        assertTrue(device.standIn().received().stream().anyMatch(r -> r.contains("/playMusic?type=2&") && r.contains("&genres=[3]&")));
    }

    @Test
    public void theYearsTabListsTheYearsAndAYearsSongPlaysTheYearsSongs() {
        MusicActivity library = openTab(YEARS_TAB);
        // newest first
        RecyclerView years = listShowing(library.findViewById(R.id.music_pager), "2021");
        assertEquals(3, years.getAdapter().getItemCount());

        rowShowing(years, 1, "2019").performClick();
        View detail = library.findViewById(R.id.sublist_layout);
        RecyclerView albums = listShowing(detail, "Northern Lights Suite");
        assertEquals(1, albums.getAdapter().getItemCount());

        songsTab(detail);
        RecyclerView songs = listShowing(detail, "Aurora");
        idleUntil("the year's songs", () -> songs.getAdapter().getItemCount() == 3);
        rowShowing(songs, 1, "Polar Night").performClick();
        assertPlays("Polar Night", Arrays.asList("Aurora", "Polar Night", "Midnight Sun"));
    }

    @Test
    public void aLibraryWithoutComposersShowsTheEmptyHint() {
        ShellMusicPaths.clearComposers(device.standIn());
        MusicActivity library = openTab(COMPOSERS_TAB);
        View page = null;
        for (Fragment fragment : library.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ComposerFragment) {
                page = fragment.getView();
            }
        }
        View composers = page;
        assertNotNull(composers);
        // its progress closes on the device's answer
        idleUntil("the composers answered", () -> composers.findViewById(R.id.artist_progress).getVisibility() == View.GONE);
        assertTrue(onScreen(composers.findViewById(R.id.empty_reminds)));
        assertEquals(0, ((RecyclerView) composers.findViewById(R.id.list)).getAdapter().getItemCount());
    }
}
