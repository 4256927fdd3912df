package com.selnolia.control.phone.online.emby;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.emby.activity.EmbySearchActivity;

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
 * Searching the signed-in Emby server (J27): EmbyHomeActivity's search button starts
 * EmbySearchActivity with the library's type; each tab (songs, artists, albums, playlists) shows
 * its own results, and a word nothing matches is told per tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EmbySearchTest {

    private final DeviceRule device = new DeviceRule();
    private final EmbyRule emby = new EmbyRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(emby);

    private static void search(EmbySearchActivity screen, String text) {
        EditText query = screen.findViewById(R.id.edit_query);
        query.setText(text);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The list of the page on screen, once it holds rows. */
    private static RecyclerView shownList(View pager) {
        RecyclerView[] shown = new RecyclerView[1];
        idleUntil("the results on screen", () -> {
            for (RecyclerView list : all(pager, RecyclerView.class)) {
                if (count(list) > 0 && onScreen(list)) {
                    shown[0] = list;
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    @Test
    public void findsSongsAndAlbumsAndTellsWhenNothingMatches() throws Exception {
        emby.signIn();
        EmbySearchActivity screen = Robolectric.buildActivity(EmbySearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbySearchActivity.class)
                        .putExtra("libraryType", "music")).setup().get();
        ViewPager pager = screen.findViewById(R.id.pager);

        search(screen, "zzz");
        idleUntil("no songs found", () -> {
            for (TextView empty : all(pager, TextView.class)) {
                if (empty.getId() == R.id.tv_empty && "No songs found".contentEquals(empty.getText()) && onScreen(empty)) {
                    return true;
                }
            }
            return false;
        });

        search(screen, "o");
        RecyclerView songs = shownList(pager);
        assertEquals(3, count(songs));
        assertTrue(shows(row(songs, 0), "Salt Road"));
        assertTrue(shows(row(songs, 1), "Gull Song"));

        pager.setCurrentItem(2);
        RecyclerView albums = shownList(pager);
        idleUntil("two albums", () -> count(albums) == 2);
        assertTrue(shows(row(albums, 0), "Harbour Lights") || shows(row(albums, 0), "Low Water"));
        assertTrue(shows(row(albums, 1), "Harbour Lights") || shows(row(albums, 1), "Low Water"));
    }
}
