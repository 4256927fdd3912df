package com.selnolia.control.phone.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.database.ZcpDeviceDao;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.database.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;
import device.DiscoveryStandIn;
import device.Screens;

/**
 * Discovery: the device screen of a model (DeviceActivity, as AddDeviceListActivity.openDevice
 * opens it) lists the devices of that model that answer DiscoverManager's JOIN on the discovery
 * group (the network's stand-in: the device stand-in DS-1 on 127.0.0.1, DS-1 "Study" on 127.0.0.2,
 * DS-2 "Kitchen" on 127.0.0.3), and connects to the one picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DeviceDiscoveryTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private DiscoveryStandIn network;
    private ActivityController<DeviceActivity> controller;

    @Before
    public void onThisMachine() throws Exception {
        network = new DiscoveryStandIn(device.standIn()).start();
        LocalNetwork.use(network.group());
        ConnectionTool.setDevicePort(device.standIn().port());
    }

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Screens.idleFor(300);
        network.stop();
        ConnectionTool.setDevicePort(App.ZCP_PORT);
    }

    private DeviceActivity open(String model) {
        Intent intent = new Intent(app, DeviceActivity.class).putExtra("model", model).putExtra("icon", "").putExtra("gif", "");
        controller = Robolectric.buildActivity(DeviceActivity.class, intent).setup();
        return controller.get();
    }

    /** The listed rows' addresses, once laid out. */
    private static List<String> addresses(ListView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.ip)).getText().toString());
        }
        return shown;
    }

    private static View rowOf(ListView list, String address) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (address.equals(((TextView) list.getChildAt(i).findViewById(R.id.ip)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(address + " is not listed");
    }

    @Test
    public void theModelsDevicesOnTheNetworkAreListedAndThePickedOneConnects() {
        // a phone that has connected to none of them yet (once App.setDevice's own save, on a thread of its own, is done)
        Screens.idleUntil("the app saved its device", () -> DatabaseManager.getSession().getZcpDeviceDao().queryBuilder()
                .where(ZcpDeviceDao.Properties.Uuid.eq(device.device().getUuid())).unique() != null);
        DatabaseManager.getSession().getZcpDeviceDao().deleteAll();
        DeviceActivity screen = open("DS-1");
        ListView list = screen.findViewById(R.id.gv_device);
        Screens.idleUntil("both DS-1 are listed", () -> list.getChildCount() == 2);
        assertTrue(addresses(list).contains("127.0.0.1"));
        assertTrue(addresses(list).contains("127.0.0.2"));
        // DS-2 is another model
        assertFalse(Screens.shows(list, "127.0.0.3"));
        View row = rowOf(list, "127.0.0.1");
        assertTrue(Screens.onScreen(row));
        assertNotNull(Screens.shown(row, "DS-1"));
        // the network heard the phone's JOIN
        assertTrue(network.received().get(0).startsWith("JOIN "));

        row.findViewById(R.id.iv_menu).performClick();
        Screens.idleUntil("the device answers", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivityV2.class.getName(), home.getComponent().getClassName());
        assertEquals("127.0.0.1", home.getStringExtra("spec"));
        // asked getModel and saved under the uuid the device reported
        assertEquals("5e1f0c2a-9529-4d3b-8a10-000000009529", ((App) app).getDevice().getUuid());

        // leaving the screen ends the search: the phone says LEAVE
        controller.pause().stop().destroy();
        controller = null;
        Screens.idleUntil("the network heard LEAVE", () -> network.received().stream().anyMatch(m -> m.startsWith("LEAVE ")));
    }

    @Test
    public void aSavedDeviceIsNotListedAgain() {
        Screens.idleUntil("the app saved its device", () -> DatabaseManager.getSession().getZcpDeviceDao().queryBuilder()
                .where(ZcpDeviceDao.Properties.Uuid.eq(device.device().getUuid())).unique() != null);
        // the device stand-in is saved (DeviceRule made it the app's device): only the other DS-1 is new
        assertFalse(DatabaseManager.getSession().getZcpDeviceDao().queryBuilder()
                .where(ZcpDeviceDao.Properties.Host.eq("127.0.0.1")).list().isEmpty());
        DeviceActivity screen = open("DS-1");
        ListView list = screen.findViewById(R.id.gv_device);
        Screens.idleUntil("the new DS-1 is listed", () -> list.getChildCount() == 1);
        Screens.idleFor(300);
        assertEquals(List.of("127.0.0.2"), addresses(list));
        assertTrue(Screens.onScreen(list.getChildAt(0)));
    }

    @Test
    public void aModelNoDeviceAnswersShowsTheNoDeviceTip() {
        DeviceActivity screen = open("DS-9");
        // the search ran: the network heard the phone (its JOIN goes out from a thread of its own)
        Screens.idleUntil("the network heard the phone", () -> !network.received().isEmpty());
        TextView reminds = screen.findViewById(R.id.reminds);
        Screens.idleUntil("the no-device tip", () -> app.getString(R.string.no_device).contentEquals(reminds.getText())
                && Screens.onScreen(reminds));
        assertEquals(0, ((ListView) screen.findViewById(R.id.gv_device)).getChildCount());
        // it asked with JOIN, and the network answered with devices of other models only
        assertTrue(network.received().get(0).startsWith("JOIN "));
        assertTrue(Screens.onScreen(screen.findViewById(R.id.re_scan)));
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
