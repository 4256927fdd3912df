package com.selnolia.control.phone.newui.device.dac;

import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.zalnorel.bluetooth.activity.BluetoothDeviceListActivity;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import device.AndroidHost;

/**
 * The DAC's settings: DacDeviceActivity as the device list opens a Bluetooth DAC
 * (MainActivity: address and name extras), with the app in its classic look (the new look's
 * settings button opens the home settings instead). The DAC is a Bluetooth device: Robolectric's
 * shadows stand for the adapter and the RFCOMM socket; the test reads the commands the screen
 * writes and feeds the DAC's JSON replies (two settings rows: Filter, a choice; Dither, a switch).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class DacDeviceActivityTest {

    private static final String ADDRESS = "00:11:22:33:44:66";
    private static final String DAC_INFO = "{\"tag\":\"getDacInfo\",\"ve\":\"1.0.3\",\"la\":\"en\",\"model\":\"X1\",\"hp\":1,"
            + "\"volume\":{\"volume\":40,\"max\":100,\"st\":1,\"nm\":0,\"metu\":0,\"dt\":\"-20dB\"},"
            + "\"ot\":{\"op\":0,\"icons\":[]},\"si\":{\"ix\":1},\"af\":{\"scode\":44100,\"mqa\":2},"
            + "\"ble\":{\"isble\":1,\"con\":1,\"tname\":\"X1 BT\",\"cname\":\"Phone\"},\"play\":{\"isen\":1,\"p\":1}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowBluetoothSocket socket;
    private final StringBuilder sent = new StringBuilder();
    private ActivityController<DacDeviceActivity> controller;

    @Before
    public void aPairedDac() throws IOException {
        AndroidHost.begin();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice dac = adapter.getRemoteDevice(ADDRESS);
        shadowOf(dac).setName("X1");
        // Robolectric hands every RFCOMM connect the same socket, the one the screen will use.
        BluetoothSocket bluetoothSocket = dac.createRfcommSocketToServiceRecord(UUID.randomUUID());
        socket = shadowOf(bluetoothSocket);
        SPUtil.setUIMode(app, 0);
    }

    @After
    public void closeIt() throws IOException {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        socket.getInputStreamFeeder().close();
        AndroidHost.end();
    }

    private String sent() {
        PipedInputStream sink = socket.getOutputStreamSink();
        try {
            byte[] buffer = new byte[1024];
            while (sink.available() > 0) {
                int n = sink.read(buffer);
                sent.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sent.toString();
    }

    private void awaitSent(String command) {
        idleUntil("the DAC is sent " + command, () -> sent().contains("+SPCMD=" + command));
    }

    /** The DAC answers: the bytes go through the socket, and the read thread takes them. */
    private void reply(String json) {
        PipedOutputStream feeder = socket.getInputStreamFeeder();
        try {
            feeder.write(json.getBytes(StandardCharsets.UTF_8));
            feeder.flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        device.Screens.idleFor(300);
    }

    /** The DAC's screen as the device list opens it, connected, with the DAC's address and status answered. */
    private DacDeviceActivity connected() {
        Intent intent = new Intent(app, DacDeviceActivity.class)
                .putExtra(BluetoothDeviceListActivity.EXTRA_DEVICE_ADDRESS, ADDRESS)
                .putExtra(BluetoothDeviceListActivity.EXTRA_DEVICE_NAME, "X1");
        controller = Robolectric.buildActivity(DacDeviceActivity.class, intent).setup().visible();
        DacDeviceActivity dac = controller.get();
        idleUntil("connected", () -> dac.getConnectService().getState() == 3);
        awaitSent("getHttpUrl");
        reply("{\"tag\":\"getHttpUrl\",\"httpurl\":\"http://127.0.0.1:9/dac/\"}");
        awaitSent("getDacInfo");
        reply(DAC_INFO);
        idleUntil("the DAC's status", () -> shows(dac.getWindow().getDecorView(), "X1 BT"));
        return dac;
    }

    @Test
    public void theDacsSettingsAreReadAndAChoiceAndASwitchAreSent() {
        DacDeviceActivity dac = connected();

        dac.findViewById(R.id.bt_setting).performClick();
        awaitSent("getSettings?index=1");
        reply("{\"tag\":\"getSettings\",\"page\":1,\"total\":1,\"settings\":[{\"csettings\":["
                + "{\"title\":\"Filter\",\"tag\":\"getFilterList\",\"type\":0,\"stitle\":\"Fast\"},"
                + "{\"title\":\"Dither\",\"tag\":\"setDither?index=\",\"type\":1,\"sw\":0}]}]}");
        RecyclerView rows = dac.findViewById(R.id.rl_setting);
        idleUntil("the DAC's settings", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        View filter = row(rows, 0);
        assertTrue(shows(filter, "Filter") && shows(filter, "Fast"));
        assertTrue(onScreen(filter));

        row(rows, 1).findViewById(R.id.system_setting_swit).performClick();
        awaitSent("setDither?index=1");
        assertEquals(1, dac.getSettingList().get(1).getSw());

        row(rows, 0).performClick();
        awaitSent("getFilterList");
        reply("{\"tag\":\"getFilterList\",\"listtag\":\"setFilter?index=\",\"index\":0,\"st\":[\"Fast\",\"Slow\"]}");
        RecyclerView choices = dac.findViewById(R.id.rl_setting);
        idleUntil("the filter's choices", () -> choices.getAdapter().getItemCount() == 2 && shows(row(choices, 1), "Slow"));
        row(choices, 1).performClick();
        awaitSent("setFilter?index=1");
        assertEquals("the settings list shows the new choice", "Slow", dac.getSettingList().get(0).getStitle());
    }

    @Test
    public void theDacsInputIsPickedFromItsList() {
        DacDeviceActivity dac = connected();
        assertEquals(View.GONE, dac.findViewById(R.id.ll_tip).getVisibility());

        awaitSent("getMainSouceList");
        reply("{\"tag\":\"getMainSouceList\",\"index\":0,\"souces\":[{\"tag\":\"USB-B\"},{\"tag\":\"CO1\"},{\"tag\":\"XLRIN\"}]}");
        RecyclerView inputs = dac.findViewById(R.id.rl_source_in);
        idleUntil("the DAC's inputs", () -> inputs.getAdapter().getItemCount() == 3);
        View coaxial = row(inputs, 1);
        assertTrue(onScreen(row(inputs, 0)) && onScreen(row(inputs, 2)));

        coaxial.performClick();
        awaitSent("setSouceInList?index=1");
        assertTrue(row(inputs, 1).isSelected());
        assertTrue(shows(dac.getWindow().getDecorView(),
                dac.getString(R.string.bluetooth_input_desc, dac.getString(R.string.bluetooth_io_co_1))));

        // its outputs, in the form this screen reads (outputList)
        awaitSent("getManOutput");
        reply("{\"tag\":\"getManOutput\",\"index\":0,\"outputList\":[{\"tag\":\"RCA\",\"enabled\":true},{\"tag\":\"XLR\",\"enabled\":true}]}");
        RecyclerView outputs = dac.findViewById(R.id.rl_source_out);
        idleUntil("the DAC's outputs", () -> outputs.getAdapter() != null && outputs.getAdapter().getItemCount() == 2);
        assertTrue(onScreen(row(outputs, 0)) && onScreen(row(outputs, 1)));
    }

    /** Taps the DAC's settings button and answers with these rows; returns the list once it holds them. */
    private RecyclerView settingsWith(DacDeviceActivity dac, int count, String rowsJson) {
        device.Screens.tap(dac.findViewById(R.id.bt_setting));
        awaitSent("getSettings?index=1");
        reply("{\"tag\":\"getSettings\",\"page\":1,\"total\":1,\"settings\":[{\"csettings\":[" + rowsJson + "]}]}");
        RecyclerView rows = dac.findViewById(R.id.rl_setting);
        idleUntil("the DAC's settings", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        return rows;
    }

    /** The settings kept from an earlier visit show first; the DAC's answer with fewer rows replaces them. */
    @Test
    public void fewerRowsThanTheKeptSettingsReplaceThem() {
        SPUtil.put(app, "config", "enX1", "[{\"title\":\"Filter\",\"tag\":\"getFilterList\",\"type\":0},"
                + "{\"title\":\"Dither\",\"tag\":\"setDither?index=\",\"type\":1},{\"title\":\"About\",\"tag\":\"getNewAboutList\",\"type\":3}]");
        RecyclerView rows = settingsWith(connected(), 1, "{\"title\":\"Advanced\",\"tag\":\"getAdvancedList\",\"type\":2}");
        assertTrue(shows(row(rows, 0), "Advanced") && rows.getChildCount() == 1);
    }

    /**
     * The DAC's screen with a settings row opened (0: a choice, 1: a nested list), then recreated
     * as the system does after a configuration change: it comes back without a crash.
     */
    private void recreatedOn(int setting) {
        RecyclerView rows = settingsWith(connected(), 2, "{\"title\":\"Filter\",\"tag\":\"getFilterList\",\"type\":0,\"stitle\":\"Fast\"},"
                + "{\"title\":\"Advanced\",\"tag\":\"getAdvancedList\",\"type\":2}");
        device.Screens.tap(row(rows, setting));
        device.Screens.idleFor(500);

        controller.recreate();
    }

    @Test
    public void aChoiceOpenWhenTheScreenIsRecreatedComesBack() {
        recreatedOn(0);
    }

    @Test
    public void aNestedListOpenWhenTheScreenIsRecreatedComesBack() {
        recreatedOn(1);
    }

    @Test
    public void theDacsAboutPageOpensWithItsTitle() {
        DacDeviceActivity dac = connected();
        device.Screens.tap(row(settingsWith(dac, 1, "{\"title\":\"About\",\"tag\":\"getNewAboutList\",\"type\":3}"), 0));
        awaitSent("getNewAboutList");
        Fragment about = dac.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(about instanceof DacAboutFragment2 && shows(about.requireView(), "About"));
    }

    @Test
    public void volumeUpFoundByItsWordRaisesTheDacsVolume() {
        DacDeviceActivity dac = connected();
        device.Screens.tap(device.Screens.shown(dac.getWindow().getDecorView(), "Vol +"));
        awaitSent("setVolume?index=41");   // 40, one step (st) up
    }
}
