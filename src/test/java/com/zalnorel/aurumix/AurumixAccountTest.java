package com.zalnorel.aurumix;

import static com.zalnorel.aurumix.AurumixBrowseTest.open;
import static com.zalnorel.aurumix.AurumixBrowseTest.pageList;
import static com.zalnorel.aurumix.AurumixCollectionsTest.dialog;
import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zalnorel.aurumix.activity.ArmCollectionSongActivity;
import com.zalnorel.aurumix.activity.ArmMainActivity;
import com.zalnorel.aurumix.activity.ArmMineInfoActivity;
import com.zalnorel.aurumix.activity.ArmOpenVipActivity;
import com.zalnorel.aurumix.activity.ArmSingerDetailActivity;
import com.zalnorel.aurumix.dialog.ArmCreatePlaylistDialog;
import com.zalnorel.aurumix.dialog.ArmSelectQualityDialog;
import com.zalnorel.aurumix.dialog.OpenVipDialog;
import com.zalnorel.aurumix.util.Constant;
import com.zalnorel.aurumixapi.bean.SingerDetailBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import device.AndroidHost;
import device.AurumixPaths;
import device.DeviceRule;

/**
 * Aurumix collections and the account, opened as the mine page opens them
 * (ArmMineFragment: an Intent for ArmCollectionSongActivity with lastPageId / lastElemId; the
 * singer page from startSingerDetail; ArmOpenVipActivity with vipSourceType; ArmMineInfoActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AurumixAccountTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private AurumixPaths aurumix() {
        return AurumixPaths.of(device.standIn());
    }

    @Before
    public void signIn() {
        aurumix().signInOnDevice();
    }

    @Test
    public void favouriteSongsAreListed() {
        ArmCollectionSongActivity songs = open(ArmCollectionSongActivity.class,
                new Intent().putExtra("lastPageId", "UserCenter").putExtra("lastElemId", "UserFavorite"));
        RecyclerView list = songs.getMBinding().rvAlbumList;
        idleUntil("the favourite songs", () -> count(list) == 2);
        assertTrue(shows(row(list, 0), "Harbour Lights"));
        assertTrue(shows(row(list, 1), "Low Signal"));
    }

    @Test
    public void followAndCancelASinger() {
        ArmSingerDetailActivity singer = open(ArmSingerDetailActivity.class,
                new Intent().putExtra(Constant.KEY_SINGER_DETAIL_DATA, new SingerDetailBean("s1", "", "Lena Marlow", "", "UserCenter", "SingerList")));
        idleUntil("the singer", () -> count(singer.getMBinding().rvAlbumList) == 1);
        // the follow status the page asks for is answered before the tap (it sets the icon)
        idleUntil("the follow status asked", () -> device.standIn().received().stream().anyMatch(r -> r.contains("getAurumixSingerFollowedStatus")));
        AndroidHost.settle();
        singer.getMBinding().ivLike.performClick();
        // the icon turns once the device has answered; the next click reads that state
        idleUntil("the follow", () -> aurumix().favorites("singers").contains("s1")
                && icon(singer) == attr(singer, R.attr.arm_singer_details_favorites_s));
        singer.getMBinding().ivLike.performClick();
        idleUntil("the cancel", () -> !aurumix().favorites("singers").contains("s1")
                && icon(singer) == attr(singer, R.attr.arm_singer_details_favorites));
        assertEquals(2, aurumix().favorites("singers").size());
    }

    private static int icon(ArmSingerDetailActivity singer) {
        return shadowOf(singer.getMBinding().ivLike.getDrawable()).getCreatedFromResId();
    }

    private static int attr(ArmSingerDetailActivity singer, int attr) {
        TypedValue value = new TypedValue();
        singer.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    @Test
    public void minePageShowsTheAccountWithoutVipUntilTheAccountIsMadeVip() {
        ArmMainActivity main = open(ArmMainActivity.class, new Intent());
        main.getMBinding().vpFragment.setCurrentItem(3, false);
        View mine = pageList(main, 3, R.id.tv_name).getRootView();
        idleUntil("the account's name", () -> shows(mine, "Sample Listener"));
        View openVip = main.findViewById(R.id.tv_open_vip);
        assertTrue(onScreen(openVip));

        // the cashier page shows, and showing it buys nothing
        ArmOpenVipActivity vip = open(ArmOpenVipActivity.class, new Intent().putExtra("vipSourceType", "2"));
        idleUntil("the cashier page", () -> vip.getMBinding().llWebView.getChildCount() > 0);
        assertEquals(View.GONE, vip.getMBinding().tvEmpty.getVisibility());
        ArmMainActivity again = open(ArmMainActivity.class, new Intent());
        again.getMBinding().vpFragment.setCurrentItem(3, false);
        View mineAgain = pageList(again, 3, R.id.tv_name).getRootView();
        idleUntil("the account's name", () -> shows(mineAgain, "Sample Listener"));
        assertTrue(onScreen(again.findViewById(R.id.tv_open_vip)));

        // only the test makes the sample account VIP
        aurumix().setVip(true);
        ArmMainActivity vipMain = open(ArmMainActivity.class, new Intent());
        vipMain.getMBinding().vpFragment.setCurrentItem(3, false);
        pageList(vipMain, 3, R.id.tv_name);
        idleUntil("the VIP end time", () -> String.valueOf(((android.widget.TextView) vipMain.findViewById(R.id.tv_ultraVipEndTime)).getText()).contains("2099.12.31"));
        assertFalse(onScreen(vipMain.findViewById(R.id.tv_open_vip)));
    }

    @Test
    public void aPullOnTheMinePageEndsOnceTheAccountIsLoadedAgain() {
        ArmMainActivity main = open(ArmMainActivity.class, new Intent());
        main.getMBinding().vpFragment.setCurrentItem(3, false);
        SmartRefreshLayout refresh = pageList(main, 3, R.id.smartRefreshLayout);
        idleUntil("the account's name", () -> shows(refresh.getRootView(), "Sample Listener"));
        idleFor(1000);

        AurumixBrowseTest.pull(refresh);
        assertNotEquals(RefreshState.None, refresh.getState());
        idleUntil("the refresh ended", () -> refresh.getState() == RefreshState.None);
    }

    @Test
    public void accountPageChangesTheNicknameAndKeepsVipQualitiesForVip() {
        // ArmMineFragment's ivSetting opens it with a plain Intent
        ArmMineInfoActivity info = open(ArmMineInfoActivity.class, new Intent());
        idleUntil("the account", () -> "Sample Listener".contentEquals(info.getMBinding().tvNickName.getText())
                && "HQ".contentEquals(info.getMBinding().tvQualityValue.getText()));

        info.getMBinding().llNickName.performClick();
        ArmCreatePlaylistDialog name = dialog(info.getSupportFragmentManager(), ArmCreatePlaylistDialog.class);
        idleFor(300); // the dialog focuses its field 200 ms after it opens
        assertEquals("Sample Listener", String.valueOf(name.getMBinding().etName.getText()));
        name.getMBinding().etName.setText("Night Owl");
        name.getMBinding().tvConfirm.performClick();
        idleUntil("the new nickname", () -> "Night Owl".contentEquals(info.getMBinding().tvNickName.getText()));
        assertEquals("Night Owl", aurumix().nickName());

        // the lossless quality needs VIP: choosing it offers VIP and keeps HQ
        info.getMBinding().llQuality.performClick();
        ArmSelectQualityDialog qualities = dialog(info.getSupportFragmentManager(), ArmSelectQualityDialog.class);
        RecyclerView list = qualities.getMBinding().recyclerView;
        idleUntil("the qualities", () -> count(list) == 2);
        assertTrue(shows(row(list, 0), "HQ"));
        assertTrue(shows(row(list, 1), "SQ"));
        row(list, 1).performClick();
        dialog(info.getSupportFragmentManager(), OpenVipDialog.class);
        assertEquals("HQ", String.valueOf(info.getMBinding().tvQualityValue.getText()));
        assertEquals(0, aurumix().defaultQuality());
    }
}
