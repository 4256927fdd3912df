package com.selnolia.control.phone.module.dsp;

import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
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
import android.net.Uri;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.dsp.activity.DspActivity;
import com.selnolia.control.phone.module.dsp.activity.DspCompressActivity;
import com.selnolia.control.phone.module.dsp.activity.DspConfigActivity;
import com.selnolia.control.phone.module.dsp.activity.DspLhpfActivity;
import com.selnolia.control.phone.module.dsp.activity.DspLoudnessActivity;
import com.selnolia.control.phone.module.dsp.activity.DspPeqActivity;
import com.selnolia.control.phone.module.dsp.activity.DspDelayActivity;
import com.selnolia.control.phone.module.dsp.activity.DspFirActivity;
import com.selnolia.control.phone.module.dsp.activity.DspGeqActivity;
import com.selnolia.control.phone.module.dsp.activity.DspGeqConfigActivity;
import com.selnolia.control.phone.module.dsp.activity.DspHelpActivity;
import com.selnolia.control.phone.module.dsp.bean.DspConfigListBean;
import com.selnolia.control.phone.module.dsp.bean.GeqConfig;
import com.google.gson.Gson;
import com.selnolia.control.phone.tool.Utils;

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
import device.ShellVendorStandIn;

/**
 * DSP against the device stand-in (ShellSettingPaths' sample: DSP configs 1 Living room and
 * 2 Headphones, EQ config 3 Flat EQ; inputs USB Audio on config 1, enabled, and HDMI ARC on
 * config 2, disabled).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DspTest {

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

    /** As the home's DSP module opens it (ControlHomeActivity: no extra, DSP mode). */
    private Activity openDsp() {
        Activity dsp = Robolectric.buildActivity(DspActivity.class, new Intent(app, DspActivity.class)).setup().get();
        RecyclerView configs = dsp.findViewById(R.id.srl_dsp_config);
        RecyclerView sources = dsp.findViewById(R.id.srl_dsp_source);
        idleUntil("the configs and inputs", () -> configs.getAdapter().getItemCount() == 2
                && sources.getAdapter().getItemCount() == 2);
        return dsp;
    }

    @Test
    public void dspShowsTheDeviceConfigsAndInputsAndAnInputChangeIsSent() {
        Activity dsp = openDsp();
        RecyclerView configs = dsp.findViewById(R.id.srl_dsp_config);
        RecyclerView sources = dsp.findViewById(R.id.srl_dsp_source);
        assertNotNull(shown(row(configs, 0), "Living room"));
        assertNotNull(shown(row(configs, 1), "Headphones"));
        assertNotNull(shown(row(sources, 0), "USB Audio"));
        Switch hdmi = row(sources, 1).findViewById(R.id.st_enable);
        assertFalse(hdmi.isChecked());

        hdmi.performClick();

        JsonObject source = dsp().getAsJsonArray("sources").get(1).getAsJsonObject();
        idleUntil("the input enabled at the device", () -> source.get("enable").getAsBoolean());
        assertEquals(2, source.get("eqId").getAsInt());
    }

    @Test
    public void aNewConfigIsSavedOnTheDeviceAndListed() {
        Activity dsp = openDsp();
        dsp.findViewById(R.id.addConfig).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.input)).setText("Kitchen");
        edit.findViewById(R.id.ok).performClick();

        RecyclerView configs = dsp.findViewById(R.id.srl_dsp_config);
        idleUntil("the saved config listed", () -> configs.getAdapter().getItemCount() == 3);
        assertNotNull(shown(row(configs, 2), "Kitchen"));
        assertEquals("Kitchen", config(4).get("name").getAsString());
    }

    /**
     * The EQ page from the EQ list's row (a config passed) has no source, so no source row; opened
     * with no config it shows the device's current source (USB Audio on Living room), and its
     * config touched picks another EQ for that source at the device.
     */
    @Test
    public void theEqPageShowsTheSourceRowOnlyForTheCurrentSourceAndItsEqIsChangedByTouch() {
        Activity eq = Robolectric.buildActivity(DspActivity.class, new Intent(app, DspActivity.class).putExtra("isDSP", false)).setup().visible().get();
        RecyclerView configs = eq.findViewById(R.id.srl_dsp_config);
        idleUntil("the EQ configs", () -> configs.getAdapter().getItemCount() == 1);
        tap(row(configs, 0));
        Activity fromList = next(eq, DspGeqConfigActivity.class);
        idleFor(300);
        assertEquals("Flat EQ", ((TextView) fromList.findViewById(R.id.title_layout).findViewById(R.id.title)).getText().toString());
        assertFalse(onScreen(fromList.findViewById(R.id.tv_dsp)));
        assertFalse(onScreen(fromList.findViewById(R.id.st_config_enable)));

        Activity current = Robolectric.buildActivity(DspGeqConfigActivity.class, new Intent(app, DspGeqConfigActivity.class)).setup().visible().get();
        TextView config = current.findViewById(R.id.tv_dsp);
        idleUntil("the current source's row", () -> "USB Audio:".contentEquals(((TextView) current.findViewById(R.id.tv_source_in)).getText())
                && "Living room".contentEquals(config.getText()));
        tap(config);
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.srl_eq_select_list);
        idleUntil("the EQ choices", () -> choices.getAdapter().getItemCount() == 1);
        assertNotNull(shown(row(choices, 0), "Flat EQ"));
        tap(row(choices, 0));
        JsonObject usb = dsp().getAsJsonArray("sources").get(0).getAsJsonObject();
        idleUntil("the source's EQ at the device", () -> usb.get("eqId").getAsInt() == 3);
        idleUntil("the row shows it", () -> "Flat EQ".contentEquals(config.getText()));
    }

    /** As DspConfigActivity opens the delay row (the config as "DspConfigBean"). */
    private Activity openDelay() {
        DspConfigListBean.DspConfigBean bean = new Gson().fromJson(config(1), DspConfigListBean.DspConfigBean.class);
        return Robolectric.buildActivity(DspDelayActivity.class,
                new Intent(app, DspDelayActivity.class).putExtra("DspConfigBean", bean)).setup().get();
    }

    private void enter(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.value)).setText(value);
        dialog.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void aDelayIsSentAndABelowRangeValueIsSentAsTheMinimum() {
        Activity delay = openDelay();
        delay.findViewById(R.id.rl_left_delay).performClick();
        enter("120");
        idleUntil("the left delay at the device", () -> config(1).get("leftDelay").getAsInt() == 120);
        assertEquals("120", ((TextView) delay.findViewById(R.id.tv_left_delay)).getText().toString());

        // EQValueEditDialog sends a value below the range as the minimum (0 for a delay).
        delay.findViewById(R.id.rl_left_delay).performClick();
        enter("-5");
        idleUntil("the clamped delay at the device", () -> config(1).get("leftDelay").getAsInt() == 0);
        assertEquals("0", ((TextView) delay.findViewById(R.id.tv_left_delay)).getText().toString());
        assertEquals(0, config(1).get("rightDelay").getAsInt());
    }

    private double gain(int band) {
        return config(1).getAsJsonArray("audioTunningEQList").get(band).getAsJsonObject().get("gain").getAsDouble();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }

    @Test
    public void aConfigLoadsAndItsPeqGainIsSent() {
        Activity dsp = openDsp();
        row(dsp.findViewById(R.id.srl_dsp_config), 0).performClick();
        Activity config = next(dsp, DspConfigActivity.class);
        idleFor(500);
        assertEquals("0", ((TextView) config.findViewById(R.id.tv_left_delay)).getText().toString());

        config.findViewById(R.id.lc_peq).performClick();
        Activity peq = next(config, DspPeqActivity.class);
        RecyclerView bands = peq.findViewById(R.id.srv_fr_list);
        idleUntil("the bands", () -> bands.getAdapter().getItemCount() == 3);
        assertNotNull(shown(row(bands, 2), "8000"));
        TextView gainShown = peq.findViewById(R.id.tv_g);
        assertEquals("2.0dB", gainShown.getText().toString());

        // Gain up is an image button with its word under it, touched where it lies.
        assertTrue(shows(peq.getWindow().getDecorView(), app.getString(R.string.label_gain_up)));
        tap(peq.findViewById(R.id.gain_up));
        idleUntil("the gain at the device", () -> gain(0) == 2.1);
        assertEquals(-1.5, gain(1), 0);
    }

    /** A gain raised, then Reset's OK: the device's default bands (flat, 100 / 1000 / 10000 Hz) are shown. */
    @Test
    public void aPeqResetReachesTheDeviceAndShowsTheDefaultBands() {
        Activity peq = Robolectric.buildActivity(DspPeqActivity.class, editor(DspPeqActivity.class)).setup().visible().get();
        RecyclerView bands = peq.findViewById(R.id.srv_fr_list);
        idleUntil("the bands", () -> bands.getAdapter().getItemCount() == 3);
        tap(peq.findViewById(R.id.gain_up));
        idleUntil("the gain at the device", () -> gain(0) == 2.1);

        tap(peq.findViewById(R.id.title_layout).findViewById(R.id.reset));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_button));
        idleUntil("the reset at the device", () -> gain(0) == 0.0);
        assertEquals(10000, config(1).getAsJsonArray("audioTunningEQList").get(2).getAsJsonObject().get("fc").getAsInt());
        idleUntil("the reset bands shown", () -> "0.0dB".equals(text(peq, R.id.tv_g)) && shown(row(bands, 2), "10000") != null);
    }

    /** As DspConfigActivity opens an editor row: the config and the device's ranges. */
    private Intent editor(Class<?> type) {
        DspConfigListBean.DspConfigBean bean = new Gson().fromJson(config(1), DspConfigListBean.DspConfigBean.class);
        GeqConfig range = new Gson().fromJson(dsp().get("dspRange"), GeqConfig.class);
        return new Intent(app, type).putExtra("DspConfigBean", bean).putExtra("GeqConfig", range);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void passCompressorAndLoudnessEditorsShowTheConfigAndSendChanges() {
        Activity pass = Robolectric.buildActivity(DspLhpfActivity.class, editor(DspLhpfActivity.class)).setup().get();
        assertEquals("20.0Hz", text(pass, R.id.tv_hpf));
        assertEquals("20000.0Hz", text(pass, R.id.tv_lpf));
        pass.findViewById(R.id.tv_hpf).performClick();
        enter("80");
        idleUntil("the high pass at the device", () -> config(1).get("highFrequency").getAsDouble() == 80.0);
        assertEquals(20000.0, config(1).get("lowFrequency").getAsDouble(), 0);

        Activity compress = Robolectric.buildActivity(DspCompressActivity.class, editor(DspCompressActivity.class)).setup().get();
        assertEquals("10.0ms", text(compress, R.id.tv_attack_time));
        compress.findViewById(R.id.attack_time_up).performClick();
        idleUntil("the attack time at the device", () -> config(1).get("attackTime").getAsDouble() == 10.01);
        assertEquals("10.01ms", text(compress, R.id.tv_attack_time));

        Activity loudness = Robolectric.buildActivity(DspLoudnessActivity.class, editor(DspLoudnessActivity.class)).setup().get();
        RecyclerView choices = loudness.findViewById(R.id.srv_loudness_select);
        idleUntil("the loudness choices", () -> choices.getAdapter().getItemCount() == 3);
        assertNotNull(shown(row(choices, 2), "Strong"));
        row(choices, 2).performClick();
        idleUntil("the loudness at the device", () -> config(1).get("loudness").getAsInt() == 2);
    }

    /** As DspGeqConfigActivity opens the graphic EQ of an EQ config (Flat EQ: 31Hz +2, 1kHz -1, 16kHz +3). */
    @Test
    public void graphicEqShowsTheBandsAndAResetIsSent() {
        DspConfigListBean.DspConfigBean bean = new Gson().fromJson(config(3), DspConfigListBean.DspConfigBean.class);
        GeqConfig range = new Gson().fromJson(dsp().get("dspRange"), GeqConfig.class);
        Activity geq = Robolectric.buildActivity(DspGeqActivity.class, new Intent(app, DspGeqActivity.class)
                .putExtra("DspConfigBean", bean).putExtra("GeqConfig", range)).setup().get();
        RecyclerView gains = geq.findViewById(R.id.gain_list);
        assertNotNull(shown(row(gains, 0), "31Hz"));
        assertNotNull(shown(row(gains, 2), "3.0 dB"));

        geq.findViewById(R.id.reset_eq).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        idleUntil("the reset at the device", () -> config(3).getAsJsonArray("eqGeqGainBeans").get(2).getAsJsonObject().get("gain").getAsDouble() == 0.0);
        assertNotNull(shown(row(gains, 2), "0.0 dB"));
    }

    /** Picks a file in the file browser the import button opens (its result carries the file's Uri). */
    private void importFir(Activity fir, String uri) {
        fir.findViewById(R.id.bt_import_left).performClick();
        Intent browse = shadowOf(fir).getNextStartedActivity();
        shadowOf(fir).receiveResult(browse, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));
    }

    @Test
    public void firCurveIsShownSwitchedOnAndReplacedByAnImportedFile() {
        Activity fir = Robolectric.buildActivity(DspFirActivity.class, editor(DspFirActivity.class)).setup().get();
        LineChart left = fir.findViewById(R.id.chart_left);
        idleUntil("the left curve", () -> left.getData() != null && left.getData().getEntryCount() == 3);
        Switch on = fir.findViewById(R.id.st_left);
        assertFalse(on.isChecked());
        on.performClick();
        idleUntil("the left FIR on at the device", () -> config(1).has("enableLeftFir") && config(1).get("enableLeftFir").getAsBoolean());

        importFir(fir, "file:///storage/usb/fir/room_left.wav");
        idleUntil("the imported curve", () -> left.getData().getEntryCount() == 4);
        assertEquals(4, config(1).getAsJsonArray("firLeft").size());

        // A file the device does not find: its answer is shown and the curve stays.
        importFir(fir, "file:///storage/usb/fir/none.wav");
        idleUntil("the device's answer", () -> "No FIR file at file:///storage/usb/fir/none.wav".equals(latestToast()));
        assertEquals(4, left.getData().getEntryCount());
    }

    /** The DSP page's help opens the maker's DSP guide, read through the maker's host setting. */
    @Test
    public void helpFetchesTheDspGuide() throws Exception {
        ShellVendorStandIn vendor = new ShellVendorStandIn().start(0);
        Utils.setHost("https://docs.vendor.example", vendor.baseUrl());
        try {
            Activity dsp = openDsp();
            tap(dsp.findViewById(R.id.help));
            Intent help = shadowOf(dsp).getNextStartedActivity();
            assertEquals(DspHelpActivity.class.getName(), help.getComponent().getClassName());
            Robolectric.buildActivity(DspHelpActivity.class, help).setup().get();
            idleUntil("the guide asked for", () -> vendor.requests().stream().anyMatch(r -> r.startsWith("/dmp/instruction/DSP.pdf?t=")));
        } finally {
            Utils.setHost("https://docs.vendor.example", "https://docs.vendor.example");
            vendor.stop();
        }
    }
}
