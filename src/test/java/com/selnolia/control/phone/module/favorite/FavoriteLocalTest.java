package com.selnolia.control.phone.module.favorite;

import static com.selnolia.control.phone.module.favorite.FavoriteScreens.inner;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.open;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.page;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.sections;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.texts;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.titles;
import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.favorite.bean.FavoriteRootInfo;
import com.selnolia.control.phone.module.favorite.fragment.LocalFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.MyFavoriteFragment;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.fragment.SongFragment;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;
import device.ShellFavoritePaths;

/**
 * The device's favourites through FavoriteMainActivity as the home opens it (HomeFragment,
 * ModuleFragment: new Intent(context, FavoriteMainActivity.class)), against the device stand-in's
 * sample library with favourites (services.shellfavorite): songs Aurora (101), Paper Harbour (104)
 * and Salt Road (106, marked in the library), albums Northern Lights Suite and Night Ferry, artists
 * Aster Quartet and The Low Tides, composer Edvard Lind; playlists Evening and Strings; recently
 * played Lanterns, Paper Harbour, Aurora.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FavoriteLocalTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    // ---- one test per job ---------------------------------------------------------------------

    @Test
    public void theDevicesFavouritesListTheirSongsAlbumsArtistsAndComposers() {
        RecyclerView sections = sections(open(app, "local"), LocalFavoriteFragment.class);
        idleUntil("composers loaded", () -> titles(sections).contains(app.getString(R.string.favorite_composers)));

        List<String> titles = titles(sections);
        assertEquals(app.getString(R.string.favorite_tracks), titles.get(0));
        assertEquals(app.getString(R.string.favorite_albums), titles.get(1));
        assertEquals(app.getString(R.string.favorite_artists), titles.get(2));
        // newest favoured first (the saved sort 3)
        assertEquals(List.of("Salt Road", "Paper Harbour", "Aurora"), texts(inner(sections, 0), R.id.title));
        assertEquals(List.of("Night Ferry", "Northern Lights Suite"), texts(inner(sections, 1), R.id.title));
        assertEquals(List.of("Aster Quartet", "The Low Tides"), texts(inner(sections, 2), R.id.title));
    }

    @Test
    public void aFavouriteSongPlaysOnTheDeviceWithTheOtherFavouritesQueued() {
        RecyclerView sections = sections(open(app, "local"), LocalFavoriteFragment.class);
        RecyclerView songs = inner(sections, 0);

        row(songs, 1).performClick();

        idleUntil("the device plays Paper Harbour", () -> playing("Paper Harbour"));
        MusicState state = device.state();
        assertEquals(1, state.getTrackIndex());
        assertEquals(MusicState.STATE_PLAYING, state.getState());
    }

    @Test
    public void theHeartTakesASongOffTheFavourites() {
        RecyclerView sections = sections(open(app, "local"), LocalFavoriteFragment.class);
        // the page's first load runs through every section (composers last) before the heart is touched
        String composers = app.getString(R.string.favorite_composers);
        idleUntil("composers loaded", () -> titles(sections).contains(composers));
        View paperHarbour = row(inner(sections, 0), 1);
        assertTrue(paperHarbour.findViewById(R.id.favor).isSelected());

        paperHarbour.findViewById(R.id.favor).performClick();

        idleUntil("the device drops Paper Harbour",
                () -> ShellFavoritePaths.favourites(device.standIn(), "songs").equals(List.of(101L, 106L)));
        // the answer reloads every section: the list empties, then refills up to the composers
        idleUntil("the list reloads without Paper Harbour", () -> titles(sections).contains(composers)
                && songs(sections).equals(List.of("Salt Road", "Aurora")));
        assertEquals(List.of("Salt Road", "Aurora"), texts(inner(sections, 0), R.id.title));
    }

    @Test
    public void twoHeartsInARowLeaveEachSectionOnce() {
        RecyclerView sections = sections(open(app, "local"), LocalFavoriteFragment.class);
        String composers = app.getString(R.string.favorite_composers);
        idleUntil("composers loaded", () -> titles(sections).contains(composers));
        List<String> before = titles(sections);
        RecyclerView songs = inner(sections, 0);
        View paperHarbour = row(songs, 1);
        View aurora = row(songs, 2);

        // the second heart is touched while the first one's reload runs
        paperHarbour.findViewById(R.id.favor).performClick();
        aurora.findViewById(R.id.favor).performClick();

        idleUntil("the device drops both",
                () -> ShellFavoritePaths.favourites(device.standIn(), "songs").equals(List.of(106L)));
        idleUntil("the list reloads with Salt Road alone", () -> titles(sections).contains(composers)
                && !songs(sections).contains("Paper Harbour") && !songs(sections).contains("Aurora"));
        idleFor(2000);
        assertEquals(before, titles(sections));
        assertEquals(List.of("Salt Road"), songs(sections));
    }

    @Test
    public void theMyPageListsThePlaylistsAndOpensOne() {
        // "my" is the page the home list adds before the device's own ("local")
        FragmentActivity home = open(app, "local", "my");
        RecyclerView sections = sections(home, MyFavoriteFragment.class);
        idleUntil("playlists loaded", () -> titles(sections).contains(app.getString(R.string.device_playlist)));
        int playlists = titles(sections).indexOf(app.getString(R.string.device_playlist));
        RecyclerView lists = inner(sections, playlists);
        assertTrue(texts(lists, R.id.title).containsAll(List.of("Evening", "Strings")));

        row(lists, texts(lists, R.id.title).indexOf("Evening")).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("playlists", opened.getStringExtra("tag"));
        assertEquals("Evening", ((SongList) opened.getSerializableExtra("songlist")).getName());

        // the classic library opens it over its tabs, its Songs tab loading the library's songs
        // beside it: the header counts Evening's own three songs
        MusicActivity library = Robolectric.buildActivity(MusicActivity.class, opened).setup().get();
        idleUntil("the Songs page's songs", () -> library.getSupportFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof SongFragment && page.getView() != null && filledList(page.getView()) != null));
        View evening = library.findViewById(R.id.sublist_layout);
        idleUntil("Evening's songs", () -> filledList(evening) != null);
        assertEquals(4, count(filledList(evening)));
        assertEquals(library.getString(R.string.music_count_size, 3), ((TextView) evening.findViewById(R.id.subtitle)).getText().toString());
    }

    @Test
    public void withNoFavouritesThePageSaysSo() {
        ShellFavoritePaths.clear(device.standIn());
        LocalFavoriteFragment page = page(open(app, "local"), LocalFavoriteFragment.class);
        View empty = page.requireView().findViewById(R.id.noResult);

        idleUntil("the empty text shows", () -> onScreen(empty));
        assertFalse(page.requireView().findViewById(R.id.contentlist).isShown());
        assertEquals(app.getString(R.string.shell_favorite_none), ((TextView) empty).getText().toString());
    }

    // ---- rules those jobs rest on ---------------------------------------------------------------

    @Test
    public void aRecentlyPlayedSongOnTheMyPagePlaysFromTheRecentList() {
        RecyclerView sections = sections(open(app, "local", "my"), MyFavoriteFragment.class);
        idleUntil("recently played loaded", () -> titles(sections).contains(app.getString(R.string.favorite_recently_tracks)));
        RecyclerView recent = inner(sections, titles(sections).indexOf(app.getString(R.string.favorite_recently_tracks)));
        assertEquals(List.of("Lanterns", "Paper Harbour", "Aurora"), texts(recent, R.id.title));

        row(recent, 2).performClick();

        idleUntil("the device plays Aurora", () -> playing("Aurora"));
        assertEquals(2, device.state().getTrackIndex());
    }

    @Test
    public void theDevicesRecentListStaysTheDevicesWhenItsScreenIsRecreated() {
        FragmentActivity home = open(app, "local", "my");
        RecyclerView sections = sections(home, MyFavoriteFragment.class);
        idleUntil("recently played loaded", () -> titles(sections).contains(app.getString(R.string.favorite_recently_tracks)));
        int recent = titles(sections).indexOf(app.getString(R.string.favorite_recently_tracks));
        inner(sections, recent);
        tap(row(sections, recent).findViewById(R.id.more));

        // the full list the library opens is the device's (no hearts), and stays so once recreated
        MusicActivity library = Robolectric.buildActivity(MusicActivity.class, shadowOf(home).getNextStartedActivity()).setup().recreate().get();
        View page = library.findViewById(R.id.sublist_layout);
        idleUntil("the recent songs", () -> filledList(page) != null && count(filledList(page)) == 4);
        assertEquals(View.GONE, row(filledList(page), 1).findViewById(R.id.favor).getVisibility());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** The titles the songs' section holds (read from the list's data, laid out or not). */
    private static List<String> songs(RecyclerView sections) {
        List<String> songs = new ArrayList<>();
        for (Object section : ((BaseRecyclerAdapter<?, ?>) sections.getAdapter()).getList()) {
            if ("tracks".equals(((FavoriteRootInfo) section).getTag())) {
                ((FavoriteRootInfo) section).getLocalResult().getMusicList().forEach(music -> songs.add(music.getTitle()));
            }
        }
        return songs;
    }

    private boolean playing(String title) {
        MusicState state = device.state();
        return state.getPlayingMusic() != null && title.equals(state.getPlayingMusic().getTitle());
    }
}
