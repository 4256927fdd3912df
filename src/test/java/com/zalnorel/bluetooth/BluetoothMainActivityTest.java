package com.zalnorel.bluetooth;

import static com.zalnorel.bluetooth.BluetoothDeviceListActivityTest.idleUntil;
import static com.zalnorel.bluetooth.BluetoothDeviceListActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.bluetooth.activity.BluetoothMainActivity;
import com.zalnorel.bluetooth.activity.UpdateActivity;
import com.zalnorel.bluetooth.bean.SystemSettingBean;
import com.zalnorel.bluetooth.bean.UpdateBean;
import com.zalnorel.bluetooth.control.ConnectService;
import com.zalnorel.bluetooth.utils.SPUtils;
import com.zalnorel.bluetooth.utils.SelnoliaBluetoothUtils;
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
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import device.AndroidHost;
import device.BluetoothVendorStandIn;

/**
 * The DAC home screen, opened as the device list opens it (address and name extras). The DAC
 * is a Bluetooth device: Robolectric's shadows stand for the adapter and the RFCOMM socket; the test
 * reads the commands the screen writes and feeds the DAC's JSON replies through the socket shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BluetoothMainActivityTest {

    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final String DAC_INFO = "{\"tag\":\"getDacInfo\",\"ve\":\"1.0.3\",\"la\":\"en\",\"model\":\"X1\",\"hp\":1,"
            + "\"volume\":{\"volume\":40,\"max\":100,\"st\":1,\"nm\":0,\"metu\":0,\"dt\":\"-20dB\"},"
            + "\"ot\":{\"op\":0,\"icons\":[]},\"si\":{\"ix\":1},\"af\":{\"scode\":44100,\"mqa\":2},"
            + "\"ble\":{\"isble\":1,\"con\":1,\"tname\":\"X1 BT\",\"cname\":\"Phone\"},\"play\":{\"isen\":1,\"p\":1}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothAdapter adapter;
    private BluetoothSocket bluetoothSocket;
    private ShadowBluetoothSocket socket;
    private InputStream deviceIn;
    private final StringBuilder sent = new StringBuilder();
    private ActivityController<BluetoothMainActivity> controller;
    private BluetoothMainActivity activity;
    private BluetoothVendorStandIn vendor;

    @Before
    public void setUp() throws IOException {
        AndroidHost.begin();
        // the maker's hosts the code names (model list, app update, firmware check, icons)
        vendor = new BluetoothVendorStandIn().start(0);
        for (String host : new String[]{"http://apidl.vendor.example", "https://dl.vendor.example", "http://ota.update-server.example",
                "http://ota.vendor.example", "http://icons.example", "http://icons.vendor.example"}) {
            SelnoliaBluetoothUtils.setHost(host, vendor.baseUrl());
        }
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("X1-Pro");
        // Robolectric hands every RFCOMM connect the same socket, the one the screen will use.
        bluetoothSocket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        socket = shadowOf(bluetoothSocket);
        deviceIn = bluetoothSocket.getInputStream();
    }

    @After
    public void tearDown() throws IOException {
        if (activity != null && !activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        socket.getInputStreamFeeder().close();
        vendor.stop();
        AndroidHost.end();
    }

    private void open() {
        Intent intent = new Intent(app, BluetoothMainActivity.class)
                .putExtra("device_address", ADDRESS)
                .putExtra("device_name", "X1");
        controller = Robolectric.buildActivity(BluetoothMainActivity.class, intent).setup();
        activity = controller.get();
    }

    /** Lets background work (such as a refused request) end and its results show. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            idleUntil(() -> true);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** What the screen has written to the DAC so far. */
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
        idleUntil(() -> sent().contains("+SPCMD=" + command));
        assertTrue("sent " + command + " in " + sent(), sent().contains("+SPCMD=" + command));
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
        idleUntil(() -> {
            try {
                return deviceIn.available() == 0;
            } catch (IOException e) {
                return true;
            }
        });
        idleUntil(() -> true);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void connectAndShowStatus() {
        connectAndShowStatus(DAC_INFO);
    }

    private void connectAndShowStatus(String dacInfo) {
        open();
        idleUntil(() -> activity.getConnectService().getState() == 3 && visibility(R.id.ll_tip) == View.GONE);
        awaitSent("getHttpUrl");
        reply("{\"tag\":\"getHttpUrl\",\"httpurl\":\"http://127.0.0.1:9/dac/\"}");
        reply(dacInfo);
        idleUntil(() -> "X1 BT".equals(text(R.id.title)));
    }

    private void clickRow(int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        View item = row(list, position);
        View clickable = item.findViewById(R.id.system_setting_rl);
        (clickable != null ? clickable : item).performClick();
        idleUntil(() -> true);
    }

    @Test
    public void connectsToTheDacSavesItAndShowsItsStatus() {
        connectAndShowStatus();

        assertEquals(View.GONE, visibility(R.id.progress));
        assertEquals("Connected to X1-Pro", ShadowToast.getTextOfLatestToast());
        ZcpDevice saved = DatabaseManager.getSession().getZcpDeviceDao().queryBuilder()
                .where(ZcpDeviceDao.Properties.Type.eq(3), ZcpDeviceDao.Properties.Mac.eq(ADDRESS)).unique();
        assertNotNull("a connected DAC is stored as a Bluetooth device", saved);
        assertEquals("X1", saved.getName());
        SPUtils prefs = new SPUtils(app);
        assertEquals(ADDRESS, prefs.getString(ConnectService.spName));
        assertEquals("http://127.0.0.1:9/dac/", prefs.getString(ConnectService.imageHttpUrl));

        assertEquals(View.VISIBLE, visibility(R.id.layout_detail));
        assertEquals("44100", text(R.id.info));
        assertEquals("-20dB", text(R.id.tv_volume));
        assertEquals("X1 BT(Phone)", text(R.id.bt_info));
        assertEquals(View.VISIBLE, visibility(R.id.mqa_icon));
        SeekBar volume = activity.findViewById(R.id.volume_seek);
        assertEquals(100, volume.getMax());
        assertEquals(40, volume.getProgress());
        assertEquals("1.0.3", activity.getVersion());
        // the status asks for the input and output lists it has not had yet
        awaitSent("getMainSouceList");
        awaitSent("getManOutput");
        // the firmware check runs once the version is known: 1.0.4 is newer than the DAC's 1.0.3
        idleUntil(() -> visibility(R.id.bt_update) == View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(R.id.bt_update));
        assertTrue(vendor.requests().stream().anyMatch(r -> r.startsWith("/index.php?m=Ota") && r.contains("firmware=1.0.3") && r.contains("model=X1")));
    }

    /**
     * The model list comes from the maker's host and is kept. The app's own update check runs only
     * for a build not signed by the maker (UpgradeUtil.isGooglePlayStoreInstalled): this one asks nothing.
     */
    @Test
    public void theModelListIsKeptAndNoAppUpdateIsAskedFor() {
        open();
        idleUntil(() -> "X1,X1-Pro,X2 Mini".equals(new SPUtils(app).getString("model")));
        assertEquals("X1,X1-Pro,X2 Mini", new SPUtils(app).getString("model"));
        assertFalse(vendor.requests().stream().anyMatch(r -> r.startsWith("/dac/app/")));
    }

    /** A DAC already on the newest firmware is offered no update. */
    @Test
    public void theNewestFirmwareIsOfferedNoUpdate() {
        connectAndShowStatus(DAC_INFO.replace("\"ve\":\"1.0.3\"", "\"ve\":\"1.0.4\""));
        idleUntil(() -> vendor.requests().stream().anyMatch(r -> r.contains("firmware=1.0.4")));
        settle();
        assertTrue(vendor.requests().stream().anyMatch(r -> r.contains("firmware=1.0.4")));
        assertEquals(View.GONE, visibility(R.id.bt_update));
    }

    @Test
    public void homeControlsSendTheirCommands() {
        connectAndShowStatus();

        reply("{\"tag\":\"getMainSouceList\",\"index\":1,\"souces\":[{\"tag\":\"USB-B\"},{\"tag\":\"CO1\"},{\"tag\":\"OP1\"}]}");
        idleUntil(() -> visibility(R.id.layout_source_in) == View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(R.id.layout_source_in));
        clickRow(R.id.rl_source_in, 2);
        awaitSent("setSouceInList?index=2");
        // each row's icon from the icon host: the picked row's selected one, the others' plain ones
        // Robolectric draws no frames: the pre-draw of one lets Glide read the laid-out icons' size
        idleUntil(() -> {
            activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            return vendor.requests().contains("/dac/icon/getSouceInLists2.png")
                    && vendor.requests().contains("/dac/icon/getSouceInListn0.png");
        });
        assertTrue(vendor.requests().toString(), vendor.requests().contains("/dac/icon/getSouceInLists2.png"));

        reply("{\"tag\":\"getManOutput\",\"index\":0,\"st\":[\"RCA\",\"XLR\"]}");
        RadioGroup outputs = activity.findViewById(R.id.rg_output_port);
        idleUntil(() -> outputs.getChildCount() == 2);
        assertEquals(View.VISIBLE, visibility(R.id.outputLayout));
        ((RadioButton) outputs.getChildAt(1)).setChecked(true);
        awaitSent("setOutputList?index=1");

        activity.findViewById(R.id.volume_mute).performClick();
        awaitSent("setMetuVolume?index=1");
        activity.findViewById(R.id.bt_next).performClick();
        awaitSent("nextBtPlay");
    }

    @Test
    public void settingsAreLoadedPageByPageAndAChoiceIsSent() {
        connectAndShowStatus();
        activity.findViewById(R.id.bt_setting).performClick();
        awaitSent("getSettings?index=1");

        reply("{\"tag\":\"getSettings\",\"page\":1,\"total\":2,\"settings\":[{\"csettings\":[{\"title\":\"Audio\",\"tag\":\"audio\",\"type\":999},"
                + "{\"title\":\"Filter\",\"tag\":\"getFilterList\",\"type\":0,\"stitle\":\"Fast\"},"
                + "{\"title\":\"Dither\",\"tag\":\"setDither?index=\",\"type\":1,\"sw\":0}]}]}");
        awaitSent("getSettings?index=2");
        reply("{\"tag\":\"getSettings\",\"page\":2,\"total\":2,\"settings\":[{\"csettings\":[{\"title\":\"System\",\"tag\":\"system\",\"type\":999},"
                + "{\"title\":\"Inputs\",\"tag\":\"getInputList\",\"type\":2},"
                + "{\"title\":\"About\",\"tag\":\"getAboutList\",\"type\":3}]}]}");
        RecyclerView rows = activity.findViewById(R.id.rl_setting);
        idleUntil(() -> rows.getAdapter().getItemCount() == 6);
        // the pages' rows in order, the DAC's title rows among them
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals(999, rows.getAdapter().getItemViewType(0));

        clickRow(R.id.rl_setting, 1);
        awaitSent("getFilterList");
        reply("{\"tag\":\"getFilterList\",\"listtag\":\"setFilter?index=\",\"index\":0,\"st\":[\"Fast\",\"Slow\"]}");
        idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.rl_setting)).getAdapter().getItemCount() == 2);
        clickRow(R.id.rl_setting, 1);
        awaitSent("setFilter?index=1");
        SystemSettingBean.SettingsBean.CsettingsBean filter = activity.getSettingList().get(1);
        assertEquals("getFilterList", filter.getTag());
        assertEquals("the settings list shows the new choice", "Slow", filter.getStitle());
    }

    /** A settings choice open when the system recreates the screen, as after a rotation, comes back without a crash. */
    @Test
    public void aChoiceOpenWhenTheScreenIsRecreatedComesBack() {
        connectAndShowStatus();
        activity.findViewById(R.id.bt_setting).performClick();
        awaitSent("getSettings?index=1");
        reply("{\"tag\":\"getSettings\",\"page\":1,\"total\":1,\"settings\":[{\"csettings\":["
                + "{\"title\":\"Filter\",\"tag\":\"getFilterList\",\"type\":0,\"stitle\":\"Fast\"}]}]}");
        idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.rl_setting)).getAdapter().getItemCount() == 1);
        clickRow(R.id.rl_setting, 0);
        awaitSent("getFilterList");

        activity = controller.recreate().get();
        idleUntil(() -> true);
    }

    @Test
    public void aboutShowsTheDacsLinesAndSwitchesFlip() {
        connectAndShowStatus();
        activity.findViewById(R.id.bt_setting).performClick();
        awaitSent("getSettings?index=1");
        reply("{\"tag\":\"getSettings\",\"page\":1,\"total\":1,\"settings\":[{\"csettings\":["
                + "{\"title\":\"Dither\",\"tag\":\"setDither?index=\",\"type\":1,\"sw\":0},"
                + "{\"title\":\"About\",\"tag\":\"getAboutList\",\"type\":3}]}]}");
        RecyclerView rows = activity.findViewById(R.id.rl_setting);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);

        row(rows, 0).findViewById(R.id.system_setting_swit).performClick();
        awaitSent("setDither?index=1");
        assertEquals(1, activity.getSettingList().get(0).getSw());

        clickRow(R.id.rl_setting, 1);
        awaitSent("getAboutList");
        reply("{\"tag\":\"getAboutList\",\"st\":[{\"name\":\"Model\",\"valus\":\"X1\"},{\"name\":\"Version\",\"valus\":\"1.0.3\"}]}");
        android.view.ViewGroup lines = activity.findViewById(R.id.container);
        idleUntil(() -> lines.getChildCount() == 2);
        assertEquals("Version", ((TextView) lines.getChildAt(1).findViewById(R.id.tv_left)).getText().toString());
        assertEquals("1.0.3", ((TextView) lines.getChildAt(1).findViewById(R.id.tv_right)).getText().toString());

        // the firmware check offers the newer firmware on the update screen
        activity.findViewById(R.id.check).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("1.0.4", ((UpdateBean) update.getSerializableExtra("data")).getData().getOversion());
    }

    @Test
    public void aReplyThatArrivesInPiecesIsJoined() {
        open();
        idleUntil(() -> activity.getConnectService().getState() == 3);
        int half = DAC_INFO.length() / 2;
        reply(DAC_INFO.substring(0, half));
        reply(DAC_INFO.substring(half));
        idleUntil(() -> "X1 BT".equals(text(R.id.title)));
        assertEquals("44100", text(R.id.info));
    }

    @Test
    public void aFailedConnectionShowsTheTipAndStoresNothing() throws IOException {
        // the DAC refuses: the socket is closed before the screen connects
        socket.setConnectException(new IOException("refused"));
        bluetoothSocket.close();
        open();
        idleUntil(() -> activity.getConnectService().getState() == 1 && visibility(R.id.ll_tip) == View.VISIBLE);

        assertEquals(View.VISIBLE, visibility(R.id.ll_tip));
        assertEquals(View.GONE, visibility(R.id.progress));
        assertEquals("No device connected", text(R.id.tip_no_device));
        assertNull(DatabaseManager.getSession().getZcpDeviceDao().queryBuilder()
                .where(ZcpDeviceDao.Properties.Mac.eq(ADDRESS)).unique());
    }

    @Test
    public void aLostConnectionHidesTheDacsDetails() throws IOException {
        connectAndShowStatus();
        socket.getInputStreamFeeder().close();
        // the details hide first; the tip and the service's state follow on the main thread
        idleUntil(() -> visibility(R.id.layout_detail) == View.GONE && visibility(R.id.ll_tip) == View.VISIBLE
                && activity.getConnectService().getState() == 1);

        assertEquals(View.GONE, visibility(R.id.layout_detail));
        assertEquals(View.VISIBLE, visibility(R.id.ll_tip));
        assertEquals(1, activity.getConnectService().getState());
    }

    @Test
    public void withBluetoothOffTheScreenAsksToTurnItOn() {
        shadowOf(adapter).setEnabled(false);
        open();
        idleUntil(() -> true);

        assertEquals("Please turn on Bluetooth", text(R.id.tip_no_device));
        assertEquals(View.VISIBLE, visibility(R.id.ll_tip));
        assertNull(activity.getConnectService());
    }
}
