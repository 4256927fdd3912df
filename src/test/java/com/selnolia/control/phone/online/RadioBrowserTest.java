package com.selnolia.control.phone.online;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.online.activity.RBActivity;
import com.selnolia.control.phone.online.activity.RBSearchActivity;
import com.selnolia.view.SearchLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;

/**
 * Radio Browser: the hub's "internetradio" entry opens RBActivity (a plain Intent,
 * OnlineActivity); its second tab lists the user's stations on the device, a tapped station plays
 * on the device, a station added shows there at once, and the search screen (RBActivity's search button) finds stations by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RadioBrowserTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The station list on screen once it holds at least that many rows. */
    private static RecyclerView shownList(Activity screen, int rows) {
        View root = screen.getWindow().getDecorView();
        RecyclerView[] shown = new RecyclerView[1];
        idleUntil(rows + " stations on screen", () -> {
            for (RecyclerView list : all(root, RecyclerView.class)) {
                if (list.getId() == R.id.rv_list && count(list) >= rows && onScreen(list)) {
                    shown[0] = list;
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    @Test
    public void listsTheUsersStationsPlaysOneAndSearches() {
        RBActivity home = Robolectric.buildActivity(RBActivity.class, new Intent(app, RBActivity.class)).setup().get();
        // the user's stations are the second tab, the one that offers adding a station (RBActivity)
        idleUntil("the tabs", () -> ((ViewPager) home.findViewById(R.id.online_music_pager)).getAdapter() != null);
        ((ViewPager) home.findViewById(R.id.online_music_pager)).setCurrentItem(1, false);
        RecyclerView mine = shownList(home, 2);
        assertTrue(onScreen(home.findViewById(R.id.add_radio)));
        assertTrue(shows(row(mine, 0), "Harbour FM"));
        assertTrue(shows(row(mine, 1), "Classic Nord"));

        row(mine, 1).performClick();
        idleUntil("the device plays Classic Nord", () -> device.state().getPlayingMusic() != null
                && "Classic Nord".equals(device.state().getPlayingMusic().getTitle()));

        // a station added shows on the user's stations at once
        home.findViewById(R.id.add_radio).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_name)).setText("Night Owl FM");
        ((EditText) add.findViewById(R.id.et_addr)).setText("https://stream.radiobrowser.test/night-owl.mp3");
        add.findViewById(R.id.ok).performClick();
        idleUntil("the new station", () -> count(mine) == 3 && shows(row(mine, 2), "Night Owl FM"));

        RBSearchActivity search = Robolectric.buildActivity(RBSearchActivity.class, new Intent(app, RBSearchActivity.class)).setup().get();
        SearchLayout bar = search.findViewById(R.id.search_layout);
        // the key grid lies under the bar, its keys at hand: a key touched types its letter
        RecyclerView keys = bar.getRecyclerView();
        idleUntil("the key grid", () -> count(keys) == 36 && keys.getChildCount() > 9);
        assertTrue(onScreen(keys) && keys.getTop() >= bar.getSearchLayout().getBottom());
        tap(row(keys, 9));
        assertEquals("J", bar.getSearchText());
        bar.setSearchText("jazz");
        RecyclerView found = shownList(search, 2);
        assertEquals(2, count(found));
        assertTrue(shows(row(found, 0), "Alpine Jazz Radio") || shows(row(found, 0), "Dublin Jazz Club"));
        // both fit right under the search bar
        assertTrue(shows(row(found, 1), "Alpine Jazz Radio") || shows(row(found, 1), "Dublin Jazz Club"));
    }
}
