package com.selnolia.control.phone.client.main;

import static device.Screens.idleFor;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.tool.LocaleHelper;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Locale;

import device.DeviceRule;

/**
 * The app's settings: HomeSettingActivity as the new home's settings button opens it
 * (HomeFragment: icon, isFromPlay), the language page it opens, and AppSettingsActivity (no screen
 * of the build opens it; the test builds the plain intent). Each item keeps what it changes in the
 * app's preferences, and a new screen reads it back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppSettingsTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreTheLocale() {
        Locale.setDefault(locale);
    }

    private static View rowWith(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            View row = row(list, i);
            if (shows(row, title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private SharedPreferences config() {
        return app.getSharedPreferences("config", 0);
    }

    @Test
    public void theAppSettingsKeepEachSwitchAndTheStartScreen() {
        AppSettingsActivity screen = Robolectric.buildActivity(AppSettingsActivity.class,
                new Intent(app, AppSettingsActivity.class)).setup().visible().get();
        CompoundButton musicBall = screen.findViewById(R.id.set_music_ball);
        CompoundButton keepScreenOn = screen.findViewById(R.id.keep_screen_on);
        assertTrue("the music ball is on by default", musicBall.isChecked());
        assertFalse(keepScreenOn.isChecked());
        assertEquals(screen.getString(R.string.navigation_home), String.valueOf(((TextView) screen.findViewById(R.id.subtitle)).getText()));

        screen.findViewById(R.id.music_ball_setting).performClick();
        screen.findViewById(R.id.vibrator_setting).performClick();
        screen.findViewById(R.id.keep_screen_on_setting).performClick();
        assertFalse(config().getBoolean("music_ball", true));
        assertFalse(config().getBoolean("vibrator", true));
        assertTrue(config().getBoolean("keep_screen_on", false));
        assertTrue("the screen is kept on", (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        screen.findViewById(R.id.settings_start_activity).performClick();
        Dialog starts = ShadowDialog.getLatestDialog();
        RecyclerView choices = starts.findViewById(R.id.list);
        assertTrue(onScreen(rowWith(choices, screen.getString(R.string.music))));
        rowWith(choices, screen.getString(R.string.music)).performClick();
        assertEquals(AppSettingsActivity.ACTIVITY_START_MUSIC, config().getInt("start", -1));
        assertEquals(screen.getString(R.string.music), String.valueOf(((TextView) screen.findViewById(R.id.subtitle)).getText()));

        AppSettingsActivity again = Robolectric.buildActivity(AppSettingsActivity.class,
                new Intent(app, AppSettingsActivity.class)).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.set_music_ball)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.vibrator)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.keep_screen_on)).isChecked());
        assertEquals(again.getString(R.string.music), String.valueOf(((TextView) again.findViewById(R.id.subtitle)).getText()));
    }

    @Test
    public void theHomeSettingsSwitchesAreKeptAndTheLanguagePageAppliesTheLanguagePicked() {
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(app, HomeSettingActivity.class).putExtra("icon", "").putExtra("isFromPlay", true);
        HomeSettingActivity settings = Robolectric.buildActivity(HomeSettingActivity.class, intent).setup().visible().get();
        RecyclerView list = settings.findViewById(R.id.system_setting_rl);
        boolean single = SPUtil.isHomeOnlineSingle(app);
        rowWith(list, settings.getString(R.string.paly_title_single_enter)).performClick();
        assertEquals(!single, SPUtil.isHomeOnlineSingle(app));
        boolean ball = SPUtil.isShowHomeFloat(app);
        rowWith(list, settings.getString(R.string.show_back_home)).performClick();
        assertEquals(!ball, SPUtil.isShowHomeFloat(app));

        rowWith(list, settings.getString(R.string.setting_language)).performClick();
        Intent languages = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguageSettingActivity.class.getName(), languages.getComponent().getClassName());
        ActivityController<LanguageSettingActivity> controller = Robolectric.buildActivity(LanguageSettingActivity.class, languages).setup().visible();
        LanguageSettingActivity page = controller.get();
        RecyclerView rows = page.findViewById(R.id.system_setting_rl);
        assertEquals("following the system", View.VISIBLE, row(rows, 0).findViewById(R.id.img_right).getVisibility());
        View german = rowWith(rows, "Deutsch");
        assertTrue(onScreen(german));
        german.performClick();
        assertEquals("de", LocaleHelper.getLanguage(app));
        assertEquals(View.VISIBLE, rowWith(rows, "Deutsch").findViewById(R.id.img_right).getVisibility());
        assertEquals(View.INVISIBLE, row(rows, 0).findViewById(R.id.img_right).getVisibility());
        // the page restarts the app's process half a second later (System.exit): the test leaves
        // before, which cancels it, and opens the next screen as the new process would
        controller.pause().stop().destroy();

        LanguageSettingActivity after = Robolectric.buildActivity(LanguageSettingActivity.class,
                new Intent(app, LanguageSettingActivity.class)).setup().get();
        assertEquals("de", Locale.getDefault().getLanguage());
        assertEquals("de", after.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.VISIBLE, rowWith(after.findViewById(R.id.system_setting_rl), "Deutsch").findViewById(R.id.img_right).getVisibility());
    }
}
