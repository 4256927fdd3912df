package com.zalnorel.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.bluetooth.activity.BluetoothDeviceListActivity;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.selnolia.control.phone.database.ZcpDeviceDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import device.AndroidHost;
import device.Screens;

/**
 * The device list: a scan lists the found devices whose name holds the chosen model, and
 * picking one stores it as a Bluetooth (type 3) device. Found devices come through Robolectric's
 * Bluetooth shadows and the adapter's broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BluetoothDeviceListActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_SCAN};

    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothAdapter adapter;
    private ActivityController<BluetoothDeviceListActivity> controller;

    @Before
    public void setUp() {
        AndroidHost.begin();
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
    }

    @After
    public void tearDown() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        AndroidHost.end();
    }

    private BluetoothDeviceListActivity open(boolean grant) {
        if (grant) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        Intent intent = new Intent(app, BluetoothDeviceListActivity.class)
                .putExtra("model", "X1")
                .putExtra("icon", "");
        controller = Robolectric.buildActivity(BluetoothDeviceListActivity.class, intent).setup();
        return controller.get();
    }

    private BluetoothDevice found(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idleUntil(() -> true);
        return device;
    }

    @Test
    public void scanListsMatchingDevicesOnceAndPickingOneSavesIt() {
        BluetoothDeviceListActivity activity = open(true);
        idleUntil(() -> adapter.isDiscovering());
        assertTrue("the refresh starts a scan", adapter.isDiscovering());

        found("00:11:22:33:44:01", "X1-Pro");
        found("00:11:22:33:44:01", "X1-Pro");
        found("00:11:22:33:44:02", "Other DAC");
        found("00:11:22:33:44:03", null);

        RecyclerView list = activity.findViewById(R.id.new_devices);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_tip).getVisibility());

        row(list, 0).performClick();
        idleUntil(() -> true);

        ZcpDevice saved = DatabaseManager.getSession().getZcpDeviceDao().queryBuilder()
                .where(ZcpDeviceDao.Properties.Type.eq(3), ZcpDeviceDao.Properties.Mac.eq("00:11:22:33:44:01")).unique();
        assertNotNull("the picked device is stored as a Bluetooth device", saved);
        assertEquals("X1", saved.getName());
        assertEquals("X1-Pro", saved.getDeviceName());
        assertFalse("picking stops the scan", adapter.isDiscovering());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanThatFindsNothingShowsTheNoDeviceTip() {
        BluetoothDeviceListActivity activity = open(true);
        idleUntil(() -> adapter.isDiscovering());
        found("00:11:22:33:44:02", "Other DAC");

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        idleUntil(() -> activity.findViewById(R.id.tip_no_device).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_tip).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tip_no_device).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.new_devices)).getAdapter().getItemCount());
    }

    @Test
    public void refusedPermissionClosesTheScreenWithoutScanning() {
        BluetoothDeviceListActivity activity = open(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the screen asks for the Bluetooth permissions", request);

        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertFalse(adapter.isDiscovering());
    }

    /** The list's row as the window laid it out, asserted to lie on screen: shown, with a height, inside the window. */
    static View row(RecyclerView list, int position) {
        android.graphics.Rect visible = new android.graphics.Rect();
        BooleanSupplier onScreen = () -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder != null && holder.itemView.isShown() && holder.itemView.getHeight() > 0
                    && holder.itemView.getGlobalVisibleRect(visible) && visible.height() > 0;
        };
        idleUntil(onScreen);
        assertTrue("row " + position + " lies on screen", onScreen.getAsBoolean());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits (throwing after a while) through the shared helper; the condition is what the test waits for. */
    static void idleUntil(BooleanSupplier condition) {
        Screens.idleUntil("the screen's answer", condition);
    }
}
