package com.selnolia.control.phone.module.drc;

import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity;
import com.selnolia.control.phone.module.drc.fragment.DrcFragment;
import com.selnolia.control.phone.module.dsp.view.CustomLineChart;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;
import device.ShellSettingPaths;

/**
 * J9 room correction against the device stand-in (ShellSettingPaths' sample: the target curve,
 * the measured, equalization and predicted curves of both sides; DSP configs Living room and
 * Headphones to apply the correction to).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RoomCorrectionTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    /**
     * The result page: DrcMainActivity's pager shows DrcFragment as its last page once a
     * measurement is done (with the host's isFresh raised); the test hosts the page alone, so no
     * DSP config is chosen yet and applying asks for one.
     */
    private DrcFragment openResult(AppCompatActivity host) {
        DrcMainActivity.Companion.setFresh(true);
        DrcFragment page = new DrcFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    @Test
    public void theDeviceCurvesAreDrawnAndTheCorrectionIsAppliedToAChosenConfig() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DrcFragment page = openResult(host);
        CustomLineChart chart = page.requireView().findViewById(R.id.chart);
        idleUntil("the curves drawn", () -> chart.getData() != null && chart.getData().getDataSetCount() >= 3);
        assertTrue(onScreen(chart));
        assertTrue(chart.getData().getDataSets().get(0).getEntryCount() > 1);

        page.requireView().findViewById(R.id.apply).performClick();
        Dialog configs = ShadowDialog.getLatestDialog();
        RecyclerView list = configs.findViewById(R.id.srl_eq_select_list);
        idleUntil("the configs to apply to", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertNotNull(shown(row(list, 1), "Headphones"));
        row(list, 1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();

        JsonObject drc = ShellSettingPaths.service(device.standIn()).getAsJsonObject("drc");
        idleUntil("the correction applied at the device", () -> drc.has("applied"));
        assertEquals(2, drc.getAsJsonObject("applied").get("eqTypeId").getAsInt());
        assertFalse(drc.getAsJsonObject("applied").get("isPEQDrc").getAsBoolean());
    }
}
