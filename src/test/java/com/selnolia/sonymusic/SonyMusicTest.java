package com.selnolia.sonymusic;

import static com.selnolia.sonymusic.SonyScreens.idleUntil;
import static com.selnolia.sonymusic.SonyScreens.showsOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.sonymusic.activity.SonyMainActivity;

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
 * Sony music (J32) through its own screens, with the saved device and the Sony hosts pointing at
 * the stand-ins. SonyMainActivity opens as OnlineIntentUtil (the shell, not in the build yet)
 * opens it: new Intent(context, SonyMainActivity.class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SonyMusicTest {

    private final DeviceRule device = new DeviceRule();
    private final SonyScreens sony = new SonyScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(sony);

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /** Home, charts and genres: each tab shows the service's items. */
    @Test
    public void homeChartsAndGenresShowTheCatalogue() {
        SonyMainActivity main = Robolectric.buildActivity(SonyMainActivity.class, new Intent(context, SonyMainActivity.class)).setup().get();
        View root = main.getWindow().getDecorView();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        idleUntil("home sections", () -> showsOnScreen(root, "Recommended albums") && showsOnScreen(root, "Four Seasons Suite"));
        assertTrue(sony.server().requests().stream().anyMatch(r -> r.startsWith("GET /content/channel_page/v1")));

        tabs.getTabAt(3).select();
        idleUntil("charts", () -> showsOnScreen(root, "Morning Prelude") && showsOnScreen(root, "River Light"));

        tabs.getTabAt(1).select();
        idleUntil("genres", () -> showsOnScreen(root, "Classical") && showsOnScreen(root, "Quartets"));
    }
}
