package com.selnolia.control.phone.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.selnolia.control.phone.database.ZcpDeviceDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;
import device.Screens;

/**
 * Adding a device by its address: the device screen AddDeviceListActivity opens for a model
 * (its intent), its menu's address dialog, against the device stand-in (uuid
 * 5e1f0c2a-9529-4d3b-8a10-000000009529 in device-data.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DeviceActivityTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void onThisMachine() throws Exception {
        LocalNetwork.use(LocalNetwork.QUIET_GROUP);
    }

    @After
    public void resetPort() {
        ConnectionTool.setDevicePort(App.ZCP_PORT);
    }

    /** The device screen as AddDeviceListActivity.openDevice opens it, with its address dialog typed in and confirmed. */
    private DeviceActivity addByAddress(String address) {
        ConnectionTool.setDevicePort(device.standIn().port());
        ((App) app).setDevice(null);
        Intent intent = new Intent(app, DeviceActivity.class).putExtra("model", "Stand-in").putExtra("icon", "").putExtra("gif", "");
        DeviceActivity screen = Robolectric.buildActivity(DeviceActivity.class, intent).setup().get();
        screen.findViewById(R.id.menu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the address dialog", dialog);
        ((EditText) dialog.findViewById(R.id.input)).setText(address);
        dialog.findViewById(R.id.ok).performClick();
        return screen;
    }

    @Test
    public void anAddressOfADeviceSavesItAndOpensItsHome() {
        DeviceActivity screen = addByAddress("127.0.0.1");
        Screens.idleUntil("the device answers", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivityV2.class.getName(), home.getComponent().getClassName());
        assertEquals("127.0.0.1", home.getStringExtra("spec"));
        assertEquals("Connected to 127.0.0.1", Screens.latestToast());
        // saved among the devices, under the uuid the device reported
        ZcpDevice saved = DatabaseManager.getSession().getZcpDeviceDao().queryBuilder()
                .where(ZcpDeviceDao.Properties.Uuid.eq("5e1f0c2a-9529-4d3b-8a10-000000009529")).unique();
        assertNotNull(saved);
        assertEquals(device.standIn().port(), saved.getPort());
        assertEquals(saved.getUuid(), ((App) app).getDevice().getUuid());
    }

    @Test
    public void aMalformedAddressIsRefusedAndNothingIsSaved() {
        DeviceActivity screen = addByAddress("127.0.0");
        assertEquals(app.getString(R.string.msg_ip_invalid), Screens.latestToast());
        assertTrue("the dialog stays open", ShadowDialog.getLatestDialog().isShowing());
        Screens.idleFor(300);
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertNull(DatabaseManager.getSession().getZcpDeviceDao().queryBuilder()
                .where(ZcpDeviceDao.Properties.Uuid.eq("5e1f0c2a-9529-4d3b-8a10-000000009529")).unique());
    }
}
