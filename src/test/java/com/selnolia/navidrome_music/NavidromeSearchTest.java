package com.selnolia.navidrome_music;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static com.selnolia.navidrome_music.Nav.rowOnScreen;
import static com.selnolia.navidrome_music.Nav.settle;
import static com.selnolia.navidrome_music.Nav.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.navidrome_music.activity.NavidromeHomeActivity;
import com.selnolia.navidrome_music.activity.NavidromeSearchActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * Searching a Navidrome server: from home's search field, a query lists the songs,
 * albums and artists it finds in three tabs and is kept in the history; an empty query searches
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NavidromeSearchTest {

    private final DeviceRule device = new DeviceRule();
    private final NavidromeRule navidrome = new NavidromeRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(navidrome);

    @Before
    public void signIn() {
        navidrome.signIn();
    }

    /** Home's search field opens the search screen (as the hub opens home, see NavidromeHomeTest). */
    private static NavidromeSearchActivity openFromHome() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavidromeHomeActivity.class);
        NavidromeHomeActivity home = Robolectric.buildActivity(NavidromeHomeActivity.class, intent).setup().get();
        home.findViewById(R.id.search_layout).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(NavidromeSearchActivity.class.getName(), search.getComponent().getClassName());
        return Robolectric.buildActivity(NavidromeSearchActivity.class, search).setup().get();
    }

    private static RecyclerView results(NavidromeSearchActivity search, int tab) {
        ((TabLayout) search.findViewById(R.id.searchResultTabs)).getTabAt(tab).select();
        idleUntil("result page " + tab, () -> search.getSupportFragmentManager().findFragmentByTag("f" + tab) != null);
        return search.getSupportFragmentManager().findFragmentByTag("f" + tab).requireView().findViewById(R.id.musicList);
    }

    @Test
    public void aQueryListsSongsAlbumsAndArtistsAndIsKeptInTheHistory() {
        NavidromeSearchActivity search = openFromHome();
        EditText field = search.findViewById(R.id.searchContent);
        field.setText("harbour");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView songs = results(search, 0);
        idleUntil("the songs found", () -> count(songs) == 1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchResultLayout).getVisibility());
        assertEquals("Harbour Lights", text(rowOnScreen(search, songs, 0), R.id.track_name));
        assertEquals("Blue Harbour", text(rowOnScreen(search, songs, 0), R.id.track_info));
        assertTrue(navidrome.received("search3", "query=harbour"));

        RecyclerView albums = results(search, 1);
        idleUntil("the albums found", () -> count(albums) == 1);
        assertEquals("Harbour Nights", text(rowOnScreen(search, albums, 0), R.id.title));
        RecyclerView artists = results(search, 2);
        idleUntil("the artists found", () -> count(artists) == 1);
        assertEquals("Blue Harbour", text(rowOnScreen(search, artists, 0), R.id.title));

        search.findViewById(R.id.clear).performClick();
        RecyclerView history = search.findViewById(R.id.historyList);
        idleUntil("the history", () -> count(history) == 1);
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchHistoryLayout).getVisibility());
        assertEquals("harbour", text(rowOnScreen(search, history, 0), R.id.title));
    }

    @Test
    public void deletingTheQueryWithTheKeyboardShowsTheHistoryAgain() {
        NavidromeSearchActivity search = openFromHome();
        EditText field = search.findViewById(R.id.searchContent);
        field.setText("lights");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView songs = results(search, 0);
        idleUntil("the songs found", () -> count(songs) > 0);

        // the user erases the keyword key by key instead of tapping the clear button
        field.setText("");
        assertEquals(View.GONE, search.findViewById(R.id.searchResultLayout).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.searchMainLayout).getVisibility());
        RecyclerView history = search.findViewById(R.id.historyList);
        idleUntil("the history", () -> count(history) == 1);
        assertEquals("lights", text(rowOnScreen(search, history, 0), R.id.title));
    }

    @Test
    public void anEmptyQuerySearchesNothing() {
        NavidromeSearchActivity search = openFromHome();
        EditText field = search.findViewById(R.id.searchContent);
        field.setText("   ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.findViewById(R.id.search).performClick();
        settle();
        assertFalse(navidrome.received("search3", ""));
        assertEquals(View.GONE, search.findViewById(R.id.searchResultLayout).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.searchHistoryLayout).getVisibility());
    }
}
