package com.selnolia.soundcloud;

import static device.Screens.idleUntil;
import static com.selnolia.soundcloud.SoundCloudRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;
import com.selnolia.soundcloud.activity.SoundMyActivity;
import com.selnolia.soundcloudapi.SoundUserManager;
import com.selnolia.soundcloudapi.api.SoundCloudApi;
import com.selnolia.soundcloudapi.bean.SoundLoginInfo;
import com.selnolia.soundcloudapi.util.MathUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import device.DeviceRule;

/**
 * The rules the SoundCloud screens rest on: the token sent with each call, cover addresses, counts
 * shown short, and a stale token refreshed on the account server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SoundCloudRulesTest {

    private final DeviceRule device = new DeviceRule();
    private final SoundCloudRule soundCloud = new SoundCloudRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(soundCloud);

    private static SoundLoginInfo token(String json) {
        return new Gson().fromJson(json, SoundLoginInfo.class);
    }

    @Test
    public void theAuthorizationNamesTheTokenTypeCapitalisedAndIsEmptySignedOut() {
        Context context = RuntimeEnvironment.getApplication();
        SoundUserManager users = SoundUserManager.getInstance(context);
        assertEquals("", users.getAccessToken());
        users.saveLoginToken(token("{\"access_token\":\"abc\",\"token_type\":\"bearer\"}"));
        assertEquals("Bearer abc", users.getAccessToken());
        assertEquals("abc", users.getToken());
        users.loginOut();
        assertEquals("", users.getAccessToken());
    }

    @Test
    public void coversAreAskedInTheLargerSizeAndCountsAreShownShort() {
        assertEquals("https://i1.example/a-t500x500.jpg", SoundCloudApi.getNewImageUrl("https://i1.example/a-large.jpg"));
        assertEquals("https://i1.example/a-crop.jpg", SoundCloudApi.getNewImageUrl("https://i1.example/a-crop.jpg"));
        assertNull(SoundCloudApi.getNewImageUrl(null));
        assertEquals("999", MathUtil.formatNumber(999));
        assertEquals("1K", MathUtil.formatNumber(1000));
        assertEquals("1.2K", MathUtil.formatNumber(1240));
        assertEquals("3.4M", MathUtil.formatNumber(3400000));
    }

    @Test
    public void aStaleTokenIsRefreshedAndTheProfileShown() {
        soundCloud.signIn();
        // the saved token is an old one; its refresh token is still good
        SoundUserManager.getInstance(RuntimeEnvironment.getApplication()).saveLoginToken(
                token("{\"access_token\":\"old\",\"token_type\":\"bearer\",\"refresh_token\":\"sc-refresh-1\"}"));
        SoundMyActivity my = Robolectric.buildActivity(SoundMyActivity.class).setup().get();
        idleUntil("the profile", () -> "Mira Sample".equals(text(my, R.id.tv_name)));
        assertEquals("1", text(my, R.id.follower_count));
        assertEquals("2", text(my, R.id.following_count));
        assertEquals(1, soundCloud.requests("POST /oauth/token").size());
        assertEquals("Bearer sc-token-1", SoundUserManager.getInstance(my).getAccessToken());
    }
}
