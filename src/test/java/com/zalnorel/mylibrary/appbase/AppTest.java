package com.zalnorel.mylibrary.appbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.selnolia.control.phone.database.ZcpDeviceDao;
import com.zalnorel.mylibrary.bean.ZcpDevice;
import com.zalnorel.mylibrary.database.DatabaseManager;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import device.AndroidHost;

/** The Application starts through the manifest; the saved device and its database row. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** setDevice starts polling the saved device: on the tests' host, nothing leaves 127.0.0.1. */
    @Before
    public void setUp() {
        AndroidHost.begin();
    }

    @After
    public void tearDown() {
        AndroidHost.end();
    }

    @Test
    public void startsThroughTheManifestAndReadsTheSavedDeviceBack() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.context);
        assertNotNull(DatabaseManager.getSession());
        assertSame(app, OkGo.getContext());

        SPUtil.putDevice(app, device("uuid-1", "127.0.0.1"));

        assertFalse(app.isConnected());
        assertEquals("127.0.0.1", app.getDevice().getHost());
        assertEquals(App.ZCP_PORT, app.getDevice().getPort());
    }

    @Test
    public void setDeviceKeepsOneRowPerUuidAndRemembersTheHost() throws InterruptedException {
        App app = (App) RuntimeEnvironment.getApplication();
        ZcpDeviceDao dao = DatabaseManager.getSession().getZcpDeviceDao();

        app.setDevice(device("uuid-1", "127.0.0.1"));
        waitForRow(dao, "127.0.0.1");
        app.setDevice(device("uuid-1", "localhost"));
        waitForRow(dao, "localhost");

        assertEquals(1, dao.count());
        assertEquals("localhost", dao.loadAll().get(0).getHost());
        assertTrue(app.isConnected());
        assertEquals("localhost", app.getSharedPreferences(App.CONFIG, Context.MODE_PRIVATE).getString(App.AUTO_CONNECTION, null));

        app.setDevice(null);
        assertFalse(app.isConnected());
        assertEquals("localhost", app.getDevice().getHost());
    }

    private static ZcpDevice device(String uuid, String host) {
        ZcpDevice device = new ZcpDevice(host);
        device.setUuid(uuid);
        device.setPort(App.ZCP_PORT);
        return device;
    }

    /** App.setDevice writes the row on a thread of its own. */
    private static void waitForRow(ZcpDeviceDao dao, String host) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<ZcpDevice> rows = dao.loadAll();
            if (rows.size() == 1 && host.equals(rows.get(0).getHost())) {
                return;
            }
            Thread.sleep(50);
        }
    }
}
