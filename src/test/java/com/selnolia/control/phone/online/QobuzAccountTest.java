package com.selnolia.control.phone.online;

import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.online.activity.OnlineAccountActivity;
import com.selnolia.control.phone.online.activity.OnlineActivity;
import com.selnolia.control.phone.online.activity.OnlineRootActivity;
import com.selnolia.online.activity.OnlineQobuzLoginActivity;
import com.zalnorel.mylibrary.api.OnlineConstant;
import com.zalnorel.mylibrary.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import device.AirableAccountPaths;
import device.AirableServerStandIn;
import device.DeviceRule;

/**
 * Account and Qobuz sign-in: the hub's "qobuz" entry opens OnlineRootActivity with the
 * service's address (label) after setting the directory's base address (OnlineActivity); the
 * sign-in form checks the pair at the directory stand-in (a wrong password is refused in a dialog
 * and the field emptied), then the account button opens OnlineAccountActivity with the signed-in user.
 * Besides, the other version's sign-in screen (OnlineQobuzLoginActivity) against the same
 * stand-in, and the account screen's stream quality and sign-out through the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class QobuzAccountTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private AirableServerStandIn directory;

    @Before
    public void setUp() throws Exception {
        directory = new AirableServerStandIn().start(0);
        OnlineConstant.baseUrl = directory.baseUrl();
    }

    @After
    public void tearDown() {
        OnlineConstant.baseUrl = "";
        directory.stop();
    }

    private static void signIn(Activity screen, String name, String password) {
        ((EditText) screen.findViewById(R.id.userName)).setText(name);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        screen.findViewById(R.id.qobuz_login).performClick();
    }

    @Test
    public void refusesAWrongPasswordThenSignsInAndShowsTheAccount() {
        OnlineRootActivity screen = Robolectric.buildActivity(OnlineRootActivity.class, new Intent(app, OnlineRootActivity.class)
                .putExtra("label", "/qobuz").putExtra("tag", "qobuz")).setup().get();
        View form = screen.findViewById(R.id.qobuz_login_layout);
        idleUntil("the sign-in form", () -> onScreen(form));

        signIn(screen, "anna@example.test", "wrong");
        EditText password = screen.findViewById(R.id.password);
        idleUntil("the password emptied", () -> password.getText().length() == 0);
        assertTrue(onScreen(form));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals("The user name or password is wrong.", ((android.widget.TextView) failed.findViewById(R.id.message)).getText().toString());

        signIn(screen, "anna@example.test", "secret1");
        View account = screen.findViewById(R.id.account_layout);
        idleUntil("signed in", () -> onScreen(account));
        assertEquals(View.GONE, screen.findViewById(R.id.login_layout).getVisibility());
        // the stream quality the device holds for the service, kept for the account screen
        idleUntil("the device's quality", () -> "high".equals(SPUtil.getString(app, "config", "online_stream_formatqobuz", "")));

        account.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnlineAccountActivity.class.getName(), opened.getComponent().getClassName());
        OnlineAccountActivity accountScreen = Robolectric.buildActivity(OnlineAccountActivity.class, opened).setup().get();
        View root = accountScreen.getWindow().getDecorView();
        idleUntil("the user", () -> shows(root, "Anna"));
    }

    /** Radio takes no sign-in: its account button opens the account screen signed out, which offers to sign in (result 200 to the hub screen, which then signs in). */
    @Test
    public void accountScreenSignedOutOffersToSignIn() {
        OnlineRootActivity screen = Robolectric.buildActivity(OnlineRootActivity.class, new Intent(app, OnlineRootActivity.class)
                .putExtra("label", "/radio").putExtra("tag", "radio")).setup().get();
        View account = screen.findViewById(R.id.account_layout);
        idleUntil("the account button", () -> onScreen(account));
        account.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertFalse(opened.getBooleanExtra("logged", true));
        OnlineAccountActivity accountScreen = Robolectric.buildActivity(OnlineAccountActivity.class, opened).setup().get();
        View root = accountScreen.getWindow().getDecorView();
        assertTrue(shows(root, "Not logged in"));
        assertEquals(View.GONE, accountScreen.findViewById(R.id.status).getVisibility());
        assertTrue(onScreen(row(accountScreen.findViewById(R.id.rl_setting), 0)));

        accountScreen.findViewById(R.id.logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("You’re not logged in. Go to login now?", ((android.widget.TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.right_button).performClick();
        assertTrue(accountScreen.isFinishing());
        assertEquals(200, shadowOf(accountScreen).getResultCode());
    }

    /** Nothing in either version of the hub starts OnlineQobuzLoginActivity; the test opens it as a plain screen. */
    @Test
    public void qobuzSignInScreenChecksItsFieldsRefusesAWrongPasswordThenSignsIn() {
        OnlineQobuzLoginActivity screen = Robolectric.buildActivity(OnlineQobuzLoginActivity.class,
                new Intent(app, OnlineQobuzLoginActivity.class)).setup().get();
        View login = screen.findViewById(R.id.qobuz_login);
        assertTrue(onScreen(login) && onScreen(screen.findViewById(R.id.password)));
        login.performClick();
        assertEquals(app.getString(R.string.es_tidal_login_blank), latestToast());

        signIn(screen, "anna@example.test", "wrong");
        idleUntil("the refusal", () -> String.valueOf(latestToast()).contains("The user name or password is wrong."));
        assertFalse(screen.isFinishing());
        assertNull(directory.user("qobuz"));

        signIn(screen, "anna@example.test", "secret1");
        idleUntil("signed in", screen::isFinishing);
        assertEquals(200, shadowOf(screen).getResultCode());
        assertEquals("Anna", directory.user("qobuz"));
    }

    /** The extras OnlineRootActivity's account button gives, once the user has signed in to Qobuz. */
    @Test
    public void accountScreenSetsTheStreamQualityOnTheDeviceAndSignsOut() throws Exception {
        try (InputStream in = new URL(directory.baseUrl() + "/qobuz/authenticate?username=anna@example.test&password=secret1").openStream()) {
            in.readAllBytes();
        }
        Bundle extras = new Bundle();
        extras.putString("user", "Anna");
        extras.putBoolean("logged", true);
        extras.putString("status", "Qobuz Studio");
        extras.putString("logoutUrl", directory.baseUrl() + "/qobuz/logout");
        extras.putString("id", "qobuz");
        OnlineAccountActivity screen = Robolectric.buildActivity(OnlineAccountActivity.class,
                new Intent(app, OnlineAccountActivity.class).putExtras(extras)).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(shows(root, "Anna"));

        RecyclerView qualities = screen.findViewById(R.id.rl_setting);
        row(qualities, 3).performClick();
        idleUntil("the device's quality", () -> "lossless".equals(AirableAccountPaths.of(device.standIn()).quality("qobuz")));
        assertEquals("lossless", SPUtil.getString(app, "config", "online_stream_formatqobuz", ""));

        screen.findViewById(R.id.logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.right_button).performClick();
        idleUntil("signed out", () -> !AirableAccountPaths.of(device.standIn()).signedIn("qobuz"));
        assertNull(directory.user("qobuz"));
        assertEquals(OnlineActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
