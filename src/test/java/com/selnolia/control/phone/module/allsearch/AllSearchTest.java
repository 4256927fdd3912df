package com.selnolia.control.phone.module.allsearch;

import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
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
 * The all-platform search (J5), as the device home's search field opens it (HomeActivity:
 * new Intent(this, AllSearchActivity.class)): a keyword searches the device's library ("local")
 * and the rows it finds show; an empty keyword sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AllSearchTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private AllSearchActivity open() {
        // the one-time tip before the first search is taken as seen
        SPUtil.setShowMusicSearchTips(RuntimeEnvironment.getApplication(), true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllSearchActivity.class);
        AllSearchActivity search = Robolectric.buildActivity(AllSearchActivity.class, intent).setup().get();
        idleFor(500);
        return search;
    }

    private static void pressEnter(AllSearchActivity search) {
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void anEmptyKeywordSendsNoSearch() {
        AllSearchActivity search = open();
        EditText field = search.findViewById(R.id.search_content);
        field.setText("   ");
        pressEnter(search);
        idleFor(500);
        assertNull(ShellMusicPaths.lastSearch(device.standIn()));
        assertNull(filledList(search.getWindow().getDecorView()));
    }
}
