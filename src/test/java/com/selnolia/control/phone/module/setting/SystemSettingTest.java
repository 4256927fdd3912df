package com.selnolia.control.phone.module.setting;

import static device.Screens.idleFor;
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
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.MainActivity;
import com.selnolia.control.phone.module.music.activity.StreamControlActivity;
import com.selnolia.control.phone.module.setting.activity.AboutActivity;
import com.selnolia.control.phone.module.setting.activity.AudioOffsetActivity;
import com.selnolia.control.phone.module.setting.activity.CrossoverActivity;
import com.selnolia.control.phone.module.setting.activity.DPLLActivity;
import com.selnolia.control.phone.module.setting.activity.KnobActivity;
import com.selnolia.control.phone.module.setting.activity.ListItemActivity;
import com.selnolia.control.phone.module.setting.activity.SourceInActivity;
import com.selnolia.control.phone.module.setting.activity.SubDelayActivity;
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
import device.ShellModulePaths;
import device.ShellSettingPaths;

/**
 * J8 system settings against the device stand-in: the settings list (ShellModulePaths' sample:
 * Playback with the switches Resume playback on and Gapless playback off; Audio) and a one-choice
 * setting (ShellSettingPaths' resolution: Auto, 1080p 60Hz, 2160p 60Hz, Auto chosen), the
 * audio offset (0), the subwoofer output list (knob light Ocean or Sunset, subwoofer delay 300 cm /
 * 250 cm, crossover 80 Hz from 40 Hz, DPLL PCM 6 from 1), the DAC outputs (USB DAC chosen, Analog
 * out, Optical out) and the stream switches (AirPlay on, Roon offering none).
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

    private View rowOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (shown(row, title) != null) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private String current(RecyclerView list, String title) {
        return ((TextView) rowOf(list, title).findViewById(R.id.current)).getText().toString();
    }

    /** Taps a row of a settings list and opens the screen it starts. */
    private <T extends Activity> T open(Activity from, RecyclerView list, String title, Class<T> type) {
        rowOf(list, title).findViewById(R.id.system_setting_rl).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private JsonObject subItem(int i) {
        return ShellSettingPaths.service(device.standIn()).getAsJsonObject("lists")
                .getAsJsonObject("/SystemSettings/audioSettings/getSubOutputList").getAsJsonArray("items").get(i).getAsJsonObject();
    }

    @Test
    public void audioOffsetIsSentFromItsRowAndReadBack() {
        Activity settings = openSettings();
        RecyclerView list = settings.findViewById(R.id.system_setting_rl);
        String seconds = app.getString(R.string.selnolia_audio_offert_msg_s);
        assertEquals("0.000" + seconds, current(list, "Audio offset"));

        Activity offset = open(settings, list, "Audio offset", AudioOffsetActivity.class);
        TextView percent = offset.findViewById(R.id.percent);
        assertEquals("0.000" + seconds, percent.getText().toString());
        offset.findViewById(R.id.down).performClick();
        String later = app.getString(R.string.selnolia_audio_offert_msg_1) + "0.025" + seconds;
        assertEquals(later, percent.getText().toString());
        JsonObject row = ShellModulePaths.service(device.standIn()).getAsJsonArray("settings").get(1).getAsJsonObject()
                .getAsJsonArray("items").get(1).getAsJsonObject();
        idleUntil("the offset at the device", () -> row.get("selectTitle").getAsString().equals("1"));
        settings.finish();

        RecyclerView again = openSettings().findViewById(R.id.system_setting_rl);
        assertEquals(later, current(again, "Audio offset"));
    }

    @Test
    public void subwooferOutputSettingsAreChangedAndReadBack() {
        Activity settings = openSettings();
        Activity sub = open(settings, settings.findViewById(R.id.system_setting_rl), "Subwoofer output", ListItemActivity.class);
        RecyclerView list = sub.findViewById(R.id.system_setting_rl);
        idleUntil("the subwoofer settings", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("Ocean", current(list, "Knob light"));
        assertEquals("300cm", current(list, "Subwoofer delay"));

        Activity knob = open(sub, list, "Knob light", KnobActivity.class);
        RecyclerView colours = knob.findViewById(R.id.system_setting_rl);
        idleUntil("the knob colours", () -> colours.getAdapter().getItemCount() == 2);
        assertNotNull(shown(row(colours, 1), "Sunset"));
        row(colours, 1).performClick();
        idleUntil("the colour at the device", () -> subItem(0).get("selectTitle").getAsString().equals("Sunset"));
        idleUntil("the chosen colour marked", () -> row(colours, 1).findViewById(R.id.select).getVisibility() == View.VISIBLE);

        Activity delay = open(sub, list, "Subwoofer delay", SubDelayActivity.class);
        assertEquals("300cm", ((TextView) delay.findViewById(R.id.tv_left)).getText().toString());
        delay.findViewById(R.id.left_up).performClick();
        idleUntil("the distance at the device", () -> subItem(1).get("mainDistance").getAsInt() == 301);
        TextView speaker = delay.findViewById(R.id.speaker_desc);
        idleUntil("the device's delay shown", () -> speaker.getText().toString().equals("8.8ms"));

        Activity crossover = open(sub, list, "Crossover", CrossoverActivity.class);
        assertEquals("80Hz", ((TextView) crossover.findViewById(R.id.value1)).getText().toString());
        crossover.findViewById(R.id.cr_up).performClick();
        JsonObject cr = subItem(2).getAsJsonObject("crossoverObj");
        idleUntil("the crossover at the device", () -> cr.get("currentProgress").getAsInt() == 41);
        assertEquals("81Hz", ((TextView) crossover.findViewById(R.id.value1)).getText().toString());

        Activity dpll = open(sub, list, "DPLL bandwidth", DPLLActivity.class);
        assertEquals("6", ((TextView) dpll.findViewById(R.id.value1)).getText().toString());
        dpll.findViewById(R.id.cr_up).performClick();
        JsonObject pcm = subItem(3).getAsJsonObject("pcmObj");
        idleUntil("the PCM bandwidth at the device", () -> pcm.get("currentProgress").getAsInt() == 6);
        sub.finish();

        Activity again = open(settings, settings.findViewById(R.id.system_setting_rl), "Subwoofer output", ListItemActivity.class);
        RecyclerView list2 = again.findViewById(R.id.system_setting_rl);
        idleUntil("the settings read back", () -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == 4);
        assertEquals("Sunset", current(list2, "Knob light"));
        assertEquals("301cm", current(list2, "Subwoofer delay"));
        assertEquals("81Hz", current(list2, "Crossover"));
        assertEquals("7", current(list2, "DPLL bandwidth"));
    }

    /** As ControlHomeActivity opens the outputs and SpotifyConnectActivity a stream's page. */
    @Test
    public void dacOutputAndStreamSwitchAreSentAndReadBack() {
        Activity outputs = Robolectric.buildActivity(SourceInActivity.class, new Intent(app, SourceInActivity.class)).setup().get();
        RecyclerView list = outputs.findViewById(R.id.rl_source_in);
        idleUntil("the outputs", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertNotNull(shown(row(list, 2), "Optical out"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_check).getVisibility());
        row(list, 2).performClick();
        JsonObject dac = ShellModulePaths.service(device.standIn()).getAsJsonObject("dacOutputs");
        idleUntil("the output at the device", () -> dac.get("index").getAsInt() == 2);
        outputs.finish();
        Activity again = Robolectric.buildActivity(SourceInActivity.class, new Intent(app, SourceInActivity.class)).setup().get();
        RecyclerView list2 = again.findViewById(R.id.rl_source_in);
        idleUntil("the outputs read back", () -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, row(list2, 2).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.INVISIBLE, row(list2, 0).findViewById(R.id.iv_check).getVisibility());

        Activity airplay = Robolectric.buildActivity(StreamControlActivity.class, new Intent(app, StreamControlActivity.class)
                .putExtra("tag", "airplay").putExtra("icon", "").putExtra("title", "AirPlay")).setup().get();
        SwitchCompat on = airplay.findViewById(R.id.st_switch);
        idleUntil("the stream switch", () -> on.getVisibility() == View.VISIBLE && on.isChecked());
        on.performClick();
        JsonObject streams = ShellSettingPaths.service(device.standIn()).getAsJsonObject("streams");
        idleUntil("the stream off at the device", () -> !streams.getAsJsonObject("airplay").get("switchStatus").getAsBoolean());

        // A stream the device offers no switch for shows none.
        Activity roon = Robolectric.buildActivity(StreamControlActivity.class, new Intent(app, StreamControlActivity.class)
                .putExtra("tag", "roon").putExtra("icon", "").putExtra("title", "Roon")).setup().get();
        idleFor(1000);
        assertEquals(View.GONE, roon.<View>findViewById(R.id.st_switch).getVisibility());
    }
}
