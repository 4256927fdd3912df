package com.selnolia.control.phone.module.allsearch;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.Utils;
import com.selnolia.control.phone.tv.activity.ControlHomeActivity;
import com.selnolia.view.SearchLayout;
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
 * The all-platform search of the TV home, as ControlHomeActivity's search field opens it
 * (new Intent(this, AllSearchTvActivity.class)), with the online tags the home saved from the
 * device's list of services (calmradio, jriversdk, kkboxmusic): typing a keyword on its search
 * field searches KKBox, the one of them the device searches, and the tracks found show on the
 * tracks tab; text of spaces only shows no results and sends no search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AllSearchTvTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    /** The screen, once the device has told it the search's platforms and result kinds (the tabs a search builds). */
    private AllSearchTvActivity open() {
        // the one-time tip before the first search is taken as seen
        SPUtil.setShowMusicSearchTips(RuntimeEnvironment.getApplication(), true);
        // the TV home saves the services of the device's list (the list from the maker's host)
        Utils.setHost("https://music.vendor.example", "http://127.0.0.1:" + device.standIn().port());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControlHomeActivity.class).putExtra("model", "DS-1")
                .putExtra("spec", "127.0.0.1:" + device.standIn().port());
        ControlHomeActivity home = Robolectric.buildActivity(ControlHomeActivity.class, intent).setup().get();
        idleUntil("the device's services saved", () -> SPUtil.getOnlineTags(RuntimeEnvironment.getApplication()).contains("kkboxmusic"));
        home.findViewById(R.id.search_layout).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AllSearchTvActivity.class.getName(), opened.getComponent().getClassName());
        AllSearchTvActivity search = Robolectric.buildActivity(AllSearchTvActivity.class, opened).setup().get();
        idleUntil("the search's result kinds", () -> device.standIn().received().stream()
                .anyMatch(r -> r.contains("getSearchContentTypeList")));
        // the answer's callback on the main thread
        idleFor(300);
        return search;
    }

    private static void type(AllSearchTvActivity search, String text) {
        ((SearchLayout) search.findViewById(R.id.search_layout)).setSearchText(text);
    }

    /** The result list (a page's "list") that is shown and has rows, or null. */
    private static RecyclerView shownResults(AllSearchTvActivity search) {
        for (RecyclerView list : all(search.findViewById(R.id.f_layout), RecyclerView.class)) {
            if (list.getId() == R.id.list && list.isShown() && count(list) > 0) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void aKeywordSearchesKkboxAndTheTracksFoundShow() {
        AllSearchTvActivity search = open();
        type(search, "harbour");
        idleUntil("the device searched", () -> "harbour".equals(ShellMusicPaths.lastSearch(device.standIn())));
        idleUntil("the tracks found", () -> shownResults(search) != null && count(shownResults(search)) == 1);
        RecyclerView tracks = shownResults(search);
        assertTrue(shows(row(tracks, 0), "Harbour Lights"));
        assertTrue(onScreen(row(tracks, 0)));
        assertTrue(device.standIn().received().contains(
                "/ZidooMusicControl/v2/searchPlatformContentByType?tag=kkboxmusic&searchType=0&keyword=harbour"));
    }

    @Test
    public void spacesOnlyShowNoResultsAndSendNoSearch() {
        AllSearchTvActivity search = open();
        type(search, "   ");
        idleFor(500);
        assertNull(ShellMusicPaths.lastSearch(device.standIn()));
        assertEquals(View.GONE, search.findViewById(R.id.searchResultLayout).getVisibility());
    }
}
