package com.selnolia.control.phone.module.drc;

import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.JsonObject;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity;
import com.selnolia.control.phone.module.dsp.activity.DspHelpActivity;
import com.selnolia.control.phone.tool.Utils;
import com.selnolia.control.phone.module.drc.activity.LineChartActivity;
import com.selnolia.control.phone.module.drc.bean.TargetData;
import com.zalnorel.mylibrary.utils.SPUtil;
import com.zalnorel.mylibrary.view.LineChartView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import device.DeviceRule;
import device.ShellVendorStandIn;
import device.ShellSettingPaths;

/**
 * Room correction against the device stand-in (ShellSettingPaths' "drc" sample: curves per
 * type and side; type 0 the measurement, 1 the target, 2 the correction, 3 the prediction,
 * 4 the measured line kept by the host).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DrcTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private JsonObject drc() {
        return ShellSettingPaths.service(device.standIn()).getAsJsonObject("drc");
    }

    private static int points(LineChart chart) {
        LineData data = chart.getData();
        if (data == null) {
            return 0;
        }
        int n = 0;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            n += data.getDataSetByIndex(i).getEntryCount();
        }
        return n;
    }

    @Test
    public void measurementAndDesignCurvesAreShownACustomTargetRenamedAndRemovedAndTheCorrectionApplied() {
        // As DspConfigActivity opens it from a config's room correction row.
        ActivityController<DrcMainActivity> controller = Robolectric.buildActivity(DrcMainActivity.class,
                new Intent(app, DrcMainActivity.class).putExtra("configId", 1)).setup().visible();
        DrcMainActivity drc = controller.get();
        // The recording page moves on to the measurement once both channels are recorded
        // (RecordFragment: moveTo(3) from page 2); the recording itself needs a microphone.
        drc.moveTo(2);
        idleUntil("the recording page", () -> drc.getBinding().pager.getCurrentItem() == 2);
        drc.moveTo(3);
        idleUntil("the measurement page", () -> drc.getBinding().pager.getCurrentItem() == 3);
        View page3 = drc.getSupportFragmentManager().findFragmentByTag("f3").requireView();
        LineChart measured = page3.findViewById(R.id.chart);
        idleUntil("the measured curves", () -> points(measured) == 10);
        assertTrue(onScreen(measured));

        page3.findViewById(R.id.next).performClick();
        idleUntil("the design page", () -> drc.getBinding().pager.getCurrentItem() == 4);
        assertEquals("isStereo=0&isPEQDrc=0", drc().get("generated").getAsString());
        View page4 = drc.getSupportFragmentManager().findFragmentByTag("f4").requireView();
        LineChart design = page4.findViewById(R.id.chart);
        // The target and the two masks of the range outside it; each side once ticked.
        idleUntil("the target curve", () -> design.getData() != null && design.getData().getDataSetCount() == 3);
        assertTrue(onScreen(design));
        page4.findViewById(R.id.left_ll).performClick();
        page4.findViewById(R.id.right_ll).performClick();
        idleUntil("both sides' curves", () -> design.getData().getDataSetCount() == 9);
        assertEquals(5, design.getData().getDataSetByIndex(0).getEntryCount());

        // The settings overlay's target files: the custom one is renamed, then removed at the device.
        drc.findViewById(R.id.title_menu).performClick();
        idleUntil("the settings overlay", () -> drc.getSupportFragmentManager().findFragmentById(R.id.fragment_container_inner) != null);
        View settings = drc.getSupportFragmentManager().findFragmentById(R.id.fragment_container_inner).requireView();
        idleUntil("the current target file", () -> ((TextView) settings.findViewById(R.id.target_value)).length() > 0);
        settings.findViewById(R.id.target_ll).performClick();
        RecyclerView files = ShadowDialog.getLatestDialog().findViewById(R.id.srl_eq_select_list);
        idleUntil("the target files", () -> files.getAdapter() != null && files.getAdapter().getItemCount() == 2);
        assertNotNull(shown(row(files, 1), "My curve"));
        assertTrue(onScreen(row(files, 1).findViewById(R.id.more)));
        row(files, 1).findViewById(R.id.more).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertNotNull(shown(row(menu, 0), app.getString(R.string.rename)));
        assertNotNull(shown(row(menu, 2), app.getString(R.string.delete)));
        row(menu, 0).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.input);
        assertEquals("My curve", name.getText().toString());
        name.setText("Bass curve");
        rename.findViewById(R.id.ok).performClick();
        idleUntil("the new name at the device",
                () -> drc().getAsJsonArray("targets").get(1).getAsJsonObject().get("name").getAsString().equals("Bass curve"));
        idleUntil("the new name in the list", () -> shown(row(files, 1), "Bass curve") != null);

        row(files, 1).findViewById(R.id.more).performClick();
        RecyclerView menu2 = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        row(menu2, 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        idleUntil("the file removed at the device", () -> drc().getAsJsonArray("targets").size() == 1);
        assertEquals("Harman", drc().getAsJsonArray("targets").get(0).getAsJsonObject().get("name").getAsString());
        drc.onBackPressed();

        page4.findViewById(R.id.apply).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        idleUntil("the correction applied", () -> drc().has("applied"));
        assertEquals(1, drc().getAsJsonObject("applied").get("eqTypeId").getAsInt());
    }

    /**
     * The microphone page: a correction file picked in the device's browser stays set at the device
     * and shown once the page is back and the mic lists are read again.
     */
    @Test
    public void aPickedMicCorrectionStaysWhenThePageComesBack() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<DrcMainActivity> controller = Robolectric.buildActivity(DrcMainActivity.class,
                new Intent(app, DrcMainActivity.class).putExtra("configId", 1)).setup().visible();
        DrcMainActivity drc = controller.get();
        idleUntil("the device's mics", () -> drc.getMics().size() == 3);
        View page = drc.getSupportFragmentManager().findFragmentByTag("f0").requireView();
        tap(page.findViewById(R.id.mike_click));
        tap(row(ShadowDialog.getLatestDialog().findViewById(R.id.list), 0));
        tap(page.findViewById(R.id.target_click));
        View device = row(ShadowDialog.getLatestDialog().findViewById(R.id.list), 2);
        assertNotNull(shown(device, app.getString(R.string.device)));
        tap(device);
        Intent browse = shadowOf(drc).getNextStartedActivityForResult().intent;
        controller.pause().stop();
        shadowOf(drc).receiveResult(browse, Activity.RESULT_OK,
                new Intent().putExtra("url", "/storage/usb/mic.txt").putExtra("name", "mic.txt"));
        idleUntil("the correction at the device", () -> drc().has("micCorrection")
                && drc().get("micCorrection").getAsString().equals("device=/storage/usb/mic.txt"));
        controller.restart().resume();
        idleFor(2500); // past the page's next reading of the mics
        assertEquals("device=/storage/usb/mic.txt", drc().get("micCorrection").getAsString());
        assertEquals("mic.txt", ((TextView) page.findViewById(R.id.target_value)).getText().toString());
    }

    /** As DrcEditFileDialog opens a custom target curve for editing ("file": the target). */
    @Test
    public void aTargetCurveIsEditedAndSavedOnTheDevice() {
        JsonObject target = drc().getAsJsonArray("targets").get(1).getAsJsonObject().deepCopy();
        target.addProperty("content", "100 2.0\n1000 -1.5\n8000 3.0\n");
        TargetData mine = new Gson().fromJson(target, TargetData.class);
        LineChartActivity edit = Robolectric.buildActivity(LineChartActivity.class,
                new Intent(app, LineChartActivity.class).putExtra("file", mine)).setup().visible().get();
        LineChartView chart = edit.findViewById(R.id.lineChartView);
        idleUntil("the curve's points", () -> chart.getDataSource().size() == 3);
        assertTrue(onScreen(chart));

        edit.findViewById(R.id.save).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        assertEquals("My curve", ((EditText) name.findViewById(R.id.input)).getText().toString());
        name.findViewById(R.id.ok).performClick();
        idleUntil("the curve saved", () -> edit.isFinishing());
        JsonObject saved = null;
        for (JsonElement t : drc().getAsJsonArray("targets")) {
            if (t.getAsJsonObject().get("name").getAsString().equals("My curve")) {
                saved = t.getAsJsonObject();
            }
        }
        assertEquals("0 0.0,100 2.0,1000 -1.5,8000 3.0,24000 0.0", saved.get("content").getAsString());
        assertEquals(2, drc().getAsJsonArray("targets").size());
    }

    /**
     * The curve editor's point editor (dialog_edit_point): its Gain +, found by its word and touched
     * at its place, raises the chosen point by 1 dB, and the curve saved on the device has it.
     */
    @Test
    public void aPointsGainIsRaisedInThePointEditorAndTheDeviceGetsIt() {
        JsonObject target = drc().getAsJsonArray("targets").get(1).getAsJsonObject().deepCopy();
        target.addProperty("content", "100 2.0\n8000 3.0\n");
        TargetData mine = new Gson().fromJson(target, TargetData.class);
        LineChartActivity edit = Robolectric.buildActivity(LineChartActivity.class,
                new Intent(app, LineChartActivity.class).putExtra("file", mine)).setup().visible().get();
        View page = edit.getWindow().getDecorView();
        LineChartView chart = edit.findViewById(R.id.lineChartView);
        idleUntil("the curve's points", () -> chart.getDataSource().size() == 2);
        tap(chart); // a touch on the chart adds a point there and chooses it
        assertEquals(3, chart.getDataSource().size());
        LineChartView.DataPoint chosen = chart.getDataSource().get(1);
        float hz = chosen.x;
        float gain = chosen.y;

        tap(shown(page, app.getString(R.string.shell_edit)));
        Dialog point = ShadowDialog.getLatestDialog();
        View editor = point.getWindow().getDecorView();
        TextView gainValue = point.findViewById(R.id.gain_value);
        tap(shown(editor, app.getString(R.string.label_gain_up)));
        assertEquals(String.format("%.1f", gain + 1), gainValue.getText().toString());
        tap(shown(editor, app.getString(R.string.shell_save)));
        assertEquals(gain + 1, chart.getDataSource().get(1).y, 0.001f);

        tap(shown(page, app.getString(R.string.shell_save)));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idleUntil("the curve saved", () -> edit.isFinishing());
        JsonObject saved = null;
        for (JsonElement t : drc().getAsJsonArray("targets")) {
            if (t.getAsJsonObject().get("name").getAsString().equals(mine.getName())) {
                saved = t.getAsJsonObject();
            }
        }
        assertEquals("0 0.0,100 2.0," + Math.round(hz) + " " + String.format(java.util.Locale.US, "%.1f", gain + 1)
                + ",8000 3.0,24000 0.0", saved.get("content").getAsString());
    }

    /** The design page's menu opens the filter settings; a save sends the changed values to the device. */
    @Test
    public void theFilterSettingsAreSavedOnTheDevice() {
        // what the home keeps of the device's features when it connects (HomeActivity)
        SPUtil.putString(app, "config", "SupportedFeatures", "[\"setDrcSmoothAll\"]");
        DrcMainActivity drc = Robolectric.buildActivity(DrcMainActivity.class,
                new Intent(app, DrcMainActivity.class).putExtra("configId", 1)).setup().visible().get();
        View settings = designSettings(drc);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.smooth_all).getVisibility());
        ((EditText) settings.findViewById(R.id.range_value_start)).setText("30");
        ((EditText) settings.findViewById(R.id.t_gain_ed)).setText("-3");
        tap(settings.findViewById(R.id.st_smooth_all_enable));
        tap(settings.findViewById(R.id.save));
        idleUntil("the settings saved", () -> device.standIn().received().stream().anyMatch(r -> r.contains("saveDrcSetting")));
        JsonObject saved = drc().getAsJsonObject("setting");
        assertEquals(30, saved.get("start").getAsInt());
        assertEquals(20000, saved.get("end").getAsInt());
        assertEquals(-3, saved.get("targetGain").getAsInt());
        assertEquals(1, saved.get("smoothAll").getAsInt());
        assertEquals(5, saved.get("gain").getAsInt());

        // the next design starts from the saved target gain
        View again = designSettings(drc);
        assertEquals("-3.0", ((EditText) again.findViewById(R.id.t_gain_ed)).getText().toString());
    }

    /** From the measurement page to the design, then its menu's filter settings overlay. */
    /** The first page's help opens the maker's room correction guide, read through the maker's host setting. */
    @Test
    public void helpFetchesTheRoomCorrectionGuide() throws IOException {
        ShellVendorStandIn vendor = new ShellVendorStandIn().start(0);
        Utils.setHost("https://docs.vendor.example", vendor.baseUrl());
        try {
            DrcMainActivity drc = Robolectric.buildActivity(DrcMainActivity.class,
                    new Intent(app, DrcMainActivity.class).putExtra("configId", 1)).setup().visible().get();
            tap(drc.findViewById(R.id.help));
            Intent help = shadowOf(drc).getNextStartedActivity();
            assertEquals(DspHelpActivity.class.getName(), help.getComponent().getClassName());
            Robolectric.buildActivity(DspHelpActivity.class, help).setup().get();
            idleUntil("the guide asked for", () -> vendor.requests().stream().anyMatch(r -> r.startsWith("/dmp/instruction/Room_Correction_Guide.pdf?t=")));
        } finally {
            Utils.setHost("https://docs.vendor.example", "https://docs.vendor.example");
            vendor.stop();
        }
    }

    private static View designSettings(DrcMainActivity drc) {
        drc.moveTo(3);
        idleUntil("the measurement page", () -> drc.getBinding().pager.getCurrentItem() == 3);
        drc.getSupportFragmentManager().findFragmentByTag("f3").requireView().findViewById(R.id.next).performClick();
        idleUntil("the design page", () -> drc.getBinding().pager.getCurrentItem() == 4);
        drc.findViewById(R.id.title_menu).performClick();
        idleUntil("the settings overlay", () -> drc.getSupportFragmentManager().findFragmentById(R.id.fragment_container_inner) != null);
        View settings = drc.getSupportFragmentManager().findFragmentById(R.id.fragment_container_inner).requireView();
        idleUntil("the current target file", () -> ((TextView) settings.findViewById(R.id.target_value)).length() > 0);
        idleUntil("the smoothing filters", () -> ((TextView) settings.findViewById(R.id.smooth_l_value)).length() > 0);
        return settings;
    }
}
