package com.selnolia.prestomusic;

import static device.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selnolia.prestoapi.bean.PrestoLoginBean;
import com.selnolia.prestoapi.bean.PrestoUserInfo;
import com.selnolia.prestoapi.config.PrestoUserManager;
import com.selnolia.prestomusic.activity.PrestoHomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import device.DeviceRule;

/** The rules the Presto jobs rest on: the saved login, the search history, a login nobody renews. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PrestoRulesTest {

    private final DeviceRule device = new DeviceRule();
    private final PrestoServerRule presto = new PrestoServerRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(presto);

    @Test
    public void aLoginWithoutATokenIsNoLoginAndSigningOutKeepsTheAccount() {
        Context context = RuntimeEnvironment.getApplication();
        PrestoLoginBean.Payload empty = new PrestoLoginBean.Payload();
        PrestoUserManager.saveLoginInfo(context, empty);
        assertFalse(PrestoUserManager.isLogin(context));

        PrestoLoginBean.Payload login = new PrestoLoginBean.Payload();
        login.setAccessToken("a");
        login.setRefreshToken("r");
        PrestoUserManager.saveLoginInfo(context, login);
        PrestoUserInfo.Payload user = new PrestoUserInfo.Payload();
        user.setName("Sample Listener");
        PrestoUserManager.saveUserInfo(context, user);
        assertTrue(PrestoUserManager.isLogin(context));
        assertEquals("r", PrestoUserManager.getPrestoRefreshToken(context));

        PrestoUserManager.loginOut(context);
        assertFalse(PrestoUserManager.isLogin(context));
        assertEquals("", PrestoUserManager.getPrestoToken(context));
        assertEquals("Sample Listener", PrestoUserManager.getUserInfo(context).getName());
    }

    @Test
    public void searchHistoryIsNewestFirstWithoutRepeatsAndKeepsTen() {
        Context context = RuntimeEnvironment.getApplication();
        PrestoUserManager.saveSearchText(context, "bach");
        PrestoUserManager.saveSearchText(context, "jazz");
        PrestoUserManager.saveSearchText(context, "bach");
        assertEquals(Arrays.asList("jazz", "bach"), PrestoUserManager.getSearchText(context));

        for (int i = 0; i < 10; i++) {
            PrestoUserManager.saveSearchText(context, "q" + i);
        }
        assertEquals(10, PrestoUserManager.getSearchText(context).size());
        assertEquals("q9", PrestoUserManager.getSearchText(context).getFirst());
        assertFalse("the oldest went first", PrestoUserManager.getSearchText(context).contains("bach"));

        PrestoUserManager.deleteSearchText(context);
        assertTrue(PrestoUserManager.getSearchText(context).isEmpty());
    }

    @Test
    public void aStaleLoginTheDeviceCannotRenewLeavesTheHomePageEmpty() {
        PrestoHomeActivity home = PrestoHomeActivityTest.openHome();
        PrestoLoginBean.Payload stale = new PrestoLoginBean.Payload();
        stale.setAccessToken("stale");
        PrestoUserManager.saveLoginInfo(home, stale);
        presto.paths().signOut();

        ((com.google.android.material.tabs.TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idleUntil("the explore page", () -> home.getSupportFragmentManager().findFragmentByTag("f1") != null
                && home.getSupportFragmentManager().findFragmentByTag("f1").getView() != null);
        Fragment explore = home.getSupportFragmentManager().findFragmentByTag("f1");
        View empty = explore.requireView().findViewById(R.id.empty_view);
        idleUntil("the empty page", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals("stale", PrestoUserManager.getPrestoToken(home));
    }
}
