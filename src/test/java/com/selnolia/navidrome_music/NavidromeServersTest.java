package com.selnolia.navidrome_music;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static com.selnolia.navidrome_music.Nav.rowOnScreen;
import static com.selnolia.navidrome_music.Nav.tapRow;
import static com.selnolia.navidrome_music.Nav.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.selnolia.navidrome_music.activity.NavidromeHomeActivity;
import com.selnolia.navidrome_music.activity.NavidromeServersActivity;
import com.selnolia.navidrome_musicapi.help.ApiConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;

/**
 * Navidrome servers kept on the device: the list the device holds, adding one by its
 * address, user and password, signing in to it (a wrong password is told as the server tells it),
 * deleting one. The online hub (OnlineIntentUtil, OnlineActivity, HomeStreamFragment, not in the
 * build yet) opens this screen with new Intent(context, NavidromeServersActivity.class) while no
 * server is chosen; so do these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NavidromeServersTest {

    private final DeviceRule device = new DeviceRule();
    private final NavidromeRule navidrome = new NavidromeRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(navidrome);

    private NavidromeServersActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavidromeServersActivity.class);
        return Robolectric.buildActivity(NavidromeServersActivity.class, intent).setup().get();
    }

    private static void addServer(NavidromeServersActivity screen, String name, String user, String password,
                                  String address, String port) {
        screen.findViewById(R.id.iv_add).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.serverName)).setText(name);
        ((EditText) dialog.findViewById(R.id.userName)).setText(user);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        ((EditText) dialog.findViewById(R.id.serverAddress)).setText(address);
        ((EditText) dialog.findViewById(R.id.serverPort)).setText(port);
        dialog.findViewById(R.id.bt_ok).performClick();
    }

    @Test
    public void listsTheDevicesServersAddsOneAndSignsInWithItsPassword() {
        NavidromeServersActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil("the device's two servers", () -> count(list) == 2);
        assertEquals("Living room NAS", text(rowOnScreen(screen, list, 0), R.id.userName));
        assertEquals("http://127.0.0.1:4534", text(rowOnScreen(screen, list, 1), R.id.serverAddress));

        String port = String.valueOf(navidrome.server().port());
        addServer(screen, "Stand-in (typo)", navidrome.server().user(), "not-the-password", "127.0.0.1", port);
        idleUntil("the third server", () -> count(list) == 3);
        assertEquals("Stand-in (typo)", text(rowOnScreen(screen, list, 2), R.id.userName));

        // the device signs in with the password it keeps: the server refuses it
        rowOnScreen(screen, list, 2).performClick();
        idleUntil("the server's answer", () -> "Wrong username or password".equals(latestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, navidrome.onDevice().get("login").getAsLong());

        addServer(screen, "Stand-in", navidrome.server().user(), navidrome.server().password(), "127.0.0.1", port);
        idleUntil("the fourth server", () -> count(list) == 4);
        rowOnScreen(screen, list, 3).performClick();
        idleUntil("the home screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(NavidromeHomeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(4, navidrome.onDevice().get("login").getAsLong());
        assertEquals("http://127.0.0.1:" + port, ApiConfig.get().url);
        assertEquals(navidrome.server().user(), ApiConfig.get().userName);
        assertTrue("the device pinged the server", navidrome.received("ping", "u=" + navidrome.server().user()));
    }

    @Test
    public void deletesAServerAfterConfirming() {
        NavidromeServersActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil("the device's two servers", () -> count(list) == 2);

        rowOnScreen(screen, list, 0).findViewById(R.id.iv_edit).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        tapRow(menu.findViewById(com.zalnorel.mylibrary.R.id.list), 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.zalnorel.mylibrary.R.id.right_button).performClick();

        idleUntil("one server left", () -> count(list) == 1);
        assertEquals("Studio", text(rowOnScreen(screen, list, 0), R.id.userName));
        for (JsonElement server : navidrome.onDevice().getAsJsonArray("servers")) {
            assertFalse(server.getAsJsonObject().get("id").getAsLong() == 1);
        }
    }
}
