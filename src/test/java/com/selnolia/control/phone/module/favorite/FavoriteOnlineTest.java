package com.selnolia.control.phone.module.favorite;

import static com.selnolia.control.phone.module.favorite.FavoriteScreens.inner;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.open;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.sectionShowing;
import static com.selnolia.control.phone.module.favorite.FavoriteScreens.sections;
import static device.Screens.count;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolia.control.phone.module.favorite.fragment.AurumixFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.KKBoxFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.QQMusicFavoriteFragment;
import com.selnolia.control.phone.module.favorite.fragment.SoundCloudFavoriteFragment;
import com.selnolia.kkbox.KkboxScreens;
import com.selnolia.kkbox.activity.KKBoxPlayListActivity;
import com.selnolia.soundcloud.SoundCloudRule;
import com.selnolia.soundcloud.activity.SoundPlaylistActivity;
import com.zalnorel.aurumix.activity.ArmAlbumDetailActivity;
import com.zalnorel.qqmusic.activity.QQMusicFolderActivity;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;

import org.junit.Rule;
import org.junit.rules.RuleChain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import device.AurumixPaths;
import device.DeviceRule;
import device.QQMusicPaths;
import device.KkboxPaths;

/**
 * The online services' favourites tabs in FavoriteMainActivity as the home opens it,
 * each against its service's stand-in: the tab lists what the stand-in holds as the member's
 * favourites and opens or plays an item in the service's own screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FavoriteOnlineTest {

    private final DeviceRule device = new DeviceRule();
    private final SoundCloudRule soundCloud = new SoundCloudRule(device);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(device).around(soundCloud);

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * KKBox (services.kkbox, the device signed in): favourite song Lantern Song, album Rain Season,
     * playlist Rainy Day, own playlist My Mix.
     */
    @Test
    public void kkboxTabListsTheMembersFavouritesPlaysASongAndOpensAnAlbum() {
        KkboxScreens.useStandIn(app, device);
        FragmentActivity home = open(app, "kkboxmusic");
        RecyclerView sections = sections(home, KKBoxFavoriteFragment.class);
        idleUntil("four sections", () -> count(sections) == 4);

        RecyclerView songs = inner(sections, 0);
        assertTrue(shows(songs, "Lantern Song"));
        row(songs, 0).performClick();
        idleUntil("the device plays Lantern Song", () -> "kk-t-4".equals(KkboxPaths.of(device.standIn()).playTrackId()));

        RecyclerView albums = inner(sections, 1);
        assertTrue(shows(albums, "Rain Season"));
        assertTrue(shows(inner(sections, 2), "Rainy Day"));
        assertTrue(shows(inner(sections, 3), "My Mix"));
        row(inner(sections, 1), 0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(KKBoxPlayListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("kk-al-3", opened.getStringExtra("id"));
    }

    /**
     * SoundCloud (its stand-in's library, signed in on the device): liked tracks Morning Tide and
     * Copper Wire, liked playlists Harbour Sessions and Machines.
     */
    @Test
    public void soundCloudTabListsTheLikesPlaysATrackAndOpensAPlaylist() {
        soundCloud.signIn();
        FragmentActivity home = open(app, "soundcloud");
        RecyclerView sections = sections(home, SoundCloudFavoriteFragment.class);
        idleUntil("the liked playlists", () -> count(sections) >= 2);

        RecyclerView tracks = inner(sections, 0);
        assertTrue(shows(tracks, "Morning Tide"));
        assertTrue(shows(tracks, "Copper Wire"));
        row(tracks, 1).performClick();
        idleUntil("the device plays Copper Wire", () -> device.state().getPlayingMusic() != null
                && "Copper Wire".equals(device.state().getPlayingMusic().getTitle()));
        assertTrue(soundCloud.paths().queue().containsAll(List.of("2001", "2003")));

        RecyclerView playlists = inner(sections, 1);
        assertEquals(2, count(playlists));
        assertTrue(shows(playlists, "Harbour Sessions"));
        row(playlists, 0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(SoundPlaylistActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3001", opened.getStringExtra("playlistId"));
    }

    /**
     * Aurumix (services.aurumix, signed in on the device): favourite songs Harbour Lights (t1) and
     * Low Signal (t3), albums Harbour Lights (a1) and Castel Live (a3).
     */
    @Test
    public void aurumixTabListsTheFavouritesPlaysASongAndOpensAnAlbum() {
        AurumixPaths aurumix = AurumixPaths.of(device.standIn());
        aurumix.signInOnDevice();
        FragmentActivity home = open(app, "aurumixsdk");
        RecyclerView sections = sections(home, AurumixFavoriteFragment.class);
        idleUntil("the albums", () -> count(sections) >= 2);

        RecyclerView songs = inner(sections, 0);
        assertTrue(shows(songs, "Harbour Lights"));
        assertTrue(shows(songs, "Low Signal"));
        row(songs, 1).performClick();
        idleUntil("the play call", () -> !aurumix.played().isEmpty());
        assertEquals("7", aurumix.played().get(0).get("playType"));

        RecyclerView albums = inner(sections, 1);
        assertTrue(shows(albums, "Castel Live"));
        row(albums, 0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ArmAlbumDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * QQ Music (services.qqmusic, signed in on the device): liked song Harbour Lamps (3004),
     * collected folder Quiet Mornings (4001).
     */
    @Test
    public void qqMusicTabListsTheLikedSongsAndCollectedFoldersPlaysASongAndOpensAFolder() {
        QQDeviceApi.setApiNull();
        QQMusicPaths qq = QQMusicPaths.of(device.standIn());
        FragmentActivity home = open(app, "qqmusicsdk");
        RecyclerView sections = sections(home, QQMusicFavoriteFragment.class);
        idleUntil("the folders", () -> count(sections) >= 2);

        RecyclerView songs = sectionShowing(sections, "Harbour Lamps");
        row(songs, 0).performClick();
        idleUntil("the play call", () -> !qq.requests("playQQMusicSongList").isEmpty());
        assertTrue(qq.requests("playQQMusicSongList").get(0).contains("3004"));

        RecyclerView folders = sectionShowing(sections, "Quiet Mornings");
        row(folders, 0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(QQMusicFolderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4001", opened.getStringExtra("folderId"));
    }
}
