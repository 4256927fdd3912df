package com.selnolia.control.phone.online;

import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selnolia.control.phone.online.activity.OnlineAccountActivity;
import com.selnolia.control.phone.online.activity.OnlineRootActivity;
import com.zalnorel.mylibrary.api.OnlineConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.AirableServerStandIn;
import device.DeviceRule;

/**
 * Account and Qobuz sign-in (J14, job 6): the hub's "qobuz" entry opens OnlineRootActivity with the
 * service's address (label) after setting the directory's base address (OnlineActivity); the
 * sign-in form checks the pair at the directory stand-in (a wrong password is refused and the
 * field emptied), then the account button opens OnlineAccountActivity with the signed-in user.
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

    private static void signIn(OnlineRootActivity screen, String name, String password) {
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

        signIn(screen, "anna@example.test", "secret1");
        View account = screen.findViewById(R.id.account_layout);
        idleUntil("signed in", () -> onScreen(account));
        assertEquals(View.GONE, screen.findViewById(R.id.login_layout).getVisibility());

        account.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnlineAccountActivity.class.getName(), opened.getComponent().getClassName());
        OnlineAccountActivity accountScreen = Robolectric.buildActivity(OnlineAccountActivity.class, opened).setup().get();
        View root = accountScreen.getWindow().getDecorView();
        idleUntil("the user", () -> shows(root, "Anna"));
    }
}
