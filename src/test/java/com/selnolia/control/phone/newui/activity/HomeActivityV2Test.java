package com.selnolia.control.phone.newui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import com.selnolia.control.phone.R;
import com.selnolia.control.phone.tool.ConnectionTool;
import com.zalnorel.mylibrary.bean.AmazonEvent;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.Music;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothSocket;

import device.DeviceRule;
import device.DeviceStandIn;
import device.MultiroomPaths;
import device.Screens;

/**
 * The new home's now-playing bar: HomeActivityV2 as the device screen opens it once a device
 * answered (DeviceActivity.onConnected: spec, connect_state, deviceType 1), against the device
 * stand-in, which plays its sample song "Lanterns" by Mira Holt at volume 35 of 100. Its device
 * page's multiroom groups, against a room of two stand-ins (Study and Kitchen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomeActivityV2Test {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theBarShowsWhatTheDevicePlaysAndPlaysOrPausesIt() {
        Intent intent = new Intent(app, HomeActivityV2.class).putExtra("fromWelcome", false).putExtra("spec", "127.0.0.1")
                .putExtra("connect_state", true).putExtra("deviceType", 1).putExtra("restartType", 1);
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        View bar = home.findViewById(R.id.playback);
        Screens.idleUntil("the bar shows the song", () -> Screens.shows(bar, "Lanterns - Mira Holt"));
        assertTrue(Screens.onScreen(bar));
        // play / pause turns the device's state over, and back
        boolean playing = device.state().isPlayingOrPreparing();
        bar.findViewById(R.id.play_or_pause).performClick();
        Screens.idleUntil("the device turns", () -> device.state().isPlayingOrPreparing() != playing);
        bar.findViewById(R.id.play_or_pause).performClick();
        Screens.idleUntil("the device turns back", () -> device.state().isPlayingOrPreparing() == playing);
    }

    @Test
    public void theBarFollowsWhatTheDeviceReportsAndSkipsToTheNextSong() throws Exception {
        Intent intent = new Intent(app, HomeActivityV2.class).putExtra("fromWelcome", false).putExtra("spec", "127.0.0.1")
                .putExtra("connect_state", true).putExtra("deviceType", 1).putExtra("restartType", 1);
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        View bar = home.findViewById(R.id.playback);
        Screens.idleUntil("the bar shows the song", () -> Screens.shows(bar, "Lanterns - Mira Holt"));
        // another remote steps the device back a song: the bar follows what the device reports
        new URL("http://127.0.0.1:" + device.standIn().port() + "/ZidooMusicControl/v2/playLast").openStream().close();
        Screens.idleUntil("the bar follows the device", () -> Screens.shows(bar, "Paper Harbour - Mira Holt"));
        // next on the bar reaches the device, and the bar shows its new song
        bar.findViewById(R.id.next).performClick();
        Screens.idleUntil("the device plays the next song", () -> "Lanterns".equals(device.state().getPlayingMusic().getTitle()));
        Screens.idleUntil("the bar shows it", () -> Screens.shows(bar, "Lanterns - Mira Holt"));
    }

    @Test
    public void theBarsVolumeOpensThePopupThatSetsTheDevicesVolume() {
        Intent intent = new Intent(app, HomeActivityV2.class).putExtra("fromWelcome", false).putExtra("spec", "127.0.0.1")
                .putExtra("connect_state", true).putExtra("deviceType", 1).putExtra("restartType", 1);
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, intent).setup().get();
        View bar = home.findViewById(R.id.playback);
        Screens.idleUntil("the bar shows the volume", () -> Screens.shows(bar, "35"));
        Screens.tap(bar.findViewById(R.id.content_device_vol));
        PopupWindow popup = Shadows.shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // the upright bar touched at its middle (the middle of its frame; the bar itself is turned): half the device's range
        Screens.tap(popup.getContentView().findViewById(R.id.parent));
        Screens.idleUntil("the device's volume", () -> device.state().getVolumeData().getCurrenttVolume() == 50);
        Screens.idleUntil("the bar shows it", () -> Screens.shows(bar, "50"));
    }

    @Test
    public void theDevicePageShowsAMultiroomGroupAndASubRowsVolumeUpReachesThatDevice() throws Exception {
        // the room's devices answer on the device's port at addresses of this machine (runs side by side pick others)
        int net = 1 + new Random().nextInt(250);
        List<InetAddress> at = Arrays.asList(InetAddress.getByName("127.81." + net + ".1"), InetAddress.getByName("127.81." + net + ".2"));
        DeviceStandIn study = new DeviceStandIn().as("5e1f0c2a-9529-4d3b-8a10-000000009530").start(0);
        DeviceStandIn kitchen = new DeviceStandIn().as("5e1f0c2a-9529-4d3b-8a10-000000009531").start(0);
        try {
            MultiroomPaths.room(Arrays.asList(study, kitchen), at);
            // both saved as adding a device by its address saves it
            for (InetAddress address : at) {
                boolean[] saved = new boolean[1];
                ConnectionTool tool = new ConnectionTool(app);
                tool.setOnZcpConnectionListener(new ConnectionTool.OnZcpConnectionListener() {
                    public void onConnected(ZcpDevice found, boolean auto) {
                        saved[0] = true;
                    }

                    public void onConnectFail(boolean auto, boolean isOffline) {
                    }

                    public void onCancelConnect() {
                    }
                });
                tool.connect(address.getHostAddress(), false);
                Screens.idleUntil("the device is saved", () -> saved[0]);
            }
            // another remote puts the kitchen in the study's group
            String kitchenAt = "http://" + at.get(1).getHostAddress() + ":" + DeviceStandIn.DEFAULT_PORT + "/SelnoliaMusicControl/v2/";
            new URL(kitchenAt + "mulltRoom/connectServer?server=" + URLEncoder.encode("{\"mUUID\":\"02:00:00:00:95:30\"}", "UTF-8")).openStream().close();

            HomeActivityV2 home = device.openNewHome();
            Screens.tap(Screens.shown(home.findViewById(R.id.tab), app.getString(R.string.device_list)));
            RecyclerView cards = home.findViewById(R.id.devices_list);
            // this device's card, then the group's (its name at its top), with a sub row for each of its devices
            Screens.idleUntil("the group", () -> Screens.count(cards) == 2 && Screens.shows(Screens.row(cards, 1), "My group"));
            View group = Screens.row(cards, 1);
            RecyclerView subRows = group.findViewById(R.id.recyclerView);
            Screens.idleUntil("its sub rows", () -> Screens.count(subRows) == 2);
            View kitchenRow = subRows.findViewHolderForAdapterPosition(1).itemView;
            int[] y = new int[2];
            kitchenRow.getLocationInWindow(y);
            cards.scrollBy(0, y[1] - 200);
            Screens.idleUntil("the kitchen's sub row", () -> Screens.shows(kitchenRow, "Kitchen"));
            int volume = DeviceRule.state(kitchen).getVolumeData().getCurrenttVolume();
            Screens.tap(kitchenRow.findViewById(R.id.iv_volumeUp));
            Screens.idleUntil("the kitchen is louder", () -> DeviceRule.state(kitchen).getVolumeData().getCurrenttVolume() == volume + 1);
        } finally {
            study.stop();
            kitchen.stop();
        }
    }

    /**
     * A Bluetooth DAC as the device list opens it on the new home (deviceType 3, its address and
     * name), connected: a single back only says that a second one leaves; the home stays open.
     */
    @Test
    public void oneBackOnAConnectedDacOnlyAsksForASecond() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice dac = adapter.getRemoteDevice("00:11:22:33:44:66");
        Shadows.shadowOf(dac).setName("X1");
        ShadowBluetoothSocket socket = Shadows.shadowOf(dac.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        Intent intent = new Intent(app, HomeActivityV2.class).putExtra("deviceType", 3)
                .putExtra("device_address", "00:11:22:33:44:66").putExtra("device_name", "X1");
        ActivityController<HomeActivityV2> controller = Robolectric.buildActivity(HomeActivityV2.class, intent).setup();
        HomeActivityV2 home = controller.get();
        try {
            Screens.idleUntil("connected", () -> home.getConnectService() != null && home.getConnectService().getState() == 3);
            Screens.idleFor(2000);
            home.onBackPressed();
            assertFalse(home.isFinishing());
            assertEquals(app.getString(R.string.applemusic_press_again_to_exit), Screens.latestToast());
        } finally {
            controller.pause().stop().destroy();
            socket.getInputStreamFeeder().close();
        }
    }

    /** The home paused once (the screen goes off) and resumed still hears a message the device's song carries: its prompt shows. */
    @Test
    public void aMessageAfterThePhoneSleptStillShowsItsPrompt() {
        ActivityController<HomeActivityV2> controller = Robolectric.buildActivity(HomeActivityV2.class, device.newHome()).setup();
        controller.pause().resume();
        Music.MessageBean message = new Music.MessageBean();
        message.setReqestId(7);
        message.setTitle("Amazon Music");
        message.setDescription("Resume playback on this device?");
        message.setIdX(Arrays.asList("resume-playback"));
        EventBus.getDefault().post(new AmazonEvent("meg", message));
        assertTrue(controller.get().mConfirmDialog != null && controller.get().mConfirmDialog.isShowing());
    }
}
