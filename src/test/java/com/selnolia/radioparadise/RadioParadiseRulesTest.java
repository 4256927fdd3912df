package com.selnolia.radioparadise;

import static com.selnolia.radioparadise.RpTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.radioparadise.activity.RadioMainActivity;
import com.selnolia.radioparadise.dialog.MusicScoreDialog;
import com.selnolia.radioparadise.utils.SharePreferencesUtil;
import com.zalnorel.mylibrary.appbase.App;
import com.zalnorel.mylibrary.bean.ZcpDevice;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.DeviceRule;

/** The rules the Radio Paradise jobs rest on: sign-in checks, signed-out rating, sign-out, a refused device or site, leaving. */
@RunWith(RobolectricTestRunner.class)
public class RadioParadiseRulesTest {

    @Rule
    public DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        RpTestSupport.localOnly(app, RpTestSupport.refusingSite());
    }

    private RadioMainActivity openAsGuest() throws InterruptedException {
        RadioMainActivity main = RadioParadiseTest.open(app);
        TextView user = main.findViewById(R.id.tv_user);
        waitFor("the guest account", () -> "Guest".contentEquals(user.getText()));
        return main;
    }

    @Test
    public void signInNeedsBothFieldsAndTheRightPassword() throws Exception {
        RadioMainActivity main = openAsGuest();

        RadioParadiseTest.signIn(main, "listener@example.org", "");
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, login.findViewById(R.id.pb_load).getVisibility());

        RadioParadiseTest.signIn(main, "listener@example.org", "wrong");
        Dialog second = ShadowDialog.getLatestDialog();
        waitFor("the refusal", () -> app.getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(second.isShowing());
        assertEquals("", SharePreferencesUtil.getString(app, SharePreferencesUtil.USER_PWD, ""));
        assertEquals("Guest", ((TextView) main.findViewById(R.id.tv_user)).getText().toString());
    }

    @Test
    public void ratingWhileSignedOutAsksToSignIn() throws Exception {
        RadioMainActivity main = openAsGuest();
        int[] rated = {-1};
        MusicScoreDialog score = new MusicScoreDialog.Builder(main)
                .setTitle("Iron Bridge").setSongId("41003").setScore(0)
                .setMusicScoreListener(s -> rated[0] = s)
                .create();
        score.show();
        RecyclerView scores = score.findViewById(R.id.recycler_score);
        waitFor("the score choices", () -> scores.findViewHolderForAdapterPosition(3) != null);

        scores.findViewHolderForAdapterPosition(3).itemView.performClick();

        Dialog login = ShadowDialog.getLatestDialog();
        assertNotSame(score, login);
        assertTrue(login.findViewById(R.id.et_password) != null);
        assertTrue(score.isShowing());
        assertEquals(-1, rated[0]);
    }

    @Test
    public void signingOutGoesBackToTheGuestAccount() throws Exception {
        RadioMainActivity main = openAsGuest();
        TextView user = main.findViewById(R.id.tv_user);
        RadioParadiseTest.signIn(main, "listener@example.org", "paradise");
        waitFor("the signed-in account", () -> "listener".contentEquals(user.getText()));

        main.findViewById(R.id.layout_user).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        waitFor("the guest account again", () -> "Guest".contentEquals(user.getText()));
        assertEquals("", SharePreferencesUtil.getString(app, SharePreferencesUtil.USER_PWD, "x"));
    }

    @Test
    public void aRefusedDeviceStopsTheSpinnerAndOffersRefresh() throws Exception {
        ZcpDevice refusing = new ZcpDevice("127.0.0.1");
        refusing.setPort(RpTestSupport.closedPort());
        refusing.setUuid("refusing");
        refusing.setType(ZcpDevice.TYPE_SERVER);
        ((App) app).setDevice(refusing);

        RadioMainActivity main = RadioParadiseTest.open(app);
        RpTestSupport.settle();

        assertEquals("", ((TextView) main.findViewById(R.id.tv_user)).getText().toString());
        assertEquals("", SharePreferencesUtil.getString(app, SharePreferencesUtil.USER_ID, ""));
        assertEquals(View.GONE, main.findViewById(R.id.pb).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_refresh).getVisibility());
        assertEquals(app.getString(R.string.connect_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedSiteStopsTheSpinnerAndOffersRefresh() throws Exception {
        RadioMainActivity main = openAsGuest();
        waitFor("the refusal", () -> app.getString(R.string.connect_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.pb).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_refresh).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_history).getVisibility());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwice() throws Exception {
        RadioMainActivity main = openAsGuest();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(app.getString(R.string.press_again), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
