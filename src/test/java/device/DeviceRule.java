package device;

import android.content.Intent;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.appbase.App;
import com.google.gson.Gson;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.musicmvp.MusicManager;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Test helper: starts the device stand-in on a free port of 127.0.0.1 for one test and makes it the
 * app's device with the app's own call (App.setDevice, as connecting to a found device does), on
 * the test host of AndroidHost.
 */
public class DeviceRule extends ExternalResource {

    private DeviceStandIn standIn;
    private ZcpDevice device;

    @Override
    protected void before() throws Throwable {
        AndroidHost.begin();
        // MusicManager is one for the whole test run: no now-playing state is left from an earlier test
        MusicManager.getInstance().setMusicState(null);
        // Radio Browser's client keeps the device it was first made for, which an earlier test's stand-in was
        com.zalnorel.mylibrary.api.RBApi.api = null;
        standIn = new DeviceStandIn().start(0);
        device = new ZcpDevice("127.0.0.1");
        device.setPort(standIn.port());
        device.setUuid("stand-in");
        device.setName("Stand-in");
        device.setType(ZcpDevice.TYPE_SERVER);
        ((App) RuntimeEnvironment.getApplication()).setDevice(device);
    }

    @Override
    protected void after() {
        AndroidHost.settle();
        // the screens the test attached to MusicManager leave with it: no later test's state reaches them
        try {
            java.lang.reflect.Field views = com.zalnorel.mylibrary.appbase.BaseMvpPresenter.class.getDeclaredField("mViews");
            views.setAccessible(true);
            ((java.util.List<?>) views.get(MusicManager.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // App keeps the device in a static field, which outlives the test in Robolectric's sandbox
        ((App) RuntimeEnvironment.getApplication()).setDevice(null);
        standIn.stop();
        AndroidHost.end();
    }

    /** The intent the device list opens the new home (HomeActivityV2) with, for the device of that model on that port of 127.0.0.1. */
    public static Intent newHome(int port, String model) {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivityV2.class).putExtra("spec", "127.0.0.1:" + port)
                .putExtra("connect_state", true).putExtra("deviceType", 1).putExtra("model", model);
    }

    /** The new home's intent for this test's stand-in (a DS-1). */
    public Intent newHome() {
        return newHome(standIn.port(), "DS-1");
    }

    /** The new home opened with that intent, once it has connected to the stand-in (its tabs come with the connect result). */
    public HomeActivityV2 openNewHome() {
        HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class, newHome()).setup().get();
        XTabLayout tabs = home.findViewById(R.id.tab);
        Screens.idleUntil("the home's tabs", () -> tabs.getTabCount() == 5);
        return home;
    }

    public DeviceStandIn standIn() {
        return standIn;
    }

    public ZcpDevice device() {
        return device;
    }

    /** What the device reports it plays, read as MusicManager's poll reads it: getState into the app's MusicState. */
    public MusicState state() {
        return state(standIn);
    }

    /** The same of another stand-in. */
    public static MusicState state(DeviceStandIn standIn) {
        try (InputStream in = new URL("http://127.0.0.1:" + standIn.port() + "/ZidooMusicControl/v2/getState").openStream()) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), MusicState.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
