package com.zalnorel.aurumix;

import static device.Screens.count;
import static device.Screens.idleFor;
import static device.Screens.idleUntil;
import static device.Screens.latestToast;
import static device.Screens.row;
import static device.Screens.shows;
import static com.zalnorel.aurumix.AurumixCollectionsTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorel.aurumix.activity.ArmAlbumDetailActivity;
import com.zalnorel.aurumix.activity.ArmCurrentPlayActivity;
import com.zalnorel.aurumix.activity.ArmMainActivity;
import com.zalnorel.aurumix.activity.ArmPlayListDetailActivity;
import com.zalnorel.aurumix.activity.ArmSearchActivity;
import com.zalnorel.aurumix.activity.ArmSingerDetailActivity;
import com.zalnorel.aurumix.dialog.ArmCommonDialog;
import com.zalnorel.aurumix.dialog.menu.ArmSongMenuDialog;
import com.zalnorel.aurumix.util.Constant;
import com.zalnorel.aurumixapi.bean.AlbumDetailBean;
import com.zalnorel.aurumixapi.bean.PlaylistsDetailBean;
import com.zalnorel.aurumixapi.bean.PlaylistsType;
import com.zalnorel.aurumixapi.bean.SingerDetailBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import device.AurumixPaths;
import device.DeviceRule;

/**
 * Aurumix home, classified lists, search, details and play, each page opened with
 * the intent its caller builds: ArmLoginActivity opens ArmMainActivity, ArmMainActivity's search
 * bar opens ArmSearchActivity, Extensions.kt's startAlbumDetail / startPlayListDetail /
 * startSingerDetail open the detail pages, the mine page's llCurrentPlay opens ArmCurrentPlayActivity
 * (playNum, lastPageId "UserCenter", lastElemId "PlayRecord").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AurumixBrowseTest {

    @Rule
    public final DeviceRule device = new DeviceRule();

    private AurumixPaths aurumix() {
        return AurumixPaths.of(device.standIn());
    }

    @Before
    public void signIn() {
        aurumix().signInOnDevice();
    }

    static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)).setup().get();
    }

    /** The list of a ViewPager2 page (FragmentStateAdapter tags its pages "f" + position). */
    static <T extends View> T pageList(FragmentActivity screen, int page, int id) {
        idleUntil("page " + page, () -> screen.getSupportFragmentManager().findFragmentByTag("f" + page) != null
                && screen.getSupportFragmentManager().findFragmentByTag("f" + page).getView() != null);
        return screen.getSupportFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(id);
    }

    /** Pulls the view down from near its top as a finger would, past a refresh header's height, and lets go. */
    public static void pull(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 20;
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x, y + 80 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 250, MotionEvent.ACTION_UP, x, y + 800, 0));
    }

    @Test
    public void homeShowsTheRecommendationsAndTheClassifiedList() {
        ArmMainActivity main = open(ArmMainActivity.class, new Intent());
        RecyclerView hot = pageList(main, 0, R.id.rv_popular_album);
        idleUntil("the hot albums", () -> count(hot) == 2);
        RecyclerView playlists = pageList(main, 0, R.id.rv_recommended_playlist);
        idleUntil("the recommended playlists", () -> count(playlists) == 2);
        idleFor(200);
        int[] at = new int[2];
        hot.getLocationInWindow(at);
        pageList(main, 0, R.id.nestedScrollView).scrollBy(0, at[1] - 300);
        assertTrue(shows(row(hot, 0), "Harbour Lights"));
        assertTrue(shows(row(playlists, 0), "Evening Calm"));
        View title = pageList(main, 0, R.id.tv_recommended_playlist);
        int[] titleAt = new int[2];
        title.getLocationInWindow(titleAt);
        playlists.getLocationInWindow(at);
        assertTrue(titleAt[1] + title.getHeight() <= at[1]);
        RecyclerView songs = row(playlists, 0).findViewById(R.id.rv_song_list);
        idleUntil("the card's songs", () -> count(songs) == 3);
        assertTrue(shows(row(songs, 0), "Harbour Lights"));

        main.getMBinding().vpFragment.setCurrentItem(1, false);
        RecyclerView categories = pageList(main, 1, R.id.recyclerView);
        idleUntil("the categories", () -> count(categories) == 2);
        assertTrue(shows(row(categories, 0), "Piano"));
        assertTrue(shows(row(categories, 1), "Electronic"));
    }

    @Test
    public void aRefreshAfterAnEmptyFirstLoadShowsTheCategories() {
        aurumix().setNoCategories(true);
        ArmMainActivity main = open(ArmMainActivity.class, new Intent());
        main.getMBinding().vpFragment.setCurrentItem(1, false);
        View empty = pageList(main, 1, R.id.tv_empty);
        idleUntil("the empty text", empty::isShown);

        aurumix().setNoCategories(false);
        pull(pageList(main, 1, R.id.smartRefreshLayout));
        RecyclerView categories = pageList(main, 1, R.id.recyclerView);
        idleUntil("the categories", () -> count(categories) == 2);
        idleFor(200);
        assertTrue(categories.isShown());
        assertFalse(empty.isShown());
    }

    @Test
    public void searchShowsSongsAndPlaylistsAndIgnoresABlankQuery() {
        ArmSearchActivity search = open(ArmSearchActivity.class, new Intent());
        search.getMBinding().etSearch.setText("   ");
        search.getMBinding().tvSearch.performClick();
        idleFor(300);
        assertEquals(View.GONE, search.getMBinding().llResult.getVisibility());

        search.getMBinding().etSearch.setText("w");
        search.getMBinding().tvSearch.performClick();
        RecyclerView songs = pageList(search, 0, R.id.rv_song);
        idleUntil("the songs found", () -> count(songs) == 3);
        assertTrue(shows(row(songs, 0), "Tidewater"));
        assertTrue(shows(row(songs, 1), "Low Signal"));
        RecyclerView playlists = pageList(search, 0, R.id.rv_playlist);
        assertEquals(1, count(playlists));
        assertTrue(shows(row(playlists, 0), "Focus Flow"));
    }

    @Test
    public void searchingTheLastWordAgainShowsItsResultsOverTheSuggestions() {
        ArmSearchActivity search = open(ArmSearchActivity.class, new Intent());
        search.getMBinding().etSearch.setText("w");
        search.getMBinding().tvSearch.performClick();
        RecyclerView songs = pageList(search, 0, R.id.rv_song);
        idleUntil("the songs found", () -> count(songs) == 3);
        idleFor(200);

        // typing the word again brings its suggestions up over the results
        search.getMBinding().etSearch.setText("w");
        idleUntil("the suggestions", () -> search.getMBinding().llResult.getVisibility() == View.GONE);
        search.getMBinding().tvSearch.performClick();
        idleFor(200);
        assertEquals(View.VISIBLE, search.getMBinding().llResult.getVisibility());
        assertEquals(View.GONE, search.getMBinding().rvSearchTip.getVisibility());
    }

    @Test
    public void albumListsItsSongsAndPlaysOnTheDevice() {
        AlbumDetailBean album = new AlbumDetailBean("a1", "", "Harbour Lights", new ArrayList<>(), "", "", "", "", "", "hires2",
                "RecomTab", "HotAlbum", null);
        ArmAlbumDetailActivity page = open(ArmAlbumDetailActivity.class, new Intent().putExtra(Constant.KEY_ALBUM_DETAIL_DATA, album));
        RecyclerView songs = page.getMBinding().recyclerView;
        idleUntil("the album's songs", () -> count(songs) == 2);
        assertTrue(shows(row(songs, 0), "Harbour Lights"));
        assertTrue(shows(row(songs, 1), "Tidewater"));

        page.getMBinding().ivPlay.performClick();
        idleUntil("the play call", () -> !aurumix().played().isEmpty());
        Map<String, String> call = aurumix().played().get(0);
        assertEquals("1", call.get("playType"));
        assertEquals("a1", call.get("parentId"));
        assertEquals(16, device.state().getPlayType());
        assertEquals("Harbour Lights", device.state().getPlayingMusic().getTitle());
    }

    @Test
    public void playlistListsItsSongsAndPlaysTheTappedOne() {
        PlaylistsDetailBean playlist = new PlaylistsDetailBean("", "Slow songs for late hours.", "Evening Calm", "", "p1",
                PlaylistsType.DEFAULT, "RecomTab", "RecomPlaylist", null);
        ArmPlayListDetailActivity page = open(ArmPlayListDetailActivity.class, new Intent().putExtra(Constant.KEY_PLAY_LIST_DETAIL_DATA, playlist));
        RecyclerView songs = page.getMBinding().recyclerView;
        idleUntil("the playlist's songs", () -> count(songs) == 3);
        assertTrue(shows(row(songs, 0), "Harbour Lights"));
        assertTrue(shows(row(songs, 1), "Low Signal"));

        row(songs, 1).performClick();
        idleUntil("the song playing", () -> device.state().getPlayingMusic() != null
                && "Low Signal".equals(device.state().getPlayingMusic().getTitle()));
        assertEquals("p1", aurumix().played().get(0).get("parentId"));
    }

    @Test
    public void singerShowsItsNameAndAlbums() {
        SingerDetailBean singer = new SingerDetailBean("s1", "", "Lena Marlow", "", "RecomTab", "EditorP");
        ArmSingerDetailActivity page = open(ArmSingerDetailActivity.class, new Intent().putExtra(Constant.KEY_SINGER_DETAIL_DATA, singer));
        RecyclerView albums = page.getMBinding().rvAlbumList;
        idleUntil("the singer's albums", () -> count(albums) == 1);
        assertTrue(shows(row(albums, 0), "Harbour Lights"));
        // the singer's info is its own request, answered apart from the albums
        idleUntil("the singer's name", () -> "Lena Marlow".equals(String.valueOf(page.getMBinding().tvSingerName.getText())));
    }

    private ArmCurrentPlayActivity openCurrentPlay(String playNum) {
        return open(ArmCurrentPlayActivity.class, new Intent().putExtra("playNum", playNum)
                .putExtra("lastPageId", "UserCenter").putExtra("lastElemId", "PlayRecord"));
    }

    @Test
    public void currentPlayListsTheRecentSongsAndPlaysTheTappedOne() {
        ArmCurrentPlayActivity current = openCurrentPlay("2");
        RecyclerView songs = current.findViewById(R.id.rv_play_list);
        idleUntil("the recent songs", () -> count(songs) == 2);
        assertTrue(shows(row(songs, 0), "Night Market"));
        assertTrue(shows(row(songs, 1), "Harbour Lights"));
        assertEquals(current.getString(R.string.arm_current_play_songs_tab_num, "2"), String.valueOf(current.getMBinding().tvTitle.getText()));

        row(songs, 1).performClick();
        idleUntil("the device's answer", () -> current.getString(R.string.arm_operation_successful).equals(latestToast()));
        assertEquals("Harbour Lights", device.state().getPlayingMusic().getTitle());
        assertEquals("4", aurumix().played().get(0).get("playType"));
        assertEquals("t1", aurumix().played().get(0).get("currentSongId"));
    }

    @Test
    public void currentPlayListsTheRecentSongsAgainAfterTheScreenTurns() {
        ActivityController<ArmCurrentPlayActivity> controller = Robolectric.buildActivity(ArmCurrentPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArmCurrentPlayActivity.class).putExtra("playNum", "2")
                        .putExtra("lastPageId", "UserCenter").putExtra("lastElemId", "PlayRecord")).setup();
        idleUntil("the recent songs", () -> count(controller.get().findViewById(R.id.rv_play_list)) == 2);
        // as after a rotation: the system makes the song tab's fragment anew
        controller.recreate();
        idleUntil("the recent songs again", () -> count(controller.get().findViewById(R.id.rv_play_list)) == 2);
    }

    @Test
    public void aSongRemovedFromTheCurrentPlayListLeavesItAndTheCount() {
        ArmCurrentPlayActivity current = openCurrentPlay("2");
        RecyclerView songs = current.findViewById(R.id.rv_play_list);
        idleUntil("the recent songs", () -> count(songs) == 2);
        row(songs, 0).findViewById(R.id.iv_more).performClick();
        Fragment list = current.getSupportFragmentManager().findFragmentById(R.id.fl_album_list);
        ArmSongMenuDialog menu = dialog(list.getChildFragmentManager(), ArmSongMenuDialog.class);
        idleUntil("the song's menu", () -> "Night Market".contentEquals(menu.getMBinding().tvName.getText()));
        RecyclerView items = menu.getMBinding().rvMenuList;
        String remove = current.getString(R.string.arm_remove_current_play);
        int last = count(items) - 1;
        assertTrue(shows(row(items, last), remove));
        row(items, last).performClick();
        idleUntil("the song removed", () -> count(songs) == 1);
        assertEquals(Arrays.asList("t1"), aurumix().recent());
        assertTrue(shows(row(songs, 0), "Harbour Lights"));
        assertEquals(current.getString(R.string.arm_current_play_songs_tab_num, "1"), String.valueOf(current.getMBinding().tvTitle.getText()));
    }

    @Test
    public void clearingTheCurrentPlayListAsksFirstAndEmptiesIt() {
        // nothing played: the clear button stays off
        assertFalse(openCurrentPlay("0").getMBinding().ivCleanAll.isEnabled());

        ArmCurrentPlayActivity current = openCurrentPlay("2");
        RecyclerView songs = current.findViewById(R.id.rv_play_list);
        idleUntil("the recent songs", () -> count(songs) == 2);
        current.getMBinding().ivCleanAll.performClick();
        ArmCommonDialog ask = dialog(current.getSupportFragmentManager(), ArmCommonDialog.class);
        ask.getMBinding().tvReset.performClick();
        idleFor(200);
        assertEquals(2, count(songs));
        assertEquals(Arrays.asList("t5", "t1"), aurumix().recent());

        current.getMBinding().ivCleanAll.performClick();
        dialog(current.getSupportFragmentManager(), ArmCommonDialog.class).getMBinding().tvConfirm.performClick();
        idleUntil("the empty list", () -> current.findViewById(R.id.tv_empty).isShown());
        assertFalse(current.getMBinding().ivCleanAll.isEnabled());
        assertTrue(aurumix().recent().isEmpty());
    }
}
