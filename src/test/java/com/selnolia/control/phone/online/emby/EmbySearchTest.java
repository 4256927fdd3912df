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

import com.google.android.material.tabs.TabLayout;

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
 * Searching the signed-in Emby server: EmbyHomeActivity's search button starts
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
        RecyclerView songs = EmbyRule.listShowing(pager, "Gull Song");
        assertEquals(3, count(songs));
        assertTrue(shows(row(songs, 0), "Gull Song"));
        assertTrue(shows(row(songs, 1), "Salt Road"));

        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        // the pager scrolls to the page as it draws (computeScroll), which Robolectric does not do
        idleUntil("the albums page", () -> {
            pager.computeScroll();
            return pager.getScrollX() == 2 * pager.getWidth();
        });
        RecyclerView albums = EmbyRule.listShowing(pager, "Harbour Lights");
        assertEquals(2, count(albums));
        assertTrue(shows(row(albums, 0), "Harbour Lights"));
        assertTrue(shows(row(albums, 1), "Low Water"));
    }
}
