package com.zalnorel.qqmusic;

import static device.Screens.all;
import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.zalnorel.mylibrary.musicbean.MusicState;
import com.zalnorel.qqmusic.activity.QQMusicAlbumActivity;
import com.zalnorel.qqmusic.activity.QQMusicAllLongAudioActivity;
import com.zalnorel.qqmusic.adapter.QQAlbumAdapter;
import com.zalnorel.qqmusic.util.IdUtils;
import com.zalnorel.qqmusic.activity.QQMusicArtistActivity;
import com.zalnorel.qqmusic.activity.QQMusicFolderActivity;
import com.zalnorel.qqmusic.activity.QQMusicHomeActivity;
import com.zalnorel.qqmusic.activity.QQMusicSearchActivity;
import com.zalnorel.qqmusic.activity.QQMusicListActivity;
import com.zalnorel.qqmusic.activity.QQMusicRankActivity;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import device.DeviceRule;
import device.QQMusicPaths;

/**
 * QQ Music through its screens. The online hub opens QQMusicHomeActivity with a plain Intent
 * (com.selnolia.online / the shell's online list); the tests build the same
 * one. The device stand-in holds the QQ Music login and the sample catalogue (services.qqmusic):
 * singers Lin Yue, Chen Hai and Blue Harbor; albums Morning Lights (First Light, Paper Boats, the VIP
 * song Silver Rain) and Harbour Nights (Harbour Lamps, Tidewater); folders Quiet Mornings and Night
 * Drive; the charts Hot 100 and New Songs; the audiobook Stories of the Sea. The account is no VIP
 * member; it likes Harbour Lamps and has collected Quiet Mornings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class QQMusicTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointTheApiAtThisTestsDevice() {
        // QQDeviceApi keeps one client for the device saved first; each test has its own stand-in
        QQDeviceApi.setApiNull();
    }

    private QQMusicPaths qq() {
        return QQMusicPaths.of(device.standIn());
    }

    /** The texts of every row of a list, its first row once it lies on screen (the others scrolled to). */
    static List<String> texts(RecyclerView list, int id) {
        row(list, 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            int position = i;
            if (list.findViewHolderForAdapterPosition(i) == null) {
                list.scrollToPosition(i);
            }
            idleUntil("row " + i, () -> list.findViewHolderForAdapterPosition(position) != null);
            TextView text = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    // ---- one test per job ---------------------------------------------------------------------

    @Test
    public void homeShowsItsTabsAndTheRecommendedShelvesAndTheChartsOpenARank() {
        Activity home = Robolectric.buildActivity(QQMusicHomeActivity.class,
                new Intent(app, QQMusicHomeActivity.class)).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        idleUntil("tabs", () -> tabs.getTabCount() == 6);
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        assertTrue(onScreen(pager));
        RecyclerView shelves = pager.findViewById(R.id.recycler_view);
        idleUntil("shelves", () -> count(shelves) >= 3);
        // the first shelf from the device, scrolled to the top of the list
        ((LinearLayoutManager) shelves.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        View playlists = row(shelves, 1);
        assertEquals("Playlists for you", ((TextView) playlists.findViewById(R.id.title)).getText().toString());
        RecyclerView cards = playlists.findViewById(R.id.recycler_view);
        assertEquals(List.of("Quiet Mornings", "Night Drive"), texts(cards, R.id.name));
        assertEquals(1, qq().requests("fetchQQMusicHomepageRecommendSongInfo").size());

        // the charts: the home's chart card opens the list of type 33 (QQHomeAdapter)
        Activity charts = Robolectric.buildActivity(QQMusicListActivity.class, new Intent(app, QQMusicListActivity.class)
                .putExtra("type", 33).putExtra("title", "Charts")).setup().get();
        RecyclerView groups = charts.findViewById(R.id.recycler_view);
        idleUntil("rank groups", () -> count(groups) == 1);
        RecyclerView ranks = row(groups, 0).findViewById(R.id.recycler_sub);
        assertEquals(List.of("Hot 100", "New Songs"), texts(ranks, R.id.name));
        ranks.scrollToPosition(0);
        row(ranks, 0).performClick();
        Intent rankIntent = shadowOf(charts).getNextStartedActivity();
        assertEquals(QQMusicRankActivity.class.getName(), rankIntent.getComponent().getClassName());

        Activity rank = Robolectric.buildActivity(QQMusicRankActivity.class, rankIntent).setup().get();
        RecyclerView songs = rank.findViewById(R.id.recycler_view);
        idleUntil("rank songs", () -> count(songs) == 3);
        assertEquals(List.of("Harbour Lamps", "First Light", "Paper Boats"), texts(songs, R.id.title));
        assertTrue(shows(rank.getWindow().getDecorView(), "Hot 100"));
        assertEquals(1, qq().requests("fetchQQMusicSongOfRank").size());
    }

    @Test
    public void longAudioListsTheAudiobooksOfACategory() {
        // the long-audio tab's "more" opens all of a section's categories (QQMusicHomeLongAudioFragment):
        // type 41 and the categories as JSON, each sub-category id combined with its parent's
        String categories = "[{\"categoryIconId\":0,\"category\":{\"id\":1,\"name\":\"Audiobooks\",\"child\":[{\"id\":"
                + IdUtils.combineId16_16(1, 101) + ",\"name\":\"Novels\"}]}},"
                + "{\"categoryIconId\":0,\"category\":{\"id\":2,\"name\":\"Talk\",\"child\":[{\"id\":"
                + IdUtils.combineId16_16(2, 102) + ",\"name\":\"Shows\"}]}}]";
        Activity all = Robolectric.buildActivity(QQMusicAllLongAudioActivity.class, new Intent(app, QQMusicAllLongAudioActivity.class)
                .putExtra("type", 41).putExtra("category", categories)).setup().get();
        idleUntil("audiobooks", () -> albums(all) != null && count(albums(all)) == 1);
        assertEquals(List.of("Stories of the Sea"), texts(albums(all), R.id.name));
        assertTrue(qq().requests("fetchQQMusicAlbumListOfLongAudioByCategory").get(0).contains("categoryIds=[1,101]"));
    }

    private static RecyclerView albums(Activity activity) {
        for (RecyclerView list : all(activity.getWindow().getDecorView(), RecyclerView.class)) {
            if (list.getAdapter() instanceof QQAlbumAdapter) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void searchListsTheSongsOfAQueryAndAnEmptyQuerySearchesNothing() {
        // the home's search bar opens the search screen (QQMusicHomeActivity.onClick)
        Activity search = Robolectric.buildActivity(QQMusicSearchActivity.class,
                new Intent(app, QQMusicSearchActivity.class)).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(300);
        assertEquals(View.INVISIBLE, search.findViewById(R.id.content_layout).getVisibility());
        // the result pages load once when they are made, with no keyword; the empty search adds no query
        for (String asked : qq().requests("searchQQMusicByKeyword")) {
            assertTrue(asked, asked.contains("keyword=,"));
        }

        field.setText("harbour");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewPager2 pages = search.findViewById(R.id.view_pager);
        RecyclerView songs = pages.findViewById(R.id.recycler_view);
        idleUntil("songs found", () -> count(songs) == 2);
        assertEquals(List.of("Harbour Lamps", "Tidewater"), texts(songs, R.id.title));
        assertEquals(View.VISIBLE, search.findViewById(R.id.content_layout).getVisibility());
        assertTrue(qq().requests("searchQQMusicByKeyword").contains("searchQQMusicByKeyword {count=20, keyword=harbour, page=0, type=0}"));
    }

    @Test
    public void albumSingerAndFolderShowTheirSongs() {
        // a home card of type 30 opens the album with its id and mid (QQHomeCardAdapter)
        Activity album = Robolectric.buildActivity(QQMusicAlbumActivity.class, new Intent(app, QQMusicAlbumActivity.class)
                .putExtra("albumId", "2001").putExtra("albumMId", "A2001")).setup().get();
        RecyclerView albumSongs = album.findViewById(R.id.recycler_view);
        idleUntil("album songs", () -> count(albumSongs) == 3);
        assertEquals(List.of("First Light", "Paper Boats", "Silver Rain"), texts(albumSongs, R.id.title));
        idleUntil("album name", () -> shows(album.getWindow().getDecorView(), "Morning Lights"));

        // the album's singer (QQMusicAlbumActivity.toArtistDetail)
        Activity singer = Robolectric.buildActivity(QQMusicArtistActivity.class, new Intent(app, QQMusicArtistActivity.class)
                .putExtra("singer", new Singer(1002, "S1002", "Chen Hai", null, null, null, null, null, null, null, null))).setup().get();
        RecyclerView singerSongs = singer.findViewById(R.id.recycler_view);
        idleUntil("singer songs", () -> count(singerSongs) == 2);
        assertEquals(List.of("Harbour Lamps", "Tidewater"), texts(singerSongs, R.id.title));

        // a home card of another type opens the folder (QQHomeCardAdapter)
        Activity folder = Robolectric.buildActivity(QQMusicFolderActivity.class, new Intent(app, QQMusicFolderActivity.class)
                .putExtra("folderId", "4002").putExtra("title", "Night Drive").putExtra("type", 8)).setup().get();
        RecyclerView folderSongs = folder.findViewById(R.id.recycler_view);
        idleUntil("folder songs", () -> count(folderSongs) == 3);
        assertEquals(List.of("Paper Boats", "Tidewater", "Silver Rain"), texts(folderSongs, R.id.title));
        assertTrue(qq().requests("fetchQQMusicSongOfAlbum").get(0).contains("albumId=2001"));
        assertTrue(qq().requests("fetchQQMusicSongOfFolder").get(0).contains("folderId=4002"));
    }

    @Test
    public void playingAnAlbumAndQueueingASongReachTheDevice() {
        Activity album = Robolectric.buildActivity(QQMusicAlbumActivity.class, new Intent(app, QQMusicAlbumActivity.class)
                .putExtra("albumId", "2002").putExtra("albumMId", "A2002")).setup().get();
        RecyclerView songs = album.findViewById(R.id.recycler_view);
        idleUntil("album songs", () -> count(songs) == 2);
        album.findViewById(R.id.ll_play).performClick();
        // the device's sample state holds a local song: wait for the QQ Music one
        idleUntil("playing", () -> device.state().getPlayingMusic() != null && device.state().getPlayingMusic().isQQMusic());
        MusicState state = device.state();
        assertEquals("Harbour Lamps", state.getPlayingMusic().getTitle());
        assertTrue(state.getPlayingMusic().isQQMusic());

        // a song's menu: play next (QQMusicTrackMenuDialog)
        Activity folder = Robolectric.buildActivity(QQMusicFolderActivity.class, new Intent(app, QQMusicFolderActivity.class)
                .putExtra("folderId", "4001").putExtra("title", "Quiet Mornings").putExtra("type", 8)).setup().get();
        RecyclerView folderSongs = folder.findViewById(R.id.recycler_view);
        idleUntil("folder songs", () -> count(folderSongs) == 2);
        menu(folderSongs, 0, "Play next");
        idleUntil("queued", () -> qq().requests("playQQMusicSongList").size() == 2);
        String queued = qq().requests("playQQMusicSongList").get(1);
        assertTrue(queued, queued.contains("currentSongId=3001") && queued.contains("type=1"));
        assertEquals("Harbour Lamps", device.state().getPlayingMusic().getTitle());
    }

    @Test
    public void myMusicCollectsAFolderLikesASongAndAddsItToMyFolder() {
        Activity folder = Robolectric.buildActivity(QQMusicFolderActivity.class, new Intent(app, QQMusicFolderActivity.class)
                .putExtra("folderId", "4002").putExtra("title", "Night Drive").putExtra("type", 8)).setup().get();
        RecyclerView songs = folder.findViewById(R.id.recycler_view);
        idleUntil("folder songs", () -> count(songs) == 3);
        idleUntil("folder detail", () -> !qq().requests("fetchQQMusicFolderDetail").isEmpty());
        idleFor(200);
        folder.findViewById(R.id.ll_collection).performClick();
        idleUntil("collected", () -> qq().mineList("collectedFolders").contains("4002"));

        menu(songs, 0, "Add to my likes");
        idleUntil("liked", () -> qq().mineList("likes").contains("3002"));

        menu(songs, 1, "Add to QQMusic playlist");
        RecyclerView mine = ShadowDialog.getLatestDialog().findViewById(R.id.playlistList);
        // the first row creates a folder, my folder My Mix follows
        idleUntil("my folders", () -> count(mine) == 2);
        row(mine, 1).performClick();
        idleUntil("added", () -> qq().folderSongs("4101").contains(3005L));

        // the album's collect button (QQMusicAlbumActivity): the button then shows the album collected
        Activity album = Robolectric.buildActivity(QQMusicAlbumActivity.class, new Intent(app, QQMusicAlbumActivity.class)
                .putExtra("albumId", "2002").putExtra("albumMId", "A2002")).setup().get();
        RecyclerView albumSongs = album.findViewById(R.id.recycler_view);
        idleUntil("album songs", () -> count(albumSongs) == 2);
        row(albumSongs, 1);
        idleUntil("album detail", () -> !qq().requests("fetchQQMusicAlbumDetail").isEmpty());
        idleFor(200);
        album.findViewById(R.id.ll_collection).performClick();
        idleUntil("album collected", () -> qq().mineList("collectedAlbums").contains("2002"));
        idleUntil("collected shown", () -> "Collected".contentEquals(((TextView) album.findViewById(R.id.tv_collection)).getText()));
        assertTrue(onScreen(album.findViewById(R.id.tv_collection)));
    }

    @Test
    public void signingInShowsTheHomeAndSigningOutEndsIt() {
        qq().setSignedIn(false);
        Activity home = Robolectric.buildActivity(QQMusicHomeActivity.class,
                new Intent(app, QQMusicHomeActivity.class)).setup().get();
        idleUntil("signed-out view", () -> home.findViewById(R.id.view_pager).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tip_layout).getVisibility());

        // the sign-in: the device shows its own QQ Music sign-in page (a plain stand-in signs in)
        home.findViewById(R.id.enter_layout).performClick();
        idleUntil("signed in", () -> qq().signedIn());
        assertEquals(1, qq().loginPagesShown());
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        idleUntil("tabs", () -> tabs.getTabCount() == 6 && home.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE);
        RecyclerView shelves = ((ViewPager2) home.findViewById(R.id.view_pager)).findViewById(R.id.recycler_view);
        idleUntil("shelves", () -> count(shelves) >= 3);
        row(shelves, 1);

        // the sign-out from the Mine tab (QQMusicHomeMineFragment): asked, then confirmed
        tabs.getTabAt(5).select();
        ViewPager2 pager = home.findViewById(R.id.view_pager);
        idleUntil("mine tab", () -> pager.getCurrentItem() == 5 && pager.findViewById(R.id.logout) != null);
        pager.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idleUntil("signed out", () -> !qq().signedIn());
        assertEquals(1, qq().requests("logoutQQMusic").size());
    }

    /** Opens the menu of a song row and picks the entry with the given title. */
    private static void menu(RecyclerView songs, int position, String entry) {
        row(songs, position).findViewById(R.id.more).performClick();
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.menu_list);
        for (int i = 0; i < count(menu); i++) {
            View item = row(menu, i);
            if (entry.contentEquals(((TextView) item.findViewById(R.id.title)).getText())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }
}
