package com.selnolia.control.phone.online.emby;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.row;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.emby.activity.EmbyHomeActivity;
import com.selnolia.control.phone.online.emby.activity.EmbyLoginActivity;
import com.selnolia.control.phone.online.emby.activity.EmbyServerActivity;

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
 * Adding an Emby server and signing in to it: the hub's entry "everemby" (OnlineListFragment,
 * OnlineActivity) starts EmbyHomeActivity; while the device holds no sign-in it sends the user to
 * the servers the device finds, a server that answers leads to its users, and a user's password
 * signs the device in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EmbySignInTest {

    private final DeviceRule device = new DeviceRule();
    private final EmbyRule emby = new EmbyRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(emby);

    private static String text(android.view.View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    @Test
    public void findsTheServerAndSignsInOnceThePasswordIsRight() {
        // the hub's entry: not signed in yet, the home screen hands over to the server list
        EmbyHomeActivity home = Robolectric.buildActivity(EmbyHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbyHomeActivity.class)).setup().get();
        idleUntil("the server list", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent toServers = shadowOf(home).getNextStartedActivity();
        assertEquals(EmbyServerActivity.class.getName(), toServers.getComponent().getClassName());

        EmbyServerActivity servers = Robolectric.buildActivity(EmbyServerActivity.class, toServers).setup().get();
        RecyclerView list = servers.findViewById(R.id.recycler_server);
        idleUntil("the two servers the device finds", () -> count(list) == 2);
        assertEquals("Living Room Emby", text(row(list, 0), R.id.text));
        assertEquals("Attic Jellyfin", text(row(list, 1), R.id.text));

        // the second answers nobody: the screen stays
        row(list, 1).performClick();
        idleUntil("the failed ping", () -> "Could not connect".equals(latestToast()));
        assertNull(shadowOf(servers).getNextStartedActivity());

        row(list, 0).performClick();
        idleUntil("the users screen", () -> shadowOf(servers).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(servers).getNextStartedActivity();
        assertEquals(EmbyLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(emby.address(), toLogin.getStringExtra("serverIp"));

        EmbyLoginActivity login = Robolectric.buildActivity(EmbyLoginActivity.class, toLogin).setup().get();
        RecyclerView users = login.findViewById(R.id.recycler_user);
        idleUntil("the server's two users and the manual entry", () -> count(users) == 3);
        assertEquals("anna", text(row(users, 0), R.id.text));
        assertEquals("ben", text(row(users, 1), R.id.text));

        // a wrong password: the server refuses it, nobody is signed in
        row(users, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText("secret2");
        dialog.findViewById(R.id.ok).performClick();
        idleUntil("the refusal", () -> "Login failed".equals(latestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(emby.onDevice().getAsJsonObject("logins").has("emby"));

        row(users, 0).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(EmbyRule.PASSWORD);
        dialog.findViewById(R.id.ok).performClick();
        idleUntil("the home screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(EmbyHomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        JsonObject signedIn = emby.onDevice().getAsJsonObject("logins").getAsJsonObject("emby");
        assertEquals("anna", signedIn.get("userName").getAsString());
        assertEquals(emby.address(), signedIn.get("serverIp").getAsString());
    }

    @Test
    public void theLibraryTitleWaitsForTheLibraries() throws Exception {
        emby.signIn();
        // the device keeps the sign-in, but its server no longer answers: no libraries come
        emby.onDevice().getAsJsonObject("logins").getAsJsonObject("emby").addProperty("serverIp", "http://127.0.0.1:1");
        EmbyHomeActivity home = Robolectric.buildActivity(EmbyHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbyHomeActivity.class)).setup().get();
        idleUntil("the signed-in title bar", () -> home.findViewById(R.id.title_layout).getVisibility() == View.VISIBLE);
        idleFor(2000);

        tap(home.findViewById(R.id.title_library));
        idleFor(500);
        assertFalse(home.isFinishing());
    }
}
