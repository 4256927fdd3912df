package com.selnolia.control.phone.module.setting;

import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.MainActivity;
import com.selnolia.control.phone.module.setting.activity.AboutActivity;
import com.selnolia.control.phone.module.setting.activity.RecoveryActivity;
import com.selnolia.control.phone.module.setting.activity.SelecteditemActivity;
import com.selnolia.control.phone.module.setting.activity.SystemSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;
import device.ShellSettingPaths;

/**
 * J8 system settings against the device stand-in: the settings list (ShellModulePaths' sample:
 * Playback with the switches Resume playback on and Gapless playback off; Audio) and a one-choice
 * setting (ShellSettingPaths' resolution: Auto, 1080p 60Hz, 2160p 60Hz, Auto chosen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SystemSettingTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** As the module screens open it (ModuleFragmentLand, ControlHomeActivity). */
    private Activity openSettings() {
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class,
                new Intent(app, SystemSettingActivity.class).putExtra("icon", "")).setup().get();
        RecyclerView list = settings.findViewById(R.id.system_setting_rl);
        idleUntil("the settings list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && shown(list, "Gapless playback") != null);
        return settings;
    }

    private Switch switchOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (shown(row, title) != null) {
                return row.findViewById(R.id.system_setting_swit);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void settingsListShowsTheDeviceSettingsAndASwitchChangeIsKept() {
        Activity settings = openSettings();
        RecyclerView list = settings.findViewById(R.id.system_setting_rl);
        assertTrue(switchOf(list, "Resume playback").isChecked());
        Switch gapless = switchOf(list, "Gapless playback");
        assertFalse(gapless.isChecked());

        gapless.performClick();
        settings.finish();

        RecyclerView again = openSettings().findViewById(R.id.system_setting_rl);
        idleUntil("the changed switch read back", () -> switchOf(again, "Gapless playback").isChecked());
        assertTrue(switchOf(again, "Resume playback").isChecked());
    }

    /** As SystemSettingActivity opens a one-choice row (option 1 and 5). */
    private Activity openChoice() {
        Activity choice = Robolectric.buildActivity(SelecteditemActivity.class,
                new Intent(app, SelecteditemActivity.class)
                        .putExtra("url", "/SystemSettings/displaySettings/getResolutionList")
                        .putExtra("position", 1)
                        .putExtra("title", "Resolution")).setup().get();
        RecyclerView list = choice.findViewById(R.id.system_setting_rl);
        idleUntil("the choices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return choice;
    }

    @Test
    public void aChosenResolutionIsSentAndReadBack() {
        Activity choice = openChoice();
        RecyclerView list = choice.findViewById(R.id.system_setting_rl);
        shown(row(list, 0), "Auto");
        shown(row(list, 2), "2160p 60Hz");

        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_right).getVisibility());
        row(list, 2).findViewById(R.id.system_setting_rl).performClick();
        JsonObject resolution = ShellSettingPaths.service(device.standIn()).getAsJsonObject("selects")
                .getAsJsonObject("/SystemSettings/displaySettings/getResolutionList");
        idleUntil("the choice at the device", () -> resolution.get("currentIndex").getAsInt() == 2);
        choice.finish();

        Activity again = openChoice();
        RecyclerView list2 = again.findViewById(R.id.system_setting_rl);
        assertEquals(View.VISIBLE, row(list2, 2).findViewById(R.id.img_right).getVisibility());
        assertEquals(View.GONE, row(list2, 0).findViewById(R.id.img_right).getVisibility());
    }

    /** As SystemSettingActivity opens its about row (SettingsItemTagAbout). */
    @Test
    public void aboutShowsWhatTheDeviceReports() {
        Activity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(app, AboutActivity.class).putExtra("icon", "")).setup().get();
        View root = about.findViewById(android.R.id.content);
        idleUntil("the device's answer", () -> shown(root, "1.0.0-standin") != null);
        assertNotNull(shown(root, "DS-1"));
        assertNotNull(shown(root, "02:00:00:00:95:29"));
        assertNotNull(shown(root, "Living Room"));
    }

    /** As SystemSettingActivity opens its factory reset row; both warnings are confirmed. */
    @Test
    public void factoryResetGoesHomeOnceTheDeviceAnswers() {
        Activity recovery = Robolectric.buildActivity(RecoveryActivity.class, new Intent(app, RecoveryActivity.class)
                .putExtra("type", "SettingsItemTagResetFactory").putExtra("title", "Factory reset")).setup().get();
        recovery.findViewById(R.id.clear).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        warning.findViewById(R.id.right_button).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != warning);
        confirm.findViewById(R.id.right_button).performClick();

        idleUntil("home opened after the device's answer", () -> shadowOf(recovery).peekNextStartedActivity() != null);
        Intent home = shadowOf(recovery).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("fromSetting", false));
    }
}
