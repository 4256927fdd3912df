package com.selnolia.control.phone.client.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.database.ZcpDeviceDao;
import com.selnolia.control.phone.tv.activity.MusicPlayDetailActivity;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;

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
 * The saved devices (MyDevicesActivity, as ControlHomeActivity.backMyDevices opens it): listed
 * most recently connected first; each row's menu (the MENU key, DeviceControlDialog) connects,
 * sends the power keys the device offers, renames and deletes. Saved: the device stand-in (saved as
 * DeviceRule made it the app's device) and an older "Study" on 127.0.0.2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MyDevicesTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ZcpDeviceDao dao;

    @Before
    public void saved() {
        dao = DatabaseManager.getSession().getZcpDeviceDao();
        // App.setDevice saves the device on a thread of its own
        Screens.idleUntil("the app saved its device", () -> dao.queryBuilder()
                .where(ZcpDeviceDao.Properties.Uuid.eq(device.device().getUuid())).unique() != null);
        ZcpDevice standIn = dao.queryBuilder().where(ZcpDeviceDao.Properties.Uuid.eq(device.device().getUuid())).unique();
        // what the device told discovery it can do from afar
        standIn.setAbleRemoteReboot(true);
        standIn.setAbleRemoteShutdown(true);
        standIn.setAbleRemoteSleep(true);
        dao.update(standIn);
        ZcpDevice study = new ZcpDevice(1, "DS-1", "02:00:00:00:95:30", "5e1f0c2a-9529-4d3b-8a10-000000009530");
        study.setHost("127.0.0.2");
        study.setPort(App.ZCP_PORT);
        study.setDeviceName("Study");
        study.setConnectTime(standIn.getConnectTime() - 60_000);
        dao.insert(study);
        ConnectionTool.setDevicePort(device.standIn().port());
    }

    @After
    public void resetPort() {
        ConnectionTool.setDevicePort(App.ZCP_PORT);
    }

    private RecyclerView open(MyDevicesActivity[] screen) {
        Intent intent = new Intent(app, MyDevicesActivity.class).putExtra("connectDevices", false);
        screen[0] = Robolectric.buildActivity(MyDevicesActivity.class, intent).setup().get();
        RecyclerView list = screen[0].findViewById(R.id.devices_list);
        // the two devices and the add tile
        Screens.idleUntil("the saved devices are listed", () -> Screens.count(list) == 3);
        return list;
    }

    /** The row's menu, as the MENU key opens it on the focused row. */
    private static Dialog menu(View row) {
        assertTrue(row.requestFocus());
        row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theNewestIsListedFirstAndItsMenuSendsPowerKeysAndConnects() {
        MyDevicesActivity[] screen = new MyDevicesActivity[1];
        RecyclerView list = open(screen);
        View first = Screens.row(list, 0);
        assertTrue(Screens.onScreen(first));
        assertNotNull(Screens.shown(first, "Stand-in"));
        assertNotNull(Screens.shown(first, "127.0.0.1"));
        assertNotNull(Screens.shown(Screens.row(list, 1), "Study"));

        // Study told of no power actions: its menu offers none
        Dialog study = menu(Screens.row(list, 1));
        assertEquals(View.GONE, study.findViewById(R.id.device_restart).getVisibility());
        assertEquals(View.GONE, study.findViewById(R.id.device_shut_down).getVisibility());
        study.findViewById(R.id.cancel).performClick();

        Dialog dialog = menu(first);
        Screens.idleUntil("the menu offers sleep", () -> Screens.onScreen(dialog.findViewById(R.id.device_sleep)));
        dialog.findViewById(R.id.device_restart).performClick();
        Screens.idleUntil("the device restarts", () -> device.standIn().keys().contains("PowerOn.Reboot"));
        menu(first).findViewById(R.id.device_sleep).performClick();
        Screens.idleUntil("the device sleeps", () -> device.standIn().keys().contains("PowerOn.Standby"));

        menu(first).findViewById(R.id.device_connect).performClick();
        Screens.idleUntil("the device's playing screen opens", () -> shadowOf(screen[0]).peekNextStartedActivity() != null);
        assertEquals(MusicPlayDetailActivity.class.getName(), shadowOf(screen[0]).getNextStartedActivity().getComponent().getClassName());
        assertTrue(device.standIn().received().contains("/SelnoliaControlCenter/getModel"));
    }

    @Test
    public void aRenameReachesTheDeviceAndAnEmptyNameIsRefused() {
        MyDevicesActivity[] screen = new MyDevicesActivity[1];
        RecyclerView list = open(screen);
        menu(Screens.row(list, 0)).findViewById(R.id.device_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.et_content);

        name.setText("");
        rename.findViewById(R.id.btn_confirm).performClick();
        assertEquals(app.getString(R.string.msg_device_name_empty), Screens.latestToast());
        Screens.idleFor(300);
        assertFalse(device.standIn().received().stream().anyMatch(r -> r.contains("setDeviceName")));

        name.setText("Den");
        rename.findViewById(R.id.btn_confirm).performClick();
        Screens.idleUntil("the device is renamed", () -> device.standIn().received().contains("/SystemSettings/geneicSettings/setDeviceName?name=Den"));
        Screens.idleUntil("the list shows the new name", () -> Screens.shown(Screens.row(list, 0), "Den") != null);
        Screens.idleUntil("done", () -> app.getString(R.string.msg_operate_success).equals(Screens.latestToast()));
        assertEquals("Den", dao.queryBuilder().where(ZcpDeviceDao.Properties.Uuid.eq(device.device().getUuid())).unique().getDeviceName());
    }

    @Test
    public void aDeletedDeviceLeavesTheList() {
        MyDevicesActivity[] screen = new MyDevicesActivity[1];
        RecyclerView list = open(screen);
        menu(Screens.row(list, 1)).findViewById(R.id.device_clear_history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Screens.idleUntil("Study is gone", () -> Screens.count(list) == 2);
        assertNotNull(Screens.shown(Screens.row(list, 0), "Stand-in"));
        assertNull(dao.queryBuilder().where(ZcpDeviceDao.Properties.DeviceName.eq("Study")).unique());
        assertEquals(1, dao.count());
    }
}
