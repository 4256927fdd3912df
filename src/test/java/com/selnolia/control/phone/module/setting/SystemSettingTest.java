package com.selnolia.control.phone.module.setting;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.tap;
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
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.client.main.MainActivity;
import com.selnolia.control.phone.module.control.activity.SourceInOutputActivity;
import com.selnolia.control.phone.module.music.activity.StreamControlActivity;
import com.selnolia.control.phone.module.setting.activity.AboutActivity;
import com.selnolia.control.phone.module.setting.activity.AgreementActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;
import device.ShellModulePaths;
import device.ShellSettingPaths;

/**
 * System settings against the device stand-in: the settings list (ShellModulePaths' sample:
 * Playback with the switches Resume playback on and Gapless playback off; Audio; System with
 * Resolution, Screen scaling 95, Inputs and outputs, Reset, About) and a one-choice setting (ShellSettingPaths'
 * resolution: Auto, 1080p 60Hz, 2160p 60Hz, Auto chosen), the reset list (Clear app data, Reset
 * network), the inputs and outputs (Streamer, Optical in, Coaxial in; Analog out, USB out not
 * enabled, HDMI out), the
 * audio offset (0), the subwoofer output list (knob light Ocean or Sunset, subwoofer delay 300 cm /
 * 250 cm, crossover 80 Hz from 40 Hz, DPLL PCM 6 from 1, subwoofer level 12), the DAC outputs (USB DAC chosen, Analog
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

    /** The settings list's Resolution row (option 1) opens the choices; the choice comes back to the row. */
    @Test
    public void aResolutionChosenFromItsRowIsKeptAndShownOnTheRow() {
        Activity settings = openSettings();
        RecyclerView rows = settings.findViewById(R.id.system_setting_rl);
        assertEquals("Auto", current(rows, "Resolution"));
        rowOf(rows, "Resolution").findViewById(R.id.system_setting_rl).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SelecteditemActivity.class.getName(), next.getComponent().getClassName());
        Activity choice = Robolectric.buildActivity(SelecteditemActivity.class, next).setup().get();
        RecyclerView list = choice.findViewById(R.id.system_setting_rl);
        idleUntil("the choices", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertNotNull(shown(row(list, 0), "Auto"));
        assertNotNull(shown(row(list, 2), "2160p 60Hz"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_right).getVisibility());

        row(list, 2).findViewById(R.id.system_setting_rl).performClick();
        JsonObject resolution = ShellSettingPaths.service(device.standIn()).getAsJsonObject("selects")
                .getAsJsonObject("/SystemSettings/displaySettings/getResolutionList");
        idleUntil("the choice at the device", () -> resolution.get("currentIndex").getAsInt() == 2);
        idleUntil("the choice returned", () -> shadowOf(choice).getResultCode() == Activity.RESULT_OK);
        shadowOf(settings).receiveResult(next, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
        assertEquals("2160p 60Hz", current(rows, "Resolution"));
        choice.finish();
        settings.finish();

        RecyclerView again = openSettings().findViewById(R.id.system_setting_rl);
        assertEquals("2160p 60Hz", current(again, "Resolution"));
        Activity choice2 = Robolectric.buildActivity(SelecteditemActivity.class, next).setup().get();
        RecyclerView list2 = choice2.findViewById(R.id.system_setting_rl);
        idleUntil("the choices read back", () -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, row(list2, 2).findViewById(R.id.img_right).getVisibility());
        assertEquals(View.GONE, row(list2, 0).findViewById(R.id.img_right).getVisibility());
    }

    /** The settings list's About row: what the device reports, and a new device name it keeps. */
    @Test
    public void aboutShowsWhatTheDeviceReportsAndANewNameIsKept() {
        Activity settings = openSettings();
        Activity about = open(settings, settings.findViewById(R.id.system_setting_rl), "About", AboutActivity.class);
        View root = about.findViewById(android.R.id.content);
        idleUntil("the device's answer", () -> shown(root, "1.0.0-standin") != null);
        assertNotNull(shown(root, "DS-1"));
        assertNotNull(shown(root, "02:00:00:00:95:29"));
        assertNotNull(shown(root, "Living Room"));

        about.findViewById(R.id.change_device_name).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.input);
        assertEquals("Living Room", name.getText().toString());
        name.setText("Study");
        rename.findViewById(R.id.ok).performClick();
        idleUntil("the new name shown", () -> shown(root, "Study") != null);
        about.finish();

        Activity again = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class).putExtra("icon", "")).setup().get();
        View root2 = again.findViewById(android.R.id.content);
        idleUntil("the name the device keeps", () -> shown(root2, "1.0.0-standin") != null);
        assertNotNull(shown(root2, "Study"));
    }

    /** About's "User agreement" and "Privacy policy" rows each open the policy's page by a touch; its back closes it. */
    @Test
    public void aboutsAgreementAndPolicyRowsOpenThePolicyPage() {
        Activity about = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class).putExtra("icon", "")).setup().visible().get();
        for (int rowId : new int[]{R.id.agreement, R.id.policy}) {
            tap(about.findViewById(rowId));
            Intent opened = shadowOf(about).getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), opened.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(AgreementActivity.class, opened).setup().visible().get();
            View root = page.findViewById(android.R.id.content);
            assertNotNull(shown(root, app.getString(R.string.privacy_policy)));
            assertNotNull(shown(root, app.getString(R.string.privacy_policy_text)));
            tap(page.findViewById(R.id.title_back));
            assertTrue(page.isFinishing());
        }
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

    /** The row of a title, the list scrolled to it as a user would (the settings list is longer than the screen). */
    private View rowOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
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

    /** At the top of its range (400) down, which raises the offset, does nothing, and up lowers it. */
    @Test
    public void audioOffsetAtItsTopIsNotRaisedAndCanBeLowered() {
        JsonObject row = ShellModulePaths.service(device.standIn()).getAsJsonArray("settings").get(1).getAsJsonObject()
                .getAsJsonArray("items").get(1).getAsJsonObject();
        row.addProperty("selectTitle", "400");
        row.addProperty("currentValue", "400");
        Activity settings = openSettings();
        Activity offset = open(settings, settings.findViewById(R.id.system_setting_rl), "Audio offset", AudioOffsetActivity.class);
        TextView percent = offset.findViewById(R.id.percent);
        String seconds = app.getString(R.string.selnolia_audio_offert_msg_s);

        tap(offset.findViewById(R.id.down));
        idleFor(500);
        assertEquals(app.getString(R.string.selnolia_audio_offert_msg_1) + "10.000" + seconds, percent.getText().toString());
        assertEquals("400", row.get("selectTitle").getAsString());

        tap(offset.findViewById(R.id.up));
        idleUntil("the lowered offset at the device", () -> row.get("selectTitle").getAsString().equals("399"));
        assertEquals(app.getString(R.string.selnolia_audio_offert_msg_1) + "9.975" + seconds, percent.getText().toString());
    }

    @Test
    public void subwooferOutputSettingsAreChangedAndReadBack() {
        Activity settings = openSettings();
        Activity sub = open(settings, settings.findViewById(R.id.system_setting_rl), "Subwoofer output", ListItemActivity.class);
        RecyclerView list = sub.findViewById(R.id.system_setting_rl);
        idleUntil("the subwoofer settings", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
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
        idleUntil("the settings read back", () -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == 5);
        assertEquals("Sunset", current(list2, "Knob light"));
        assertEquals("301cm", current(list2, "Subwoofer delay"));
        assertEquals("81Hz", current(list2, "Crossover"));
        assertEquals("7", current(list2, "DPLL bandwidth"));
    }

    /** Crossover raised, then High pass raised at once (within the 300 ms a change waits before it is sent): both reach the device. */
    @Test
    public void crossoverAndHighPassChangedOneAfterTheOtherBothReachTheDevice() {
        Activity settings = openSettings();
        Activity sub = open(settings, settings.findViewById(R.id.system_setting_rl), "Subwoofer output", ListItemActivity.class);
        RecyclerView list = sub.findViewById(R.id.system_setting_rl);
        idleUntil("the subwoofer settings", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        Activity crossover = open(sub, list, "Crossover", CrossoverActivity.class);
        crossover.findViewById(R.id.cr_up).performClick();
        crossover.findViewById(R.id.hp_up).performClick();
        JsonObject cr = subItem(2).getAsJsonObject("crossoverObj");
        JsonObject hp = subItem(2).getAsJsonObject("hpCrossoverObj");
        idleUntil("both at the device", () -> cr.get("currentProgress").getAsInt() == 41 && hp.get("currentProgress").getAsInt() == 21);
        idleFor(1000);
        assertEquals(41, cr.get("currentProgress").getAsInt());
        assertEquals(21, hp.get("currentProgress").getAsInt());
        assertEquals("81Hz", ((TextView) crossover.findViewById(R.id.value1)).getText().toString());
        assertEquals("41Hz", ((TextView) crossover.findViewById(R.id.value2)).getText().toString());
    }

    /** Subwoofer delay's Right − (an image button with its word under it), touched at its place. */
    @Test
    public void subwooferDelaysRightDownTouchedAtItsPlaceLowersTheSubwooferDistanceAtTheDevice() {
        Activity settings = openSettings();
        Activity sub = open(settings, settings.findViewById(R.id.system_setting_rl), "Subwoofer output", ListItemActivity.class);
        RecyclerView list = sub.findViewById(R.id.system_setting_rl);
        idleUntil("the subwoofer settings", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        Activity delay = open(sub, list, "Subwoofer delay", SubDelayActivity.class);
        assertEquals("250cm", ((TextView) delay.findViewById(R.id.tv_right)).getText().toString());
        assertNotNull(shown(delay.getWindow().getDecorView(), app.getString(R.string.label_right_down)));
        tap(delay.findViewById(R.id.right_down));
        idleUntil("the subwoofer distance at the device", () -> subItem(1).get("subDistance").getAsInt() == 249);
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

    /** The settings list's Reset row opens its list (option 3); a reset row there (option 4) warns twice, then the device resets. */
    @Test
    public void aResetFromTheResetListWarnsTwiceThenGoesHomeOnceTheDeviceAnswers() {
        Activity settings = openSettings();
        Activity reset = open(settings, settings.findViewById(R.id.system_setting_rl), "Reset", ListItemActivity.class);
        RecyclerView list = reset.findViewById(R.id.system_setting_rl);
        idleUntil("the reset rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertNotNull(shown(row(list, 1), "Reset network"));
        RecoveryActivity recovery = open(reset, list, "Clear app data", RecoveryActivity.class);
        assertEquals(app.getString(R.string.warning_message), ((TextView) recovery.findViewById(R.id.content)).getText().toString());
        recovery.findViewById(R.id.clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        assertFalse(ShellModulePaths.service(device.standIn()).has("recovered"));
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();

        idleUntil("home opened after the device's answer", () -> shadowOf(recovery).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(recovery).getNextStartedActivity().getComponent().getClassName());
        assertEquals("/SystemSettings/functionSettings/clearAppData",
                ShellModulePaths.service(device.standIn()).getAsJsonArray("recovered").get(0).getAsString());
    }

    /** The settings list's Inputs and outputs row: an input and an output chosen at the device; an output it has not enabled is refused at once. */
    @Test
    public void inputsAndOutputsAreChosenAtTheDevice() {
        Activity settings = openSettings();
        rowOf(settings.findViewById(R.id.system_setting_rl), "Inputs and outputs").findViewById(R.id.system_setting_rl).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SourceInOutputActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SourceInOutputActivity> controller = Robolectric.buildActivity(SourceInOutputActivity.class, next).setup();
        Activity io = controller.get();
        RecyclerView inputs = io.findViewById(R.id.input_list);
        RecyclerView outputs = io.findViewById(R.id.output_list);
        RecyclerView info = io.findViewById(R.id.outputInfoList);
        idleUntil("the inputs and outputs", () -> count(inputs) == 3 && count(outputs) == 3 && count(info) == 3);
        assertNotNull(shown(row(inputs, 1), "Optical in"));
        assertNotNull(shown(row(outputs, 2), "HDMI out"));
        assertNotNull(shown(row(info, 2), "192kHz"));
        assertNotNull(shown(io.findViewById(R.id.title), "(Analog out)"));
        JsonObject sample = ShellSettingPaths.service(device.standIn()).getAsJsonObject("sourceInOutput");

        row(inputs, 1).performClick();
        idleUntil("the input at the device", () -> sample.get("inputIndex").getAsInt() == 1);
        idleUntil("the input marked", () -> row(inputs, 1).findViewById(R.id.iv_check).isSelected());
        assertTrue("the chosen input's title stands out", ((TextView) row(inputs, 1).findViewById(R.id.title)).getCurrentTextColor()
                != ((TextView) row(inputs, 0).findViewById(R.id.title)).getCurrentTextColor());

        row(outputs, 1).performClick();
        assertEquals(app.getString(R.string.msg_source_output_no_usb), latestToast());
        row(outputs, 2).performClick();
        idleUntil("the output at the device", () -> sample.get("outputIndex").getAsInt() == 2);
        idleUntil("the output shown", () -> shown(io.findViewById(R.id.title), "(HDMI out)") != null);

        // a device that hides inputs: its chooser hides Coaxial in (the check turns grey) and shows it again
        sample.addProperty("supportHideInput", true);
        idleUntil("the edit control", () -> onScreen(io.findViewById(R.id.edit)));
        tap(io.findViewById(R.id.edit));
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.input_list);
        idleUntil("Coaxial in shown", () -> count(choices) == 3 && row(choices, 2).findViewById(R.id.iv_check).isSelected());
        tap(row(choices, 2));
        idleUntil("hidden at the device", () -> sample.has("hideInputTag") && !row(choices, 2).findViewById(R.id.iv_check).isSelected());
        assertEquals("[\"COAXIAL\"]", sample.get("hideInputTag").getAsString());
        idleUntil("Coaxial in no longer listed on the page", () -> count(inputs) == 2 && shown(inputs, "Coaxial in") == null);
        tap(row(choices, 2));
        idleUntil("shown again", () -> "[]".equals(sample.get("hideInputTag").getAsString()) && row(choices, 2).findViewById(R.id.iv_check).isSelected());
        idleUntil("Coaxial in listed again", () -> count(inputs) == 3 && shown(inputs, "Coaxial in") != null);
        controller.pause().stop().destroy();
    }

    /** An input's edit control (Optical in's; Streamer's can't be renamed): the name typed in its dialog is kept by the device and listed. */
    @Test
    public void anInputRenamedByTouchIsListedUnderItsNewName() {
        ActivityController<SourceInOutputActivity> controller = Robolectric.buildActivity(SourceInOutputActivity.class,
                new Intent(app, SourceInOutputActivity.class)).setup();
        RecyclerView inputs = controller.get().findViewById(R.id.input_list);
        idleUntil("the inputs", () -> count(inputs) == 3 && shown(row(inputs, 1), "Optical in") != null);
        assertFalse(row(inputs, 0).findViewById(R.id.edit).isShown());

        tap(row(inputs, 1).findViewById(R.id.edit));
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.title);
        assertEquals("Optical in", name.getText().toString());
        name.setText("Turntable");
        tap(rename.findViewById(R.id.ok));
        idleUntil("the new name listed", () -> shown(row(inputs, 1), "Turntable") != null);
        assertFalse(rename.isShowing());
        assertEquals("Turntable", ShellSettingPaths.service(device.standIn()).getAsJsonObject("sourceInOutput")
                .getAsJsonArray("inputData").get(1).getAsJsonObject().get("name").getAsString());
        controller.pause().stop().destroy();
    }
}
