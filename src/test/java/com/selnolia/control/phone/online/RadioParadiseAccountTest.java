package com.selnolia.control.phone.online;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnolia.control.phone.online.rp.activity.RPAccountActivity;
import com.selnolia.control.phone.online.rp.activity.RPHomeActivity;
import com.selnolia.control.phone.online.rp.activity.RPMusicDetailDialogActivity;
import com.selnolia.control.phone.online.rp.mvp.RPApi;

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

import device.DeviceRule;
import device.RadioParadisePaths;

/**
 * The account parts of the hub's Radio Paradise screens, through the device: registering from the
 * station list's guest header (the sign-in form's "create account"; a held address and differing
 * passwords are refused), a new account's e-mail
 * validation asked for when it votes on a comment (userValidRP), and the account screen the header
 * opens once signed in (stream quality, sign-out). No screen of the hub posts a comment: the
 * presenter's insertRPComment has no caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class RadioParadiseAccountTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // RPApi keeps the first device it was given; each test's device stand-in is a new one
        RPApi.setNull();
    }

    private RadioParadisePaths rp() {
        return RadioParadisePaths.of(device.standIn());
    }

    /** A call to the device as the app makes it (the test's own setup). */
    private void call(String pathAndQuery) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + device.standIn().port() + "/ZidooMusicControl/v2/" + pathAndQuery).openStream()) {
            in.readAllBytes();
        }
    }

    private RPHomeActivity home() {
        return Robolectric.buildActivity(RPHomeActivity.class, new Intent(app, RPHomeActivity.class)
                .putExtra("clientID", "hub-client")).setup().get();
    }

    /** The guest's sign-in form offers an account; a held address and differing passwords are refused, then the new account signs in. */
    @Test
    public void registersFromTheStationList() {
        RPHomeActivity home = home();
        View root = home.getWindow().getDecorView();
        idleUntil("the guest account", () -> shows(root, "Guest"));
        home.findViewById(R.id.uesr_layout).performClick();
        Dialog signIn = ShadowDialog.getLatestDialog();
        signIn.findViewById(R.id.create_account).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form != signIn && form.isShowing() && !signIn.isShowing());

        // an address that has an account already
        ((EditText) form.findViewById(R.id.et_name)).setText("listener@example.org");
        ((EditText) form.findViewById(R.id.et_password)).setText("seaside1");
        ((EditText) form.findViewById(R.id.et_password_again)).setText("seaside1");
        form.findViewById(R.id.btn_confirm).performClick();
        idleUntil("the refusal", () -> app.getString(R.string.operate_fail).equals(latestToast()));
        assertTrue(form.isShowing());

        ((EditText) form.findViewById(R.id.et_name)).setText("wave@example.org");
        ((EditText) form.findViewById(R.id.et_password_again)).setText("seaside2");
        form.findViewById(R.id.btn_confirm).performClick();
        assertEquals(app.getString(R.string.password_match), latestToast());
        assertNull(rp().signedIn());

        ((EditText) form.findViewById(R.id.et_password_again)).setText("seaside1");
        form.findViewById(R.id.btn_confirm).performClick();
        idleUntil("the new account in the header", () -> shows(root, "wave"));
        assertFalse(form.isShowing());
        assertEquals("wave", rp().signedIn());
    }

    /** An unvalidated account's vote asks for the validation mail instead; the comment's votes stay. */
    @Test
    public void aNewAccountIsAskedToValidateItsAddressBeforeVoting() throws Exception {
        call("registerRP?email=wave@example.org&password=seaside1");
        RPMusicDetailDialogActivity detail = Robolectric.buildActivity(RPMusicDetailDialogActivity.class,
                new Intent(app, RPMusicDetailDialogActivity.class).putExtra("songId", "41001").putExtra("songName", "Harbour Lights")
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get();
        View root = detail.getWindow().getDecorView();
        idleUntil("the comments' count", () -> shows(root, "Comments(2)"));
        ((ViewPager) detail.findViewById(R.id.online_music_pager)).setCurrentItem(3, false);
        RecyclerView[] comments = new RecyclerView[1];
        idleUntil("the comments", () -> {
            for (RecyclerView list : all(root, RecyclerView.class)) {
                comments[0] = count(list) == 2 ? list : comments[0];
            }
            return comments[0] != null;
        });
        View first = row(comments[0], 0);
        String upVotes = ((android.widget.TextView) first.findViewById(R.id.tv_up_count)).getText().toString();
        first.findViewById(R.id.up_layout).performClick();

        idleUntil("the validation form", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idleUntil("the mail sent", () -> app.getString(R.string.send_success).equals(latestToast()));
        assertTrue(rp().validationAsked("wave@example.org"));
        assertEquals(upVotes, ((android.widget.TextView) row(comments[0], 0).findViewById(R.id.tv_up_count)).getText().toString());
    }

    /** Signed in, the header opens the account screen: its stream quality goes to the device, and signing out ends the account. */
    @Test
    public void accountScreenSetsTheQualityAndSignsOut() throws Exception {
        call("loginRP?email=listener@example.org&password=paradise");
        RPHomeActivity home = home();
        idleUntil("the signed-in account", () -> shows(home.getWindow().getDecorView(), "listener"));
        home.findViewById(R.id.uesr_layout).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(RPAccountActivity.class.getName(), opened.getComponent().getClassName());

        RPAccountActivity account = Robolectric.buildActivity(RPAccountActivity.class, opened).setup().get();
        View root = account.getWindow().getDecorView();
        idleUntil("the user", () -> shows(root, "listener"));
        RecyclerView qualities = account.findViewById(R.id.rl_setting);
        idleUntil("the qualities", () -> count(qualities) == 3);
        assertTrue(shows(row(qualities, 1), "AAC 320 kb/s"));
        row(qualities, 2).performClick();
        idleUntil("the device's quality", () -> "flac".equals(rp().quality()));

        account.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick();
        idleUntil("signed out", account::isFinishing);
        assertNull(rp().signedIn());
    }
}
