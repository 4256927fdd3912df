package com.zalnorel.qqmusic;

import static com.zalnorel.qqmusic.QQMusicTest.texts;
import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.onScreen;
import static device.Screens.row;
import static device.Screens.shows;
import static device.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selnolia.control.phone.client.main.HomeLandActivity;
import com.tencent.qqmusic.openapisdk.model.Singer;
import com.zalnorel.qqmusic.activity.QQMusicAlbumActivity;
import com.zalnorel.qqmusic.activity.QQMusicAllLongAudioActivity;
import com.zalnorel.qqmusic.activity.QQMusicArtistActivity;
import com.zalnorel.qqmusic.activity.QQMusicFolderActivity;
import com.zalnorel.qqmusic.activity.QQMusicHomeActivity;
import com.zalnorel.qqmusic.activity.QQMusicListActivity;
import com.zalnorel.qqmusic.activity.QQMusicSearchActivity;
import com.zalnorel.qqmusic.pad.QQPadHomeFragment;
import com.zalnorel.qqmusic.pad.QQPadMainFragment;
import com.zalnorel.qqmusic.pad.QQPadSearchFragment;
import com.zalnorel.qqmusic.util.IdUtils;
import com.zalnorel.qqmusic.util.QQHistoryUtils;
import com.zalnorel.qqmusicapi.connect.device.QQDeviceApi;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import device.DeviceRule;
import device.LandMenu;
import device.QQMusicPaths;

/**
 * The rules QQ Music's jobs rest on: the VIP check (a VIP song is not played for an account that is
 * no member; the app offers membership instead), the collect button that toggles, and the search
 * field's suggestions. Sample items as in QQMusicTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class QQMusicRulesTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointTheApiAtThisTestsDevice() {
        QQDeviceApi.setApiNull();
    }

    private QQMusicPaths qq() {
        return QQMusicPaths.of(device.standIn());
    }

    private Activity morningLights() {
        Activity album = Robolectric.buildActivity(QQMusicAlbumActivity.class, new Intent(app, QQMusicAlbumActivity.class)
                .putExtra("albumId", "2001").putExtra("albumMId", "A2001")).setup().get();
        RecyclerView songs = album.findViewById(R.id.recycler_view);
        idleUntil("album songs", () -> count(songs) == 3);
        return album;
    }

    private static Dialog playNow(RecyclerView songs, int position) {
        row(songs, position).findViewById(R.id.more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView entries = menu.findViewById(R.id.menu_list);
        row(entries, 0).performClick();
        return menu;
    }

    @Test
    public void aVipSongIsOfferedMembershipInsteadOfPlayedUntilTheAccountIsAMember() {
        Activity album = morningLights();
        RecyclerView songs = album.findViewById(R.id.recycler_view);
        playNow(songs, 2);
        idleUntil("membership offer", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView title = dialog.findViewById(R.id.tv_title);
            return title != null && "Become a member".contentEquals(title.getText());
        });
        idleFor(200);
        assertTrue(qq().requests("playQQMusicSongList").isEmpty());
        assertFalse(device.state().getPlayingMusic().isQQMusic());

        // only the test's own call makes the account a member; then the song plays
        qq().setVip(true);
        Activity again = morningLights();
        playNow(again.findViewById(R.id.recycler_view), 2);
        // the device holds a library song of its own before: the QQ Music song is awaited
        idleUntil("playing", () -> device.state().getPlayingMusic().isQQMusic());
        assertEquals("Silver Rain", device.state().getPlayingMusic().getTitle());
    }

    @Test
    public void anOrdinarySongRowShowsNoAudiobookMembershipMark() {
        RecyclerView songs = morningLights().findViewById(R.id.recycler_view);
        assertEquals(View.GONE, row(songs, 0).findViewById(R.id.iv_listen_vip).getVisibility());
        assertEquals(View.VISIBLE, row(songs, 2).findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void theCollectButtonCollectsAFolderAndThenUncollectsIt() {
        Activity folder = Robolectric.buildActivity(QQMusicFolderActivity.class, new Intent(app, QQMusicFolderActivity.class)
                .putExtra("folderId", "4001").putExtra("title", "Quiet Mornings").putExtra("type", 8)).setup().get();
        idleUntil("folder detail", () -> !qq().requests("fetchQQMusicFolderDetail").isEmpty());
        idleFor(300);
        assertTrue(qq().mineList("collectedFolders").contains("4001"));
        folder.findViewById(R.id.ll_collection).performClick();
        idleUntil("uncollected", () -> !qq().mineList("collectedFolders").contains("4001"));
        idleFor(300);
        folder.findViewById(R.id.ll_collection).performClick();
        idleUntil("collected again", () -> qq().mineList("collectedFolders").contains("4001"));
        List<String> asked = qq().requests("collectQQMusicFolder");
        assertTrue(asked.toString(), asked.get(0).contains("isCollect=false") && asked.get(1).contains("isCollect=true"));
    }

    @Test
    public void typingSuggestsSongsAndSingersAndClearingTheFieldHidesThem() {
        Activity search = Robolectric.buildActivity(QQMusicSearchActivity.class,
                new Intent(app, QQMusicSearchActivity.class)).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        field.setText("lin");
        RecyclerView suggestions = search.findViewById(R.id.recycler_suggest);
        idleUntil("suggestions", () -> count(suggestions) == 1);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        field.setText("");
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals(1, qq().requests("searchQQMusicSmart").size());
    }

    @Test
    public void deletedSearchHistoryStaysHiddenWhenTheFieldIsTypedInAndCleared() {
        Activity first = Robolectric.buildActivity(QQMusicSearchActivity.class,
                new Intent(app, QQMusicSearchActivity.class)).setup().get();
        EditText query = first.findViewById(R.id.et_search);
        query.setText("harbour");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // the next search screen shows the query as history; its bin asks, then deletes it
        Activity search = Robolectric.buildActivity(QQMusicSearchActivity.class,
                new Intent(app, QQMusicSearchActivity.class)).setup().get();
        View history = search.findViewById(R.id.history_layout);
        idleUntil("history", () -> onScreen(history));
        tap(search.findViewById(R.id.iv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals(View.GONE, history.getVisibility());

        EditText field = search.findViewById(R.id.et_search);
        field.setText("lin");
        RecyclerView suggestions = search.findViewById(R.id.recycler_suggest);
        idleUntil("suggestions", () -> count(suggestions) == 1);
        field.setText("");
        assertEquals(View.GONE, history.getVisibility());
    }

    @Test
    public void anArtistWithOrdinarySongsKeepsItsAlbumsTab() {
        Activity singer = Robolectric.buildActivity(QQMusicArtistActivity.class, new Intent(app, QQMusicArtistActivity.class)
                .putExtra("singer", new Singer(1002, "S1002", "Chen Hai", null, null, null, null, null, null, null, null))).setup().get();
        RecyclerView songs = singer.findViewById(R.id.recycler_view);
        idleUntil("singer songs", () -> count(songs) == 2);
        idleFor(200);
        TabLayout tabs = singer.findViewById(R.id.tab_layout);
        View albumsTab = tabs.getTabAt(1).getCustomView();
        assertTrue(shows(albumsTab, "Albums"));
        assertFalse(shows(albumsTab, "Audio albums"));
    }

    @Test
    public void myPlaylistsShowAgainAfterTheScreenTurns() {
        // the Mine tab's "created playlists" (QQMusicHomeMineFragment): type 6
        ActivityController<QQMusicListActivity> screen = Robolectric.buildActivity(QQMusicListActivity.class,
                new Intent(app, QQMusicListActivity.class).putExtra("type", 6).putExtra("title", "My playlists")).setup();
        idleUntil("my folders", () -> shows(screen.get().getWindow().getDecorView(), "My Mix"));
        // turning the phone makes the screen again from its saved state, its list fragment too
        screen.recreate();
        idleUntil("my folders again", () -> shows(screen.get().getWindow().getDecorView(), "My Mix"));
    }

    @Test
    public void aHallAsksForItsOwnAreaAgainAfterTheScreenTurns() {
        // the home's second tab (QQMusicHomeAreaFragment): the first hall is area 1
        ActivityController<QQMusicHomeActivity> screen = Robolectric.buildActivity(QQMusicHomeActivity.class,
                new Intent(app, QQMusicHomeActivity.class)).setup();
        TabLayout tabs = screen.get().findViewById(R.id.tab_layout);
        idleUntil("tabs", () -> tabs.getTabCount() == 6);
        tabs.getTabAt(1).select();
        idleUntil("the hall", () -> qq().requests("fetchQQMusicAreaSectionByShelfTypes").size() == 1);
        screen.recreate();
        idleUntil("the hall again", () -> qq().requests("fetchQQMusicAreaSectionByShelfTypes").size() >= 2);
        idleFor(500);
        List<String> asked = qq().requests("fetchQQMusicAreaSectionByShelfTypes");
        assertFalse(asked.toString(), asked.toString().contains("areaId=-1"));
    }

    @Test
    public void aParentCategoryWithoutSubcategoriesLeavesNoSubcategoryTabs() {
        // all of a long-audio section's categories, as in QQMusicTest; the second has no children
        String categories = "[{\"categoryIconId\":0,\"category\":{\"id\":1,\"name\":\"Audiobooks\",\"child\":[{\"id\":"
                + IdUtils.combineId16_16(1, 101) + ",\"name\":\"Novels\"}]}},"
                + "{\"categoryIconId\":0,\"category\":{\"id\":2,\"name\":\"Talk\"}}]";
        Activity all = Robolectric.buildActivity(QQMusicAllLongAudioActivity.class, new Intent(app, QQMusicAllLongAudioActivity.class)
                .putExtra("type", 41).putExtra("category", categories)).setup().get();
        RecyclerView parents = all.findViewById(R.id.categoryList);
        idleUntil("subcategories", () -> shows(all.getWindow().getDecorView(), "Novels"));
        // each parent takes the strip's width: the strip is swiped on to the second
        parents.scrollToPosition(1);
        tap(row(parents, 1));
        idleFor(200);
        assertFalse(shows(all.getWindow().getDecorView(), "Novels"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void onTheTabletDeletedSearchHistoryStaysHiddenAfterTypingAndClearingTheField() {
        // a search made before: the tablet's search page lists it as history
        QQHistoryUtils.saveSearchText(app, "harbour");
        device.standIn().offers("QQ Music", "qqmusicsdk");
        ActivityController<HomeLandActivity> controller = LandMenu.open(device);
        try {
            Fragment page = LandMenu.service(controller.get(), "QQ Music", QQPadMainFragment.class);
            idleUntil("the home", () -> LandMenu.top(page) instanceof QQPadHomeFragment
                    && LandMenu.top(page).getView() != null && LandMenu.top(page).getView().findViewById(R.id.search_layout).isShown());
            tap(LandMenu.top(page).requireView().findViewById(R.id.search_layout));
            idleUntil("the search page", () -> LandMenu.top(page) instanceof QQPadSearchFragment && LandMenu.top(page).getView() != null);
            View search = LandMenu.top(page).requireView();
            EditText field = search.findViewById(R.id.et_search);
            field.requestFocus();
            idleUntil("the history", () -> search.findViewById(R.id.history_layout).isShown());

            tap(search.findViewById(R.id.iv_delete));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
            assertEquals(View.GONE, search.findViewById(R.id.history_layout).getVisibility());
            field.setText("h");
            field.setText("");
            idleFor(200);
            assertEquals(View.GONE, search.findViewById(R.id.history_layout).getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
