package com.zalnorel.applemusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalnorel.applemusic.ui.main.AppleMusicMainActivity;
import com.zalnorel.applemusicapi.AppleMusicManager;
import com.zalnorel.applemusicapi.selnolia.SelnoliaApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import device.AppleMusicPaths;
import device.DeviceRule;
import device.Screens;

/**
 * Apple Music's sign-in job: the screen the shell opens for Apple Music
 * (OnlineIntentUtil: AppleMusicAuthActivity.startActivity) reads the sign-in the device holds
 * through the login-info path; the app signs out through the device. Sample login: signed in,
 * developer token dev-token-1, user token user-token-1, storefront us, languages en-US and es-MX.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppleMusicAuthTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signedInDeviceHandsOverItsTokensAndOpensTheMainScreen() {
        Activity auth = Robolectric.buildActivity(AppleMusicAuthActivity.class, new Intent(app, AppleMusicAuthActivity.class)).setup().get();

        idleUntil(auth::isFinishing);
        assertTrue("the sign-in check closes once signed in", auth.isFinishing());
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AppleMusicMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("dev-token-1", AppleMusicManager.getInstance().getDeveloperToken());
        assertEquals("user-token-1", AppleMusicManager.getInstance().getMusicUserToken());
    }

    @Test
    public void afterSigningOutTheScreenAsksToSignInOnTheDevice() {
        assertTrue(SelnoliaApi.signOut(device.device()));
        assertFalse(AppleMusicPaths.of(device.standIn()).isSignedIn());
        // a second sign-out finds no sign-in: the device refuses it
        assertFalse(SelnoliaApi.signOut(device.device()));

        Activity auth = Robolectric.buildActivity(AppleMusicAuthActivity.class, new Intent(app, AppleMusicAuthActivity.class)).setup().get();
        View tips = auth.findViewById(R.id.layout_tips);
        TextView message = auth.findViewById(R.id.tv_message);
        idleUntil(() -> tips.getVisibility() == View.VISIBLE && message.getText().length() > 0);

        assertEquals(View.VISIBLE, tips.getVisibility());
        assertFalse(auth.isFinishing());
        assertTrue(message.getText().length() > 0);
    }

    /** Waits (throwing after a while) through the shared helper; the condition is what the test waits for. */
    private static void idleUntil(BooleanSupplier condition) {
        Screens.idleUntil("the screen's answer", condition);
    }
}
