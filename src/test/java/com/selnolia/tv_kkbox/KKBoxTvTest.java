package com.selnolia.tv_kkbox;

import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.kkbox.KkboxScreens;
import com.selnolia.kkboxapi.config.KKBoxConfig;
import com.selnolia.tv_kkbox.activity.KKBoxLoginActivity;
import com.selnolia.tv_kkbox.activity.KKBoxMainActivity;
import com.selnolia.tv_kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.tv_kkbox.fragment.BoxChildRadioFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import device.DeviceRule;
import device.KkboxPaths;

/**
 * KKBox on TV, through its own screens, with the saved device and the KKBox hosts pointing
 * at the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class KKBoxTvTest {

    @Rule
    public DeviceRule device = new DeviceRule();

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        KkboxScreens.useStandIn(context, device);
    }

    /** Sign in after a sign-out: the account page's redirect carries a code, which the app trades for a token and hands to the device; the home then shows its tabs. */
    @Test
    public void webSignInHandsTheTokenToTheDeviceAndOpensHome() {
        KkboxPaths.of(device.standIn()).signOutOnDevice();
        KKBoxLoginActivity login = Robolectric.buildActivity(KKBoxLoginActivity.class).setup().get();
        WebView web = login.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/kkbox-account/oauth2/authorize"));

        boolean handled = redirect(web, "https://app.example/callback?code=kk-standin-code&state=login");
        assertTrue(handled);
        idleUntil("token saved", () -> KKBoxConfig.isLogin(context));
        assertEquals(KkboxScreens.TOKEN, KKBoxConfig.getAccessToken(context));
        idleUntil("home opens", login::isFinishing);
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(KKBoxMainActivity.class.getName(), opened.getComponent().getClassName());
        KKBoxMainActivity home = Robolectric.buildActivity(KKBoxMainActivity.class, opened).setup().get();
        RecyclerView tabs = home.findViewById(R.id.tab_recycler);
        idleUntil("5 tabs", () -> count(tabs) == 5);
        row(tabs, 0);
        assertTrue(device.standIn().received().stream().anyMatch(r -> r.contains("/loginMusicServicePlatform?tag=kkboxmusic")));
    }

    /** A code the account server refuses: nothing is saved and the sign-in page stays. */
    @Test
    public void refusedCodeKeepsTheSignInPage() {
        KKBoxLoginActivity login = Robolectric.buildActivity(KKBoxLoginActivity.class).setup().get();
        redirect(login.findViewById(R.id.web_view), "https://app.example/callback?code=wrong&state=login");
        idleFor(500);
        assertFalse(KKBoxConfig.isLogin(context));
        assertFalse(login.isFinishing());
    }

    /** Browse: with the device's login the home shows its tabs. */
    @Test
    public void homeShowsTheTabs() {
        KKBoxMainActivity home = Robolectric.buildActivity(KKBoxMainActivity.class).setup().get();
        RecyclerView tabs = home.findViewById(R.id.tab_recycler);
        idleUntil("5 tabs", () -> count(tabs) == 5);
        row(tabs, 0);
        assertEquals(View.GONE, home.findViewById(R.id.tip_layout).getVisibility());
        assertEquals("TW", KKBoxConfig.getTerritory(context));
    }

    /** Open a playlist and play: the focused row's click plays the list from that track, and the row shows it playing. */
    @Test
    public void playlistRowPlaysOnTheDevice() {
        KkboxScreens.saveToken(context, KkboxScreens.TOKEN);
        Intent intent = new Intent(context, KKBoxPlayListActivity.class)
                .putExtra("type", 2).putExtra("id", "kk-pl-3").putExtra("title", "Rainy Day");
        KKBoxPlayListActivity screen = Robolectric.buildActivity(KKBoxPlayListActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        idleUntil("2 tracks", () -> filledList(root) != null && count(filledList(root)) == 2);

        View second = row(filledList(root), 1);
        second.requestFocus();
        second.performClick();
        KkboxPaths kkbox = KkboxPaths.of(device.standIn());
        idleUntil("device plays", () -> "kk-t-7".equals(kkbox.playTrackId()));
        assertEquals("kk-pl-3", kkbox.playItemId());
        // the app hears of it: the playing row swaps its index for the playing mark
        RecyclerView list = filledList(root);
        idleUntil("the playing mark", () -> onScreen(row(list, 1).findViewById(R.id.playing)));
        assertTrue(((ImageView) row(list, 1).findViewById(R.id.playing)).getDrawable() instanceof AnimationDrawable);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_index).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.playing).getVisibility());
    }

    /** Radio tab: a station whose tracks don't come (the sign-in ran out meanwhile) takes its spinner away again. */
    @Test
    public void stationWithoutTracksHidesTheSpinner() {
        KKBoxMainActivity home = Robolectric.buildActivity(KKBoxMainActivity.class).setup().get();
        RecyclerView tabs = home.findViewById(R.id.tab_recycler);
        idleUntil("5 tabs", () -> count(tabs) == 5);
        row(tabs, 3).performClick();
        idleUntil("the radio tab", () -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BoxChildRadioFragment && f.getView() != null));
        View radio = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BoxChildRadioFragment).findFirst().get().getView();
        RecyclerView moods = radio.findViewById(R.id.recycler_mood);
        idleUntil("the mood station", () -> count(moods) == 1);

        KkboxScreens.saveToken(context, "kk-run-out");
        row(moods, 0).performClick();
        idleUntil("the station asked", () -> device.standIn().received().stream().anyMatch(r -> r.contains("mood-stations/kk-ms-1")));
        idleFor(500);
        assertEquals(View.GONE, radio.findViewById(R.id.pb_load).getVisibility());
    }

    /** Signed out on the device: the home shows its tip, no tabs. */
    @Test
    public void signedOutOnTheDeviceShowsTheTip() {
        KkboxPaths.of(device.standIn()).signOutOnDevice();
        KKBoxMainActivity home = Robolectric.buildActivity(KKBoxMainActivity.class).setup().get();
        idleUntil("tip", () -> home.findViewById(R.id.tip_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.tab_recycler).getVisibility());
        assertNull(filledList(home.findViewById(R.id.f_layout)));
    }

    /** Hands the page's redirect to the app's web client, as the WebView would. */
    private static boolean redirect(WebView web, String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        return client.shouldOverrideUrlLoading(web, new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return true;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        });
    }
}
