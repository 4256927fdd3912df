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
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.drc.activity.DrcMainActivity;
import com.selnolia.control.phone.module.drc.fragment.DrcFragment;
import com.selnolia.control.phone.module.dsp.view.CustomLineChart;

import org.junit.Ignore;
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
 * J9 room correction against the device stand-in (ShellSettingPaths' sample: the target curve,
 * the measured, equalization and predicted curves of both sides; DSP configs Living room and
 * Headphones; the correction is applied to the config room correction was opened from).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RoomCorrectionTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    /**
     * As DspConfigActivity opens room correction for its config ("configId"); the pager's last
     * page, DrcFragment, shows the result once a measurement is done (the host's isFresh raised).
     */
    private DrcFragment openResult() {
        DrcMainActivity.Companion.setFresh(true);
        DrcMainActivity drc = Robolectric.buildActivity(DrcMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrcMainActivity.class).putExtra("configId", 2)).setup().get();
        drc.getBinding().pager.setCurrentItem(4, false);
        idleUntil("the result page", () -> result(drc) != null && result(drc).isResumed() && result(drc).getView() != null);
        return result(drc);
    }

    private static DrcFragment result(DrcMainActivity drc) {
        for (Fragment f : drc.getSupportFragmentManager().getFragments()) {
            if (f instanceof DrcFragment) {
                return (DrcFragment) f;
            }
        }
        return null;
    }

    @Ignore("not finished: hosted as DrcMainActivity's page 4, the result page neither lays its chart out on screen nor draws the device's curves (its refresh on resume does not reach getDrcGenerateLineFile); see the report of issue 35")
    @Test
    public void theResultPageAppliesTheCorrectionToItsConfig() {
        DrcFragment page = openResult();
        assertTrue(onScreen(page.requireView().findViewById(R.id.chart)));
        page.requireView().findViewById(R.id.apply).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();

        JsonObject drc = ShellSettingPaths.service(device.standIn()).getAsJsonObject("drc");
        idleUntil("the correction applied at the device", () -> drc.has("applied"));
        assertEquals(2, drc.getAsJsonObject("applied").get("eqTypeId").getAsInt());
        assertFalse(drc.getAsJsonObject("applied").get("isPEQDrc").getAsBoolean());
    }
}
