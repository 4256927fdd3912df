package com.selnolia.control.phone.module.apps;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.apps.activity.AppsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;
import device.ShellModulePaths;

/**
 * The apps on the device, opened as the device home opens them (HomeActivity.onPlugin builds
 * new Intent(this, AppsActivity.class)), against the device stand-in's sample apps Video Player
 * and Radio.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppsTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private AppsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppsActivity.class);
        return Robolectric.buildActivity(AppsActivity.class, intent).setup().visible().get();
    }

    @Test
    public void theDevicesAppsAreListedAndATapOpensOneOnTheDevice() {
        AppsActivity apps = open();
        RecyclerView list = apps.findViewById(R.id.app_list);
        idleUntil("the device's apps", () -> count(list) == 2);
        assertTrue(shows(row(list, 0), "Video Player"));
        assertTrue(shows(row(list, 1), "Radio"));
        assertEquals(View.GONE, apps.findViewById(R.id.empty_reminds).getVisibility());

        row(list, 1).performClick();
        JsonObject sample = ShellModulePaths.service(device.standIn());
        idleUntil("the app opened on the device", () -> sample.has("openedApps"));
        assertEquals("com.example.radio", sample.getAsJsonArray("openedApps").get(0).getAsString());
    }

    @Test
    public void aDeviceWithNoAppsShowsTheEmptyNote() {
        ShellModulePaths.service(device.standIn()).add("apps", new JsonArray());
        AppsActivity apps = open();
        idleUntil("the empty note", () -> onScreen(apps.findViewById(R.id.empty_reminds)));
        idleFor(200);
        assertEquals(0, count(apps.findViewById(R.id.app_list)));
    }
}
