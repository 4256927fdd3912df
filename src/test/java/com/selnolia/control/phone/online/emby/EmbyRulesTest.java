package com.selnolia.control.phone.online.emby;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.emby.activity.EmbyHomeActivity;
import com.selnolia.control.phone.online.emby.activity.EmbyLoginActivity;
import com.selnolia.control.phone.online.emby.activity.EmbyServerActivity;
import com.selnolia.control.phone.online.emby.jellyfit.JellyHomeActivity;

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
 * The rules Emby's and Jellyfin's sign-in rest on: a server typed in by hand needs both its address
 * and port; on Emby a user without a password signs in at once, while Jellyfin asks for a password
 * anyway and keeps a sign-in of its own on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EmbyRulesTest {

    private final DeviceRule device = new DeviceRule();
    private final EmbyRule emby = new EmbyRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(emby);

    private static EmbyLoginActivity users(String serverIp) {
        return Robolectric.buildActivity(EmbyLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbyLoginActivity.class).putExtra("serverIp", serverIp)).setup().get();
    }

    @Test
    public void aServerTypedInNeedsAddressAndPort() {
        EmbyServerActivity servers = Robolectric.buildActivity(EmbyServerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbyServerActivity.class)).setup().get();
        servers.findViewById(R.id.tv_input_server).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input1)).setText("127.0.0.1");
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("Enter the server address", latestToast());
        assertNull(shadowOf(servers).getNextStartedActivity());

        String port = emby.address().substring(emby.address().lastIndexOf(':') + 1);
        ((EditText) dialog.findViewById(R.id.input2)).setText(port);
        dialog.findViewById(R.id.ok).performClick();
        idleUntil("the users screen", () -> shadowOf(servers).peekNextStartedActivity() != null);
        assertEquals("127.0.0.1:" + port, shadowOf(servers).getNextStartedActivity().getStringExtra("serverIp"));
    }

    @Test
    public void onEmbyAUserWithoutPasswordSignsInAtOnce() {
        EmbyLoginActivity login = users(emby.address());
        RecyclerView list = login.findViewById(R.id.recycler_user);
        idleUntil("the users", () -> count(list) == 3);
        Dialog before = ShadowDialog.getLatestDialog();
        row(list, 1).performClick();
        idleUntil("the home screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(EmbyHomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ben", emby.onDevice().getAsJsonObject("logins").getAsJsonObject("emby").get("userName").getAsString());
    }

    @Test
    public void jellyfinAsksForAPasswordAnywayAndSignsInApart() {
        // the hub's entry "everjellyfin" starts JellyHomeActivity: Jellyfin, not signed in yet
        JellyHomeActivity home = Robolectric.buildActivity(JellyHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JellyHomeActivity.class)).setup().get();
        idleUntil("the server list", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(EmbyServerActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        EmbyLoginActivity login = users(emby.address());
        RecyclerView list = login.findViewById(R.id.recycler_user);
        idleUntil("the users", () -> count(list) == 3);
        Dialog before = ShadowDialog.getLatestDialog();
        row(list, 1).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        assertNotSame(before, password);
        password.findViewById(R.id.ok).performClick();
        idleUntil("the Jellyfin home screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(JellyHomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ben", emby.onDevice().getAsJsonObject("logins").getAsJsonObject("jellyfit").get("userName").getAsString());
        assertFalse(emby.onDevice().getAsJsonObject("logins").has("emby"));
    }
}
