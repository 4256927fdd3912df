package com.selnolia.control.phone.client.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.weigan.loopview.LoopView;
import com.zalnorel.mylibrary.tool.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import device.DeviceRule;
import device.Screens;

/**
 * The device's power menu (DevicePowerDialog) with the device's power options; one is sent
 * back by its tag, "Timed power off" opens the device's timer choices (DeviceTimePowerOffDialog),
 * and the timer set shows under its title; "Custom" takes the time set on two wheels (TimeSelectDialog).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DevicePowerTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    /** The dialog's list, once a row of it lies on screen. */
    private static RecyclerView rows(Dialog dialog, String first) {
        RecyclerView list = dialog.findViewById(R.id.list);
        Screens.idleUntil("the dialog lists " + first, () -> Screens.count(list) > 0
                && Screens.shown(Screens.row(list, 0), first) != null);
        assertTrue(Screens.onScreen(Screens.row(list, 0)));
        return list;
    }

    private Activity host;

    /**
     * The power menu as its callers open it (HomeActivity's settings button, HomeFragment's power
     * button: both ask getPowerOption and hand the answer to the dialog); their buttons show only
     * once the maker's music-service list has come, which no stand-in serves yet.
     */
    private DevicePowerDialog open() throws IOException {
        String answer;
        try (InputStream in = new URL(Utils.toUrl(device.device(), "/ZidooMusicControl/v2/getPowerOption")).openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        DevicePowerDialog dialog = new DevicePowerDialog(host, device.device(), answer);
        dialog.show();
        return dialog;
    }

    @Test
    public void anOptionReachesTheDeviceAndATimerIsSetAndShown() throws IOException {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog power = open();
        RecyclerView options = rows(power, "Standby");
        assertEquals(4, Screens.count(options));
        Screens.row(options, 2).performClick();   // Reboot
        Screens.idleUntil("the device got reboot", () -> device.standIn().received().contains("/SelnoliaMusicControl/v2/setPowerOption?tag=reboot"));
        assertTrue(!power.isShowing());

        Screens.row(rows(open(), "Standby"), 3).performClick();   // Timed power off
        Screens.idleUntil("the timer menu opens", () -> ShadowDialog.getLatestDialog() instanceof DeviceTimePowerOffDialog);
        Dialog timers = ShadowDialog.getLatestDialog();
        RecyclerView choices = rows(timers, "30 minutes");
        assertNotNull(Screens.shown(Screens.row(choices, 1), "60 minutes"));
        Screens.row(choices, 1).performClick();
        Screens.idleUntil("the device got the timer", () -> device.standIn().received().stream()
                .anyMatch(r -> r.startsWith("/SelnoliaMusicControl/v2/setTimePowerOff?") && r.contains("index=1")));
        TextView left = timers.findViewById(R.id.subtitle);
        Screens.idleUntil("the time left shows", () -> "60 min".contentEquals(left.getText()) && left.getVisibility() == View.VISIBLE);
        timers.dismiss();
    }

    /** A finger's touch on a wheel, rows below its centre (a wheel shows 7 rows; the touched row moves into the centre). */
    private static void touchRow(LoopView wheel, int rows) {
        Screens.tap(wheel, rows * wheel.getHeight() / 7f);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void anOwnTimeSetOnTheWheelsReachesTheDevice() throws IOException {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        Screens.tap(Screens.row(rows(open(), "Standby"), 3));   // Timed power off
        Screens.idleUntil("the timer menu opens", () -> ShadowDialog.getLatestDialog() instanceof DeviceTimePowerOffDialog);
        RecyclerView choices = rows(ShadowDialog.getLatestDialog(), "30 minutes");
        assertNotNull(Screens.shown(Screens.row(choices, 2), "Custom"));
        Screens.tap(Screens.row(choices, 2));
        Screens.idleUntil("the wheels open", () -> ShadowDialog.getLatestDialog() instanceof TimeSelectDialog);
        Dialog wheels = ShadowDialog.getLatestDialog();
        touchRow(wheels.findViewById(R.id.loop_view1), 2);   // 2 hours
        touchRow(wheels.findViewById(R.id.loop_view2), 3);   // 4 minutes
        Screens.tap(wheels.findViewById(R.id.ok));
        Screens.idleUntil("the device got the own time", () -> device.standIn().received()
                .contains("/SelnoliaMusicControl/v2/setTimePowerOff?index=2&time=" + (2 * 3600 + 4 * 60) + "&isCustom=true"));
        assertTrue(!wheels.isShowing());
    }
}
