package com.selnolia.control.phone.client.main;

import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.idleFor;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalnorel.aurumix.AurumixBrowseTest;
import com.zalnorel.aurumix.pad.ArmPadLoginFragment;
import com.zalnorel.neteasecloud.NeteaseScreens;
import com.zalnorel.neteasecloud.fragment.home.NeteaseCloudFragment;
import com.zalnorel.neteasecloud.fragment.home.NeteaseWebLoginFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import device.AurumixPaths;
import device.DeviceRule;
import device.LandMenu;

/**
 * Aurumix and Netease Cloud Music on the tablet, from the home's menu Music > Music
 * servers: Aurumix refuses a wrong code, signs in with the right one, and its home takes the page in
 * place of the form; Netease's page, the device holding its login, opens its home. Aurumix's
 * recommended playlist card lists its songs, and one touched plays on the device and
 * is marked playing on the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class HomeLandAurumixNeteaseTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    @Rule
    public final NeteaseScreens netease = new NeteaseScreens(device);

    private ActivityController<HomeLandActivity> controller;

    @After
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aurumixsRecommendedCardListsItsSongsAndOnePlays() {
        device.standIn().offers("Aurumix", "aurumixsdk");
        AurumixPaths.of(device.standIn()).signInOnDevice();
        controller = LandMenu.open(device);
        View page = LandMenu.service(controller.get(), "Aurumix", ArmPadLoginFragment.class).requireView();
        // the recommendations' page joins the service's page once the device has answered the
        // sign-in check, so the card list is looked up afresh while waiting
        idleUntil("the recommended card", () -> {
            RecyclerView shown = page.findViewById(R.id.rv_recommended_playlist);
            return count(shown) == 1 && shown.getChildCount() == 1;
        });
        RecyclerView cards = page.findViewById(R.id.rv_recommended_playlist);
        RecyclerView songs = cards.getChildAt(0).findViewById(R.id.rv_song_list);
        idleUntil("the card's songs", () -> count(songs) == 3);
        idleFor(200);
        assertEquals(3, songs.getChildCount());
        int[] at = new int[2];
        songs.getLocationInWindow(at);
        page.findViewById(R.id.nestedScrollView).scrollBy(0, at[1] - 300);
        assertTrue(shows(row(songs, 0), "Harbour Lights"));
        assertTrue(shows(row(songs, 1), "Low Signal"));

        assertEquals("Lanterns", device.state().getPlayingMusic().getTitle());
        tap(shown(row(songs, 2), "Night Market"));
        idleUntil("the device plays it", () -> "Night Market".equals(device.state().getPlayingMusic().getTitle()));
        idleUntil("the card marks it playing", () -> {
            View mark = row(songs, 2).findViewById(R.id.playing);
            return mark != null && onScreen(mark);
        });
    }

    @Test
    public void aFailedRefreshOfAurumixsRecommendationsStopsTheSpinner() {
        device.standIn().offers("Aurumix", "aurumixsdk");
        AurumixPaths.of(device.standIn()).signInOnDevice();
        controller = LandMenu.open(device);
        View page = LandMenu.service(controller.get(), "Aurumix", ArmPadLoginFragment.class).requireView();
        idleUntil("the recommended card", () -> count(page.findViewById(R.id.rv_recommended_playlist)) == 1);
        SmartRefreshLayout refresh = (SmartRefreshLayout) page.findViewById(R.id.nestedScrollView).getParent();

        device.standIn().stop();
        AurumixBrowseTest.pull(refresh);
        assertNotEquals(RefreshState.None, refresh.getState());
        idleUntil("the refresh ended", () -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void signsInToAurumixAndOpensNeteasesHome() throws Exception {
        device.standIn().offers("Aurumix", "aurumixsdk").offers("Netease Cloud Music", "neteasemusic");
        netease.signIn();
        controller = LandMenu.open(device);
        HomeLandActivity home = controller.get();

        View login = LandMenu.service(home, "Aurumix", ArmPadLoginFragment.class).requireView();
        idleUntil("Aurumix's sign-in form", () -> onScreen(login.findViewById(R.id.btn_login)));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_code)).setText("000000");
        tap(login.findViewById(R.id.iv_privacy));
        int toasts = ShadowToast.shownToastCount();
        tap(login.findViewById(R.id.btn_login));
        idleUntil("the refusal", () -> ShadowToast.shownToastCount() > toasts);
        assertFalse(AurumixPaths.of(device.standIn()).signedIn());
        ((EditText) login.findViewById(R.id.et_code)).setText("246810");
        tap(login.findViewById(R.id.btn_login));
        idleUntil("Aurumix's home in place of the form", () -> !login.findViewById(R.id.cl_login).isShown()
                && count(login.findViewById(R.id.rv_editor_picks)) == 2);
        assertTrue(AurumixPaths.of(device.standIn()).signedIn());
        RecyclerView picks = login.findViewById(R.id.rv_editor_picks);
        assertTrue(shows(row(picks, 0), "Focus Flow"));
        assertFalse(onScreen(login.findViewById(R.id.et_code)));

        Fragment page = LandMenu.service(home, "Netease Cloud Music", NeteaseWebLoginFragment.class);
        idleUntil("Netease's home", () -> {
            Fragment cloud = page.getChildFragmentManager().findFragmentByTag(NeteaseCloudFragment.class.getName());
            return cloud != null && cloud.getView() != null && onScreen(cloud.getView().findViewById(R.id.searchLayout));
        });
    }
}
