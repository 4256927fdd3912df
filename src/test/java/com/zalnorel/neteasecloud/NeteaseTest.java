package com.zalnorel.neteasecloud;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zalnorel.mylibrary.musicbean.Music;
import com.zalnorel.mylibrary.utils.WebMusicUtils;
import com.zalnorel.neteaseapi.bean.Album;
import com.zalnorel.neteaseapi.bean.Artist;
import com.zalnorel.neteaseapi.bean.MusicInfo;
import com.zalnorel.neteaseapi.bean.Playlist;
import com.zalnorel.neteaseapi.bean.Podcast;
import com.zalnorel.neteaseapi.config.NeteaseCloudConfig;
import com.zalnorel.neteasecloud.activity.NeteaseCloudActivity;
import com.zalnorel.neteasecloud.activity.NeteaseDailyTrackDetailActivity;
import com.zalnorel.neteasecloud.activity.NeteaseHotCommentActivity;
import com.zalnorel.neteasecloud.activity.NeteaseRecentlyPlayedActivity;
import com.zalnorel.neteasecloud.activity.NeteaseSearchActivity;
import com.zalnorel.neteasecloud.activity.NeteaseWebLoginActivity;
import com.zalnorel.neteasecloud.activity.album.NeteaseAlbumDetailActivity;
import com.zalnorel.neteasecloud.activity.album.NeteaseFavoriteAlbumListActivity;
import com.zalnorel.neteasecloud.activity.artist.NeteaseArtistDetailActivity;
import com.zalnorel.neteasecloud.activity.artist.NeteaseSubedArtistActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteasePlaylistDetailActivity;
import com.zalnorel.neteasecloud.activity.playlist.NeteaseUserPlaylistActivity;
import com.zalnorel.neteasecloud.activity.podcast.NeteasePodcastDetailActivity;
import com.zalnorel.neteasecloud.dialog.NeteasePlaylistDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;
import device.Screens;

/**
 * Netease Cloud Music, one test per job, through its screens as the program opens them; the
 * online hub opens NeteaseCloudActivity. The open API stand-in serves
 * the sample catalogue (netease-api.json): charts Hot Songs Chart and Rising Chart, recommended
 * playlists Evening Mandopop and Cantonese Classics, the daily songs, the podcasts Night Stories
 * and Music Talk, the user Mei Lin with her playlists; the device stand-in holds the Netease login
 * once a test signs in (services.neteasemusic).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class NeteaseTest {

    private final DeviceRule device = new DeviceRule();
    private final NeteaseScreens netease = new NeteaseScreens(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(netease);

    @Test
    public void homeShowsRecommendationsDailySongsAndCharts() throws Exception {
        netease.signIn();
        Activity home = home();
        TabLayout tabs = home.findViewById(R.id.topMenuTabs);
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

        // the daily songs, with the intent the discover tab's daily entry builds (HomeDiscoverFragment)
        Activity daily = Robolectric.buildActivity(NeteaseDailyTrackDetailActivity.class).setup().visible().get();
        RecyclerView songs = daily.findViewById(R.id.musicList);
        idleUntil("daily songs", () -> count(songs) == 3);
        assertTrue(shows(row(songs, 0), "Ten Years"));
        assertTrue(shows(row(songs, 1), "Love Before the Century"));
    }

    @Test
    public void searchShowsTheSongsFoundAndAnEmptyQuerySearchesNothing() throws Exception {
        netease.signIn();
        // a touch on the home's search bar opens it (NeteaseCloudActivity)
        Activity search = netease.tapOpens(home(), "Search");
        assertTrue(search instanceof NeteaseSearchActivity);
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
    public void detailsShowTheirItemsDescriptionsAndHotComments() throws Exception {
        netease.signIn();
        // a recommended playlist as DiscoverEntriesAdapter opens it; each description as the detail's header opens it
        Activity playlist = netease.open(NeteasePlaylistDetailActivity.class, "playlist", eveningMandopop());
        RecyclerView songs = playlist.findViewById(R.id.musicList);
        idleUntil("playlist songs", () -> count(songs) == 3);
        assertTrue(shows(row(songs, 0), "Love Before the Century"));
        assertTrue(shows(row(songs, 1), "Simple Love"));
        View about = netease.tapOpens(playlist, R.id.describeLayout).getWindow().getDecorView();
        assertTrue(shows(about, "Soft songs for the evening."));
        assertTrue(shows(about, "Mandopop"));

        Album fantasy = new Album();
        fantasy.setId("18905");
        fantasy.setName("Fantasy");
        Activity album = netease.open(NeteaseAlbumDetailActivity.class, "album", fantasy);
        RecyclerView tracks = album.findViewById(R.id.musicList);
        idleUntil("album songs", () -> count(tracks) == 2);
        assertTrue(shows(row(tracks, 0), "Love Before the Century"));
        assertTrue(shows(row(tracks, 1), "Simple Love"));
        idleUntil("album detail", () -> !netease.requests("/album/detail/get/v2").isEmpty());
        idleFor(200);
        assertTrue(shows(netease.tapOpens(album, R.id.description).getWindow().getDecorView(), "Second studio album."));

        // as the followed artists and the artist grid open it
        Artist eason = new Artist();
        eason.setId("2116");
        eason.setName("Eason Chan");
        Activity artist = netease.open(NeteaseArtistDetailActivity.class, "artist", eason);
        View artistRoot = artist.getWindow().getDecorView();
        idleUntil("artist songs", () -> shown(artistRoot, "Ten Years") != null && onScreen(shown(artistRoot, "Ten Years")));
        assertTrue(onScreen(shown(artistRoot, "Love and Love")));
        View aboutArtist = netease.tapOpens(artist, R.id.describeLayout).getWindow().getDecorView();
        assertTrue(shows(aboutArtist, "Cantopop singer since 1995."));

        // as the podcast home, search and the user's podcasts open it
        Activity podcast = netease.open(NeteasePodcastDetailActivity.class, "podcast", nightStories());
        View podcastRoot = podcast.getWindow().getDecorView();
        idleUntil("episodes", () -> shown(podcastRoot, "The Lantern Fox") != null && onScreen(shown(podcastRoot, "The Lantern Fox")));
        assertTrue(onScreen(shown(podcastRoot, "The Paper Boat")));
        assertTrue(netease.requests("/openapi/voice/list").get(0).contains("id=9001"));
        assertTrue(shows(netease.tapOpens(podcast, R.id.describeLayout).getWindow().getDecorView(), "A story before sleep."));

        // as a song's menu opens its comments (NeteaseMusicDialog, "view comments")
        Activity comments = netease.open(NeteaseHotCommentActivity.class, "musicInfo", new MusicInfo("65538", "Ten Years"));
        View commentRoot = comments.getWindow().getDecorView();
        idleUntil("comments", () -> shown(commentRoot, "Still gets me every time.") != null && onScreen(shown(commentRoot, "Still gets me every time.")));
        assertTrue(onScreen(shown(commentRoot, "Ten years on, same song.")));
    }

    @Test
    public void tappedSongsAndEpisodesPlayOnTheDeviceAndAMenuQueuesAPlaylist() throws Exception {
        netease.signIn();
        Activity screen = netease.open(NeteasePlaylistDetailActivity.class, "playlist", playlist("7001", "Evening Mandopop"));
        RecyclerView songs = screen.findViewById(R.id.musicList);
        idleUntil("songs", () -> count(songs) == 3);
        row(songs, 1).performClick();
        idleUntil("the device plays", () -> device.state().getPlayingMusic() != null
                && "Simple Love".equals(device.state().getPlayingMusic().getTitle()));
        Music playing = device.state().getPlayingMusic();
        assertEquals("186016", playing.getNeteaseSongId());
        assertEquals("Jay Chou", playing.getArtist());

        // the "more" menu of a playlist (NeteasePlaylistDetailActivity's more button opens it)
        new NeteasePlaylistDialog(screen, device.device(), playlist("7002", "Cantonese Classics")).show();
        netease.pick(screen.getString(R.string.menu_all_tracks_add_to_lastplay));
        idleUntil("queued", () -> netease.deviceGet("/ZidooMusicControl/v2/getPlayQueue?start=0&count=10").contains("Love and Love"));
        String queue = netease.deviceGet("/ZidooMusicControl/v2/getPlayQueue?start=0&count=10");
        assertTrue(queue.indexOf("Ten Years") < queue.indexOf("Love and Love"));
        assertEquals("Simple Love", device.state().getPlayingMusic().getTitle());

        // a podcast's episode plays with the podcast's episodes as the list
        Activity podcast = netease.open(NeteasePodcastDetailActivity.class, "podcast", nightStories());
        RecyclerView episodes = podcast.findViewById(R.id.list);
        idleUntil("episodes", () -> count(episodes) == 2);
        // newest first: The Lantern Fox, The Paper Boat
        row(episodes, 1).performClick();
        idleUntil("the episode plays", () -> "The Paper Boat".equals(device.state().getPlayingMusic().getTitle()));
        assertEquals("91001", device.state().getPlayingMusic().getNeteaseVoiceId());
        assertTrue(netease.deviceGet("/ZidooMusicControl/v2/getPlayQueue?start=0&count=10").contains("The Lantern Fox"));
    }

    @Test
    public void mineListsTheUsersMusicAndLikesAndCollectsChangeIt() throws Exception {
        netease.signIn();
        // as the user tab opens them (HomeUserFragment): own playlists, followed artists, recently played
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeteaseUserPlaylistActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("count", 3L);
        Activity mine = Robolectric.buildActivity(NeteaseUserPlaylistActivity.class, intent).setup().visible().get();
        RecyclerView own = mine.findViewById(R.id.playlistList);
        // the liked-songs playlist (special type 5) has its own entry on the user tab
        idleUntil("own playlists", () -> count(own) == 2);
        assertTrue(shows(row(own, 0), "Road trip"));
        assertTrue(shows(row(own, 1), "Rainy mornings"));
        assertTrue(netease.requests("/playlist/created/get/v2").get(0).contains("accessToken=nt-access-1"));

        Activity artists = Robolectric.buildActivity(NeteaseSubedArtistActivity.class).setup().visible().get();
        RecyclerView artistList = artists.findViewById(R.id.artistList);
        idleUntil("artists", () -> count(artistList) == 2);
        assertTrue(shows(row(artistList, 0), "Jay Chou"));
        assertTrue(shows(row(artistList, 1), "Eason Chan"));

        Activity recent = Robolectric.buildActivity(NeteaseRecentlyPlayedActivity.class).setup().visible().get();
        View recentRoot = recent.getWindow().getDecorView();
        idleUntil("recent songs", () -> shown(recentRoot, "Love and Love") != null && onScreen(shown(recentRoot, "Love and Love")));
        assertTrue(onScreen(shown(recentRoot, "Simple Love")));

        // collecting a playlist from its screen: the collected playlists then hold it
        Activity playlist = netease.open(NeteasePlaylistDetailActivity.class, "playlist", playlist("7001", "Evening Mandopop"));
        RecyclerView songs = playlist.findViewById(R.id.musicList);
        idleUntil("songs", () -> count(songs) == 3);
        playlist.findViewById(R.id.favor).performClick();
        TextView favorText = playlist.findViewById(R.id.favorText);
        idleUntil("collected", () -> playlist.getString(R.string.netease_has_favored).contentEquals(favorText.getText()));
        assertTrue(netease.requests("/playlist/sub/v2").get(0).contains("id=7001"));
        Intent subed = new Intent(RuntimeEnvironment.getApplication(), NeteaseUserPlaylistActivity.class);
        subed.putExtra("type", 2);
        subed.putExtra("count", 2L);
        RecyclerView collected = Robolectric.buildActivity(NeteaseUserPlaylistActivity.class, subed).setup().visible().get()
                .findViewById(R.id.playlistList);
        idleUntil("collected playlists", () -> count(collected) == 2);
        assertTrue(shows(row(collected, 0), "Evening Mandopop"));
        assertTrue(shows(row(collected, 1), "Cantonese Classics"));

        // liking a song from its menu: the device likes it and the row shows the heart
        row(songs, 2).findViewById(R.id.more).performClick();
        netease.pick(String.format(playlist.getString(R.string.menu_web_favor), WebMusicUtils.getWebPlatformNameByTag("neteasemusic")));
        // (the changed row may come back in another holder)
        idleUntil("liked", () -> row(songs, 2).findViewById(R.id.isFavor).getVisibility() == View.VISIBLE);

        // collecting an album from its menu: the favourite albums then hold it
        Album u87 = new Album();
        u87.setId("2263164");
        u87.setName("U87");
        Activity album = netease.open(NeteaseAlbumDetailActivity.class, "album", u87);
        idleUntil("album detail", () -> !netease.requests("/album/detail/get/v2").isEmpty());
        idleFor(200);
        album.findViewById(R.id.more).performClick();
        netease.pick(album.getString(R.string.menu_favorite_album));
        idleUntil("album collected", () -> !netease.requests("/album/sub").isEmpty());
        Activity albums = Robolectric.buildActivity(NeteaseFavoriteAlbumListActivity.class).setup().visible().get();
        RecyclerView albumList = albums.findViewById(R.id.albumList);
        idleUntil("albums", () -> count(albumList) == 2);
        assertTrue(shows(row(albumList, 0), "U87"));
        assertTrue(shows(row(albumList, 1), "Fantasy"));
    }

    @Test
    public void signingInOnTheWebPageSavesTheLoginOnTheDeviceAndSigningOutDropsIt() throws Exception {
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

        // signing out from the user tab, once confirmed
        Activity signedInHome = Robolectric.buildActivity(NeteaseCloudActivity.class, signedIn).setup().visible().get();
        TabLayout tabs = signedInHome.findViewById(R.id.topMenuTabs);
        idleUntil("tabs", () -> tabs.getTabCount() >= 6);
        tabs.selectTab(tabs.getTabAt(tabs.getTabCount() - 1));
        idleUntil("user tab", () -> signedInHome.findViewById(R.id.logout) != null
                && onScreen(signedInHome.findViewById(R.id.logout)));
        signedInHome.findViewById(R.id.logout).performClick();
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.confirm);
        confirm.performClick();
        idleUntil("sign-in page opened again", () -> shadowOf(signedInHome).peekNextStartedActivity() != null);
        assertEquals(NeteaseWebLoginActivity.class.getName(), shadowOf(signedInHome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signedInHome.isFinishing());
        assertFalse(netease.deviceGet("/ZidooMusicControl/v2/getNeteaseCloudLoginInfo").contains("nt-access-1"));
        assertEquals("", NeteaseCloudConfig.getNeteaseRefreshToken(login));
    }

    @Test
    public void aTouchOnTheUserTabsCollectedAlbumsOpensThem() throws Exception {
        netease.signIn();
        Activity home = home();
        TabLayout tabs = home.findViewById(R.id.topMenuTabs);
        tabs.selectTab(tabs.getTabAt(tabs.getTabCount() - 1));
        idleUntil("user tab", () -> home.findViewById(R.id.favorAlbum) != null && onScreen(home.findViewById(R.id.favorAlbum)));
        Activity albums = netease.tapOpens(home, "Collected albums");
        assertTrue(albums instanceof NeteaseFavoriteAlbumListActivity);
        RecyclerView albumList = albums.findViewById(R.id.albumList);
        idleUntil("albums", () -> count(albumList) == 1);
        assertTrue(shows(row(albumList, 0), "Fantasy"));
    }

    @Test
    public void collectingAPlaylistLeavesTheOwnPlaylistsAsTheyAre() throws Exception {
        netease.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeteaseUserPlaylistActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("count", 3L);
        Activity mine = Robolectric.buildActivity(NeteaseUserPlaylistActivity.class, intent).setup().visible().get();
        RecyclerView own = mine.findViewById(R.id.playlistList);
        idleUntil("own playlists", () -> count(own) == 2);
        TextView title = mine.findViewById(R.id.title);
        String ownTitle = title.getText().toString();

        Activity playlist = netease.open(NeteasePlaylistDetailActivity.class, "playlist", playlist("7001", "Evening Mandopop"));
        RecyclerView songs = playlist.findViewById(R.id.musicList);
        idleUntil("songs", () -> count(songs) == 3);
        Screens.tap(playlist.findViewById(R.id.favor));
        TextView favorText = playlist.findViewById(R.id.favorText);
        idleUntil("collected", () -> playlist.getString(R.string.netease_has_favored).contentEquals(favorText.getText()));
        idleFor(200);
        assertEquals(2, count(own));
        assertFalse(shows(mine.getWindow().getDecorView(), "Evening Mandopop"));
        assertEquals(ownTitle, title.getText().toString());
    }

    @Test
    public void theRecommendedPodcastsRefreshAsksForThePageAfterTheTwelveShown() throws Exception {
        netease.signIn();
        Activity home = home();
        TabLayout tabs = home.findViewById(R.id.topMenuTabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_item_title);
            if ("Podcasts".contentEquals(title.getText())) {
                tabs.selectTab(tabs.getTabAt(i));
            }
        }
        String guess = "/openapi/podcast/recommend/guess/like/radio/list";
        idleUntil("recommended podcasts", () -> !netease.requests(guess).isEmpty());
        idleUntil("refresh shown", () -> onScreen(home.findViewById(R.id.refresh)));
        idleFor(300);
        assertTrue(netease.requests(guess).get(0).contains("limit=12"));
        tap(home.findViewById(R.id.refresh));
        idleUntil("next page asked", () -> netease.requests(guess).size() == 2);
        // pages of 12: the next page starts right after the 12 first asked for
        assertTrue(netease.requests(guess).get(1).contains("offset=12"));
    }

    /** The home signed in, as the online hub opens it (OnlineActivity), once its tabs are there. */
    private static Activity home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeteaseCloudActivity.class);
        intent.putExtra("isLogin", true);
        Activity home = Robolectric.buildActivity(NeteaseCloudActivity.class, intent).setup().visible().get();
        TabLayout tabs = home.findViewById(R.id.topMenuTabs);
        idleUntil("tabs", () -> tabs.getTabCount() >= 6);
        return home;
    }

    /** As the home's charts and recommendations hand a playlist on. */
    private static Playlist playlist(String id, String name) {
        Playlist playlist = new Playlist();
        playlist.setId(id);
        playlist.setName(name);
        return playlist;
    }

    /** Evening Mandopop as the discover tab's recommended playlists hand it on (recommend/playlist/get/v2). */
    private static Playlist eveningMandopop() {
        Playlist playlist = playlist("7001", "Evening Mandopop");
        playlist.setDescribe("Soft songs for the evening.");
        playlist.setTags(java.util.Arrays.asList("Mandopop", "Evening"));
        return playlist;
    }

    private static Podcast nightStories() {
        Podcast podcast = new Podcast();
        podcast.setId(9001);
        podcast.setName("Night Stories");
        podcast.setCategory("Audio books");
        podcast.setDesc("A story before sleep.");
        podcast.setProgramCount(2);
        return podcast;
    }
}
