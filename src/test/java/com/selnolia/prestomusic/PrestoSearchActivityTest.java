package com.selnolia.prestomusic;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static com.selnolia.prestomusic.PrestoScreens.nextStarted;
import static com.selnolia.prestomusic.PrestoScreens.row;
import static com.selnolia.prestomusic.PrestoScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.prestomusic.activity.PrestoAlbumActivity;
import com.selnolia.prestomusic.activity.PrestoHomeActivity;
import com.selnolia.prestomusic.activity.PrestoSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import device.DeviceRule;

/**
 * Presto Music search, opened from the home screen's search box: the categories that
 * have results become tabs, each tab lists its results; an empty query sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PrestoSearchActivityTest {

    private final DeviceRule device = new DeviceRule();
    private final PrestoServerRule presto = new PrestoServerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(presto);

    private PrestoSearchActivity openSearch() {
        PrestoHomeActivity home = PrestoHomeActivityTest.openHome();
        home.findViewById(R.id.search_layout).performClick();
        Intent search = nextStarted(home);
        PrestoSearchActivity screen = PrestoScreens.launch(PrestoSearchActivity.class, search);
        // the screen focuses its search field a moment after it opens, before anyone types
        idleFor(300);
        return screen;
    }

    private static void search(PrestoSearchActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(text);
        screen.findViewById(R.id.tv_search).performClick();
    }

    /** The result list of the page shown now. */
    private static RecyclerView results(PrestoSearchActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return f.requireView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    @Test
    public void findsAlbumsAndTheOtherCategoriesThatMatch() {
        PrestoSearchActivity screen = openSearch();
        search(screen, "harbour");

        RecyclerView tabs = screen.findViewById(R.id.tab_recycler);
        idleUntil("the category tabs", () -> count(tabs) == 4);
        assertTrue(texts(row(tabs, 3)).contains("Works"));
        idleUntil("the albums", () -> count(results(screen)) == 2);
        RecyclerView albums = results(screen);
        assertTrue(texts(row(albums, 0)).contains("Blue Harbour"));
        assertTrue(texts(row(albums, 1)).contains("Night Ferry"));
        assertTrue(presto.server().received().stream().anyMatch(r -> r.startsWith("GET /api/app/4/explore/search/album?search=harbour")));

        row(tabs, 2).performClick();
        idleUntil("the artists", () -> count(results(screen)) == 1 && results(screen).isShown());
        assertTrue(texts(row(results(screen), 0)).contains("Harbour Quartet"));

        row(tabs, 0).performClick();
        idleUntil("the albums again", () -> count(results(screen)) == 2 && results(screen).isShown());
        row(results(screen), 0).performClick();
        Intent album = nextStarted(screen);
        assertEquals(PrestoAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(8120003, album.getIntExtra("albumId", 0));
    }

    @Test
    public void aSearchAnsweredAfterTheScreenWasLeftShowsItsResultsOnReturn() {
        PrestoHomeActivity home = PrestoHomeActivityTest.openHome();
        home.findViewById(R.id.search_layout).performClick();
        ActivityController<PrestoSearchActivity> controller = Robolectric.buildActivity(PrestoSearchActivity.class, nextStarted(home)).setup();
        PrestoSearchActivity screen = controller.get();
        idleFor(300);
        search(screen, "harbour");
        // the user leaves the screen before the answer arrives
        controller.pause().stop().saveInstanceState(new Bundle());
        RecyclerView tabs = screen.findViewById(R.id.tab_recycler);
        idleUntil("the category tabs", () -> count(tabs) == 4);

        controller.restart().resume();
        idleUntil("the albums", () -> count(results(screen)) == 2);
        assertTrue(texts(row(results(screen), 0)).contains("Blue Harbour"));
        controller.pause().stop().destroy();
    }

    @Test
    public void anEmptyQuerySendsNothingAndNoMatchSaysSo() {
        PrestoSearchActivity screen = openSearch();
        search(screen, "");
        idleFor(200);
        assertEquals(View.GONE, screen.findViewById(R.id.tab_recycler).getVisibility());
        assertFalse(presto.server().received().stream().anyMatch(r -> r.contains("/explore/search/")));

        search(screen, "zzz");
        idleUntil("no results", () -> screen.findViewById(R.id.tv_no_content).getVisibility() == View.VISIBLE);
        PrestoScreens.assertOnScreen(screen.findViewById(R.id.tv_no_content));
    }

    @Test
    public void earlierQueriesComeBackAsHistory() {
        PrestoSearchActivity first = openSearch();
        search(first, "bach");
        search(first, "harbour");
        idleFor(200);

        PrestoSearchActivity again = PrestoScreens.launch(PrestoSearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), PrestoSearchActivity.class));
        RecyclerView history = again.findViewById(R.id.recycler_history);
        assertEquals(View.VISIBLE, again.findViewById(R.id.history_layout).getVisibility());
        assertEquals(Arrays.asList("harbour"), texts(row(history, 0)));
        assertEquals(Arrays.asList("bach"), texts(row(history, 1)));
    }
}
