package com.selnolia.control.file;

import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static com.selnolia.control.file.FileScreens.names;
import static com.selnolia.control.file.FileScreens.rowOnScreen;
import static com.selnolia.control.file.FileScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selnolia.control.file.browse.BrowseActivity;
import com.selnolia.control.file.browse.FileBrowse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import device.DeviceRule;
import device.FilePaths;

/**
 * Files on the device, the file picker BrowseActivity with the device's WebDAV servers:
 * adding a WebDAV server on the device, and picking a folder. The music library's "add a music
 * folder" (DeviceFragment.browse) opens it with
 * new FileBrowse(activity).setFilter(3).setTitle(..).setTargets(1).setRequestCode(1).generateIntentAndWebDav().
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BrowseActivityTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private BrowseActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new FileBrowse(caller).setFilter(3).setTitle("Add a music folder").setTargets(1)
                .setRequestCode(1).generateIntentAndWebDav();
        assertEquals(BrowseActivity.class.getName(), intent.getComponent().getClassName());
        BrowseActivity activity = Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
        idleUntil("the root listing", () -> names(list(activity)).contains("WebDAV"));
        return activity;
    }

    private static RecyclerView list(BrowseActivity activity) {
        return activity.findViewById(R.id.file_list);
    }

    private JsonArray webdav() {
        return FilePaths.service(device.standIn()).getAsJsonArray("webdav");
    }

    @Test
    public void addsAWebDavServerOnTheDeviceAndRefusesABadAddress() {
        BrowseActivity activity = open();
        RecyclerView list = list(activity);
        assertEquals("Add a music folder", String.valueOf(((TextView) activity.findViewById(R.id.title)).getText()));
        assertTrue(names(list).containsAll(List.of("Internal storage", "USB disk", "SMB", "NFS", "UPnP", "WebDAV")));

        tap(list, "WebDAV");
        idleUntil("the WebDAV servers", () -> names(list).equals(List.of("..", "Home cloud", "Add WebDAV server")));
        rowOnScreen(list, "Home cloud");
        tap(list, "Add WebDAV server");
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add.isShowing());

        // no address: the dialog's own check
        ((EditText) add.findViewById(R.id.userName)).setText("studio");
        ((EditText) add.findViewById(R.id.password)).setText("tides");
        add.findViewById(R.id.bt_ok).performClick();
        assertEquals(activity.getString(R.string.media_msg_url_not_blank), latestToast());

        // an address the device cannot use: the device refuses it, the dialog stays
        ((EditText) add.findViewById(R.id.serverAddress)).setText("studio nas!");
        add.findViewById(R.id.bt_ok).performClick();
        idleUntil("the device's refusal", () -> activity.getString(R.string.operate_fail).equals(latestToast()));
        assertTrue(add.isShowing());
        assertEquals(1, webdav().size());

        ((EditText) add.findViewById(R.id.serverName)).setText("Studio");
        ((EditText) add.findViewById(R.id.serverAddress)).setText("192.168.1.41/webdav");
        ((EditText) add.findViewById(R.id.et_port)).setText("8443");
        add.findViewById(R.id.httpsLayout).performClick();
        add.findViewById(R.id.bt_ok).performClick();
        idleUntil("the new server is listed", () -> names(list).contains("Studio"));
        assertFalse(add.isShowing());
        rowOnScreen(list, "Studio");
        JsonObject added = webdav().get(1).getAsJsonObject();
        assertEquals("192.168.1.41/webdav", added.get("serverAddress").getAsString());
        assertEquals("8443", added.get("port").getAsString());
        assertEquals("studio", added.get("userName").getAsString());
        assertTrue(added.get("isHttps").getAsBoolean());
    }

    @Test
    public void picksAFolderAndHandsItBack() {
        BrowseActivity activity = open();
        RecyclerView list = list(activity);
        View select = activity.findViewById(R.id.bt_select);
        tap(list, "Internal storage");
        idleUntil("the storage's folders", () -> names(list).contains("Music"));
        // the filter (music and folders) leaves the text file out
        assertFalse(names(list).contains("readme.txt"));
        tap(list, "Music");
        idleUntil("the music folders", () -> names(list).equals(List.of("..", "Mira Holt", "The Low Tides")));
        assertEquals(View.GONE, select.getVisibility());

        ((CheckBox) rowOnScreen(list, "The Low Tides").findViewById(R.id.select)).setChecked(true);
        assertEquals(View.VISIBLE, select.getVisibility());
        select.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("/storage/emulated/0/Music/The Low Tides", result.getStringExtra("url"));
        assertEquals("The Low Tides", result.getStringExtra("name"));
    }
}
