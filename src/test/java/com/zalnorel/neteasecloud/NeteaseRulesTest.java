package com.zalnorel.neteasecloud;

import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteasecloud.activity.NeteaseWebLoginActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import device.DeviceRule;

/**
 * The rules the Netease jobs rest on: a sign-in only counts with the code the sign-in page gave;
 * the device plays Netease only while it holds a login; a song the service does not let play is
 * never sent to the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NeteaseRulesTest {

    private final DeviceRule device = new DeviceRule();
    private final NeteaseScreens netease = new NeteaseScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(netease);

    @Test
    public void aCodeTheSignInPageDidNotGiveSignsNobodyIn() {
        Activity login = Robolectric.buildActivity(NeteaseWebLoginActivity.class).setup().visible().get();
        WebView web = login.findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.audio-vendor.example/?code=someone-elses-code", null);
        idleUntil("token asked", () -> !netease.requests("/oauth2/login/token/get").isEmpty());
        idleFor(300);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", NeteaseCloudConfig.getNeteaseAccessToken(login));
        assertFalse(netease.deviceGet("/ZidooMusicControl/v2/getNeteaseCloudLoginInfo").contains("\"status\":200"));
    }

    @Test
    public void theDeviceWithoutANeteaseLoginRefusesToPlayAndSaysSo() {
        Activity screen = openPlaylist("7001", "Evening Mandopop");
        RecyclerView songs = screen.findViewById(R.id.musicList);
        idleUntil("songs", () -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 3);
        row(songs, 0).performClick();
        idleUntil("the device's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not signed in"));
        assertTrue(device.state().getPlayingMusic() == null || device.state().getPlayingMusic().getNeteaseSongId() == null);

        // once signed in the same tap plays
        try {
            netease.signIn();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        row(songs, 0).performClick();
        idleUntil("plays", () -> device.state().getPlayingMusic() != null
                && "186001".equals(device.state().getPlayingMusic().getNeteaseSongId()));
    }

    @Test
    public void aSongTheServiceDoesNotLetPlayIsNotSentToTheDevice() throws Exception {
        netease.signIn();
        Activity screen = openPlaylist("19723756", "Rising Chart");
        RecyclerView songs = screen.findViewById(R.id.musicList);
        idleUntil("songs", () -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 2);
        row(songs, 0).performClick();
        idleFor(300);
        assertEquals(screen.getString(R.string.netease_msg_not_play), ShadowToast.getTextOfLatestToast());
        assertTrue(device.state().getPlayingMusic() == null || device.state().getPlayingMusic().getNeteaseSongId() == null);
    }

    /** As the home's charts and recommendations open a playlist. */
    private Activity openPlaylist(String id, String name) {
        Playlist playlist = new Playlist();
        playlist.setId(id);
        playlist.setName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeteasePlaylistDetailActivity.class);
        intent.putExtra("playlist", playlist);
        return Robolectric.buildActivity(NeteasePlaylistDetailActivity.class, intent).setup().visible().get();
    }
}
