package com.selnolia.control.phone.module.favorite;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.favorite.fragment.LocalFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.MyFavoriteFragment;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicbean.SongList;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.Before;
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
 * The device's favourites (J7 job 1) through FavoriteMainActivity as the home opens it (HomeFragment,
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

    /** The services the user signed in to, as the home keeps them; the page the favourites reopen. */
    @Before
    public void setUp() {
        SPUtil.saveOnlineTags(app, "local");
        SPUtil.saveFavoritePlatformTag(app, "local");
    }

    // ---- one test per job ---------------------------------------------------------------------

    @Test
    public void theDevicesFavouritesListTheirSongsAlbumsArtistsAndComposers() {
        RecyclerView sections = sections(open(), LocalFavoriteFragment.class);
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
        RecyclerView sections = sections(open(), LocalFavoriteFragment.class);
        RecyclerView songs = inner(sections, 0);

        row(songs, 1).performClick();

        idleUntil("the device plays Paper Harbour", () -> playing("Paper Harbour"));
        MusicState state = device.state();
        assertEquals(1, state.getTrackIndex());
        assertEquals(MusicState.STATE_PLAYING, state.getState());
    }

    @Test
    public void theHeartTakesASongOffTheFavourites() {
        RecyclerView sections = sections(open(), LocalFavoriteFragment.class);
        View paperHarbour = row(inner(sections, 0), 1);
        assertTrue(paperHarbour.findViewById(R.id.favor).isSelected());

        paperHarbour.findViewById(R.id.favor).performClick();

        idleUntil("the list reloads without Paper Harbour",
                () -> count(sections) > 0 && texts(inner(sections, 0), R.id.title).equals(List.of("Salt Road", "Aurora")));
        assertEquals(List.of(101L, 106L), ShellFavoritePaths.favourites(device.standIn(), "songs"));
    }

    @Test
    public void theMyPageListsThePlaylistsAndOpensOne() {
        SPUtil.saveFavoritePlatformTag(app, "my");
        FragmentActivity home = open();
        RecyclerView sections = sections(home, MyFavoriteFragment.class);
        idleUntil("playlists loaded", () -> titles(sections).contains(app.getString(R.string.favorite_my_playlists)));
        int playlists = titles(sections).indexOf(app.getString(R.string.favorite_my_playlists));
        RecyclerView lists = inner(sections, playlists);
        assertTrue(texts(lists, R.id.title).containsAll(List.of("Evening", "Strings")));

        row(lists, texts(lists, R.id.title).indexOf("Evening")).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("playlists", opened.getStringExtra("tag"));
        assertEquals("Evening", ((SongList) opened.getSerializableExtra("songlist")).getName());
    }

    @Test
    public void withNoFavouritesThePageSaysSo() {
        ShellFavoritePaths.clear(device.standIn());
        LocalFavoriteFragment page = page(open(), LocalFavoriteFragment.class);
        View empty = page.requireView().findViewById(R.id.noResult);

        idleUntil("the empty text shows", () -> onScreen(empty));
        assertFalse(page.requireView().findViewById(R.id.contentlist).isShown());
        assertEquals(app.getString(R.string.shell_favorite_none), ((TextView) empty).getText().toString());
    }

    // ---- rules those jobs rest on ---------------------------------------------------------------

    @Test
    public void aRecentlyPlayedSongOnTheMyPagePlaysFromTheRecentList() {
        SPUtil.saveFavoritePlatformTag(app, "my");
        RecyclerView sections = sections(open(), MyFavoriteFragment.class);
        idleUntil("recently played loaded", () -> titles(sections).contains(app.getString(R.string.favorite_recently_tracks)));
        RecyclerView recent = inner(sections, titles(sections).indexOf(app.getString(R.string.favorite_recently_tracks)));
        assertEquals(List.of("Lanterns", "Paper Harbour", "Aurora"), texts(recent, R.id.title));

        row(recent, 2).performClick();

        idleUntil("the device plays Aurora", () -> playing("Aurora"));
        assertEquals(2, device.state().getTrackIndex());
    }

    // ---- helpers --------------------------------------------------------------------------------

    private FragmentActivity open() {
        return Robolectric.buildActivity(FavoriteMainActivity.class, new Intent(app, FavoriteMainActivity.class)).setup().get();
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        idleUntil(type.getSimpleName() + " shown", () -> {
            T page = find(activity.getSupportFragmentManager(), type);
            return page != null && page.getView() != null && page.isMenuVisible();
        });
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The page's list of sections, once the first one is on screen. */
    private static RecyclerView sections(FragmentActivity activity, Class<? extends Fragment> type) {
        RecyclerView sections = page(activity, type).requireView().findViewById(R.id.contentlist);
        idleUntil("a section", () -> count(sections) > 0);
        row(sections, 0);
        return sections;
    }

    /** The rows of a section, once its first row is on screen. */
    private static RecyclerView inner(RecyclerView sections, int section) {
        RecyclerView list = row(sections, section).findViewById(R.id.contentList);
        assertNotNull(list);
        idleUntil("rows of section " + section, () -> count(list) > 0);
        row(list, 0);
        return list;
    }

    private static List<String> titles(RecyclerView sections) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count(sections); i++) {
            RecyclerView.ViewHolder holder = sections.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                titles.add(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
            }
        }
        return titles;
    }

    /** The texts of a view id in each row the list has laid out (every row of these short lists). */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    private boolean playing(String title) {
        MusicState state = device.state();
        return state.getPlayingMusic() != null && title.equals(state.getPlayingMusic().getTitle());
    }
}
