package com.selnolia.control.phone.module.music;

import static device.Screens.count;
import static device.Screens.filledList;
import static device.Screens.idleUntil;
import static device.Screens.row;
import static device.Screens.shown;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.selnolia.control.phone.R;
import com.selnolia.control.phone.module.music.activity.AlbumActivity;
import com.selnolia.control.phone.module.music.activity.MusicActivity;
import com.selnolia.control.phone.module.music.dialog.edit.ID3EditDialog;
import com.selnolia.control.phone.module.music.fragment.AlbumFragment;
import com.selnolia.control.phone.newui.activity.HomeActivityV2;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.mylibrary.tool.SupportedFeaturesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import device.DeviceRule;
import device.ShellMusicPaths;

/**
 * The device's music library, as the device home's music module opens it (ModuleFragment:
 * new Intent(activity, MusicActivity.class)): the albums tab lists the sample library's albums, an
 * album lists its songs, a song plays the album on the device from that song, and the library's Sort
 * puts the albums in the order chosen; the new home's Songs page lists the library's songs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MusicLibraryTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    /** The tab of MusicActivity.initPages: my music, songs, albums, ... */
    private static final int ALBUMS_TAB = 2;
    /** The tab of HomeMusicFragment's pages: my music, songs, ... */
    private static final int SONGS_TAB = 1;

    private MusicActivity openLibrary() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicActivity.class);
        return Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
    }

    private static View albumsPage(MusicActivity library) {
        for (Fragment page : library.getSupportFragmentManager().getFragments()) {
            if (page instanceof AlbumFragment && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    @Test
    public void theAlbumsTabListsTheAlbumsAndASongOfAnAlbumPlaysTheAlbumOnTheDevice() {
        MusicActivity library = openLibrary();
        ViewPager pager = library.findViewById(R.id.music_pager);
        pager.setCurrentItem(ALBUMS_TAB, false);
        // the albums page's own list (the songs page beside it has loaded too)
        idleUntil("the albums", () -> filledList(albumsPage(library)) != null && count(filledList(albumsPage(library))) == 3);
        RecyclerView albums = filledList(albumsPage(library));
        // by name: Night Ferry, Northern Lights Suite, Paper Harbour
        row(albums, 0);
        row(albums, 2);
        assertTrue(shows(albums, "Night Ferry"));
        assertTrue(shows(albums, "Paper Harbour"));

        row(albums, 2).performClick();
        Intent opened = shadowOf(library).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(AlbumActivity.class.getName(), opened.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, opened).setup().get();
        idleUntil("the album's songs", () -> filledList(album.getWindow().getDecorView()) != null);
        RecyclerView songs = filledList(album.getWindow().getDecorView());
        // the album's header row, as wide as the list, then its three songs by track number
        idleUntil("the album's songs", () -> count(songs) == 4);
        assertEquals(songs.getWidth(), row(songs, 0).getWidth());
        songs.scrollToPosition(2);
        assertTrue(shows(row(songs, 2), "Lanterns"));

        row(songs, 2).performClick();
        // the device's sample state holds Lanterns paused: wait until it plays
        idleUntil("the device plays Lanterns", () -> device.state().getState() == MusicState.STATE_PLAYING
                && "Lanterns".equals(device.state().getPlayingMusic().getTitle()));
        MusicState state = device.state();
        assertEquals(1, state.getTrackIndex());
        assertEquals(MusicState.STATE_PLAYING, state.getState());

        // the library's Sort, touched at its place, and the second order (Name Z-A): the page asks the device for it and lists it
        tap(library.findViewById(R.id.sort));
        tap(row(filledList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()), 1));
        idleUntil("the albums Z-A", () -> shows(row(albums, 0), "Paper Harbour") && shows(row(albums, 2), "Night Ferry"));
        assertTrue(device.standIn().received().contains("/SelnoliaMusicControl/v2/getAlbums?start=0&count=99&sort=1"));
    }

    /** The new home's Music tab (HomeActivityV2, HomeMusicFragment): its Songs page lists the device's songs. */
    @Test
    public void theNewHomesSongsPageListsTheDevicesSongs() {
        HomeActivityV2 home = device.openNewHome();
        ((XTabLayout) home.findViewById(R.id.tab)).getTabAt(2).select();
        idleUntil("the music page", () -> home.findViewById(R.id.music_pager) != null);
        ViewPager pager = home.findViewById(R.id.music_pager);
        pager.setCurrentItem(SONGS_TAB, false);
        idleUntil("the songs", () -> shows(pager, "Polar Night"));
        assertTrue(shows(pager, "Midnight Sun"));
        assertTrue(device.standIn().received().stream().anyMatch(r -> r.startsWith("/SelnoliaMusicControl/v2/getSingleMusics?")));

        // a song's menu offers Edit tags (the device lists hasEditId3): a title edited there is the device's
        idleUntil("the device's features", () -> SupportedFeaturesUtil.isHasEditId3(home));
        View song = shown(pager, "Polar Night");
        while (!(song.getParent() instanceof RecyclerView)) {
            song = (View) song.getParent();
        }
        song.performLongClick();
        idleUntil("the song's menu", () -> ShadowDialog.getLatestDialog().isShowing());
        tap(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.id3_edit_info_edit)));
        Dialog tags = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ID3EditDialog).findFirst().get();
        EditText title = tags.findViewById(R.id.input_title);
        idleUntil("the song's tags", () -> "Polar Night".contentEquals(title.getText()));
        title.setText("Polar Dawn");
        tags.findViewById(R.id.ok).performClick();
        idleUntil("the tags saved", () -> !tags.isShowing());
        assertEquals("Polar Dawn", ShellMusicPaths.tags(device.standIn(), 102).get("title"));
        assertEquals("Aster Quartet", ShellMusicPaths.tags(device.standIn(), 102).get("artist"));
    }
}
