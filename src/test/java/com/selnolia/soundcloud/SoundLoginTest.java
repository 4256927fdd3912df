package com.selnolia.soundcloud;

import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnolia.soundcloud.activity.SoundHomeActivity;
import com.selnolia.soundcloud.activity.SoundLoginActivity;
import com.selnolia.soundcloudapi.SoundUserManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import device.DeviceRule;

/**
 * SoundCloud sign-in and sign-out. The online hub opens SoundLoginActivity
 * (OnlineActivity, "soundcloud", after storing the client id, secret and redirect); the hub is not
 * in the build yet, so the test starts it with the same intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SoundLoginTest {

    private final DeviceRule device = new DeviceRule();
    private final SoundCloudRule soundCloud = new SoundCloudRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(soundCloud);

    private SoundLoginActivity openLogin() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(SoundLoginActivity.class, new Intent(app, SoundLoginActivity.class)).setup().get();
    }

    /** The account server's sign-in page sends the browser to the redirect with a code. */
    private static boolean redirect(WebView webView, String url) {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        return client.shouldOverrideUrlLoading(webView, request);
    }

    @Test
    public void signingInOnTheAccountPageReachesTheDeviceAndOpensTheHome() {
        SoundLoginActivity login = openLogin();
        WebView webView = login.findViewById(R.id.web_view);
        idleUntil("the sign-in page", () -> webView.getVisibility() == View.VISIBLE);
        String page = shadowOf(webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith(soundCloud.server().baseUrl() + "/connect?client_id=sample-client"));

        assertTrue(redirect(webView, soundCloud.server().redirectUri() + "?code=" + soundCloud.server().code()));
        idleUntil("the device to hold the login", () -> soundCloud.server().token().equals(soundCloud.paths().token()));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SoundHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals("Bearer sc-token-1", SoundUserManager.getInstance(login).getAccessToken());
        assertEquals(1, soundCloud.requests("POST /oauth/token").size());
        assertTrue("the token goes in the body, not the address", device.standIn().received().stream().noneMatch(r -> r.contains("access_token")));
    }

    @Test
    public void aRedirectThatAlsoCarriesAStateStillSignsIn() {
        SoundLoginActivity login = openLogin();
        WebView webView = login.findViewById(R.id.web_view);
        idleUntil("the sign-in page", () -> webView.getVisibility() == View.VISIBLE);

        assertTrue(redirect(webView, soundCloud.server().redirectUri() + "?code=" + soundCloud.server().code() + "&state=s1"));
        idleUntil("the device to hold the login", () -> soundCloud.server().token().equals(soundCloud.paths().token()));
        assertEquals(SoundHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongCodeKeepsTheSignInPage() {
        SoundLoginActivity login = openLogin();
        WebView webView = login.findViewById(R.id.web_view);
        idleUntil("the sign-in page", () -> webView.getVisibility() == View.VISIBLE);

        redirect(webView, soundCloud.server().redirectUri() + "?code=wrong");
        idleUntil("the account server's answer", () -> soundCloud.requests("POST /oauth/token").size() == 1);
        idleFor(300);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(soundCloud.paths().token());
        assertFalse(SoundUserManager.getInstance(login).isLogin());
    }

    @Test
    public void aLoginTheDeviceHoldsSkipsThePageAndSigningOutClearsIt() {
        soundCloud.paths().setLogin(soundCloud.server().tokenJson());
        SoundLoginActivity login = openLogin();
        idleUntil("the home to open", () -> login.isFinishing());
        assertEquals(View.GONE, login.findViewById(R.id.web_view).getVisibility());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SoundHomeActivity.class.getName(), next.getComponent().getClassName());

        SoundHomeActivity home = Robolectric.buildActivity(SoundHomeActivity.class, next).setup().get();
        idleUntil("the user", () -> soundCloud.requests("GET /me").size() > 0);
        home.findViewById(R.id.iv_head).performClick();
        Dialog account = ShadowDialog.getLatestDialog();
        account.findViewById(R.id.tv_logout).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.btn_confirm).performClick();
        idleUntil("the login screen", () -> home.isFinishing());
        assertNull(soundCloud.paths().token());
        assertFalse(SoundUserManager.getInstance(home).isLogin());
        assertEquals(SoundLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
