package com.selnolia.control.phone.module.allsearch;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;
import device.ShellMusicPaths;

/**
 * The all-platform search (J5), as the device home's search field opens it (HomeActivity:
 * new Intent(this, AllSearchActivity.class)), with the online tags the home keeps (the device's
 * library "local" and Qobuz): a keyword searches the device's library and the songs and albums it
 * finds show, each kind on its tab; an empty keyword sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AllSearchTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private AllSearchActivity open() {
        // the one-time tip before the first search is taken as seen
        SPUtil.setShowMusicSearchTips(RuntimeEnvironment.getApplication(), true);
        // the services the home page found on the device (HomeFragment.loadSupportMusicService)
        SPUtil.saveOnlineTags(RuntimeEnvironment.getApplication(), "local,qobuz");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllSearchActivity.class);
        AllSearchActivity search = Robolectric.buildActivity(AllSearchActivity.class, intent).setup().get();
        idleFor(500);
        return search;
    }

    private static void pressEnter(AllSearchActivity search) {
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The result list (a page's "list") that is shown and has rows, or null; the pager is a list of pages itself. */
    private static RecyclerView shownResults(AllSearchActivity search) {
        for (RecyclerView list : all(search.findViewById(R.id.view_pager), RecyclerView.class)) {
            if (list.getId() == R.id.list && list.isShown() && count(list) > 0) {
                return list;
            }
        }
        return null;
    }

    private static RecyclerView results(AllSearchActivity search) {
        idleUntil("the results", () -> shownResults(search) != null);
        return shownResults(search);
    }

    @Test
    public void aKeywordSearchesTheLibraryAndTheSongsAndAlbumsFoundShow() {
        AllSearchActivity search = open();
        ((EditText) search.findViewById(R.id.search_content)).setText("harbour");
        pressEnter(search);
        idleUntil("the device searched", () -> "harbour".equals(ShellMusicPaths.lastSearch(device.standIn())));

        // the tracks tab: the library's songs whose title holds the keyword
        RecyclerView songs = results(search);
        idleUntil("two songs", () -> count(songs) == 2);
        assertTrue(shows(row(songs, 0), "Paper Harbour"));
        assertTrue(shows(row(songs, 1), "Harbour Lights"));

        // the albums tab (the device's search types: tracks, artists, albums, playlists)
        TabLayout tabs = search.findViewById(R.id.search_result_tabs);
        tabs.getTabAt(2).select();
        idleUntil("the albums page", () -> shownResults(search) != null && shownResults(search) != songs);
        RecyclerView albums = results(search);
        assertEquals(1, count(albums));
        assertTrue(shows(row(albums, 0), "Paper Harbour"));
    }

    @Test
    public void anEmptyKeywordSendsNoSearch() {
        AllSearchActivity search = open();
        EditText field = search.findViewById(R.id.search_content);
        field.setText("   ");
        pressEnter(search);
        idleFor(500);
        assertNull(ShellMusicPaths.lastSearch(device.standIn()));
        assertNull(shownResults(search));
    }
}
