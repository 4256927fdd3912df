package com.selnolia.control.phone.online.emby;

import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selnolia.control.phone.online.R;
import com.selnolia.control.phone.online.emby.activity.EmbyHomeActivity;
import com.selnolia.control.phone.online.emby.activity.EmbyLoginActivity;
import com.selnolia.control.phone.online.emby.activity.EmbyServerActivity;
import com.selnolia.control.phone.online.emby.activity.EmbySettingActivity;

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
 * The Emby settings, opened from the "Mine" tab of EmbyHomeActivity: the signed-in user and
 * server, switching user (back to the server's users) and signing out (the device forgets the
 * sign-in, the server list opens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class EmbySettingsTest {

    private final DeviceRule device = new DeviceRule();
    private final EmbyRule emby = new EmbyRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(emby);

    @Test
    public void showsTheSignInSwitchesUserAndSignsOut() throws Exception {
        emby.signIn();
        EmbyHomeActivity home = Robolectric.buildActivity(EmbyHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmbyHomeActivity.class)).setup().get();
        idleUntil("the Mine tab", () -> {
            View setting = home.findViewById(R.id.setting_layout);
            return setting != null && onScreen(setting);
        });
        home.findViewById(R.id.setting_layout).performClick();
        Intent toSettings = shadowOf(home).getNextStartedActivity();
        assertEquals(EmbySettingActivity.class.getName(), toSettings.getComponent().getClassName());

        EmbySettingActivity settings = Robolectric.buildActivity(EmbySettingActivity.class, toSettings).setup().get();
        TextView user = settings.findViewById(R.id.tv_user_name);
        TextView server = settings.findViewById(R.id.tv_change_server);
        assertEquals("anna", String.valueOf(user.getText()));
        assertEquals("Living Room Emby", String.valueOf(server.getText()));
        assertTrue(onScreen(user));
        assertTrue(onScreen(server));

        settings.findViewById(R.id.tv_change_user).performClick();
        Intent toUsers = shadowOf(settings).getNextStartedActivity();
        assertEquals(EmbyLoginActivity.class.getName(), toUsers.getComponent().getClassName());
        assertEquals(emby.address(), toUsers.getStringExtra("serverIp"));

        settings.findViewById(R.id.tv_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.right_button).performClick();
        idleUntil("signed out", () -> "Signed out".equals(latestToast()));
        assertFalse(emby.onDevice().getAsJsonObject("logins").has("emby"));
        assertEquals(EmbyServerActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
