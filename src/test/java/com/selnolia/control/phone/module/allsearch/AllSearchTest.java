package com.selnolia.control.phone.module.allsearch;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.tabs.TabLayout;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.selnolia.control.phone.tool.Utils;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;
import device.ShellMusicPaths;

/**
 * The all-platform search on the home's Search tab (HomeActivityV2, AllSearchFragment), as the
 * device list opens the home once the device answered; the search's platforms are the services the
 * home page saved from the device's list (calmradio, jriversdk, kkboxmusic) that the device searches,
 * KKBox and Calm Radio: a keyword finds KKBox's tracks and albums, each kind on its tab; the filter
 * narrows the search to the platforms chosen; an empty keyword sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AllSearchTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The home on its Search tab, once the home page saved the device's services and the search has its result kinds. */
    private HomeActivityV2 open() {
        // the one-time tip before the first search is taken as seen
        SPUtil.setShowMusicSearchTips(app, true);
        // the music services list comes from the maker's host
        Utils.setHost("http://music.example", "http://127.0.0.1:" + device.standIn().port());
        HomeActivityV2 home = device.openNewHome();
        idleUntil("the device's services saved", () -> SPUtil.getOnlineTags(app).contains("kkboxmusic"));
        ((XTabLayout) home.findViewById(R.id.tab)).getTabAt(4).select();
        idleUntil("the search's result kinds", () -> device.standIn().received().stream()
                .anyMatch(r -> r.contains("getSearchContentTypeList")));
        idleFor(300);
        return home;
    }

    private static void search(HomeActivityV2 home, String keyword) {
        EditText field = home.findViewById(R.id.search_content);
        assertTrue(onScreen(field));
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The result list (a page's "list") that is shown and has rows, or null; the pager is a list of pages itself. */
    private static RecyclerView shownResults(HomeActivityV2 home) {
        for (RecyclerView list : all(home.findViewById(R.id.view_pager), RecyclerView.class)) {
            if (list.getId() == R.id.list && list.isShown() && count(list) > 0) {
                return list;
            }
        }
        return null;
    }

    private static RecyclerView results(HomeActivityV2 home) {
        idleUntil("the results", () -> shownResults(home) != null);
        return shownResults(home);
    }

    @Test
    public void aKeywordSearchesKkboxAndTheTracksAndAlbumsFoundShow() {
        HomeActivityV2 home = open();
        search(home, "paper");
        idleUntil("the device searched", () -> "paper".equals(ShellMusicPaths.lastSearch(device.standIn())));
        assertTrue(device.standIn().received().contains(
                "/ZidooMusicControl/v2/searchPlatformContentByType?tag=kkboxmusic&searchType=0&keyword=paper"));

        // the tracks tab: KKBox's tracks whose name holds the keyword
        RecyclerView tracks = results(home);
        assertEquals(1, count(tracks));
        assertTrue(shows(row(tracks, 0), "Red Paper"));
        assertTrue(onScreen(row(tracks, 0)));

        // the albums tab (the device's search types: tracks, artists, albums, playlists)
        TabLayout tabs = home.findViewById(R.id.search_result_tabs);
        tabs.getTabAt(2).select();
        idleUntil("the albums page", () -> shownResults(home) != null && shownResults(home) != tracks);
        RecyclerView albums = results(home);
        assertEquals(1, count(albums));
        assertTrue(shows(row(albums, 0), "Paper Lanterns"));
    }

    @Test
    public void anEmptyKeywordSendsNoSearch() {
        HomeActivityV2 home = open();
        search(home, "   ");
        idleFor(500);
        assertNull(ShellMusicPaths.lastSearch(device.standIn()));
        assertNull(shownResults(home));
    }

    @Test
    public void aPlatformChosenInTheFilterIsTheOnlyOneSearched() {
        HomeActivityV2 home = open();
        idleUntil("the filter", () -> home.findViewById(R.id.filter).hasOnClickListeners());
        tap(home.findViewById(R.id.filter));
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView platforms = filter.findViewById(R.id.platformList);
        idleUntil("the platforms", () -> count(platforms) == 2);
        // both start chosen: with none left chosen, Confirm says to choose one and keeps the dialog open
        tap(shown(row(platforms, 0), "KKBOX"));
        tap(shown(row(platforms, 1), "Calm Radio"));
        tap(filter.findViewById(R.id.confirm));
        assertEquals(app.getString(R.string.musicsearch_choose_platform_tips), latestToast());
        tap(shown(row(platforms, 0), "KKBOX"));
        tap(filter.findViewById(R.id.confirm));
        assertFalse(filter.isShowing());

        search(home, "paper");
        results(home);
        assertTrue(device.standIn().received().contains("/ZidooMusicControl/v2/getSearchContentTypeList?tags=kkboxmusic"));
        assertTrue(device.standIn().received().stream().filter(r -> r.contains("searchPlatformContentByType"))
                .allMatch(r -> r.contains("tag=kkboxmusic&")));
    }
}
