package com.zalnorel.neteasecloud;

import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static device.Screens.idleFor;
import static device.Screens.shown;
import static device.Screens.onScreen;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteasecloud.activity.album.NeteaseAlbumDetailActivity;
import com.zalnorel.neteasecloud.activity.album.NeteaseFavoriteAlbumListActivity;
import com.zalnorel.neteasecloud.activity.artist.NeteaseSubedArtistActivity;
import com.zalnorel.neteasecloud.activity.artist.NeteaseArtistDetailActivity;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteasecloud.activity.NeteaseHotCommentActivity;
import com.zalnorel.neteasecloud.activity.NeteaseRecentlyPlayedActivity;
import com.zalnorel.neteasecloud.dialog.NeteasePlaylistDialog;
import org.robolectric.shadows.ShadowDialog;
import android.app.Dialog;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteaseUserPlaylistActivity;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.neteasecloud.activity.NeteaseSearchActivity;
import com.zalnorel.neteasecloud.activity.NeteaseWebLoginActivity;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.google.android.material.tabs.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.viewpager2.widget.ViewPager2;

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
 * Netease Cloud Music (J22) through its screens as the program opens them; the online hub that
 * opens NeteaseCloudActivity is not in the build yet. The open API stand-in serves the sample
 * catalogue (netease-api.json): charts Hot Songs Chart and Rising Chart, recommended playlists
 * Evening Mandopop and Cantonese Classics, the daily songs, the user Mei Lin with her playlists;
 * the device stand-in holds the Netease login once a test signs in (services.neteasemusic).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NeteaseTest {

    private final DeviceRule device = new DeviceRule();
    private final NeteaseScreens netease = new NeteaseScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(netease);

    @Test
    public void aPlaylistShowsItsSongsAndATappedSongPlaysOnTheDevice() throws Exception {
        netease.signIn();
        // as DiscoverEntriesAdapter opens a recommended playlist from the home's discover tab
        Playlist playlist = new Playlist();
        playlist.setSubed(false);
        playlist.setId("7001");
        playlist.setName("Evening Mandopop");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeteasePlaylistDetailActivity.class);
        intent.putExtra("playlist", playlist);
        Activity screen = Robolectric.buildActivity(NeteasePlaylistDetailActivity.class, intent).setup().visible().get();
        RecyclerView songs = screen.findViewById(R.id.musicList);
        idleUntil("songs", () -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 3);
        assertTrue(shows(row(songs, 0), "Love Before the Century"));
        assertTrue(shows(row(songs, 1), "Simple Love"));
        assertEquals(1, netease.requests("/playlist/song/list/get/v3").size());

        row(songs, 1).performClick();
        idleUntil("the device plays", () -> device.state().getPlayingMusic() != null
                && "Simple Love".equals(device.state().getPlayingMusic().getTitle()));
        Music playing = device.state().getPlayingMusic();
        assertEquals("186016", playing.getNeteaseSongId());
        assertEquals("Jay Chou", playing.getArtist());
    }

    @Test
    public void homeShowsRecommendationsDailySongsAndCharts() throws Exception {
        netease.signIn();
        // as the online hub opens it once the device holds the login (OnlineActivity, not in the build yet)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeteaseCloudActivity.class);
        intent.putExtra("isLogin", true);
        Activity home = Robolectric.buildActivity(NeteaseCloudActivity.class, intent).setup().visible().get();
        TabLayout tabs = home.findViewById(R.id.topMenuTabs);
        idleUntil("tabs", () -> tabs.getTabCount() >= 6);
        View root = home.getWindow().getDecorView();
        idleUntil("recommended playlists", () -> shown(root, "Evening Mandopop") != null);
        assertTrue(onScreen(shown(root, "Evening Mandopop")));
        assertTrue(onScreen(shown(root, "Cantonese Classics")));
        assertFalse(netease.requests("/recommend/playlist/get/v2").isEmpty());
        assertTrue(netease.requests("/user/profile/get/v2").get(0).contains("accessToken=nt-access-1"));

        int charts = -1;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_title);
            if ("Charts".contentEquals(title.getText())) {
                charts = i;
            }
        }
        assertTrue(charts > 0);
        tabs.selectTab(tabs.getTabAt(charts));
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        int chartsPage = charts;
        idleUntil("charts page", () -> pager.getCurrentItem() == chartsPage);
        idleUntil("charts", () -> shown(root, "Hot Songs Chart") != null && onScreen(shown(root, "Hot Songs Chart")));
        assertTrue(onScreen(shown(root, "Rising Chart")));
    }

    @Test
    public void searchShowsTheSongsFoundAndAnEmptyQuerySearchesNothing() throws Exception {
        netease.signIn();
        // as the home's search bar opens it (NeteaseCloudActivity)
        Activity search = Robolectric.buildActivity(NeteaseSearchActivity.class).setup().visible().get();
        View button = search.findViewById(R.id.search);
        button.performClick();
        idleFor(300);
        assertTrue(netease.requests("/search/song/get/v3").isEmpty());

        EditText field = search.findViewById(R.id.searchContent);
        field.setText("love");
        button.performClick();
        idleUntil("songs found", () -> netease.requests("/search/song/get/v3").size() == 1);
        View root = search.getWindow().getDecorView();
        idleUntil("rows", () -> shown(root, "Love and Love") != null);
        assertTrue(onScreen(shown(root, "Love Before the Century")));
        assertTrue(onScreen(shown(root, "Love and Love")));
        assertTrue(netease.requests("/search/song/get/v3").get(0).contains("keyword=love"));
    }

    @Test
    public void mineListsTheUsersOwnPlaylists() throws Exception {
        netease.signIn();
        // as the user tab's "my playlists" opens it (HomeUserFragment)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeteaseUserPlaylistActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("count", 3L);
        Activity mine = Robolectric.buildActivity(NeteaseUserPlaylistActivity.class, intent).setup().visible().get();
        RecyclerView list = mine.findViewById(R.id.playlistList);
        idleUntil("playlists", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // the liked-songs playlist (special type 5) has its own entry on the user tab
        assertTrue(shows(row(list, 0), "Road trip"));
        View second = row(list, 1);
        TextView secondTitle = second.findViewById(R.id.title);
        assertEquals("Rainy mornings", secondTitle.getText().toString());
        assertTrue(onScreen(secondTitle));
        assertTrue(netease.requests("/playlist/created/get/v2").get(0).contains("accessToken=nt-access-1"));
    }

    @Test
    public void signingInOnTheWebPageSavesTheLoginOnTheDevice() throws Exception {
        // the device holds no Netease login: the home sends the user to the sign-in page
        Activity home = Robolectric.buildActivity(NeteaseCloudActivity.class).setup().get();
        idleUntil("sign-in page opened", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NeteaseWebLoginActivity.class.getName(), next.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(NeteaseWebLoginActivity.class, next).setup().visible().get();
        WebView web = login.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(netease.server().authUrl()));
        // the sign-in page sends the browser on to the redirect address with its code
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.audio-vendor.example/?code=nt-sample-code", null);
        idleUntil("home opened signed in", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent signedIn = shadowOf(login).getNextStartedActivity();
        assertEquals(NeteaseCloudActivity.class.getName(), signedIn.getComponent().getClassName());
        assertTrue(signedIn.getBooleanExtra("isLogin", false));
        assertEquals("nt-access-1", NeteaseCloudConfig.getNeteaseAccessToken(login));
        assertTrue(netease.deviceGet("/ZidooMusicControl/v2/getNeteaseCloudLoginInfo").contains("nt-access-1"));
    }

    @Test
    public void anAlbumShowsItsSongs() throws Exception {
        netease.signIn();
        // as an album of the favourite albums or of a song's menu opens it
        Album album = new Album();
        album.setId("2263164");
        album.setName("U87");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeteaseAlbumDetailActivity.class);
        intent.putExtra("album", album);
        Activity screen = Robolectric.buildActivity(NeteaseAlbumDetailActivity.class, intent).setup().visible().get();
        RecyclerView songs = screen.findViewById(R.id.musicList);
        idleUntil("album songs", () -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 2);
        assertTrue(shows(row(songs, 0), "Love and Love"));
        assertTrue(shows(row(songs, 1), "Ten Years"));
        assertFalse(netease.requests("/album/song/list/get/v2").isEmpty());
    }

    @Test
    public void mineListsTheFavouriteAlbumsAndTheFollowedArtists() throws Exception {
        netease.signIn();
        // as the user tab opens them (HomeUserFragment)
        Activity albums = Robolectric.buildActivity(NeteaseFavoriteAlbumListActivity.class).setup().visible().get();
        RecyclerView albumList = albums.findViewById(R.id.albumList);
        idleUntil("albums", () -> albumList.getAdapter() != null && albumList.getAdapter().getItemCount() == 1);
        assertTrue(shows(row(albumList, 0), "Fantasy"));

        Activity artists = Robolectric.buildActivity(NeteaseSubedArtistActivity.class).setup().visible().get();
        RecyclerView artistList = artists.findViewById(R.id.artistList);
        idleUntil("artists", () -> artistList.getAdapter() != null && artistList.getAdapter().getItemCount() == 2);
        assertTrue(shows(row(artistList, 0), "Jay Chou"));
        assertTrue(shows(row(artistList, 1), "Eason Chan"));
    }

    @Test
    public void aPlaylistsMenuAddsItsSongsToTheEndOfTheDevicesQueue() throws Exception {
        netease.signIn();
        Playlist first = new Playlist();
        first.setId("7001");
        first.setName("Evening Mandopop");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeteasePlaylistDetailActivity.class);
        intent.putExtra("playlist", first);
        Activity screen = Robolectric.buildActivity(NeteasePlaylistDetailActivity.class, intent).setup().visible().get();
        RecyclerView songs = screen.findViewById(R.id.musicList);
        idleUntil("songs", () -> songs.getAdapter() != null && songs.getAdapter().getItemCount() == 3);
        row(songs, 0).performClick();
        idleUntil("playing", () -> device.state().getPlayingMusic() != null);

        // the "more" menu of a playlist (NeteasePlaylistDetailActivity's more button opens it)
        Playlist second = new Playlist();
        second.setId("7002");
        second.setName("Cantonese Classics");
        NeteasePlaylistDialog menu = new NeteasePlaylistDialog(screen, device.device(), second);
        menu.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        String addToEnd = screen.getString(R.string.menu_all_tracks_add_to_lastplay);
        idleUntil("menu rows", () -> shown(shown.getWindow().getDecorView(), addToEnd) != null);
        TextView end = shown(shown.getWindow().getDecorView(), addToEnd);
        assertNotNull(end);
        View row = end;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idleUntil("queued", () -> netease.deviceGet("/ZidooMusicControl/v2/getPlayQueue?start=0&count=10").contains("Ten Years\""));
        String queue = netease.deviceGet("/ZidooMusicControl/v2/getPlayQueue?start=0&count=10");
        assertTrue(queue.indexOf("Simple Love") < queue.indexOf("Love and Love"));
        assertEquals("Love Before the Century", device.state().getPlayingMusic().getTitle());
    }

    @Test
    public void anArtistShowsItsSongsAndTheyPlayAsTheArtistsList() throws Exception {
        netease.signIn();
        // as the followed artists and the artist grid open it
        Artist artist = new Artist();
        artist.setId("2116");
        artist.setName("Eason Chan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeteaseArtistDetailActivity.class);
        intent.putExtra("artist", artist);
        Activity screen = Robolectric.buildActivity(NeteaseArtistDetailActivity.class, intent).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        idleUntil("artist songs", () -> shown(root, "Ten Years") != null && onScreen(shown(root, "Ten Years")));
        assertTrue(onScreen(shown(root, "Love and Love")));
        View tenYears = shown(root, "Ten Years");
        while (!(tenYears.getParent() instanceof RecyclerView)) {
            tenYears = (View) tenYears.getParent();
        }
        tenYears.performClick();
        idleUntil("plays", () -> device.state().getPlayingMusic() != null
                && "65538".equals(device.state().getPlayingMusic().getNeteaseSongId()));
        assertTrue(netease.deviceGet("/ZidooMusicControl/v2/getPlayQueue?start=0&count=10").contains("Love and Love"));
    }

    @Test
    public void aSongsHotCommentsAndTheRecentlyPlayedSongsShow() throws Exception {
        netease.signIn();
        // as a song's menu opens its comments (NeteaseMusicDialog, "view comments")
        MusicInfo song = new MusicInfo("65538", "Ten Years");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeteaseHotCommentActivity.class);
        intent.putExtra("musicInfo", song);
        Activity comments = Robolectric.buildActivity(NeteaseHotCommentActivity.class, intent).setup().visible().get();
        View root = comments.getWindow().getDecorView();
        idleUntil("comments", () -> shown(root, "Still gets me every time.") != null && onScreen(shown(root, "Still gets me every time.")));
        assertTrue(onScreen(shown(root, "Ten years on, same song.")));

        // as the user tab opens the recently played songs (HomeUserFragment)
        Activity recent = Robolectric.buildActivity(NeteaseRecentlyPlayedActivity.class).setup().visible().get();
        View recentRoot = recent.getWindow().getDecorView();
        idleUntil("recent songs", () -> shown(recentRoot, "Love and Love") != null && onScreen(shown(recentRoot, "Love and Love")));
        assertTrue(onScreen(shown(recentRoot, "Simple Love")));
    }
}
