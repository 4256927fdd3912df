package com.selnolia.control.phone.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;
import device.Screens;

/**
 * The start: the manifest's launcher (WelcomeActivity) started as Android's launcher starts it
 * (README: mvn -q test -Dtest=Launch), on a fresh install and once the device stand-in is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WelcomeActivityTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void onThisMachine() throws Exception {
        LocalNetwork.use(LocalNetwork.QUIET_GROUP);
    }

    /** The launcher activity the manifest names, started with the launcher's intent; the screen it opened, shown. */
    private Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        assertNotNull("the manifest names a launcher", launcher);
        assertEquals(WelcomeActivity.class.getName(), launcher.activityInfo.name);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, main).create().get();
        assertTrue("the launcher only routes", welcome.isFinishing());
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The device stand-in among the saved devices, as connecting to it saves it. */
    private void saveDevice() {
        ZcpDevice saved = device.device();
        saved.setMac("00:11:22:33:44:55");
        DatabaseManager.getSession().getZcpDeviceDao().insertOrReplace(saved);
        SPUtil.put(app, "config", "startDevice", saved.getUuid());
    }

    @Test
    public void aFreshInstallOpensTheDeviceListAndTheAddDeviceScreen() throws Exception {
        ((App) app).setDevice(null);
        Activity first = launch();
        assertTrue(first instanceof HomeActivityV2);
        Screens.idleUntil("the device list is shown", () -> first.findViewById(R.id.devices_list) != null
                && Screens.onScreen(first.findViewById(R.id.devices_list)));
        // no device saved: the device list hands over to the add-device screen
        Screens.idleUntil("the add-device screen opens", () -> {
            Intent next = shadowOf(first).peekNextStartedActivity();
            return next != null && AddDeviceListActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aSavedDeviceIsListedOnTheFirstScreen() throws Exception {
        saveDevice();
        Activity first = launch();
        assertTrue(first instanceof HomeActivityV2);
        Screens.idleUntil("the saved device is listed", () -> Screens.count(first.findViewById(R.id.devices_list)) > 0);
        RecyclerView list = first.findViewById(R.id.devices_list);
        View row = Screens.row(list, 0);
        assertTrue(Screens.onScreen(row));
        assertNotNull(Screens.shown(row, device.device().getName()));
    }

    @Test
    public void theOldHomeOpensTheSavedDevicesHome() throws Exception {
        SPUtil.setUIMode(app, 0);
        saveDevice();
        Activity first = launch();
        assertTrue(first instanceof MainActivity);
        // the device list opens the saved device once it answers
        Screens.idleUntil("the device's home opens", () -> {
            Intent next = shadowOf(first).peekNextStartedActivity();
            return next != null && (HomeActivity.class.getName().equals(next.getComponent().getClassName())
                    || HomeLandActivity.class.getName().equals(next.getComponent().getClassName()));
        });
    }
}
