package com.selnolia.lautfm;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.selnolia.lautfm.LautfmScreens.rowOnScreen;
import static com.selnolia.lautfm.LautfmScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static device.Screens.latestToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.lautfm.activity.LAutFmStationHomeActivity;
import com.selnolia.lautfm.activity.LautSearchActivity;
import com.selnolia.view.SearchLayout;
import com.selnolia.lautfm.adapter.GenresAdapter;
import com.selnolia.lautfm.bean.StationGenresBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;

/**
 * Laut.fm from its home screen, opened as the shell's online list opens it (OnlineIntentUtil /
 * OnlineActivity / HomeStreamFragment, tag "lautfmsdk": an Intent for LAutFmStationHomeActivity;
 * as the shell does). The laut.fm stand-in holds Rockland Radio, Popwelle,
 * Jazzkeller, Technobase and Schlagerhits; the device's favourite is Popwelle, its recently played
 * ones Rockland Radio and Jazzkeller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LautfmHomeTest {

    private final DeviceRule device = new DeviceRule();
    private final LautfmScreens laut = new LautfmScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(laut);

    private Activity openHome() {
        return Robolectric.buildActivity(LAutFmStationHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LAutFmStationHomeActivity.class)).setup().get();
    }

    @Test
    public void homeListsTheHotStationsAndAGenreItsStations() {
        Activity home = openHome();
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        RecyclerView hot = home.findViewById(R.id.list);
        idleUntil("hot stations", () -> count(hot) == 5);
        rowOnScreen(hot, 0);
        assertEquals(List.of("Rockland Radio", "Popwelle", "Jazzkeller", "Technobase", "Schlagerhits"), texts(hot, R.id.tv_title));
        assertTrue(laut.server().requests().contains("/stations?limit=20&offset=0"));

        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView groups = pager.findViewById(R.id.recyclerView);
        idleUntil("genre groups", () -> count(groups) == 28);
        RecyclerView top = rowOnScreen(groups, 0).findViewById(R.id.contentList);
        assertEquals(List.of("Rock", "Pop", "80er", "Jazz", "Electronic", "Schlager", "Metal"), texts(top, R.id.tv_title));
        // groups: Top (the first ten as laut.fm lists them), then '#' and A to Z by first letter
        GenresAdapter adapter = (GenresAdapter) groups.getAdapter();
        assertEquals("#", adapter.getItem(1).getTitle());
        assertEquals(List.of("80er"), names(adapter.getItem(1).getGenresList()));
        assertEquals(List.of("Pop"), names(adapter.getItem(1 + 'P' - 'A' + 1).getGenresList()));
        rowOnScreen(top, 0).performClick();

        RecyclerView stations = genreStations(home);
        idleUntil("Rock stations", () -> count(stations) == 1);
        assertEquals("Rock", LautfmScreens.text(home.findViewById(R.id.fragment_container_inner), R.id.tv_title));
        assertEquals(List.of("Rockland Radio"), texts(stations, R.id.tv_title));
        rowOnScreen(stations, 0);
        assertTrue(laut.server().requests().contains("/stations/genre/Rock?limit=30&offset=0"));
    }

    @Test
    public void searchListsTheMatchingStationsAndAnEmptyWordAsksForOne() {
        Activity home = openHome();
        home.findViewById(R.id.title_search).performClick();
        idleUntil("search page", () -> home.findViewById(R.id.et_search_podcast) != null);
        EditText word = home.findViewById(R.id.et_search_podcast);
        RecyclerView results = home.findViewById(R.id.fragment_container_inner).findViewById(R.id.recyclerView);

        word.setText("  ");
        home.findViewById(R.id.search).performClick();
        idleUntil("toast", () -> latestToast() != null);
        assertEquals(home.getString(R.string.station_tv_hint_search), latestToast());
        assertEquals(0, count(results));
        assertTrue(laut.server().requests().stream().noneMatch(r -> r.startsWith("/search")));

        word.setText("pop");
        home.findViewById(R.id.search).performClick();
        idleUntil("search results", () -> count(results) == 2);
        assertEquals(List.of("Popwelle", "Schlagerhits"), texts(results, R.id.tv_title));
        rowOnScreen(results, 1);
        assertEquals(View.GONE, home.findViewById(R.id.fragment_container_inner).findViewById(R.id.noDataLayout).getVisibility());
        assertTrue(laut.server().requests().contains("/search/stations?query=pop&limit=30&offset=0"));

        word.setText("opera");
        home.findViewById(R.id.search).performClick();
        idleUntil("no results", () -> count(results) == 0);
        LautfmScreens.assertShown(home.findViewById(R.id.fragment_container_inner).findViewById(R.id.noDataLayout));
    }

    /**
     * LautSearchActivity, the remote's search screen: no class in the tree starts it, so it opens
     * with a plain Intent (it reads no extras). It searches as the word is typed.
     */
    @Test
    public void theRemoteSearchScreenSearchesAsTheWordIsTyped() {
        Activity search = Robolectric.buildActivity(LautSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LautSearchActivity.class)).setup().get();
        SearchLayout layout = search.findViewById(R.id.search_layout);
        LautfmScreens.assertShown(search.findViewById(R.id.tip_layout));
        idleUntil("keyboard ready", () -> layout.getSearchEditText().isFocusable());

        layout.getSearchEditText().setText("jazz");
        RecyclerView results = search.findViewById(R.id.recycler_view);
        idleUntil("search results", () -> count(results) == 1);
        assertEquals(List.of("Jazzkeller"), texts(results, R.id.tv_title));
        rowOnScreen(results, 0);
        assertTrue(laut.server().requests().contains("/search/stations?query=jazz&limit=100&offset=0"));

        layout.getSearchEditText().setText("");
        idleUntil("tips again", () -> results.getVisibility() == View.GONE);
        LautfmScreens.assertShown(search.findViewById(R.id.tip_layout));
        assertEquals(1, laut.server().requests().stream().filter(r -> r.startsWith("/search")).count());
    }

    private static List<String> names(List<StationGenresBean> genres) {
        List<String> names = new ArrayList<>();
        for (StationGenresBean g : genres) {
            names.add(g.getName());
        }
        return names;
    }

    /** The station list of GenresStationListFragment, added over the tabs. */
    private static RecyclerView genreStations(Activity home) {
        idleUntil("genre station list", () -> home.findViewById(R.id.fragment_container_inner).findViewById(R.id.swipeRefresh) != null);
        return home.findViewById(R.id.fragment_container_inner).findViewById(R.id.recyclerView);
    }
}
