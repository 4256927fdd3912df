package com.selnolia.control.phone.online.emby;

import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.row;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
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

    /**
     * Jellyfin's home on a library of a kind it builds no pages for (home videos): the Sort button,
     * still shown from the music library's Albums tab, does nothing when touched.
     */
    @Test
    public void onJellyfinSortDoesNothingOnALibraryWithoutPages() throws Exception {
        synchronized (emby.server()) {
            emby.server().library().getAsJsonArray("folders").add(JsonParser.parseString(
                    "{\"ItemId\": \"lib-home\", \"Name\": \"Home Videos\", \"CollectionType\": \"homevideos\", \"Locations\": [\"/srv/media/home\"]}"));
        }
        emby.signIn("jellyfit");
        JellyHomeActivity home = Robolectric.buildActivity(JellyHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JellyHomeActivity.class)).setup().get();
        TextView library = home.findViewById(R.id.tv_library);
        idleUntil("the first library", () -> "Music".contentEquals(library.getText()));
        TabLayout tabs = home.findViewById(R.id.music_tab);
        idleUntil("the library's tabs", () -> tabs.getTabCount() > 1);
        tabs.getTabAt(1).select();
        View sort = home.findViewById(R.id.sort);
        assertTrue(sort.isShown());

        tap(home.findViewById(R.id.title_library));
        PopupWindow libraries = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(row(filledList(libraries.getContentView()), 3));
        idleUntil("the home videos library", () -> "Home Videos".contentEquals(library.getText()));
        tap(sort);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
