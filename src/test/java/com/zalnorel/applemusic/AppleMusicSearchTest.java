package com.zalnorel.applemusic;

import static device.Screens.count;
import static device.Screens.idleFor;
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
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalnorel.applemusic.ui.main.AppleMusicMainActivity;
import com.zalnorel.applemusic.ui.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import device.DeviceRule;
import device.Screens;

/**
 * Apple Music's search: the search screen AppleMusicMainFragment's search button opens
 * (SearchActivity.startActivity) shows tips while typing (hints and suggestions from the catalogue)
 * and, on search, the results in tabs (mix, artists, albums, songs, playlists), in the catalogue or
 * the library. Sample: songs Harbour Lights, Salt Road, Paper Kites, Glass Harbour; playlist Harbour
 * Mix; the library holds Harbour Lights and Paper Kites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppleMusicSearchTest {

    private final DeviceRule device = new DeviceRule();
    private final AppleMusicApiRule apple = new AppleMusicApiRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(apple);

    static Activity openSearch() {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().visible().get();
    }

    /** The results list of the tab shown now. */
    static RecyclerView shownResults(Activity screen) {
        for (RecyclerView list : Screens.all(screen.findViewById(R.id.viewPager2), RecyclerView.class)) {
            if (list.getId() == R.id.recyclerView && count(list) > 0 && list.isShown()) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void theMainScreensSearchBarOpensTheSearchByTouch() {
        Activity main = Robolectric.buildActivity(AppleMusicMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppleMusicMainActivity.class)).setup().visible().get();
        tap(main.findViewById(R.id.layout_search));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSearchShowsTipsThenTheCatalogueResults() {
        Activity screen = openSearch();
        EditText input = screen.findViewById(R.id.et_input);
        input.setText("harbour");
        RecyclerView tips = screen.findViewById(R.id.rv_tips);
        idleUntil("the tips", () -> count(tips) >= 2);
        assertTrue(onScreen(row(tips, 0)));
        assertTrue("a suggestion on screen", shows(tips, "Harbour Mix"));

        screen.findViewById(R.id.btn_search).performClick();
        idleUntil("the results", () -> shownResults(screen) != null);
        RecyclerView results = shownResults(screen);
        assertEquals(3, count(results));
        assertTrue(onScreen(row(results, 0)));
        assertTrue(onScreen(row(results, 2)));
        assertTrue(shows(results, "Harbour Lights"));
        assertTrue(shows(results, "Glass Harbour"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_searchResult).getVisibility());
        List<String> searches = apple.received("/v1/catalog/us/search?");
        assertFalse(searches.isEmpty());
        assertTrue(searches.toString(), searches.stream().allMatch(r -> r.contains("term=harbour") && r.contains("with=topResults")));
    }

    @Test
    public void tipsStillLoadingWhenTheScreenPausesArriveOnResume() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().visible();
        Activity screen = controller.get();
        ((EditText) screen.findViewById(R.id.et_input)).setText("harbour");
        controller.pause().resume();
        RecyclerView tips = screen.findViewById(R.id.rv_tips);
        idleUntil("the tips after resuming", () -> count(tips) >= 2);
        assertTrue(shows(tips, "Harbour Mix"));
    }

    @Test
    public void anEmptySearchAsksNothing() {
        Activity screen = openSearch();
        screen.findViewById(R.id.btn_search).performClick();
        idleFor(300);

        assertTrue(apple.received("/v1/catalog/us/search").isEmpty());
        assertTrue(apple.received("/v1/me/library/search").isEmpty());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_searchResult).getVisibility());
    }

    @Test
    public void theSongsTabAndTheLibraryRangeFilterTheResults() {
        Activity screen = openSearch();
        EditText input = screen.findViewById(R.id.et_input);
        input.setText("harbour");
        screen.findViewById(R.id.btn_search).performClick();
        idleUntil("the results", () -> shownResults(screen) != null);

        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        tabs.selectTab(tabs.getTabAt(3));
        idleUntil("the songs tab", () -> shownResults(screen) != null && count(shownResults(screen)) == 2
                && shows(shownResults(screen), "Glass Harbour"));
        assertTrue(apple.received("/v1/catalog/us/search?").stream().anyMatch(r -> r.contains("types=songs")));

        // the library range: only the library's Harbour Lights matches
        TabLayout range = screen.findViewById(R.id.tabLayout_searchRange);
        range.selectTab(range.getTabAt(1));
        screen.findViewById(R.id.btn_search).performClick();
        idleUntil("the library's songs", () -> shownResults(screen) != null && count(shownResults(screen)) == 1);
        assertTrue(shows(shownResults(screen), "Harbour Lights"));
        assertFalse(shows(shownResults(screen), "Glass Harbour"));
        assertTrue(apple.received("/v1/me/library/search?").stream().anyMatch(r -> r.contains("types=library-songs")));
    }
}
