package com.selnolia.control.phone.module.music;

import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.activity.MusicFavoriteActivity;
import com.selnolia.control.phone.module.music.phoneserver.utils.NetUtils;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.musicbean.MusicFolder;
import com.zalnorel.mylibrary.musicbean.MusicState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.InetAddress;

import device.DeviceRule;

/**
 * The folders of the device's music library, as the device home's music module opens the
 * library (ModuleFragment: new Intent(activity, MusicActivity.class)): the folders tab
 * (DeviceFragment) lists the device's folders, a folder opens in MusicFavoriteActivity (tag 6,
 * FolderMusicFragment) with its songs, and a song plays the folder on the device from that song;
 * the page's directory view walks the folder's sub-folders, back up, and plays a sub-folder's songs
 * from the song tapped. The new home's Folders page holds the same folders and a Songs row that opens the
 * phone's own songs (AllSongsFragment) over its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LibraryFoldersTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    /** The tab of MusicActivity.initPages (and of the new home's HomeMusicFragment): ..., genres, years, folders. */
    private static final int FOLDERS_TAB = 8;

    /** The folders tab, loaded; the folder named name is opened, and the screen it opens is returned. */
    private MusicFavoriteActivity openFolder(String name) {
        return Robolectric.buildActivity(MusicFavoriteActivity.class, folderIntent(name)).setup().get();
    }

    /** The folders tab, loaded; the folder named name is opened, and the intent of the screen it opens is returned. */
    private Intent folderIntent(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class);
        MusicActivity library = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        ViewPager pager = library.findViewById(R.id.music_pager);
        pager.setCurrentItem(FOLDERS_TAB, false);
        idleUntil("the folders", () -> filledList(pager) != null && count(filledList(pager)) == 2);
        RecyclerView folders = filledList(pager);
        int position = shows(row(folders, 0), name) ? 0 : 1;
        assertTrue(shows(row(folders, position), name));

        tap(row(folders, position));
        Intent opened = shadowOf(library).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MusicFavoriteActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(6, opened.getIntExtra("tag", 0));
        assertEquals(name, ((MusicFolder) opened.getSerializableExtra("folder")).getName());
        return opened;
    }

    @Test
    public void theFoldersTabListsTheFoldersAndASongOfAFolderPlaysTheFolder() {
        MusicFavoriteActivity folder = openFolder("Music");
        View page = folder.findViewById(R.id.f_layout);
        // the header row, then the folder's five songs
        idleUntil("the folder's songs", () -> filledList(page) != null && count(filledList(page)) == 6);
        RecyclerView songs = filledList(page);
        songs.scrollToPosition(2);
        assertTrue(shows(row(songs, 2), "Lanterns"));

        row(songs, 2).performClick();
        // the device's sample state already holds Lanterns, paused: wait for it to play
        idleUntil("the device plays Lanterns", () -> device.state().getPlayingMusic() != null
                && "Lanterns".equals(device.state().getPlayingMusic().getTitle())
                && device.state().getState() == MusicState.STATE_PLAYING);
        MusicState state = device.state();
        assertEquals(1, state.getTrackIndex());
        assertEquals(MusicState.STATE_PLAYING, state.getState());
    }

    /** Both folder rows lie on screen (a row is as tall as its texts, play_music_device_item), and a touch on the second (the device lists Music, then Hi-Res) opens that folder with the songs the device holds in it. */
    @Test
    public void aTouchOnTheSecondFolderRowOpensThatFolder() {
        MusicFavoriteActivity folder = openFolder("Hi-Res");
        View page = folder.findViewById(R.id.f_layout);
        // the header row, then the folder's three songs
        idleUntil("the folder's songs", () -> filledList(page) != null && count(filledList(page)) == 4);
        assertTrue(shows(row(filledList(page), 1), "Aurora"));
    }

    /** The folder's screen rebuilt with its saved state (a rotation): the page lists the folder's songs again. */
    @Test
    public void afterARotationTheFolderPageListsTheFoldersSongsAgain() {
        ActivityController<MusicFavoriteActivity> controller = Robolectric.buildActivity(MusicFavoriteActivity.class, folderIntent("Hi-Res")).setup();
        View page = controller.get().findViewById(R.id.f_layout);
        idleUntil("the folder's songs", () -> filledList(page) != null && count(filledList(page)) == 4);

        controller.recreate();
        View again = controller.get().findViewById(R.id.f_layout);
        idleUntil("the folder's songs again", () -> filledList(again) != null && count(filledList(again)) == 4);
        assertTrue(shows(row(filledList(again), 1), "Aurora"));
    }

    /** The new home's Music tab, Folders page (the phone holding a song of its own): a touch on its Songs row opens the phone's songs over the tabs. */
    private View openPhonesSongs(HomeActivityV2 home) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a song of the phone's own, as its media store lists it
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.DISPLAY_NAME, "Tidewater.mp3");
        song.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        song.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        song.put(MediaStore.Audio.Media.ARTIST, "Ola Brenn");
        song.put(MediaStore.Audio.Media.DURATION, 185000);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
        ((XTabLayout) home.findViewById(R.id.tab)).getTabAt(2).select();
        idleUntil("the music page", () -> home.findViewById(R.id.music_pager) != null);
        ViewPager pager = home.findViewById(R.id.music_pager);
        pager.setCurrentItem(FOLDERS_TAB, false);
        idleUntil("the Songs row", () -> pager.findViewById(R.id.local_music) != null && onScreen(pager.findViewById(R.id.local_music)));

        tap(pager.findViewById(R.id.local_music));
        View decor = home.getWindow().getDecorView();
        idleUntil("the phone's song", () -> shows(decor, "Tidewater"));
        return decor.findViewById(R.id.sublist_layout);
    }

    /** The phone's songs over the new home's tabs; back closes them. */
    @Test
    public void aTouchOnTheNewHomesSongsRowOpensThePhonesSongs() {
        HomeActivityV2 home = device.openNewHome();
        View songs = openPhonesSongs(home);
        assertTrue(shows(songs, "Ola Brenn"));

        tap(songs.findViewById(R.id.title_back));
        View decor = home.getWindow().getDecorView();
        idleUntil("the folders again", () -> !shows(decor, "Tidewater") && onScreen(decor.findViewById(R.id.local_music)));
    }

    /**
     * The phone's songs' Play all: the device (at this machine's own address, on the phone's network as
     * Api checks) reads the songs from the page's server and plays them.
     */
    @Test
    public void thePhonesSongsPlayAllPlaysThemOnTheDevice() throws Exception {
        String ip = NetUtils.getIpAddress();
        device.standIn().alsoAt(InetAddress.getByName(ip));
        // AndroidHost sends http through a closed proxy but for 127.*: this address is reached directly
        System.setProperty("http.nonProxyHosts", "localhost|127.*|" + ip);
        try {
            HomeActivityV2 home = Robolectric.buildActivity(HomeActivityV2.class,
                    device.newHome().putExtra("spec", ip + ":" + device.standIn().port())).setup().get();
            idleUntil("the home's tabs", () -> ((XTabLayout) home.findViewById(R.id.tab)).getTabCount() == 5);
            View songs = openPhonesSongs(home);

            tap(songs.findViewById(R.id.playAll));
            idleUntil("the device plays Tidewater", () -> device.state().getPlayingMusic() != null
                    && "Tidewater".equals(device.state().getPlayingMusic().getTitle())
                    && device.state().getState() == MusicState.STATE_PLAYING);
            tap(songs.findViewById(R.id.title_back));
        } finally {
            System.clearProperty("http.nonProxyHosts");
        }
    }

    /** The page's song / directory list (the page also holds the path bar's list). */
    private static RecyclerView list(View page, int rows) {
        idleUntil(rows + " rows", () -> page.findViewById(R.id.list) != null && count(page.findViewById(R.id.list)) == rows);
        return page.findViewById(R.id.list);
    }

    @Test
    public void theDirectoryViewWalksTheSubFoldersAndPlaysASubFoldersSongs() {
        MusicFavoriteActivity folder = openFolder("Music");
        View page = folder.findViewById(R.id.f_layout);
        list(page, 6);
        page.findViewById(R.id.viewport).performClick();

        // the folder's sub-folders by name
        RecyclerView entries = list(page, 2);
        assertTrue(shows(row(entries, 0), "Mira Holt"));
        assertTrue(shows(row(entries, 1), "The Low Tides"));
        row(entries, 0).performClick();
        // the way back up, then the sub-folder's own sub-folder
        idleUntil("Mira Holt's entries", () -> count(entries) == 2 && shows(row(entries, 1), "Paper Harbour"));
        assertTrue(shows(row(entries, 0), folder.getString(R.string.back)));
        row(entries, 1).performClick();
        idleUntil("the album folder's songs", () -> count(entries) == 4);
        entries.scrollToPosition(2);
        assertTrue(shows(row(entries, 2), "02 Lanterns.flac"));

        row(entries, 2).performClick();
        idleUntil("the device plays Lanterns", () -> device.state().getPlayingMusic() != null
                && "Lanterns".equals(device.state().getPlayingMusic().getTitle())
                && device.state().getState() == MusicState.STATE_PLAYING);
        assertEquals(1, device.state().getTrackIndex());
        assertEquals(java.util.Arrays.asList(104L, 105L, 106L), device.standIn().queue());

        // back up: Mira Holt's entries again, from what the page kept
        entries.scrollToPosition(0);
        row(entries, 0).performClick();
        idleUntil("Mira Holt's entries again", () -> count(entries) == 2 && shows(row(entries, 1), "Paper Harbour"));
    }
}
