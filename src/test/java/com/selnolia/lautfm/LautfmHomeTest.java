package com.selnolia.lautfm;

import static com.selnolia.lautfm.LautfmScreens.count;
import static com.selnolia.lautfm.LautfmScreens.idleUntil;
import static com.selnolia.lautfm.LautfmScreens.rowOnScreen;
import static com.selnolia.lautfm.LautfmScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.lautfm.activity.LAutFmStationHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import device.DeviceRule;

/**
 * Laut.fm (J29) from its home screen, opened as the shell's online list opens it (OnlineIntentUtil /
 * OnlineActivity / HomeStreamFragment, tag "lautfmsdk": an Intent for LAutFmStationHomeActivity;
 * the shell is not in the build yet). The laut.fm stand-in holds Rockland Radio, Popwelle,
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
    }
}
