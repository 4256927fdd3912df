package com.zalnorel.neteasecloud;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.neteasecloud.activity.NeteaseLoginActivity;
import com.zalnorel.neteasecloud.activity.NeteaseWebLoginActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;
import com.zalnorel.neteasecloud.activity.podcast.NeteasePodcastDetailActivity;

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
 * The rules the Netease jobs rest on: a sign-in only counts with the code the sign-in page gave, or
 * once its QR code is confirmed;
 * the device plays Netease only while it holds a login; a song the service does not let play is
 * never sent to the device; a podcast's episodes turn order and its subscription toggles.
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
    public void aQrCodeSignsInOnlyOnceConfirmed() {
        // nothing in the build opens the QR sign-in screen yet; it starts with its own intent
        Activity login = Robolectric.buildActivity(NeteaseLoginActivity.class).setup().visible().get();
        ImageView code = login.findViewById(R.id.code);
        idleUntil("code asked", () -> !netease.requests("/user/oauth2/qrcodekey/get").isEmpty());
        // waiting, scanned: no sign-in yet
        idleUntil("scanned", () -> netease.requests("/user/oauth2/qrcodekey/status/get").size() == 2);
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertTrue(onScreen(code));
        idleUntil("home opened", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(NeteaseCloudActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("nt-access-1", NeteaseCloudConfig.getNeteaseAccessToken(login));
        assertTrue(netease.requests("/user/oauth2/qrcodekey/status/get").get(2).contains("uniKey=nt-qr-1"));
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

    @Test
    public void aPodcastsEpisodesTurnOrderOnTheirTabAndItsSubscriptionToggles() throws Exception {
        netease.signIn();
        Podcast night = new Podcast();
        night.setId(9001);
        night.setName("Night Stories");
        night.setCategory("Audio books");
        night.setProgramCount(2);
        Activity screen = netease.open(NeteasePodcastDetailActivity.class, "podcast", night);
        RecyclerView episodes = screen.findViewById(R.id.list);
        idleUntil("episodes", () -> count(episodes) == 2);
        // newest first; a tap on the selected episodes tab turns the order
        assertTrue(shows(row(episodes, 0), "The Lantern Fox"));
        TabLayout tabs = screen.findViewById(R.id.podcastMenuTabs);
        tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_item).performClick();
        idleUntil("oldest first", () -> shows(row(episodes, 0), "The Paper Boat"));
        assertTrue(netease.requests("/openapi/voice/list").get(1).contains("asc=true"));

        // subscribing, then unsubscribing, as the stand-in confirms each
        TextView favorText = screen.findViewById(R.id.favorText);
        idleUntil("podcast state", () -> !netease.requests("/openapi/voice/get/voicelist").isEmpty());
        idleFor(200);
        screen.findViewById(R.id.favor).performClick();
        idleUntil("subscribed", () -> screen.getString(R.string.netease_has_favored).contentEquals(favorText.getText()));
        screen.findViewById(R.id.favor).performClick();
        idleUntil("unsubscribed", () -> screen.getString(R.string.netease_favor).contentEquals(favorText.getText()));
        assertEquals(1, netease.requests("/openapi/podcast/subscribe").size());
        assertTrue(netease.requests("/openapi/podcast/unsubscribe").get(0).contains("radioId=9001"));
    }

    @Test
    public void aPodcastWithoutACategoryOpensWithItsEpisodes() throws Exception {
        netease.signIn();
        Podcast talk = new Podcast();
        talk.setId(9002);
        talk.setName("Music Talk");
        talk.setProgramCount(1);
        Activity screen = netease.open(NeteasePodcastDetailActivity.class, "podcast", talk);
        RecyclerView episodes = screen.findViewById(R.id.list);
        idleUntil("episodes", () -> count(episodes) == 1);
        assertTrue(shows(row(episodes, 0), "Why Ten Years still hurts"));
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
