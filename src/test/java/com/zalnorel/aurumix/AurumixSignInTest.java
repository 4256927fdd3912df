package com.zalnorel.aurumix;

import static device.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalnorel.aurumix.activity.ArmLoginActivity;
import com.zalnorel.aurumix.activity.ArmMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import device.AurumixPaths;
import device.DeviceRule;

/**
 * Aurumix sign-in through the device (J23 job 6), started as the online hub starts it
 * (OnlineIntentUtil, tag "aurumixsdk": an Intent for ArmLoginActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AurumixSignInTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private AurumixPaths aurumix() {
        return AurumixPaths.of(device.standIn());
    }

    private ArmLoginActivity openLogin() {
        ArmLoginActivity login = Robolectric.buildActivity(ArmLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArmLoginActivity.class)).setup().get();
        idleUntil("the sign-in form", () -> login.findViewById(R.id.cl_login_main).getVisibility() == View.VISIBLE);
        return login;
    }

    private static void enter(ArmLoginActivity login, String phone, String code) {
        login.getMBinding().etPhone.setText(phone);
        login.getMBinding().etCode.setText(code);
        if (!login.getMBinding().llPrivacy.isSelected()) login.getMBinding().llPrivacy.performClick();
        login.getMBinding().btnLogin.performClick();
    }

    @Test
    public void signsInWithTheCodeAndOpensTheMainPage() {
        ArmLoginActivity login = openLogin();
        login.getMBinding().etPhone.setText("13800138000");
        login.getMBinding().tvGetCode.performClick();
        enter(login, "13800138000", "000000");
        idleUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(aurumix().signedIn());
        assertFalse(login.isFinishing());

        enter(login, "13800138000", "246810");
        idleUntil("the main page", () -> login.isFinishing());
        assertTrue(aurumix().signedIn());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ArmMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInDeviceSkipsTheForm() {
        aurumix().signInOnDevice();
        ArmLoginActivity login = Robolectric.buildActivity(ArmLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArmLoginActivity.class)).setup().get();
        idleUntil("the main page", login::isFinishing);
        assertEquals(ArmMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPhoneNumberIsRefusedBeforeTheDevice() {
        ArmLoginActivity login = openLogin();
        enter(login, "12345", "246810");
        assertEquals(login.getString(R.string.arm_input_right_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(aurumix().signedIn());
    }
}
