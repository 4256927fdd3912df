package com.zalnorel.plexmusic;

import static com.zalnorel.plexmusic.PlexScreens.clickItem;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static com.zalnorel.plexmusic.PlexScreens.openHome;
import static com.zalnorel.plexmusic.PlexScreens.page;
import static com.zalnorel.plexmusic.PlexScreens.waitForItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.zalnorel.plexapi.bean.dto.MetadataDTO;
import com.zalnorel.plexapi.config.PlexConfig;
import com.zalnorel.plexmusic.activity.PlexAlbumDetailActivity;
import com.zalnorel.plexmusic.activity.PlexArtistDetailActivity;
import com.zalnorel.plexmusic.activity.PlexHomeActivity;
import com.zalnorel.plexmusic.activity.PlexLoginActivity;
import com.zalnorel.plexmusic.fragment.PlexLoginFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import device.DeviceRule;
import device.LandMenu;
import device.PlexPaths;
import device.PlexServerStandIn;
import device.Screens;

/**
 * The rules and error paths the Plex jobs rest on: the device not signed in, a server that refuses
 * the token, an artist without albums, playlists (one empty), shuffle, the sort order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlexRulesTest {

    @Rule
    public DeviceRule device = new DeviceRule();
    private PlexServerStandIn plex;
    private JsonObject login;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startPlexServer() throws IOException {
        plex = new PlexServerStandIn().start(0);
        login = PlexScreens.useServer(device.standIn(), plex);
    }

    @After
    public void stopPlexServer() {
        plex.stop();
    }

    private JsonObject played() {
        return PlexPaths.service(device.standIn());
    }

    @Test
    public void notSignedIn_showsTheTipsAndStays() {
        login.addProperty("isLogin", false);
        Activity screen = Robolectric.buildActivity(PlexLoginActivity.class, new Intent()).setup().get();
        View tips = screen.findViewById(R.id.no_login_tips);
        idleUntil("the sign-in tips", () -> tips.getVisibility() == View.VISIBLE);

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertEquals("", PlexConfig.getServerAddress(app));
    }

    @Test
    public void refusedToken_showsTheNetworkErrorAndNoLibraryChooser() {
        login.addProperty("userToken", "expired-token");
        PlexHomeActivity home = openHome();
        View error = home.findViewById(R.id.network_error);
        idleUntil("the network error", () -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, home.findViewById(R.id.title_library).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.progressBar).getVisibility());
    }

    /** Plex's page beside the tablet menu, left before the device gives its login: the late login is dropped. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void padLogin_leftBeforeTheDeviceAnswersDropsTheLateLogin() {
        device.standIn().offers("Plex", "everplex");
        ActivityController<HomeLandActivity> controller = LandMenu.open(device);
        // the device answers nothing while held
        synchronized (device.standIn()) {
            LandMenu.service(controller.get(), "Plex", PlexLoginFragment.class);
            controller.pause().stop().destroy();
        }
        idleFor(1000);
        assertEquals("", PlexConfig.getServerAddress(app));
    }

    @Test
    public void artistWithoutAlbums_showsNoTracksOffersRelatedAlbumsAndPlaysThem() {
        PlexArtistDetailActivity artist = PlexJobsTest.openArtist(3);
        TextView number = artist.findViewById(R.id.number);
        idleUntil("the track count", () -> "0 songs".equals(number.getText().toString()));
        View noTracks = page(artist, 0).getView().findViewById(R.id.noData);
        idleUntil("the empty track page", () -> noTracks.getVisibility() == View.VISIBLE);
        List<MetadataDTO> related = waitForItems(page(artist, 1).getView().findViewById(R.id.musicList), 4);
        assertEquals("Northern Lights", related.get(0).getTitle());

        // no tracks of its own: play hands over to the album page, which plays the first album
        artist.findViewById(R.id.play).performClick();
        idleUntil("the device to play", () -> played().has("playing"));
        assertEquals("301", played().get("playing").getAsString());
    }

    @Test
    public void artistTabs_showTheSongIconOnTracksAndTheAlbumIconOnAlbums() {
        PlexArtistDetailActivity artist = PlexJobsTest.openArtist(0);
        TextView number = artist.findViewById(R.id.number);
        idleUntil("the track count", () -> "5 songs".equals(number.getText().toString()));
        TabLayout tabs = artist.findViewById(R.id.artistTabs);
        View tracksIcon = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_icon);
        View albumsIcon = tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_icon);
        assertEquals(R.drawable.music_home_single_selected, shadowOf(tracksIcon.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.music_home_album_default, shadowOf(albumsIcon.getBackground()).getCreatedFromResId());

        Screens.tap(tabs.getTabAt(1).view);
        idleUntil("the albums tab selected", () -> tabs.getSelectedTabPosition() == 1);
        assertEquals(R.drawable.music_home_album_selected, shadowOf(albumsIcon.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.music_home_single_default, shadowOf(tracksIcon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void shuffle_playsARandomTrackOfTheAlbumInShuffleMode() {
        PlexAlbumDetailActivity album = PlexJobsTest.openAlbum("Morning Ferry");
        waitForItems(album.findViewById(R.id.musicList), 2);

        album.findViewById(R.id.shufflePlay).performClick();
        idleUntil("the device to play", () -> played().has("playing"));

        assertTrue(List.of("304", "305").contains(played().get("playing").getAsString()));
        assertTrue(played().get("shuffle").getAsBoolean());
        assertEquals(2, played().get("playMode").getAsInt());
        assertEquals(2, played().getAsJsonArray("queue").size());
    }

    @Test
    public void tappedTrack_playsTheSectionFromThatTrack() {
        PlexHomeActivity home = openHome();
        RecyclerView list = page(home, 0).getView().findViewById(R.id.musicList);
        List<MetadataDTO> tracks = waitForItems(list, 9);
        clickItem(list, 1);
        idleUntil("the device to play", () -> played().has("playing"));

        assertEquals(tracks.get(1).getRatingKey(), played().get("playing").getAsString());
        assertEquals(9, played().getAsJsonArray("queue").size());
        assertTrue(played().get("listUrl").getAsString().startsWith(plex.baseUrl() + "/library/sections/1/all"));
    }

    @Test
    public void playlists_anEmptyOneSaysSoAndAFullOnePlaysInOrder() {
        PlexHomeActivity home = openHome();
        ((TabLayout) page(home, 0).getView().findViewById(R.id.categoryTabs)).getTabAt(3).select();
        RecyclerView list = page(home, 0).getView().findViewById(R.id.musicList);
        List<MetadataDTO> playlists = waitForItems(list, 2);
        assertEquals("Empty List", playlists.get(1).getTitle());
        assertEquals(View.GONE, home.findViewById(R.id.sort).getVisibility());

        clickItem(list, 1);
        idleUntil("the no-song message", () -> "No song can be played".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(played().has("playing"));

        clickItem(list, 0);
        idleUntil("the device to play", () -> played().has("playing"));
        assertEquals("305", played().get("playing").getAsString());
        assertEquals("[\"305\",\"308\",\"302\"]", played().get("queue").toString());
    }

    @Test
    public void sort_reloadsTheCategoryInTheChosenOrderAndKeepsIt() {
        PlexHomeActivity home = openHome();
        RecyclerView list = page(home, 0).getView().findViewById(R.id.musicList);
        waitForItems(list, 9);

        home.findViewById(R.id.sort).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(1);
        idleUntil("the newest track first", () -> "Tide Tables".equals(PlexScreens.items(list).get(0).getTitle()));

        assertEquals("addedAt:desc", PlexConfig.getPlexServerSort(app, "track"));
        assertEquals(9, PlexScreens.items(list).size());
    }
}
