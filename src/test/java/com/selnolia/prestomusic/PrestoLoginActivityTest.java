package com.selnolia.prestomusic;

import static com.selnolia.prestomusic.PrestoScreens.assertOnScreen;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static com.selnolia.prestomusic.PrestoScreens.latestToast;
import static com.selnolia.prestomusic.PrestoScreens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.prestomusic.activity.PrestoHomeActivity;
import com.selnolia.prestomusic.activity.PrestoLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import device.DeviceRule;

/**
 * Presto Music sign-in: the sign-in screen takes the login the device holds, or signs
 * in with e-mail and password and hands the login to the device. The online hub opens this screen
 * for the service tag "prestomusicsdk" (OnlineActivity, OnlineIntentUtil),
 * with a plain intent as here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PrestoLoginActivityTest {

    private final DeviceRule device = new DeviceRule();
    private final PrestoServerRule presto = new PrestoServerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(presto);

    static PrestoLoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrestoLoginActivity.class);
        return PrestoScreens.launch(PrestoLoginActivity.class, intent);
    }

    @Test
    public void withTheDevicesLoginHomeOpensWithoutTheForm() {
        PrestoLoginActivity login = open();

        Intent home = nextStarted(login);
        assertEquals(PrestoHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("the device's token is kept", presto.server().accessToken(), PrestoUserManager.getPrestoToken(login));
        assertTrue(presto.server().received().contains("GET /api/app/4/user"));
    }

    @Test
    public void signsInWithTheFormAndHandsTheLoginToTheDevice() {
        presto.paths().signOut();
        PrestoLoginActivity login = open();
        View form = login.findViewById(R.id.content_layout);
        idleUntil("the sign-in form", () -> form.getVisibility() == View.VISIBLE);
        assertOnScreen(login.findViewById(R.id.btn_login));
        assertFalse(PrestoUserManager.isLogin(login));

        // nothing typed: the screen asks for both fields and sends nothing
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.presto_login_null), latestToast());

        ((EditText) login.findViewById(R.id.et_user)).setText("listener@example.com");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil("the failure", () -> login.getString(R.string.presto_login_fail).equals(latestToast()));
        assertFalse(presto.paths().signedIn());

        ((EditText) login.findViewById(R.id.et_password)).setText("presto-pass");
        login.findViewById(R.id.btn_login).performClick();
        Intent home = nextStarted(login);
        assertEquals(PrestoHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue("the device holds the login", presto.paths().signedIn());
        assertEquals(presto.server().accessToken(), PrestoUserManager.getPrestoToken(login));
        List<String> received = presto.server().received();
        assertEquals(2, received.stream().filter(r -> r.startsWith("POST /api/app/3/login?")).count());
    }

    @Test
    public void signingOutInMyPrestoSignsTheDeviceOutToo() {
        PrestoHomeActivity home = PrestoHomeActivityTest.openHome();
        ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(2).select();
        idleUntil("my Presto", () -> home.getSupportFragmentManager().findFragmentByTag("f2") != null
                && home.getSupportFragmentManager().findFragmentByTag("f2").getView() != null);
        View signOut = home.getSupportFragmentManager().findFragmentByTag("f2").requireView().findViewById(R.id.tv_logout);
        assertOnScreen(signOut);
        signOut.performClick();
        android.app.Dialog question = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        question.findViewById(R.id.btn_confirm).performClick();
        idleUntil("home closed", home::isFinishing);
        assertFalse(presto.paths().signedIn());
        assertFalse(PrestoUserManager.isLogin(home));
    }

    @Test
    public void aDeviceOutOfReachShowsTheForm() {
        device.standIn().stop();
        PrestoLoginActivity login = open();
        idleUntil("the sign-in form", () -> login.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
        idleFor(200);
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
