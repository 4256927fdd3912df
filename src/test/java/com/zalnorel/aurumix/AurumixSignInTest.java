package com.zalnorel.aurumix;

import static com.zalnorel.aurumix.AurumixBrowseTest.open;
import static com.zalnorel.aurumix.AurumixBrowseTest.pageList;
import static com.zalnorel.aurumix.AurumixCollectionsTest.dialog;
import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.aurumix.activity.ArmCollectionAlbumActivity;
import com.zalnorel.aurumix.activity.ArmCollectionPlayListActivity;
import com.zalnorel.aurumix.activity.ArmLoginActivity;
import com.zalnorel.aurumix.activity.ArmMainActivity;
import com.zalnorel.aurumix.dialog.ArmCommonDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import device.AurumixPaths;
import device.DeviceRule;

/**
 * Aurumix sign-in and sign-out through the device, started as the online hub starts it
 * (OnlineIntentUtil, tag "aurumixsdk": an Intent for ArmLoginActivity); sign-out from the mine page
 * (ArmMainActivity's fourth page, ArmMineFragment's tvSwitchUser).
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
        if (!login.getMBinding().llPrivacy.isSelected()) tap(login.getMBinding().ivPrivacy);
        tap(login.getMBinding().btnLogin);
    }

    @Test
    public void signsInWithTheCodeAndOpensTheMainPage() {
        ArmLoginActivity login = openLogin();
        login.getMBinding().etPhone.setText("13800138000");
        tap(login.getMBinding().tvGetCode);
        // the countdown gives Get code back after its 60 seconds, and a second code can be asked
        idleUntil("the countdown", () -> !login.getMBinding().tvGetCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(login.getString(R.string.arm_get_verification_code), String.valueOf(login.getMBinding().tvGetCode.getText()));
        tap(login.getMBinding().tvGetCode);
        idleUntil("the second code request", () -> device.standIn().received().stream().filter(r -> r.contains("getAurumixUserMobileCodeSync")).count() == 2);
        login.getMBinding().etCode.setText("246810");
        assertFalse("Sign in waits for the consent tick", login.getMBinding().btnLogin.isEnabled());
        enter(login, "13800138000", "000000");
        assertTrue(login.getMBinding().llPrivacy.isSelected());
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

    @Test
    public void signsOutFromTheMinePageAfterAsking() {
        aurumix().signInOnDevice();
        ArmMainActivity main = open(ArmMainActivity.class, new Intent());
        main.getMBinding().vpFragment.setCurrentItem(3, false);
        RecyclerView own = pageList(main, 3, R.id.rv_play_list);
        idleUntil("the own playlists", () -> count(own) == 2);
        assertTrue(onScreen(row(own, 0)));
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("f3");

        mine.requireView().findViewById(R.id.tv_switch_user).performClick();
        ArmCommonDialog ask = dialog(mine.getChildFragmentManager(), ArmCommonDialog.class);
        assertEquals(main.getString(R.string.arm_exiting_this_account), String.valueOf(ask.getMBinding().tvMessage.getText()));
        ask.getMBinding().tvConfirm.performClick();
        idleUntil("the sign-in page", main::isFinishing);
        assertFalse(aurumix().signedIn());
        assertEquals(ArmLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountListsOfADeviceNotSignedInStayEmpty() {
        ArmCollectionAlbumActivity albums = open(ArmCollectionAlbumActivity.class,
                new Intent().putExtra("lastPageId", "UserCenter").putExtra("lastElemId", "UserFavoriteAlbum"));
        idleUntil("the empty albums", () -> albums.getMBinding().tvEmpty.isShown());
        assertEquals("not signed in to Aurumix", latestToast());

        ArmCollectionPlayListActivity playlists = open(ArmCollectionPlayListActivity.class, new Intent().putExtra("ownNum", "0")
                .putExtra("lastPageId", "UserCenter").putExtra("lastElemId", "UserPlaylist"));
        idleUntil("the empty own playlists", () -> playlists.findViewById(R.id.tv_empty) != null && playlists.findViewById(R.id.tv_empty).isShown());
        assertEquals(0, count(playlists.findViewById(R.id.rv_play_list)));
    }
}
