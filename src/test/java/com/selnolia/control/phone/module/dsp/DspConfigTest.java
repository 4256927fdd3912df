package com.selnolia.control.phone.module.dsp;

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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.activity.DspActivity;
import com.selnolia.control.phone.module.dsp.activity.DspCompressActivity;
import com.selnolia.control.phone.module.dsp.activity.DspConfigActivity;
import com.selnolia.control.phone.module.dsp.activity.DspLhpfActivity;
import com.selnolia.control.phone.module.dsp.activity.DspPeqActivity;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.GeqConfig;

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
import device.ShellSettingPaths;

/**
 * DSP: the config page (DspConfigActivity) and the curves, lists and tips the device computes
 * or keeps (ShellSettingPaths' sample: config 1 Living room with compressor points -30/1, -24/2,
 * -18/3, -12/4, -6/6 and both passes off; seven filter types, three presets: Jazz two bands, 250 Hz low shelf +2.5 dB and 5 kHz).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DspConfigTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private JsonObject dsp() {
        return ShellSettingPaths.service(device.standIn()).getAsJsonObject("dsp");
    }

    private JsonObject config(int id) {
        for (JsonElement c : dsp().getAsJsonArray("configs")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The page of config 1 as DspActivity opens it from the home's DSP module (its first row). */
    private ActivityController<DspConfigActivity> openConfigPage() {
        Activity dsp = Robolectric.buildActivity(DspActivity.class, new Intent(app, DspActivity.class)).setup().get();
        RecyclerView configs = dsp.findViewById(R.id.srl_dsp_config);
        idleUntil("the configs", () -> configs.getAdapter().getItemCount() == 2);
        row(configs, 0).performClick();
        Intent next = shadowOf(dsp).getNextStartedActivity();
        assertEquals(DspConfigActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DspConfigActivity.class, next).setup();
    }

    private CompoundButton sectionSwitch(Activity page, int section) {
        return page.findViewById(section).findViewById(R.id.st_enable);
    }

    private static Entry last(LineChart chart) {
        ILineDataSet curve = chart.getData().getDataSetByIndex(0);
        return curve.getEntryForIndex(curve.getEntryCount() - 1);
    }

    @Test
    public void theConfigPageShowsTheDeviceCurvesAndWhatItSavesIsReadBackLater() {
        ActivityController<DspConfigActivity> first = openConfigPage();
        // DspActivity's first-run tips: the device's tip for the DSP list
        Dialog tips = ShadowDialog.getLatestDialog();
        TextView tip = tips.findViewById(R.id.tv_content);
        idleUntil("the device's tip", () -> "Each input plays through the DSP config chosen for it.".contentEquals(tip.getText()));
        tips.dismiss();

        Activity page = first.get();
        LineChart compress = page.findViewById(R.id.compress_chart);
        LineChart pass = page.findViewById(R.id.lhpf_chart);
        idleUntil("the compressor and pass curves", () -> compress.getData() != null && pass.getData() != null);
        assertEquals(41, compress.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(-16.5f, last(compress).getY(), 0.001f);
        assertEquals(61, pass.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(0f, pass.getData().getYMin(), 0.001f);
        assertTrue(onScreen(page.findViewById(R.id.lc_peq)));
        assertEquals("Living room", ((TextView) page.findViewById(R.id.title_layout).findViewById(R.id.title)).getText().toString());

        CompoundButton peq = sectionSwitch(page, R.id.peq_title);
        CompoundButton loudness = sectionSwitch(page, R.id.loudness_title);
        assertTrue(onScreen(peq));
        assertTrue(peq.isChecked());
        assertFalse(loudness.isChecked());
        peq.performClick();
        loudness.performClick();
        idleUntil("the PEQ off and loudness on at the device", () -> !config(1).get("enableEQ").getAsBoolean()
                && config(1).get("loudness").getAsInt() == 1);
        assertEquals(3, config(1).getAsJsonArray("audioTunningEQList").size());
        first.pause().stop().destroy();

        // a later read: the list and the page again, from the device
        Activity again = openConfigPage().get();
        assertFalse(sectionSwitch(again, R.id.peq_title).isChecked());
        assertTrue(sectionSwitch(again, R.id.loudness_title).isChecked());
    }

    /** As DspConfigActivity opens an editor row: the config and the device's ranges. */
    private <T extends Activity> T editor(Class<T> type) {
        DspConfigListBean.DspConfigBean bean = new Gson().fromJson(config(1), DspConfigListBean.DspConfigBean.class);
        GeqConfig range = new Gson().fromJson(dsp().get("dspRange"), GeqConfig.class);
        return Robolectric.buildActivity(type, new Intent(app, type).putExtra("DspConfigBean", bean).putExtra("GeqConfig", range)).setup().get();
    }

    private void enter(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.value)).setText(value);
        dialog.findViewById(R.id.confirm).performClick();
    }

    private long saves() {
        return device.standIn().received().stream().filter(r -> r.contains("saveDSPConfig")).count();
    }

    private Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aPeqGainAboveItsRangeIsRefusedAndAPresetPickedFromTheListIsKept() {
        DspPeqActivity peq = editor(DspPeqActivity.class);
        RecyclerView bands = peq.findViewById(R.id.srv_fr_list);
        View genre = peq.findViewById(R.id.title_layout).findViewById(R.id.select_genre);
        // the tap on the type row needs the device's filter types, the genre button its presets
        idleUntil("the bands, filter types and presets", () -> bands.getAdapter().getItemCount() == 3
                && field(peq, "mEqFilterTypeList") != null && genre.getVisibility() == View.VISIBLE);

        // EQValueEditDialog refuses a value above the range (gain -15..15 dB): a toast, the dialog stays, nothing is sent
        tap(peq.findViewById(R.id.tv_g));
        enter("20");
        assertEquals(app.getString(R.string.out_of_range), latestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleFor(peq.saveDelay + 500);
        assertEquals(0, saves());
        assertEquals(2.0, config(1).getAsJsonArray("audioTunningEQList").get(0).getAsJsonObject().get("gain").getAsDouble(), 0);
        assertEquals("2.0dB", ((TextView) peq.findViewById(R.id.tv_g)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        peq.findViewById(R.id.ll_fc_type).performClick();
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.srl_eq_select_list);
        assertEquals(7, types.getAdapter().getItemCount());
        assertNotNull(shown(row(types, 2), "High shelf"));
        row(types, 2).performClick();
        idleUntil("the band's type at the device", () -> config(1).getAsJsonArray("audioTunningEQList").get(0).getAsJsonObject().get("type").getAsInt() == 8);
        assertEquals("High shelf", ((TextView) peq.findViewById(R.id.tv_fc_type)).getText().toString());

        genre.performClick();
        RecyclerView presets = ShadowDialog.getLatestDialog().findViewById(R.id.srl_eq_select_list);
        assertEquals(3, presets.getAdapter().getItemCount());
        assertNotNull(shown(row(presets, 0), "Rock"));
        assertNotNull(shown(row(presets, 2), "Classical"));

        // a preset the device no longer has since the list: answered as an error, the bands stay
        dsp().getAsJsonArray("presets").remove(2);
        row(presets, 2).performClick();
        idleUntil("the pick at the device", () -> device.standIn().received().stream().anyMatch(r -> r.contains("setDSPPresetEQ") && r.contains("type=3")));
        idleFor(500);
        assertEquals(3, bands.getAdapter().getItemCount());
        assertEquals("High shelf", ((TextView) peq.findViewById(R.id.tv_fc_type)).getText().toString());

        // Jazz: its bands become config 1's, and the editor shows them
        genre.performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.srl_eq_select_list), 1).performClick();
        idleUntil("the preset's bands at the device", () -> config(1).getAsJsonArray("audioTunningEQList").size() == 2);
        idleUntil("the preset's bands on screen", () -> bands.getAdapter().getItemCount() == 2);
        assertEquals(250, config(1).getAsJsonArray("audioTunningEQList").get(0).getAsJsonObject().get("fc").getAsInt());
        assertNotNull(shown(row(bands, 0), "250"));
        assertNotNull(shown(row(bands, 1), "5000"));
        assertEquals("2.5dB", ((TextView) peq.findViewById(R.id.tv_g)).getText().toString());
        assertEquals("Low shelf", ((TextView) peq.findViewById(R.id.tv_fc_type)).getText().toString());
    }

    @Test
    public void steppingAPeqBandsQDownShowsTheQTheDeviceKeeps() {
        DspPeqActivity peq = editor(DspPeqActivity.class);
        RecyclerView bands = peq.findViewById(R.id.srv_fr_list);
        idleUntil("the bands", () -> bands.getAdapter().getItemCount() == 3);
        TextView q = peq.findViewById(R.id.tv_q);
        assertEquals("0.7", q.getText().toString());
        // twelve steps of 0.01 from 0.7: 0.58, whose bar position (0.58 - 0.1) * 100 is 47.99... in binary
        for (int i = 0; i < 12; i++) {
            tap(peq.findViewById(R.id.q_down));
        }
        assertEquals("0.58", q.getText().toString());
        idleUntil("the Q at the device", () -> config(1).getAsJsonArray("audioTunningEQList").get(0).getAsJsonObject().get("q").getAsDouble() == 0.58);
    }

    private JsonArray points() {
        return config(1).getAsJsonArray("audioThresholdRatios");
    }

    @Test
    public void compressorAndPassChartsFollowWhatTheDeviceKeeps() {
        DspCompressActivity compress = editor(DspCompressActivity.class);
        LineChart chart = compress.findViewById(R.id.chart);
        idleUntil("the compressor curve", () -> chart.getData() != null);
        // the curve, one entry point per kept point, the 1:1 diagonal
        assertEquals(7, chart.getData().getDataSetCount());
        assertEquals(-16.5f, last(chart).getY(), 0.001f);
        assertEquals(-21f, chart.getData().getDataSetByIndex(3).getEntryForIndex(0).getY(), 0.001f);

        // P4's ratio down to 3: the adapter lowers P3's to 3 as well, the device keeps both and the curve follows
        RecyclerView list = compress.findViewById(R.id.srl_compress);
        list.scrollToPosition(4);
        View p4 = row(list, 4);
        assertNotNull(shown(p4, "P4"));
        p4.findViewById(R.id.r).performClick();
        enter("3");
        idleUntil("the ratios at the device", () -> points().get(4).getAsJsonObject().get("ratio").getAsDouble() == 3.0
                && points().get(3).getAsJsonObject().get("ratio").getAsDouble() == 3.0);
        idleUntil("the redrawn curve", () -> Math.abs(last(chart).getY() + 15f) < 0.001f);

        DspLhpfActivity pass = editor(DspLhpfActivity.class);
        LineChart passChart = pass.findViewById(R.id.chart_lhpf);
        idleUntil("the pass curve", () -> passChart.getData() != null);
        assertEquals(0f, passChart.getData().getYMin(), 0.001f);
        pass.findViewById(R.id.st_hpf).performClick();
        idleUntil("the high pass on at the device", () -> config(1).has("enableHpf") && config(1).get("enableHpf").getAsBoolean());
        // a 2nd-order high pass at 20 Hz: -3 dB at the chart's first point
        idleUntil("the redrawn pass curve", () -> passChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY() < -2.9f);
        assertEquals(-3.01f, passChart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.01f);
        assertEquals(0f, last(passChart).getY(), 0.01f);
    }
}
