package com.selnolia.soundcloud;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static com.selnolia.soundcloud.SoundCloudRule.rowOnScreen;
import static com.selnolia.soundcloud.SoundCloudRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.soundcloud.activity.SoundHomeActivity;
import com.selnolia.soundcloud.activity.SoundSearchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * SoundCloud search, opened from the home's search bar: tracks, playlists and people
 * matching the words, one tab each; an empty search asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SoundSearchTest {

    private final DeviceRule device = new DeviceRule();
    private final SoundCloudRule soundCloud = new SoundCloudRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(soundCloud);

    @Before
    public void signIn() {
        soundCloud.signIn();
    }

    private SoundSearchActivity openSearch() {
        SoundHomeActivity home = Robolectric.buildActivity(SoundHomeActivity.class).setup().get();
        home.findViewById(R.id.search_layout).performClick();
        return Robolectric.buildActivity(SoundSearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The list of the pager's page at index. */
    private static RecyclerView page(SoundSearchActivity search, int index) {
        ViewPager pager = search.findViewById(R.id.view_pager);
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return page.findViewById(R.id.recycler_view);
    }

    /** Turns the pager to the tab's page (without the scroll animation, which only drawing runs). */
    private static void tab(SoundSearchActivity search, int index) {
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(index, false);
    }

    @Test
    public void aSearchListsMatchingTracksPlaylistsAndPeople() {
        SoundSearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search)).setText("harbour");
        search.findViewById(R.id.tv_search).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.tab_layout).getVisibility());

        RecyclerView tracks = page(search, 0);
        idleUntil("the found tracks", () -> count(tracks) == 2);
        assertEquals("Morning Tide", text(rowOnScreen(tracks, 0), R.id.track_name));
        assertEquals("Night Ferry", text(rowOnScreen(tracks, 1), R.id.track_name));
        assertTrue(soundCloud.requests("GET /tracks?").get(0).contains("q=harbour"));

        tab(search, 1);
        RecyclerView playlists = page(search, 1);
        idleUntil("the found playlists", () -> count(playlists) == 1);
        assertEquals("Harbour Sessions", text(rowOnScreen(playlists, 0), R.id.title));

        tab(search, 2);
        RecyclerView people = page(search, 2);
        idleUntil("the found people", () -> count(people) == 1);
        View person = rowOnScreen(people, 0);
        assertEquals("Harbour Lights", text(person, R.id.user_name));
        person.performClick();
        assertEquals("1002", shadowOf(search).getNextStartedActivity().getStringExtra("userId"));
    }

    @Test
    public void anEmptySearchAsksNothingAndHidesTheTabs() {
        SoundSearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        search.findViewById(R.id.tv_search).performClick();
        idleFor(300);
        assertEquals(View.GONE, search.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(0, soundCloud.requests("GET /tracks").size());
        assertEquals(0, soundCloud.requests("GET /playlists").size());
        assertEquals(0, soundCloud.requests("GET /users").size());
        assertEquals(0, count(page(search, 0)));
    }
}
