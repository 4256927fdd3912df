package com.selnolia.control.phone.online;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.selnolia.control.phone.online.activity.UpnpActivity;
import com.zalnorel.mylibrary.bean.UpnpDeviceBean;

import org.garrotec.tool.recycle.BaseRecyclerAdapter;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import device.FilePaths;

import java.util.List;

import device.DeviceRule;
import device.UpnpPaths;
import device.UpnpServerStandIn;

/**
 * UPnP media servers: the hub's "upnp" entry opens UpnpActivity with netType 1 (the
 * Intent OnlineActivity builds); the device finds the server stand-in, the user browses its folders
 * and plays a track, which the device then reports playing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class UpnpTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private UpnpServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new UpnpServerStandIn().start(0);
        UpnpPaths.addServer(device.standIn(), server.location());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for the list on screen to hold an entry of that name, and taps its row. */
    private static void open(UpnpActivity screen, String name) {
        int[] at = {-1};
        idleUntil(name + " listed", () -> {
            RecyclerView list = screen.findViewById(R.id.rv_list);
            if (list == null || count(list) == 0) {
                return false;
            }
            @SuppressWarnings("unchecked")
            List<UpnpDeviceBean.FileListBean> items = ((BaseRecyclerAdapter<UpnpDeviceBean.FileListBean, ?>) list.getAdapter()).getList();
            for (int i = 0; i < items.size(); i++) {
                if (name.equals(items.get(i).getName())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        RecyclerView list = screen.findViewById(R.id.rv_list);
        assertTrue(shows(row(list, at[0]), name));
        row(list, at[0]).performClick();
    }

    @Test
    public void findsTheServerBrowsesItAndPlaysATrack() {
        UpnpActivity screen = Robolectric.buildActivity(UpnpActivity.class, new Intent(app, UpnpActivity.class)
                .putExtra("netType", 1).putExtra("title", "UPnP")).setup().get();

        open(screen, server.friendlyName());
        open(screen, "Music");
        open(screen, "Harbour Lights");
        open(screen, "Salt Road");

        idleUntil("the device plays Salt Road", () -> device.state().getPlayingMusic() != null
                && "Salt Road".equals(device.state().getPlayingMusic().getTitle()));
        assertEquals("Salt Road", device.state().getPlayingMusic().getTitle());
    }

    /** A cloud drive (Dropbox, netType 15) signed in at the device: its drive, a folder, a file played; one not signed in asks for it. */
    @Test
    public void listsADriveSignedInAtTheDeviceAndPlaysAFile() {
        UpnpActivity screen = Robolectric.buildActivity(UpnpActivity.class, new Intent(app, UpnpActivity.class)
                .putExtra("netType", 15).putExtra("title", "Dropbox")).setup().get();
        open(screen, "listener@example.org");
        open(screen, "Music");
        open(screen, "Sea Glass.flac");
        idleUntil("the device plays Sea Glass", () -> "Sea Glass".equals(device.state().getPlayingMusic().getTitle()));

        UpnpActivity oneDrive = Robolectric.buildActivity(UpnpActivity.class, new Intent(app, UpnpActivity.class)
                .putExtra("netType", 14).putExtra("title", "OneDrive")).setup().get();
        idleUntil("sign in on the device", () -> shows(oneDrive.getWindow().getDecorView(), app.getString(R.string.login_on_device)));
    }

    /** A WebDAV folder of 60 files: scrolling down brings the second page, and no file is left out at the page break. */
    @Test
    public void scrollingALongFolderListsEveryFile() {
        JsonArray folder = FilePaths.service(device.standIn()).getAsJsonObject("folders").getAsJsonArray("webdav://192.168.1.40/dav");
        while (folder.size() < 60) {
            JsonObject file = new JsonObject();
            String name = "Take " + (folder.size() + 1) + ".mp3";
            file.addProperty("type", 18);
            file.addProperty("name", name);
            file.addProperty("url", "webdav://192.168.1.40/dav/" + name);
            file.addProperty("fileType", 1);
            file.addProperty("size", 1048576);
            file.addProperty("date", 1700000000000L);
            folder.add(file);
        }
        UpnpActivity screen = Robolectric.buildActivity(UpnpActivity.class, new Intent(app, UpnpActivity.class)
                .putExtra("netType", 5).putExtra("title", "WebDAV")).setup().get();
        open(screen, "Home cloud");
        idleUntil("the first page listed", () -> count(screen.findViewById(R.id.rv_list)) == 51);

        RecyclerView list = screen.findViewById(R.id.rv_list);
        idleUntil("the second page listed", () -> {
            list.scrollToPosition(count(list) - 1);
            return count(list) > 51;
        });
        @SuppressWarnings("unchecked")
        List<UpnpDeviceBean.FileListBean> items = ((BaseRecyclerAdapter<UpnpDeviceBean.FileListBean, ?>) list.getAdapter()).getList();
        // the back row, then every file once, in the folder's order
        assertEquals(61, items.size());
        for (int i = 1; i <= 60; i++) {
            assertEquals(folder.get(i - 1).getAsJsonObject().get("name").getAsString(), items.get(i).getName());
        }
    }
}
