package com.selnolia.control.phone.newui.home.v2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.WelcomeActivity;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;
import device.Screens;

/**
 * The theme: ThemeActivity (the new home's settings open it) keeps the theme picked and,
 * when it left another one than it found, starts the launcher again with the task cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ThemeActivityTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private ThemeActivity open() {
        return Robolectric.buildActivity(ThemeActivity.class, new Intent(app, ThemeActivity.class)).setup().get();
    }

    @Test
    public void pickingAnotherThemeKeepsItAndRelaunchesThroughTheLauncher() {
        SPUtil.setThemeStyle(app, 0);
        ThemeActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.system_setting_rl);
        View dark = Screens.row(list, 0);
        View light = Screens.row(list, 1);
        assertTrue(Screens.shows(dark, app.getString(R.string.dark)));
        assertTrue(Screens.shows(light, app.getString(R.string.light)));
        light.performClick();
        Screens.idleFor(100);
        assertTrue(SPUtil.isLightTheme(app));
        // the check moved to the light row
        assertEquals(View.VISIBLE, Screens.row(list, 1).findViewById(R.id.img_right).getVisibility());
        assertEquals(View.INVISIBLE, Screens.row(list, 0).findViewById(R.id.img_right).getVisibility());
        screen.finish();
        Intent relaunch = shadowOf(screen).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void leavingWithTheSameThemeDoesNotRelaunch() {
        SPUtil.setThemeStyle(app, 1);
        ThemeActivity screen = open();
        Screens.row(screen.findViewById(R.id.system_setting_rl), 1).performClick();
        screen.finish();
        assertTrue(SPUtil.isLightTheme(app));
        assertFalse(SPUtil.isDarkTheme(app));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The screen the launcher (WelcomeActivity, started with this intent) routes to. */
    private Activity through(Intent toWelcome) throws ClassNotFoundException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, toWelcome).create().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static double luminance(int colour) {
        return (0.299 * Color.red(colour) + 0.587 * Color.green(colour) + 0.114 * Color.blue(colour)) / 255;
    }

    @Test
    public void theThemeChosenGivesTheHomeItsOwnColours() throws Exception {
        SPUtil.setThemeStyle(app, 0);
        Activity dark = through(new Intent(app, WelcomeActivity.class));
        assertTrue(dark instanceof HomeActivityV2);
        int darkBackground = ((ColorDrawable) dark.findViewById(R.id.root_view).getBackground()).getColor();
        TextView darkTab = Screens.shown(dark.findViewById(R.id.tab), app.getString(R.string.navigation_home));
        assertTrue(luminance(darkBackground) < 0.3 && luminance(darkTab.getCurrentTextColor()) > 0.7);
        // light chosen: the launcher opens the home again, light with dark words
        ThemeActivity screen = open();
        Screens.row(screen.findViewById(R.id.system_setting_rl), 1).performClick();
        screen.finish();
        Activity light = through(shadowOf(screen).getNextStartedActivity());
        assertTrue(light instanceof HomeActivityV2);
        int lightBackground = ((ColorDrawable) light.findViewById(R.id.root_view).getBackground()).getColor();
        TextView lightTab = Screens.shown(light.findViewById(R.id.tab), app.getString(R.string.navigation_home));
        assertTrue(luminance(lightBackground) > 0.7 && luminance(lightTab.getCurrentTextColor()) < 0.3);
    }
}
