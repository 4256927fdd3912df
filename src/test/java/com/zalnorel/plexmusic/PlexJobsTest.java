package com.zalnorel.plexmusic;

import static com.zalnorel.plexmusic.PlexScreens.clickItem;
import static device.Screens.idleUntil;
import static com.zalnorel.plexmusic.PlexScreens.openHome;
import static com.zalnorel.plexmusic.PlexScreens.page;
import static com.zalnorel.plexmusic.PlexScreens.row;
import static com.zalnorel.plexmusic.PlexScreens.start;
import static com.zalnorel.plexmusic.PlexScreens.waitForItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.plexapi.bean.dto.MetadataDTO;
import com.zalnorel.plexapi.config.PlexConfig;
import com.zalnorel.plexmusic.activity.PlexAlbumDetailActivity;
import com.zalnorel.plexmusic.activity.PlexArtistDetailActivity;
import com.zalnorel.plexmusic.activity.PlexHomeActivity;
import com.zalnorel.plexmusic.activity.PlexLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;

import device.DeviceRule;
import device.PlexPaths;
import device.PlexServerStandIn;

/**
 * The Plex jobs through the part's own screens: open Plex (the device's login), browse a
 * library, open an album, open an artist, play a list on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class PlexJobsTest {

    @Rule
    public DeviceRule device = new DeviceRule();
    private PlexServerStandIn plex;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startPlexServer() throws IOException {
        plex = new PlexServerStandIn().start(0);
        PlexScreens.useServer(device.standIn(), plex);
    }

    @After
    public void stopPlexServer() {
        plex.stop();
    }

    @Test
    public void openPlex_takesTheDevicesLoginAndOpensTheLibrary() {
        Activity login = Robolectric.buildActivity(PlexLoginActivity.class, new Intent()).setup().get();
        idleUntil("the home screen", () -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(PlexHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(plex.baseUrl(), PlexConfig.getServerAddress(app));
        assertEquals("listener", PlexConfig.getUserName(app));
        assertEquals("acc-0c5d9e", PlexConfig.getPlexAccountUUID(app));
    }

    @Test
    public void browse_listsTheMusicSectionsAndTheirTracksAndArtists() {
        PlexHomeActivity home = openHome();
        TextView library = home.findViewById(R.id.tv_library);
        idleUntil("the library title", () -> "Music".equals(library.getText().toString()));

        RecyclerView list = page(home, 0).getView().findViewById(R.id.musicList);
        List<MetadataDTO> tracks = waitForItems(list, 9);
        assertEquals("Banked Fire", tracks.get(0).getTitle());
        assertEquals("Tide Tables", tracks.get(8).getTitle());
        row(list, 0);

        TabLayout tabs = page(home, 0).getView().findViewById(R.id.categoryTabs);
        tabs.getTabAt(2).select();
        List<MetadataDTO> artists = waitForItems(list, 4);
        assertEquals("Aurora Lane", artists.get(0).getTitle());
        assertEquals("Dune Choir", artists.get(3).getTitle());
        row(list, 3);
    }

    @Test
    public void openAlbum_showsItsDetailsAndTracks() {
        PlexAlbumDetailActivity album = openAlbum("Northern Lights");
        TextView number = album.findViewById(R.id.number);
        idleUntil("the track count", () -> "3 songs".equals(number.getText().toString()));

        assertEquals("Northern Lights", ((TextView) album.findViewById(R.id.albumName)).getText().toString());
        assertEquals("Aurora Lane", ((TextView) album.findViewById(R.id.artistName)).getText().toString());
        assertEquals("2019", ((TextView) album.findViewById(R.id.date)).getText().toString());
        List<MetadataDTO> tracks = waitForItems(album.findViewById(R.id.musicList), 3);
        assertEquals("Polar Drift", tracks.get(0).getTitle());
        row(album.findViewById(R.id.musicList), 2);
    }

    @Test
    public void openArtist_showsItsTracksAndAlbums() {
        PlexArtistDetailActivity artist = openArtist(0);
        TextView number = artist.findViewById(R.id.number);
        idleUntil("the track count", () -> "5 songs".equals(number.getText().toString()));

        assertEquals("Aurora Lane", ((TextView) artist.findViewById(R.id.artistName)).getText().toString());
        assertEquals(2, ((TabLayout) artist.findViewById(R.id.artistTabs)).getTabCount());
        RecyclerView tracks = page(artist, 0).getView().findViewById(R.id.musicList);
        waitForItems(tracks, 5);
        row(tracks, 0);
        List<MetadataDTO> albums = waitForItems(page(artist, 1).getView().findViewById(R.id.musicList), 2);
        assertEquals("Northern Lights", albums.get(0).getTitle());
    }

    @Test
    public void play_playsTheAlbumOnTheDeviceFromItsFirstTrack() {
        PlexAlbumDetailActivity album = openAlbum("Northern Lights");
        waitForItems(album.findViewById(R.id.musicList), 3);

        album.findViewById(R.id.play).performClick();
        idleUntil("the device to play", () -> PlexPaths.service(device.standIn()).has("playing"));

        assertEquals("301", PlexPaths.service(device.standIn()).get("playing").getAsString());
        assertEquals("[\"301\",\"302\",\"303\"]", PlexPaths.service(device.standIn()).get("queue").toString());
        assertEquals(3, PlexPaths.service(device.standIn()).get("playMode").getAsInt());
        MusicState state = device.state();
        assertTrue(state.getPlayingMusic().isPlexMusic());
        assertEquals("Polar Drift", state.getPlayingMusic().getTitle());
    }

    /** Home, albums tab, the album with this title. */
    static PlexAlbumDetailActivity openAlbum(String title) {
        PlexHomeActivity home = openHome();
        ((TabLayout) page(home, 0).getView().findViewById(R.id.categoryTabs)).getTabAt(1).select();
        RecyclerView list = page(home, 0).getView().findViewById(R.id.musicList);
        List<MetadataDTO> albums = waitForItems(list, 4);
        int position = -1;
        for (int i = 0; i < albums.size(); i++) {
            if (albums.get(i).getTitle().equals(title)) {
                position = i;
            }
        }
        clickItem(list, position);
        return start(PlexAlbumDetailActivity.class, shadowOf(home).getNextStartedActivity());
    }

    /** Home, artists tab, the artist at position (by name: Aurora Lane, Brass Harbour, Cinder Valley, Dune Choir). */
    static PlexArtistDetailActivity openArtist(int position) {
        PlexHomeActivity home = openHome();
        ((TabLayout) page(home, 0).getView().findViewById(R.id.categoryTabs)).getTabAt(2).select();
        RecyclerView list = page(home, 0).getView().findViewById(R.id.musicList);
        waitForItems(list, 4);
        clickItem(list, position);
        return start(PlexArtistDetailActivity.class, shadowOf(home).getNextStartedActivity());
    }
}
